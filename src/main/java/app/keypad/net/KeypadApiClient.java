/*
 * Exposes the keypad's remote operations as Retrofit Call objects by forwarding each KeyPadService
 * method to a service built from BriririoHttp. Every method takes the same path: check that the
 * parameter map is not null, then hand that same map to the matching method of the api field and
 * return its Call unchanged. No request is sent here; the caller decides when by executing or
 * enqueueing the returned Call. The caller then reads the reply through whichever wrapper,
 * BaseTResp or BaseResult, the interface declares for that method.
 */
package app.keypad.net;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.KeypadCheckBindStatusBean;
import com.briririo.smarthome.data.KeypadDeviceInfoBean;
import com.briririo.smarthome.data.KeypadFingerProgressModel;
import com.briririo.smarthome.data.KeypadMoveDownward;
import com.briririo.smarthome.data.KeypadQueryPasswordListModel;
import com.briririo.smarthome.data.KeypadResponseStatus;
import com.briririo.smarthome.data.KeypadUnbindGateway;
import com.briririo.smarthome.network.api.KeyPadService;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

/**
 * Implements KeyPadService by passing every call to a service object created from BriririoHttp, after
 * a null check on the argument. Because this class is concrete, any method added to KeyPadService
 * without a default body needs a matching delegate here.
 */
public final class KeypadApiClient implements KeyPadService {
    /**
     * Created once per KeypadApiClient when the instance is constructed and reused by every
     * delegate. It is public, so callers can also reach the created service directly and bypass
     * the null checks below.
     */
    public final KeyPadService api = BriririoHttp.getInstance().create(KeyPadService.class);

    /**
     * Like every method below, the result is whatever Call api returns for the same map, with no
     * copy, retry or error handling added in this class.
     */
    @Override public Call<BaseTResp<String>> addFingerPrint(Map<String, String> parameter) {
        // Rejects a null map by throwing before api is touched, so no Call is created for it; the
        // map's keys and values are not examined here.
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // A Retrofit Call can be executed only once, so a caller that wants to resend must clone
        // the Call or call this method again.
        return api.addFingerPrint(parameter);
    }

    /**
     * Unlike addFingerPrint and addPasswordToHub, this one answers in a BaseResult rather than a
     * BaseTResp, so callers cannot unwrap all password and fingerprint replies the same way.
     */
    @Override public Call<BaseResult<String>> addPassword(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.addPassword(parameter);
    }

    @Override public Call<BaseTResp<String>> addPasswordToHub(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.addPasswordToHub(parameter);
    }

    @Override public Call<BaseTResp<KeypadCheckBindStatusBean>> checkBindStatus(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.checkBindStatus(parameter);
    }

    @Override public Call<BaseTResp<String>> doGetVerifyCodeReq(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.doGetVerifyCodeReq(parameter);
    }

    @Override public Call<BaseTResp<FingerPrintScopeOfUseModel>> getHomeKeyFunction(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.getHomeKeyFunction(parameter);
    }

    @Override public Call<BaseTResp<String>> getOTAFlag(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.getOTAFlag(parameter);
    }

    /**
     * Carries the same KeypadResponseStatus payload as queryPassThroughResult, but inside
     * BaseTResp instead of BaseResult.
     */
    @Override public Call<BaseTResp<KeypadResponseStatus>> getResponseStatusByMsgId(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.getResponseStatusByMsgId(parameter);
    }

    @Override public Call<BaseResult<DeviceModel>> getUnbindStatus(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.getUnbindStatus(parameter);
    }

    @Override public Call<BaseTResp<String>> manageFingerprintOrPassword(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.manageFingerprintOrPassword(parameter);
    }

    /**
     * Returns a BaseTResp with a String payload, whereas unBindGatewayAndMac returns one with a
     * KeypadUnbindGateway payload, so the two unbind calls need different result handling.
     */
    @Override public Call<BaseTResp<String>> mandatoryUnBindGatewayAndMac(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.mandatoryUnBindGatewayAndMac(parameter);
    }

    /**
     * Wraps DeviceModel in BaseTResp, while getUnbindStatus and resetGateway wrap the same
     * DeviceModel in BaseResult.
     */
    @Override public Call<BaseTResp<DeviceModel>> queryDeviceInfo(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryDeviceInfo(parameter);
    }

    @Override public Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellInfo(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryDoorbellInfo(parameter);
    }

    @Override public Call<BaseTResp<KeypadFingerProgressModel>> queryFbInputProgress(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryFbInputProgress(parameter);
    }

    @Override public Call<BaseResult<KeypadDeviceInfoBean>> queryKeypadInfo(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryKeypadInfo(parameter);
    }

    @Override public Call<BaseTResp<String>> queryLockOfflineKey(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryLockOfflineKey(parameter);
    }

    @Override public Call<BaseResult<KeypadResponseStatus>> queryPassThroughResult(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryPassThroughResult(parameter);
    }

    /**
     * The only delegate whose payload is a List, here of KeypadQueryPasswordListModel, so callers
     * iterate the result rather than reading one object.
     */
    @Override public Call<BaseTResp<List<KeypadQueryPasswordListModel>>> queryPasswordList(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.queryPasswordList(parameter);
    }

    @Override public Call<BaseResult<DeviceModel>> resetGateway(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.resetGateway(parameter);
    }

    @Override public Call<BaseResult<String>> sendAddPassword(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendAddPassword(parameter);
    }

    @Override public Call<BaseResult<String>> sendAddTempPassword(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendAddTempPassword(parameter);
    }

    @Override public Call<BaseResult<String>> sendDataToHub(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendDataToHub(parameter);
    }

    @Override public Call<BaseTResp<String>> sendEnterIntoOTA(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendEnterIntoOTA(parameter);
    }

    @Override public Call<BaseTResp<String>> sendFingerEnterCmd(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendFingerEnterCmd(parameter);
    }

    /**
     * Among the send methods this is the only one whose payload is a model, KeypadMoveDownward,
     * instead of a String.
     */
    @Override public Call<BaseTResp<KeypadMoveDownward>> sendMovesDownward(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendMovesDownward(parameter);
    }

    @Override public Call<BaseTResp<String>> sendQueryAndSetParamProperties(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendQueryAndSetParamProperties(parameter);
    }

    @Override public Call<BaseTResp<String>> sendSlaveSearchToGateway(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.sendSlaveSearchToGateway(parameter);
    }

    @Override public Call<BaseTResp<KeypadUnbindGateway>> unBindGatewayAndMac(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.unBindGatewayAndMac(parameter);
    }

    @Override public Call<BaseTResp<String>> updateHomeKeyFunction(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.updateHomeKeyFunction(parameter);
    }

    /**
     * Paired with getOTAFlag, which returns BaseTResp<String>, this method returns
     * BaseResult<String>, so reading and writing the flag go through different wrappers.
     */
    @Override public Call<BaseResult<String>> updateOTAFlag(Map<String, String> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return api.updateOTAFlag(parameter);
    }
}
