/*
 * Forwards every cloud playback, delete, favorite and download request to the
 * CloudPlayRequestInterface given at construction, passing arguments and callbacks through
 * unchanged. It holds no state beyond that one wrapped object and adds no logic of its own.
 * Results, callback timing and threading are therefore all whatever the wrapped implementation
 * does.
 */
package com.briririo.cloudplay.delegate;

import com.briririo.cloudplay.interf.CloudPlayRequestInterface;
import com.briririo.smarthome.data.PlayBackParamBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class CloudPlayDelegate implements CloudPlayRequestInterface {

    /**
     * Set once in the constructor and never replaced; a null argument would make each forwarding
     * method throw NullPointerException.
     */
    private final CloudPlayRequestInterface delegate;

    public CloudPlayDelegate(@NotNull final CloudPlayRequestInterface parseInterface) {
        this.delegate = parseInterface;
    }

    @Override
    public void requestCloudPlaybackUrl(@NotNull PlayBackParamBean eventModel,
            @NotNull Function3<? super String, ? super String, ? super String, Unit> block) {
        delegate.requestCloudPlaybackUrl(eventModel, block);
    }

    @Override
    public void releaseResources() {
        delegate.releaseResources();
    }

    @Override
    public void deleteVideo(@NotNull String pid, @NotNull Function1<? super Boolean, Unit> block) {
        delegate.deleteVideo(pid, block);
    }

    @Override
    public void deleteVideo2(@NotNull String pid, int count, int type, @NotNull Function1<? super Boolean, Unit> block) {
        // The third argument is named type here but clear in the interface; it is passed by
        // position, so the wrapped object receives it as its clear argument.
        delegate.deleteVideo2(pid, count, type, block);
    }

    @Override
    public void setFavoriteVideo(@NotNull String pid, boolean collect, @NotNull Function1<? super Boolean, Unit> block) {
        delegate.setFavoriteVideo(pid, collect, block);
    }

    @Override
    public void downLoadVideo2(@NotNull String path, @NotNull Function1<? super String, Unit> successBlock, @NotNull Function1<? super Integer, Unit> downloadingBlock) {
        delegate.downLoadVideo2(path, successBlock, downloadingBlock);
    }

    @Override
    public void downLoadVideo(@NotNull String path, @NotNull Function1<? super String, Unit> successBlock) {
        delegate.downLoadVideo(path, successBlock);
    }

    @Override
    public void cancelDownload() {
        delegate.cancelDownload();
    }
}
