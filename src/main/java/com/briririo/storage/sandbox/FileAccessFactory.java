/*
 * Picks a file access implementation by platform: on Android Q and later with scoped storage
 * active, the shared MediaStore-based one, after tagging the request with a media type; otherwise
 * a new FileStoreImpl for each call.
 */
package com.briririo.storage.sandbox;

import android.os.Build;
import android.os.Environment;

import com.briririo.storage.sandbox.impl.FileStoreImpl;
import com.briririo.storage.sandbox.impl.MediaStoreAccessImp;

public class FileAccessFactory {

    public static IFile getIFile(BaseRequest baseRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            setFileType(baseRequest);
            return MediaStoreAccessImp.getInstance();
        } else {
            return new FileStoreImpl();
        }
    }

    /**
     * Tests run in order against the absolute path and the first match wins: "/sdcard/song.mp3"
     * gives "Audio", "/sdcard/clip.mp4" gives "Video", "/sdcard/a.png" gives "Pictures", and
     * anything else, such as "/sdcard/notes.txt", falls to "Downloads". Matching is
     * case-sensitive, so "/sdcard/A.PNG" also falls to "Downloads".
     */
    private static void setFileType(BaseRequest baseRequest) {
        if (baseRequest.getFile().getAbsolutePath().endsWith(".mp3") || baseRequest.getFile().getAbsolutePath().endsWith(".wav")) {
            baseRequest.setType("Audio");
        } else if (baseRequest.getFile().getAbsolutePath().startsWith("Video") || baseRequest.getFile().getAbsolutePath().endsWith(".mp4") || baseRequest.getFile().getAbsolutePath().endsWith(".rmvb") || baseRequest.getFile().getAbsolutePath().endsWith(".avi")) {
            baseRequest.setType("Video");
        } else if (baseRequest.getFile().getAbsolutePath().startsWith("Pictures") || baseRequest.getFile().getAbsolutePath().endsWith(".jpg") || baseRequest.getFile().getAbsolutePath().endsWith(".png")) {
            baseRequest.setType("Pictures");
        } else {
            baseRequest.setType("Downloads");
        }
    }

}
