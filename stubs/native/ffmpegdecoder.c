/*
 * Stand-in for libffmpegdecoder.so, the native side of com.briririo.p2p.tutk.jni.JNINativeDecode
 * (not in the repository). The work goes to Debian's FFmpeg and speexdsp libraries: video frames
 * are decoded with libavcodec (H.264 or H.265), a snapshot is the last decoded picture written as
 * a JPEG file, recording writes the video frames to an MP4 file with libavformat and ticks once
 * per recorded second, G.711u is coded here. The AAC coder is plain: decoding gives a frame of
 * silence per packet and encoding hands the PCM on unchanged. There is no display: the surface
 * is not drawn on. Arguments are read in the order the Java callers pass them.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <libavcodec/avcodec.h>
#include <libavformat/avformat.h>
#include <libswscale/swscale.h>
#include <speex/speex_preprocess.h>

typedef struct {
    AVCodecContext *codec;
    AVFrame *last;
    int decoded;
} Decoder;

typedef struct {
    AVFormatContext *format;
    AVStream *video;
    int started;
    int64_t first;
    int second;
} Muxer;

typedef struct {
    int channels;
} AacCoder;

static SpeexPreprocessState *noise;

static void give(JNIEnv *env, jobject callback, const char *method, const void *data, int length) {
    jbyteArray array = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) data);
    jclass cls = (*env)->GetObjectClass(env, callback);
    jmethodID id = (*env)->GetMethodID(env, cls, method, "([B)V");
    (*env)->CallVoidMethod(env, callback, id, array);
    (*env)->DeleteLocalRef(env, array);
}

/* --- video: (avCodecId 0 = H.264, 1 = H.265, yuvFmt, hard) --- */

