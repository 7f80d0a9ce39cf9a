/*
 * Holds one reply voice entry: its type, id, default flag, display name, saved file path,
 * recording length, duration and playback state. Each value is a public field and also has a
 * getter and setter, so both routes read and write the same state. playStatus starts at the stop
 * value, and defaultReply is meant to carry one of the two tag constants.
 */
package com.briririo.p2p.setting.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class ReplyVoiceBean implements Serializable {

    public int voiceReplyType;
    public int replyId;
    /**
     * Meant to hold DEFAULT_REPLY_MSG_TAG (1) or NO_DEFAULT_REPLY_MSG_TAG (0), but any byte is
     * accepted; a new bean starts at 0, the not-default tag.
     */
    public byte defaultReply;
    public String replyVoiceName;
    public String replyVoiceSavePath;
    /**
     * The explicit start value matters because PLAYING is 0, so an uninitialized int would read as
     * playing; new beans instead start at STOP (1).
     */
    public int playStatus = REPLY_VOICE_STATUS_STOP;

    public static final int REPLY_VOICE_STATUS_PLAYING = 0;
    public static final int REPLY_VOICE_STATUS_STOP = 1;

    //录制语音的长度、时间
    public int len;
    public int duration;
    /**
     * Kept apart from defaultReply; nothing here keeps the two flags consistent.
     */
    public boolean isSystemDefaultReplyVoice;

    //是默认已回复语音
    public static final byte DEFAULT_REPLY_MSG_TAG = 1;
    //不是默认已回复语音
    public static final byte NO_DEFAULT_REPLY_MSG_TAG = 0;

    /**
     * A single shared instance of a member-less class, so it adds no behaviour.
     */
    public static final Companion Companion = new Companion(null);

    public final boolean isSystemDefaultReplyVoice() {
        return this.isSystemDefaultReplyVoice;
    }

    public final void setSystemDefaultReplyVoice(boolean isSystemDefaultReplyVoice) {
        this.isSystemDefaultReplyVoice = isSystemDefaultReplyVoice;
    }

    public final int getVoiceReplyType() {
        return this.voiceReplyType;
    }

    public final void setVoiceReplyType(int voiceReplyType) {
        this.voiceReplyType = voiceReplyType;
    }

    public final int getReplyId() {
        return this.replyId;
    }

    public final void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public final String getReplyVoiceName() {
        return this.replyVoiceName;
    }

    public final void setReplyVoiceName(String replyVoiceName) {
        this.replyVoiceName = replyVoiceName;
    }

    public final String getReplyVoiceSavePath() {
        return this.replyVoiceSavePath;
    }

    public final void setReplyVoiceSavePath(String replyVoiceSavePath) {
        this.replyVoiceSavePath = replyVoiceSavePath;
    }

    public final int getPlayStatus() {
        return this.playStatus;
    }

    public final void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public final int getLen() {
        return this.len;
    }

    public final void setLen(int len) {
        this.len = len;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Lists every field, including defaultReply, which has its own getter and setter further
        // down.
        return "ReplyVoiceBean(voiceReplyType=" + this.voiceReplyType + ", replyId=" + this.replyId + ", defaultReply=" + this.defaultReply + ", replyVoiceName=" + this.replyVoiceName + ", replyVoiceSavePath=" + this.replyVoiceSavePath + ", playStatus=" + this.playStatus + ", len=" + this.len + ", duration=" + this.duration + ", isSystemDefaultReplyVoice=" + this.isSystemDefaultReplyVoice + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; it only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final byte getDefaultReply() {
        return this.defaultReply;
    }

    public final void setDefaultReply(byte defaultReply) {
        this.defaultReply = defaultReply;
    }
}
