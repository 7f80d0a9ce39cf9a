package com.briririo.storage.sandbox;

import java.io.File;

/**
 * A file to work on; the type ("Audio", "Video", "Pictures" or "Downloads") picks the MediaStore
 * collection.
 */
public class BaseRequest {
    private final File file;
    private String type;

    public BaseRequest(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
