/*
 * Holds the local audio format as mutable fields that AudioUtils.getResendSize reads: the sample
 * rate times the bytes per sample (2 for 16-bit, doubled for stereo) gives one second of audio,
 * which it divides by 1024 for KB. For example, 16000 Hz 16-bit mono gives 16000 * 2 / 1024 = 31.
 */
package com.briririo.p2p.tutk.audio.bean;

/**
 * The local audio format: sample rate, 8 or 16 bits, mono or stereo, the AAC channel format and
 * bit rate.
 */
public class AudioCodecSpec {
    /**
     * The sample rate is in Hz; the default of zero makes the resend size 0.
     */
    private int audioSampleRate;
    private int audioChannelFormat;
    private int audioBitRate;
    /**
     * When true, the resend size counts 2 bytes per sample instead of 1.
     */
    private boolean is16BitSampleFormat;
    /**
     * When true, the bytes per sample double in the resend size.
     */
    private boolean isStereo;

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioChannelFormat() {
        return audioChannelFormat;
    }

    public void setAudioChannelFormat(int audioChannelFormat) {
        this.audioChannelFormat = audioChannelFormat;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public boolean is16BitSampleFormat() {
        return is16BitSampleFormat;
    }

    public void set16BitSampleFormat(boolean is16BitSampleFormat) {
        this.is16BitSampleFormat = is16BitSampleFormat;
    }

    public boolean isStereo() {
        return isStereo;
    }

    public void setStereo(boolean stereo) {
        isStereo = stereo;
    }
}
