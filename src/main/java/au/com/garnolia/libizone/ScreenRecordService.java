/*
 * Runs a screen capture as a foreground service. onStartCommand posts the notification and
 * prepares a MediaRecorder that encodes H.264 into an MP4 named by the time. It then mirrors the
 * screen into the recorder's surface through a MediaProjection virtual display. The recorder,
 * display and projection are kept in fields so onDestroy can stop and release them. A failure
 * during setup is logged and stops the service, which leads to the same cleanup.
 */
package au.com.garnolia.libizone;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the screen to an MP4 in the Movies folder, from the consent that the activity got
 * (extras code, data, width, height, density), until the service is stopped.
 */
public class ScreenRecordService extends Service {
    private static final String CHANNEL = "screen_record";

    private MediaProjection projection;
    private VirtualDisplay display;
    private MediaRecorder recorder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Screen recording", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.presence_video_online).setContentTitle("Screen recording").build();
        // From Q onward the media-projection foreground type is passed with the notification;
        // earlier releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, notification);
        }
        // Missing extras fall back to 720×1280, and to density 320 below.
        int width = intent.getIntExtra("width", 720);
        int height = intent.getIntExtra("height", 1280);
        try {
            File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            movies.mkdirs();
            // The pattern gives year-month-day-hour-minute-second joined by hyphens, plus ".mp4".
            String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + ".mp4";
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: video source, then output format, then file, size
            // and encoder settings, and prepare last.
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(new File(movies, name).getPath());
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The bit rate equals the pixel count: 720 × 1280 gives 921600 bits per second.
            recorder.setVideoEncodingBitRate(width * height);
            recorder.setVideoFrameRate(15);
            // The recorder must be prepared before getSurface, which the virtual display below
            // draws into.
            recorder.prepare();
            MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // code and data are the consent result that the activity passed in the intent.
            projection = mpm.getMediaProjection(intent.getIntExtra("code", 0), intent.getParcelableExtra("data"));
            display = projection.createVirtualDisplay("izone-screen", width, height, intent.getIntExtra("density", 320),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            // Recording starts only after the display is feeding the surface.
            recorder.start();
        } catch (Exception e) {
            Log.d("ScreenRecordService", e.toString());
            // stopSelf leads to onDestroy, which releases whatever was created before the failure.
            stopSelf();
        }
        // START_NOT_STICKY: after a kill the service is not recreated unless a new start intent
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            if (recorder != null) {
                // stop throws when nothing was recorded or start never ran; the catch lets cleanup
                // go on to the display and projection.
                recorder.stop();
                recorder.release();
            }
        } catch (Exception e) {
            Log.d("ScreenRecordService", e.toString());
        }
        if (display != null) {
            display.release();
        }
        if (projection != null) {
            projection.stop();
        }
        super.onDestroy();
    }
}
