/*
 * Plain result holder for a file operation: the file, its content Uri and a success flag, all set
 * by the caller; until set they stay null and false.
 */
package com.briririo.storage.sandbox;

import android.net.Uri;

import java.io.File;

public class FileResponse {
    /**
     * 文件
     */
    private File file;
    /**
     * 是否成功
     */
    private boolean isSuccess;

    private Uri uri;

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
