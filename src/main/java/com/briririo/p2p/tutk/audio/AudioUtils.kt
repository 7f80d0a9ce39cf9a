package com.briririo.p2p.tutk.audio

import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec

object AudioUtils {
    /**
     * The talk resend buffer: one second of the local audio format, in KB (0 without a format).
     */
    fun getResendSize(spec: AudioCodecSpec?): Int {
        if (spec == null) return 0
        val bytesPerSample = (if (spec.is16BitSampleFormat) 2 else 1) * (if (spec.isStereo) 2 else 1)
        // For 16000 Hz, 16-bit mono: 16000 * 2 / 1024 = 31 KB, with the integer division rounding
        // down.
        return spec.audioSampleRate * bytesPerSample / 1024
    }
}
