/*
 * Puts one static MediaPlayer for playback and one static AudioRecord for microphone metering
 * behind a lazily created singleton. playLocal resets the player for each url and keeps the url
 * only when playback starts. startEffect opens the microphone at 44.1 kHz, mono, 16-bit. getDB
 * measures one buffer while recording is running. pauseEffect releases the recorder, so the next
 * startEffect builds a new one. getList reads audio titles from the media store.
 */
package au.com.garnolia.libizone;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONArray;

/**
 * Plays the phone's music (a local file or a url) and, in effect mode, listens on the microphone
 * to measure the sound level.
 */
public class NativeLocalMusic {
    private static final int SAMPLE_RATE = 44100;

    private static NativeLocalMusic instance;
    public static MediaPlayer player = new MediaPlayer();
    public static AudioRecord recorder;

    private final Context context;
    private String playingUrl = "";

    private NativeLocalMusic(Context context) {
        this.context = context;
    }

    /**
     * The method is synchronized, so two first calls at once still create only one instance; later
     * calls ignore the context they pass.
     */
    public static synchronized NativeLocalMusic shared(ReactApplicationContext reactContext) {
        if (instance == null) {
            instance = new NativeLocalMusic(reactContext);
        }
        return instance;
    }

    public void playLocal(String url) {
        try {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // allowed.
            player.reset();
            player.setDataSource(context, Uri.parse(url));
            // prepare is synchronous and blocks until the source is ready; for a remote url that
            // includes network time.
            player.prepare();
            player.start();
            playingUrl = url;
        } catch (Exception e) {
            // On any failure the url is cleared, so getPlayingUrl reports nothing playing.
            playingUrl = "";
        }
    }

    public void pauseLocal() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public void startEffect() {
        if (recorder == null) {
            // The buffer is at least 2048 bytes; an error from getMinBufferSize is negative, so it
            // also gives 2048.
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
        }
        // This runs on every call, including when the recorder already exists.
        recorder.startRecording();
    }

    public void pauseEffect() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            // A released recorder cannot be reused, so the field is cleared for startEffect to
            // rebuild it.
            recorder = null;
        }
    }

    /**
     * The microphone level in dB (20·log10 of the RMS of one buffer of 16-bit samples), 0 when not
     * listening or silent.
     */
    public long getDB() {
        if (recorder == null || recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return 0;
        }
        short[] buffer = new short[1024];
        // read blocks until samples arrive and returns a negative code on error; the loop and the
        // read > 0 test then give silence.
        int read = recorder.read(buffer, 0, buffer.length);
        double sum = 0;
        for (int i = 0; i < read; i++) {
            sum += (double) buffer[i] * buffer[i];
        }
        double rms = read > 0 ? Math.sqrt(sum / read) : 0;
        // For example, an RMS of 1000 gives 20 × 3 = 60 dB. An RMS of 1 or less gives 0 rather
        // than a zero or negative log.
        return rms > 1 ? Math.round(20 * Math.log10(rms)) : 0;
    }

    /**
     * The phone's music as a JSON array of [title, url] pairs.
     */
    public String getList() {
        JSONArray list = new JSONArray();
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The cursor is closed when the block ends; a null cursor skips the loop and yields "[]".
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE}, null, null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                JSONArray item = new JSONArray();
                // Column 1 is TITLE and column 0 is _ID, following the projection order; rows come
                // sorted by title.
                item.put(cursor.getString(1));
                // The url is the track's content uri: the collection uri followed by "/42" for id
                // 42.
                item.put(Uri.withAppendedPath(collection, cursor.getString(0)).toString());
                list.put(item);
            }
        }
        return list.toString();
    }
}
