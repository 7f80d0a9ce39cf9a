/*
 * Sends AiBox pairing and storage commands to one device over a P2P connection. The constructor
 * resolves an IpCameraControllerWrapper for the device, wraps it in a BaseP2pWrapper and asks
 * BriririoCmdRequest to generate an AiBoxService bound to that wrapper. Connection and
 * disconnection go through the wrapper, while the command methods fill in their request fields,
 * most adding an EmptyPack padding field, and return the service's BriririoCall.
 */
package com.briririo.p2p.aibox;

import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.p2p.aibox.bean.APP_MEMORY_CARD_RESP;
import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.communication.BriririoCmdRequest;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_RESULT_REQ;
import com.briririo.p2p.setting.bean.APP_SET_AIBOX_PAIR_STATUS;
import com.briririo.p2p.setting.enums.ENUM_DEVICE_PAIR_STATUS;
import com.briririo.p2p.tutk.BaseP2pWrapper;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.p2p.tutk.IpCameraControllerWrapper;
import com.briririo.p2p.tutk.callback.ConnectCallback;

import kotlin.jvm.functions.Function0;

public class AiBoxCommander {
    public BaseP2pWrapper mBaseP2PWrapper;
    public AiBoxService service;

    /**
     * The device is described by one CommandWrapBean, which both the controller lookup and the
     * wrapper receive.
     */
    public AiBoxCommander(CommandWrapBean bean) {
        IpCameraControllerWrapper wrapper = IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(bean);
        mBaseP2PWrapper = new BaseP2pWrapper(wrapper, bean);
        service = new BriririoCmdRequest.Builder().setBaseP2pWrapper(mBaseP2PWrapper).build().createRequest(AiBoxService.class);
    }

    /**
     * 设备连接
     */
    @Deprecated
    public AiBoxCommander(
            String vendorId,
            String deviceId,
            String accessId,
            String accessPassword,
            String vendorEnv,
            String host,
            String port
    ) {
        // The controller is looked up by vendor, access id, environment, host and port; deviceId
        // and accessPassword go only to the wrapper.
        IpCameraControllerWrapper icc =
                IpCameraControllerManager.getInstance()
                                         .createIpCameraControllerWrapperByDeviceId(vendorId, accessId, vendorEnv, host, port);
        mBaseP2PWrapper = new BaseP2pWrapper(icc, vendorId, deviceId, accessId, accessPassword);
        service = new BriririoCmdRequest.Builder().setBaseP2pWrapper(mBaseP2PWrapper).build().createRequest(AiBoxService.class);
    }


    /**
     * 获取p2p连接封装
     */
    public BaseP2pWrapper getBaseP2PWrapper() {
        return mBaseP2PWrapper;
    }

    /**
     * 发起连接
     */
    public void launchConnect(ConnectCallback<AiBoxCommander> callback) {
        // The listener is a Kotlin function returning Unit, so the lambda returns null; the
        // callback receives this commander along with the connect response.
        mBaseP2PWrapper.launchConnect(connectResponseBean -> {
            callback.onSuccess(AiBoxCommander.this, connectResponseBean);
            return null;
        });
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        // Passes a callback that does nothing, so callers need not supply one.
        mBaseP2PWrapper.disconnect(() -> null);
    }

    /**
     * 断开连接
     */
    public void disConnect(Function0 callback) {
        mBaseP2PWrapper.disconnect(callback);
    }

    /**
     * 查询AiBox设备绑定iPc状态
     */
    public BriririoCall<APP_SET_AIBOX_PAIR_STATUS> queryAiBoxPairStatus() {
        // The byte 1 goes first, followed by an EmptyPack of size 11.
        return service.queryAiBoxPairStatus((byte) 1, new EmptyPack(11));
    }

    /**
     * 使能AiBox设备绑定iPc状态
     */
    public BriririoCall<FWCommonResponse> setAiBoxPairStatus(ENUM_DEVICE_PAIR_STATUS status, int timeOut) {
        APP_SET_AIBOX_PAIR_STATUS req = new APP_SET_AIBOX_PAIR_STATUS();
        // Both values are narrowed to short before wrapping, so a timeOut outside the short range,
        // such as 40000, first wraps to -25536.
        req.status = new FWUnsignedChar(Short.valueOf((short)status.status));
        req.timeout = new FWUnsignedChar(Short.valueOf((short)timeOut));
        req.emptyPack = new EmptyPack(10);
        return service.setAiBoxPairStatus(req);
    }

    /**
     * 返回当前AiBox正在等待配对绑定的iPc列表
     */
    public BriririoCall<APP_DEVICE_PAIR_DEVICE_RESP> queryAiBoxPairingDevices() {
        return service.queryAiBoxPairingDevices((byte) 1, new EmptyPack(11));
    }

    /**
     * 主控端确认配对
     */
    public BriririoCall<FWCommonResponse> notifyAiBoxBindIpc(short result, String ipcMacAddress) {
        APP_DEVICE_PAIR_RESULT_REQ req = new APP_DEVICE_PAIR_RESULT_REQ();
        // result is passed through as the pairing outcome, and the MAC is wrapped as an FWString
        // with field size 18.
        req.result = new FWUnsignedChar(Short.valueOf(result));
        req.mac = new FWString(ipcMacAddress, 18);
        return service.notifyAiBoxBindIpc(req);
    }

    /**
     * 查询AiBox存储设备Info信息
     */
    public BriririoCall<APP_MEMORY_CARD_RESP> queryStorageInfo(short memoryCardNo) {
        // The card number is followed by an EmptyPack of size 11.
        return service.queryStorageInfo(memoryCardNo, new EmptyPack(11));
    }

    /**
     * 格式化存储设备
     */
    public BriririoCall<FWCommonResponse> formatStorage(short memoryCardNo, short modeNo, short levelNo) {
        // The card, mode and level arguments are followed by an EmptyPack of size 9.
        return service.formatStorage(memoryCardNo, modeNo, levelNo, new EmptyPack(9));
    }

    /**
     * 设置默认存储设备
     */
    public BriririoCall<FWCommonResponse> setDefaultStorage(short memoryCardNo,short clearLevel) {
        // The card number and clear level are followed by an EmptyPack of size 11.
        return service.setDefaultStorage(memoryCardNo, clearLevel, new EmptyPack(11));
    }
}
