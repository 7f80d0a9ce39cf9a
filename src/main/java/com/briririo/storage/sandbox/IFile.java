package com.briririo.storage.sandbox;

/**
 * File operations in the app's storage.
 */
public interface IFile {
    /**
     * Creates the requested file, empty.
     */
    FileResponse createFile(BaseRequest request);
}
