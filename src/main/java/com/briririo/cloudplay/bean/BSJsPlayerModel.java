/*
 * Serializable holder for a player stream's parameters: a stream name, start and end timestamps
 * kept as strings, a region, an access key id, a secret access key and a session token. Fields are
 * public and also reached through final getters and setters, with no checks or defaults, so any
 * field may be null.
 */
package com.briririo.cloudplay.bean;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure, and it changes
 * whenever fields or members change.
 */
public final class BSJsPlayerModel implements Serializable {

    /**
     * 流名称
     */
    public String streamName;

    /**
     * 开始时间
     */
    public String startTimestamp;

    /**
     * 结束时间
     */
    public String endTimestamp;

    /**
     * 服务器地区
     */
    public String region;

    public String accessKeyId;

    /**
     * Held in plain form, and Java serialization includes it; only toString leaves it out.
     */
    public String secretAccessKey;

    public String sessionToken;

    public final String getAccessKeyId() {
        return accessKeyId;
    }

    public final String getEndTimestamp() {
        return endTimestamp;
    }

    public final String getRegion() {
        return region;
    }

    public final String getSecretAccessKey() {
        return secretAccessKey;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final String getStartTimestamp() {
        return startTimestamp;
    }

    public final String getStreamName() {
        return streamName;
    }

    public final void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public final void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public final void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public final void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public final void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // The label reads JsPlayerModel rather than the class name. Every field except the secret
        // key and session token is printed in declaration order, with a null printed as null.
        return String.format("JsPlayerModel{streamName='%s', startTimestamp='%s', endTimestamp='%s', region='%s', accessKeyId='%s'}", this.streamName, this.startTimestamp, this.endTimestamp, this.region, this.accessKeyId);
    }
}
