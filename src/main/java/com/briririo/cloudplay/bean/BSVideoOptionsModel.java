/*
 * Serializable set of options for a video player. It holds an id, a poster, video and platform
 * strings, button-visibility and permission flags, and a nested BSJsPlayerModel with the stream
 * parameters. The flags are boxed Booleans, so each has three states: true, false, or null when
 * never set; callers that unbox them must handle null. isFavorite is an int, and two setters write
 * it.
 */
package com.briririo.cloudplay.bean;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes with any change to the class's
 * structure.
 */
public final class BSVideoOptionsModel implements Serializable {

    public String id;

    /**
     * An int, not a boolean; this class does not limit which values it takes.
     */
    public int isFavorite;

    public String poster;

    /**
     *  是否显示关闭按钮
     */
    public Boolean showCloseButton;

    /**
     *  是否显示删除按钮
     */
    public Boolean showDeleteButton;

    /**
     *  是否显示快照按钮
     */
    public Boolean showSnapshotButton;

    /**
     *  是否显示全屏按钮
     */
    public Boolean showToggleFullscreenButton;

    public Boolean allowFavorite;

    public Boolean allowDownload;

    /**
     * Printed through its own toString, which omits the secret key and session token.
     */
    public BSJsPlayerModel kinesisVideoOptions;

    public String platform;

    public String video;

    public final Boolean getAllowDownload() {
        return allowDownload;
    }

    public final Boolean getAllowFavorite() {
        return allowFavorite;
    }

    public final String getId() {
        return id;
    }

    public final BSJsPlayerModel getKinesisVideoOptions() {
        return kinesisVideoOptions;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getPoster() {
        return poster;
    }

    public final Boolean getShowCloseButton() {
        return showCloseButton;
    }

    public final Boolean getShowDeleteButton() {
        return showDeleteButton;
    }

    public final Boolean getShowSnapshotButton() {
        return showSnapshotButton;
    }

    public final Boolean getShowToggleFullscreenButton() {
        return showToggleFullscreenButton;
    }

    public final String getVideo() {
        return video;
    }

    /**
     * Named like a boolean check, but returns the stored int unchanged.
     */
    public final int isFavorite() {
        return isFavorite;
    }

    public final void setAllowDownload(Boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public final void setAllowFavorite(Boolean allowFavorite) {
        this.allowFavorite = allowFavorite;
    }

    /**
     * Writes the same field as setIsFavorite, so either setter gives the same result.
     */
    public final void setFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setKinesisVideoOptions(BSJsPlayerModel kinesisVideoOptions) {
        this.kinesisVideoOptions = kinesisVideoOptions;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setPoster(String poster) {
        this.poster = poster;
    }

    public final void setShowCloseButton(Boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public final void setShowDeleteButton(Boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public final void setShowSnapshotButton(Boolean showSnapshotButton) {
        this.showSnapshotButton = showSnapshotButton;
    }

    public final void setShowToggleFullscreenButton(Boolean showToggleFullscreenButton) {
        this.showToggleFullscreenButton = showToggleFullscreenButton;
    }

    public final void setVideo(String video) {
        this.video = video;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // Prints only four fields. The int is formatted as a decimal number, and a null nested
        // model prints as null.
        return String.format("VideoOptionsModel{id='%s', isFavorite=%s, poster='%s', kinesisVideoOptions=%s}", this.id, this.isFavorite, this.poster, this.kinesisVideoOptions);
    }
}
