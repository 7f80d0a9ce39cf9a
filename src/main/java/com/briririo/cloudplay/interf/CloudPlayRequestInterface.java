/*
 * Declares the cloud playback contract: fetching a playback URL, deleting or favoriting recorded
 * events, downloading a video with or without progress reports, cancelling a download and
 * releasing resources. Every operation that returns something reports back through a Kotlin
 * function callback rather than a return value, so implementations are free to answer
 * asynchronously.
 */
package com.briririo.cloudplay.interf;

import com.briririo.smarthome.data.PlayBackParamBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * <功能描述>定义云播方法
 *
 */
public interface CloudPlayRequestInterface {
    /**
     * The callback receives three strings, whose meaning is fixed by the implementation rather
     * than by this contract.
     */
    public void requestCloudPlaybackUrl(@NotNull PlayBackParamBean eventModel,
                                        @NotNull Function3<? super String, ? super String, ? super String, Unit> block);
    /**
     * Takes no callback, so callers get no signal when the release has finished.
     */
    public void releaseResources();

    /**
     * 删除单个事件
     */
    public void deleteVideo(@NotNull String pid,
                            @NotNull Function1<? super Boolean, Unit> block);

    /**
     * 删除所有事件
     * @param count 单项删除个数 互斥
     * @param clear 全部删除 互斥
     */
    public void deleteVideo2(@NotNull String pid,
                             int count,
                             int clear,
                             @NotNull Function1<? super Boolean, Unit> block);

    /**
     * 收藏事件
     */
    public void setFavoriteVideo(@NotNull String pid,
                                 boolean collect,
                                 @NotNull Function1<? super Boolean, Unit> block);

    /**
     * 下载
     */
    public void downLoadVideo2(@NotNull String path,
                               @NotNull  Function1<? super String, Unit> successBlock,
                               @NotNull  Function1<? super Integer, Unit> downloadingBlock);


    /**
     * 下载
     */
    public void downLoadVideo(@NotNull String path,
                              @NotNull Function1<? super String, Unit> successBlock);
    /**
     * 取消下载
     */
    public void cancelDownload();


}
