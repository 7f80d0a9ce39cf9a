/*
 * Wraps an Android MediaMuxer that writes one audio track and one video track to a file, and
 * starts it only once both kinds of track are accounted for. The expected order is init with a
 * path, then either addVideoTrack or setNoVideo, and either addAudioTrack or setNoAudio; the call
 * that completes the pair starts the muxer and fires onMuxerStart. After that, writeVideoData and
 * writeAudioData pass encoded samples through. Either releaseAudioTrack or releaseVideoTrack stops
 * and frees the muxer and fires onMuxerFinish. All state sits in public, unsynchronized fields.
 */
package com.briririo.p2p.tutk.mediamuxer;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import lib.log.AppLogger;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MMuxer {
    public interface IMuxerStateListener {
        void onMuxerStart();

        void onMuxerFinish();

        /**
         * Static no-op versions of both callbacks that take the listener as an argument; the
         * interface methods themselves have no bodies, so every implementer must still define
         * both.
         */
        public final class DefaultImpls {
            public static void onMuxerStart(MMuxer.IMuxerStateListener muxerStateListener) {
                // No-op default.
            }

            public static void onMuxerFinish(MMuxer.IMuxerStateListener muxerStateListener) {
                // No-op default.
            }
        }
    }

    public android.media.MediaMuxer mMediaMuxer;
    /**
     * A value of -1 means no real track was added; the write methods refuse to write while the
     * index is negative, and release resets both indexes to -1.
     */
    public int mVideoTrackIndex = -1;
    public int mAudioTrackIndex = -1;

    public boolean mIsVideoTrackAdd;
    public boolean mIsAudioTrackAdd;
    public boolean mIsVideoEnd;
    public boolean mIsAudioEnd;
    public boolean mIsStart;

    public com.briririo.p2p.tutk.mediamuxer.MMuxer.IMuxerStateListener mStateListener;

    public final void setStateListener(com.briririo.p2p.tutk.mediamuxer.MMuxer.IMuxerStateListener listener) {
        this.mStateListener = listener;
    }

    public final boolean isVideoTrackAdded() {
        return this.mIsVideoTrackAdd;
    }

    /**
     * Marks video as present without adding a track, so an audio-only file can start. For example,
     * after init, setNoVideo leaves the start check false until addAudioTrack sets the audio flag;
     * then the muxer starts. mVideoTrackIndex stays -1, so any later writeVideoData call only logs
     * an error.
     */
    public final void setNoVideo() {
        if (!this.mIsVideoTrackAdd) {
            this.mIsVideoTrackAdd = true;
            this.mIsVideoEnd = true;
            this.startMuxer();
        }

    }

    public final void setNoAudio() {
        if (!this.mIsAudioTrackAdd) {
            this.mIsAudioTrackAdd = true;
            this.mIsAudioEnd = true;
            this.startMuxer();
        }

    }

    /**
     * Either release method tears down the whole muxer, not just one track; a second call then
     * finds mMediaMuxer null and only sets its own end flag.
     */
    public final void releaseAudioTrack() {
        this.mIsAudioEnd = true;
        this.release();
    }

    public final void releaseVideoTrack() {
        this.mIsVideoEnd = true;
        this.release();
    }

    /**
     * Clears the track flags and indexes before stopping, so a later init can add tracks again.
     * MediaMuxer.stop throws if start never ran; the catch then only prints the trace, which
     * leaves mMediaMuxer and mIsStart unchanged, while the finally block still sends
     * onMuxerFinish.
     */
    private void release() {
        if (this.mMediaMuxer != null) {
            this.mIsAudioTrackAdd = false;
            this.mIsVideoTrackAdd = false;
            this.mVideoTrackIndex = -1;
            this.mAudioTrackIndex = -1;

            try {
                if (this.mMediaMuxer != null) {
                    this.mMediaMuxer.stop();
                }

                if (this.mMediaMuxer != null) {
                    this.mMediaMuxer.release();
                }

                this.mMediaMuxer = null;
                this.mIsStart = false;

                AppLogger.info("Quit Media Muxer");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (this.mStateListener != null) {
                    this.mStateListener.onMuxerFinish();
                }
            }
        }
    }

    private void startMuxer() {
        // Both flags must be true because MediaMuxer needs every addTrack call before start; a
        // real track and a setNo call both count. If mMediaMuxer is null, mIsStart is still set
        // and the listener is still notified.
        if (this.mIsAudioTrackAdd && this.mIsVideoTrackAdd) {
            if (this.mMediaMuxer != null) {
                this.mMediaMuxer.start();
            }

            this.mIsStart = true;
            if (this.mStateListener != null) {
                this.mStateListener.onMuxerStart();
            }

            AppLogger.info("Start Media Muxer");

        }
    }

    /**
     * Returns 1 on success and -1 if the file cannot be opened. An existing muxer is released
     * first, which fires onMuxerFinish for it. The 0 argument selects MediaMuxer's MPEG-4 output
     * format.
     */
    public final long init(String mPath) {
        try {
            if (this.mMediaMuxer != null) {
                this.releaseVideoTrack();
                this.releaseAudioTrack();
            }

            AppLogger.info("Initialize the MediaMuxer");
            this.mMediaMuxer = new MediaMuxer(mPath, 0);
            return 1L;
        } catch (IOException e) {
            AppLogger.error("initMediaMuxer: File open failed, path=" + mPath);
            AppLogger.error(e.getMessage());
            return -1L;
        }
    }

    public final void addVideoTrack(MediaFormat mediaFormat) {
        // The flag blocks a second addTrack call, which MediaMuxer rejects once it has started; if
        // init has not created a muxer, the call does nothing and the flag stays false.
        if (!mIsVideoTrackAdd) {
            if (mMediaMuxer != null) {
                try {
                    MediaMuxer muxer = mMediaMuxer;
                    mVideoTrackIndex = muxer.addTrack(mediaFormat);
                } catch (Exception e) {
                    AppLogger.error(e.toString());
                    return;
                }

                AppLogger.info("Add Video track");
                mIsVideoTrackAdd = true;
                startMuxer();
            }
        }

    }

    public final void addAudioTrack(MediaFormat mediaFormat) {
        if (!mIsAudioTrackAdd) {
            if (mMediaMuxer != null) {
                try {
                    MediaMuxer muxer = mMediaMuxer;
                    mAudioTrackIndex = muxer.addTrack(mediaFormat);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                AppLogger.info("Add Audio track");
                mIsAudioTrackAdd = true;
                startMuxer();
            }
        }

    }

    public final void writeVideoData(ByteBuffer byteBuffer, android.media.MediaCodec.BufferInfo bufferInfo) {
        // A sample that arrives before start, comes with a null buffer, or has no real video track
        // is logged and dropped rather than queued; a null muxer after start returns without
        // logging.
        if (mIsStart && byteBuffer != null) {
            if (mVideoTrackIndex >= 0) {
                if (mMediaMuxer == null) {
                    return;
                }

                MediaMuxer muxer = mMediaMuxer;
                muxer.writeSampleData(mVideoTrackIndex, byteBuffer, bufferInfo);
                return;
            }
        }

        AppLogger.error("MediaMuxer Video not ready.mIsStart: " + mIsStart + "  byteBuffer: " + byteBuffer + " mVideoTrackIndex: " + mVideoTrackIndex);
    }

    public final void writeAudioData(ByteBuffer byteBuffer, android.media.MediaCodec.BufferInfo bufferInfo) {
        // Same gate as writeVideoData, but uses the audio track index.
        if (mIsStart && byteBuffer != null) {
            if (mAudioTrackIndex >= 0) {
                if (mMediaMuxer == null) {
                    return;
                }

                MediaMuxer muxer = mMediaMuxer;
                muxer.writeSampleData(mAudioTrackIndex, byteBuffer, bufferInfo);
                return;
            }
        }

        AppLogger.error("MediaMuxer audio not ready." + "mIsStart: " + mIsStart + "  byteBuffer: " + byteBuffer + " mAudioTrackIndex: " + mAudioTrackIndex);
    }
}
