package com.briririo.blemodule.dfu;

public interface FileReadStatusUpdater {
    void onFileReadProgressUpdate(int progress);
}
