/*
 * Wraps a BaseP2pModel, built from a camera controller and either a CommandWrapBean or separate
 * device fields, and hands every call on to that model. It adapts plain Java listeners to the
 * model's callbacks: response lambdas pass the response to the listener and then return the
 * continuation they were given. Methods that need a continuation get a BaseContinuation with an
 * empty context, which ignores success and logs the message of any exception. Most delegates
 * accept a null listener, but launchConnect does not.
 */
package com.briririo.p2p.tutk;

import androidx.lifecycle.MutableLiveData;

import com.briririo.p2p.bean.FrameInfo;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.tutk.callback.PauseToResumeListener;
import com.briririo.p2p.tutk.callback.ReceiveFrameDataFailCallback;
import com.briririo.p2p.tutk.command.CommandResponseBean;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.p2p.tutk.observe.Observer;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function9;

public class BaseP2pWrapper {
    /**
     * Created once in the constructor; public and also returned by getBaseP2pModel, so callers may
     * reach the model directly.
     */
    public final BaseP2pModel mBaseP2pModel;

    public BaseP2pWrapper(IpCameraControllerWrapper ipCameraControllerWrapper, CommandWrapBean commandWrapBean) {
        // Takes the camera controller from the wrapper once, at construction.
        mBaseP2pModel = new BaseP2pModel(ipCameraControllerWrapper.getIPCameraController(), commandWrapBean);
    }

    @Deprecated
    public BaseP2pWrapper(IpCameraControllerWrapper ipCameraControllerWrapper, String deviceId, String password, String callId, String deviceType) {
        // Passes the device id, password, call id and type one by one instead of as a bean.
        mBaseP2pModel = new BaseP2pModel(ipCameraControllerWrapper.getIPCameraController(), deviceId, password, callId, deviceType);
    }
    /**
     * 在协程中执行（协程中执行，自定义类型）
     *
     * @param block
     */
    public void withContext(Function0 block) {
        // The empty context supplies no dispatcher or job from this side; a Unit result is
        // dropped, and failures are only logged, never rethrown, so the caller gets no error
        // signal.
        mBaseP2pModel.withContext(block, new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit value) {
            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    /**
     * 无返回值的在协程中执行的方法
     *
     * @param block
     */
    public void launchScope(Function0 block) {
        this.mBaseP2pModel.launchScope(block);
    }

    /**
     * 在协程中执行
     *
     * @param block
     */
    public void launchWithContext(Function0 block) {
        this.mBaseP2pModel.launchWithContext(block);
    }

    /*
     * 注册设备是否能收到回复消息
     */

    public void registerDeviceOnLineStatusObserve(Observer onObserver) {
        this.mBaseP2pModel.registerDeviceOnLineStatusObserve(onObserver);
    }

    public void unRegisterDeviceOnLineStatusObserve(Observer onObserver) {
        this.mBaseP2pModel.unRegisterDeviceOnLineStatusObserve(onObserver);
    }

    public void pauseToResumeP2PController(boolean isShow, PauseToResumeListener pauseToResumeListener) {
        // Both lambdas check the listener for null and return null; the model decides whether
        // onLoad or onResume runs.
        this.mBaseP2pModel.pauseToResumeP2PController(isShow, () -> {
            if (null != pauseToResumeListener) pauseToResumeListener.onLoad();
            return null;
        }, () -> {
            if (null != pauseToResumeListener) pauseToResumeListener.onResume();
            return null;
        });
    }


    /*
     * 和设备通讯的连接的状态
     */

    public void registerDeviceConnectStatusObserve(Observer<Integer> observer) {
        this.mBaseP2pModel.registerDeviceConnectStatusObserve(observer);
    }

    public void unRegisterDeviceConnectStatusObserve(Observer<Integer> observer) {
        this.mBaseP2pModel.unRegisterDeviceConnectStatusObserve(observer);
    }


    /**
     * Hands out the model's own LiveData, so every observer shares one instance.
     */
    public MutableLiveData<Integer> getOfflineLiveViewData() {
        return mBaseP2pModel.getOfflineLiveViewData();
    }


    /**
     * 断开连接
     */
    public void disconnect(Function0 responseFinishListener) {
        // A null listener is allowed; the model always gets a non-null callback that simply does
        // nothing in that case.
        mBaseP2pModel.disconnect(() -> {
            if (responseFinishListener != null) responseFinishListener.invoke();
            return null;
        });
    }

    /**
     * 重置View的缩放设置
     */
    public void reInitTextureScale() {
        // Goes through the model to reach the camera controller.
        mBaseP2pModel.getIPCameraController().reInitTextureScale();
    }

    public BaseP2pModel getBaseP2pModel() {
        return this.mBaseP2pModel;
    }


    /**
     * @param commandId      命令Id
     * @param extraDataBytes 额外的控制指令，否则为null
     */

    public void sendCommand(int commandId, byte[] extraDataBytes, int pos, Function1<CommandResponseBean, Object> responseFinishListener) {
        // The listener's return value is discarded; the lambda returns the continuation it was
        // given, and a null listener just skips the call.
        mBaseP2pModel.sendCommand(commandId, extraDataBytes, pos, (response, continuation) -> {
            if (responseFinishListener != null) responseFinishListener.invoke(response);
            return continuation;
        });
    }


    /**
     * 连接设备
     *
     * @param responseFinishListener
     */
    public void launchConnect(Function1<ConnectResponseBean, Object> responseFinishListener) {
        // There is no null check here, so a null listener throws NullPointerException when the
        // response arrives.
        mBaseP2pModel.launchConnect((response, continuation) -> {
            responseFinishListener.invoke(response);
            return continuation;
        });
    }

    /**
     * 开始循环接收数据
     *
     * @param isPlayBack   是否是回放
     * @param deviceId     设备Id
     * @param password     设备登录的密码
     * @param playpos      播放位置，快进相关
     * @param onStartsuccess 监听开始循环时候的回调
     */

    public void loopReceiveFrameData(int playpos, Boolean isPlayBack, String deviceId, String password,
                                     Function0<Unit> onStartsuccess, Function9<Integer, byte[], Integer, Byte, Byte, Integer, Integer, Byte, Short, Unit> frameCallBack,
                                     ReceiveFrameDataFailCallback callBack) {
        // Built the same way as the one in withContext: errors from the receive loop are only
        // logged.
        BaseContinuation<Unit> continuation = new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit value) {
            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        };
        // The arguments are passed in the same order they were received, followed by the local
        // continuation.
        mBaseP2pModel.loopReceiveFrameData(
                playpos,
                isPlayBack,
                deviceId,
                password,
                onStartsuccess,
                frameCallBack,
                callBack,
                continuation);
    }

    /**
     * Works like loopReceiveFrameData, but each frame reaches the callback as a single FrameInfo
     * instead of nine separate values.
     */
    public void loopReceiveFrameData2(int playpos, Boolean isPlayBack, String deviceId, String password, Function0<Unit> onStartsuccess, Function1<FrameInfo, Unit> frameCallBack, ReceiveFrameDataFailCallback callBack) {
        // A new continuation is made on each call, so concurrent loops do not share one.
        BaseContinuation<Unit> continuation = new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit value) {
            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        };
        mBaseP2pModel.loopReceiveFrameData2(
                playpos,
                isPlayBack,
                deviceId,
                password,
                onStartsuccess,
                frameCallBack,
                callBack,
                continuation);
    }
}
