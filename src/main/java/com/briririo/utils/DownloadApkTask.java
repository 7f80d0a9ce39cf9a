package com.briririo.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (an APK or firmware) into the cache folder, reporting progress 0-100 and
 * finishing with state 0 and the file, or -1 and null on failure.
 */
public class DownloadApkTask extends AsyncTask<String, Integer, File> {

    public interface DownloadCallBack {
        void inPre();

        void inProgress(int progress);

        void finish(int state, File file);
    }

    private final Context context;
    private final DownloadCallBack callBack;

    public DownloadApkTask(Context context, DownloadCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        callBack.inPre();
    }

    @Override
    protected File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            long total = connection.getContentLengthLong();
            String name = Uri.parse(urls[0]).getLastPathSegment();
            File file = new File(context.getCacheDir(), name == null ? "download" : name);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        publishProgress(progress);
                    }
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callBack.inProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        callBack.finish(file != null ? 0 : -1, file);
    }
}
