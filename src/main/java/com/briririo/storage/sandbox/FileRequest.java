/*
 * Carries the Downloads MediaStore values for one file request; each field's DbField annotation
 * names the MediaStore column it maps to.
 */
package com.briririo.storage.sandbox;

import android.os.Environment;
import android.provider.MediaStore;

import com.briririo.storage.sandbox.annotion.DbField;

import java.io.File;

public class FileRequest extends BaseRequest {
    @DbField(value = MediaStore.Downloads.DISPLAY_NAME)
    private String displayName;

    @DbField(value = MediaStore.Downloads.RELATIVE_PATH)
    private String path;

    @DbField(value = MediaStore.Downloads.TITLE)
    private String title;

    public FileRequest(File file) {
        super(file);
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Prefixes the standard Downloads directory name, so a path of "app/logs" reads back as
     * "Download/app/logs"; an unset path yields "Download/null".
     */
    public String getPath() {
        return Environment.DIRECTORY_DOWNLOADS + "/" + path;
    }

    public String getTitle() {
        return title;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
