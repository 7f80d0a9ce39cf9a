package com.briririo.storage.sandbox.impl;

import com.briririo.storage.sandbox.BaseRequest;
import com.briririo.storage.sandbox.FileResponse;
import com.briririo.storage.sandbox.IFile;

import java.io.File;
import java.io.IOException;

/**
 * Plain java.io file access.
 */
public class FileStoreImpl implements IFile {

    @Override
    public FileResponse createFile(BaseRequest request) {
        FileResponse response = new FileResponse();
        File file = request.getFile();
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            response.setSuccess(file.exists() || file.createNewFile());
            response.setFile(file);
        } catch (IOException e) {
            response.setSuccess(false);
        }
        return response;
    }
}