JNIEXPORT jlong JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_startVideoDecode(JNIEnv *env, jobject thiz, jint codecId, jint yuvFmt, jboolean hard) {
    const AVCodec *codec = avcodec_find_decoder(codecId == 1 ? AV_CODEC_ID_HEVC : AV_CODEC_ID_H264);
    if (codec == NULL) return 0;
    Decoder *d = calloc(1, sizeof(Decoder));
    d->codec = avcodec_alloc_context3(codec);
    d->last = av_frame_alloc();
    if (avcodec_open2(d->codec, codec, NULL) < 0) {
        avcodec_free_context(&d->codec);
        av_frame_free(&d->last);
        free(d);
        return 0;
    }
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_setNativeDisplaySurface(JNIEnv *env, jobject thiz, jobject surface, jlong handle) {
}

/* (data, frameType, size, timestamp, handle) */
JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_writeVideoBuffer(JNIEnv *env, jobject thiz, jbyteArray data, jint frameType, jint size, jint timestamp, jlong handle) {
    Decoder *d = (Decoder *) (intptr_t) handle;
    if (d == NULL || size <= 0) return;
    AVPacket *packet = av_packet_alloc();
    if (av_new_packet(packet, size) == 0) {
        (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) packet->data);
        packet->pts = timestamp;
        if (avcodec_send_packet(d->codec, packet) == 0) {
            AVFrame *frame = av_frame_alloc();
            while (avcodec_receive_frame(d->codec, frame) == 0) {
                av_frame_unref(d->last);
                av_frame_move_ref(d->last, frame);
                d->decoded++;
            }
            av_frame_free(&frame);
        }
    }
    av_packet_free(&packet);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_pauseVideoDecode(JNIEnv *env, jobject thiz, jlong handle) {
    Decoder *d = (Decoder *) (intptr_t) handle;
    if (d != NULL) avcodec_flush_buffers(d->codec);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_stopVideoDecode(JNIEnv *env, jobject thiz, jlong handle) {
    Decoder *d = (Decoder *) (intptr_t) handle;
    if (d == NULL) return;
    avcodec_free_context(&d->codec);
    av_frame_free(&d->last);
    free(d);
}

/* The last decoded picture as a JPEG file; the callback gets the path only when it was written. */
JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_getSnapshot(JNIEnv *env, jobject thiz, jobject callback, jlong handle, jstring path) {
    Decoder *d = (Decoder *) (intptr_t) handle;
    if (d == NULL || d->decoded == 0 || callback == NULL) return;
    AVFrame *src = d->last;
    const AVCodec *codec = avcodec_find_encoder(AV_CODEC_ID_MJPEG);
    AVCodecContext *jpeg = avcodec_alloc_context3(codec);
    jpeg->width = src->width;
    jpeg->height = src->height;
    jpeg->pix_fmt = AV_PIX_FMT_YUVJ420P;
    jpeg->time_base = (AVRational) {1, 25};
    AVFrame *picture = av_frame_alloc();
    picture->format = AV_PIX_FMT_YUVJ420P;
    picture->width = src->width;
    picture->height = src->height;
    AVPacket *packet = av_packet_alloc();
    int written = 0;
    if (avcodec_open2(jpeg, codec, NULL) == 0 && av_frame_get_buffer(picture, 0) == 0) {
        struct SwsContext *sws = sws_getContext(src->width, src->height, src->format, src->width, src->height,
                                                AV_PIX_FMT_YUVJ420P, SWS_BILINEAR, NULL, NULL, NULL);
        sws_scale(sws, (const uint8_t *const *) src->data, src->linesize, 0, src->height, picture->data, picture->linesize);
        sws_freeContext(sws);
        if (avcodec_send_frame(jpeg, picture) == 0 && avcodec_receive_packet(jpeg, packet) == 0) {
            const char *file = (*env)->GetStringUTFChars(env, path, NULL);
            FILE *out = fopen(file, "wb");
            if (out != NULL) {
                written = fwrite(packet->data, 1, packet->size, out) == (size_t) packet->size;
                fclose(out);
            }
            (*env)->ReleaseStringUTFChars(env, path, file);
        }
    }
    av_packet_free(&packet);
    av_frame_free(&picture);
    avcodec_free_context(&jpeg);
    if (written) {
        jclass cls = (*env)->GetObjectClass(env, callback);
        (*env)->CallVoidMethod(env, callback, (*env)->GetMethodID(env, cls, "jniCallback", "(Ljava/lang/String;)V"), path);
    }
}

/* --- recording: (path, width, height, videoCodecId 0 = H.264 / 1 = H.265, audioCodecId, frameRate, sampleRate, bitRate[, extra]) --- */

static jlong openMux(JNIEnv *env, jstring path, jint width, jint height, jint videoCodec, jint frameRate, jbyteArray extra) {
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    Muxer *m = calloc(1, sizeof(Muxer));
    int ok = avformat_alloc_output_context2(&m->format, NULL, "mp4", file) >= 0
             && avio_open(&m->format->pb, file, AVIO_FLAG_WRITE) >= 0;
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (!ok) {
        avformat_free_context(m->format);
        free(m);
        return 0;
    }
    m->video = avformat_new_stream(m->format, NULL);
    m->video->codecpar->codec_type = AVMEDIA_TYPE_VIDEO;
    m->video->codecpar->codec_id = videoCodec == 1 ? AV_CODEC_ID_HEVC : AV_CODEC_ID_H264;
    m->video->codecpar->width = width;
    m->video->codecpar->height = height;
    m->video->time_base = (AVRational) {1, 1000};
    m->video->avg_frame_rate = (AVRational) {frameRate > 0 ? frameRate : 15, 1};
    if (extra != NULL) {
        int size = (*env)->GetArrayLength(env, extra);
        m->video->codecpar->extradata = av_mallocz(size + AV_INPUT_BUFFER_PADDING_SIZE);
        (*env)->GetByteArrayRegion(env, extra, 0, size, (jbyte *) m->video->codecpar->extradata);
        m->video->codecpar->extradata_size = size;
    }
    return (jlong) (intptr_t) m;
}

JNIEXPORT jlong JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_initMediaMux(JNIEnv *env, jobject thiz, jstring path, jint width, jint height, jint videoCodec, jint audioCodec, jint frameRate, jint sampleRate, jint bitRate) {
    return openMux(env, path, width, height, videoCodec, frameRate, NULL);
}

JNIEXPORT jlong JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_initMediaMux2(JNIEnv *env, jobject thiz, jstring path, jint width, jint height, jint videoCodec, jint audioCodec, jint frameRate, jint sampleRate, jint bitRate, jbyteArray extra) {
    return openMux(env, path, width, height, videoCodec, frameRate, extra);
}

/* (data, frameType 0 = I-frame, mediaType 0 = video / 1 = audio, length, timestamp in ms, handle).
   Audio frames are left out of the file: the AAC coder here is plain. */
JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_writeMuxBuffer(JNIEnv *env, jobject thiz, jbyteArray data, jint frameType, jint mediaType, jint length, jint timestamp, jlong handle) {
    Muxer *m = (Muxer *) (intptr_t) handle;
    if (m == NULL || mediaType != 0 || length <= 0) return;
    if (!m->started) {
        if (frameType != 0 || avformat_write_header(m->format, NULL) < 0) return;
        m->started = 1;
        m->first = timestamp;
    }
    AVPacket *packet = av_packet_alloc();
    if (av_new_packet(packet, length) == 0) {
        (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) packet->data);
        packet->stream_index = m->video->index;
        packet->pts = packet->dts = av_rescale_q(timestamp - m->first, (AVRational) {1, 1000}, m->video->time_base);
        if (frameType == 0) packet->flags |= AV_PKT_FLAG_KEY;
        av_write_frame(m->format, packet);
    }
    av_packet_free(&packet);
    int second = (int) ((timestamp - m->first) / 1000);
    if (second > m->second) {
        m->second = second;
        jclass cls = (*env)->GetObjectClass(env, thiz);
        (*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, cls, "onTimeTick", "(I)V"), second);
    }
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_releaseMuxBuffer(JNIEnv *env, jobject thiz, jlong handle) {
    Muxer *m = (Muxer *) (intptr_t) handle;
    if (m == NULL) return;
    if (m->started) av_write_trailer(m->format);
    avio_closep(&m->format->pb);
    avformat_free_context(m->format);
    free(m);
}

/* --- G.711u (ITU-T G.711 mu-law) --- */

static unsigned char ulaw(short pcm) {
    int sign = pcm < 0 ? 0x80 : 0;
    int value = sign ? -pcm : pcm;
    if (value > 32635) value = 32635;
    value += 0x84;
    int exponent = 7;
    for (int mask = 0x4000; (value & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
    int mantissa = (value >> (exponent + 3)) & 0x0F;
    return (unsigned char) ~(sign | (exponent << 4) | mantissa);
}

static short linear(unsigned char code) {
    code = ~code;
    int value = (((code & 0x0F) << 3) + 0x84) << ((code >> 4) & 0x07);
    return (short) ((code & 0x80) ? 0x84 - value : value - 0x84);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_g711ToPCM(JNIEnv *env, jobject thiz, jbyteArray data, jint length, jobject callback) {
    unsigned char *in = malloc(length);
    short *out = malloc(length * sizeof(short));
    (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) in);
    for (int i = 0; i < length; i++) out[i] = linear(in[i]);
    give(env, callback, "audioDecode", out, length * sizeof(short));
    free(in);
    free(out);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_pcmToG711u(JNIEnv *env, jobject thiz, jbyteArray data, jint length, jobject callback) {
    int samples = length / 2;
    short *in = malloc(samples * sizeof(short));
    unsigned char *out = malloc(samples);
    (*env)->GetByteArrayRegion(env, data, 0, samples * 2, (jbyte *) in);
    for (int i = 0; i < samples; i++) out[i] = ulaw(in[i]);
    give(env, callback, "audioEncode", out, samples);
    free(in);
    free(out);
}

/* --- AAC, plain: (codecId 2, sampleRate, channelFormat, bitRate) --- */

static jlong aac(jint channelFormat) {
    AacCoder *c = calloc(1, sizeof(AacCoder));
    c->channels = channelFormat == 1 ? 2 : 1;
    return (jlong) (intptr_t) c;
}

JNIEXPORT jlong JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_initAAcDecoder(JNIEnv *env, jobject thiz, jint codecId, jint sampleRate, jint channelFormat, jint bitRate) {
    return aac(channelFormat);
}

JNIEXPORT jlong JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_initAAcEncoder(JNIEnv *env, jobject thiz, jint codecId, jint sampleRate, jint channelFormat, jint bitRate) {
    return aac(channelFormat);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_closeAAcDecoder(JNIEnv *env, jobject thiz, jlong handle) {
    free((void *) (intptr_t) handle);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_closeAAcEncoder(JNIEnv *env, jobject thiz, jlong handle) {
    free((void *) (intptr_t) handle);
}

/* One AAC frame holds 1024 samples per channel. */
JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_accToPCM(JNIEnv *env, jobject thiz, jbyteArray data, jlong length, jobject callback, jlong handle, jboolean notMusic) {
    AacCoder *c = (AacCoder *) (intptr_t) handle;
    int size = 1024 * c->channels * 2;
    void *silence = calloc(1, size);
    give(env, callback, "audioDecode", silence, size);
    free(silence);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_pcmToAAC(JNIEnv *env, jobject thiz, jbyteArray data, jint length, jobject callback, jlong handle) {
    jbyte *pcm = malloc(length);
    (*env)->GetByteArrayRegion(env, data, 0, length, pcm);
    give(env, callback, "audioEncode", pcm, length);
    free(pcm);
}

/* --- noise suppression state, speexdsp: (frameSize, sampleRate) --- */

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_CancelNoiseInit(JNIEnv *env, jobject thiz, jint frameSize, jint sampleRate) {
    if (noise == NULL) noise = speex_preprocess_state_init(frameSize, sampleRate);
}

JNIEXPORT void JNICALL Java_com_briririo_p2p_tutk_jni_JNINativeDecode_CancelNoiseDestroy(JNIEnv *env, jobject thiz) {
    if (noise != NULL) speex_preprocess_state_destroy(noise);
    noise = NULL;
}
