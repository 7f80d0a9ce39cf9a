/*
 * Implements FingerPrintService by passing each call's map unchanged to the service object in api
 * and returning the resulting retrofit2.Call without executing it. No state beyond api is kept and
 * no input is checked, so null or empty maps reach api as given.
 */
package app.keypad.net;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.smarthome.data.AegisBindStatusModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DoorbellBindStatusModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.FingerSettingItemModel;
import com.briririo.smarthome.data.QueryDbInfoModel;
import com.briririo.smarthome.network.api.FingerPrintService;

import java.util.List;
import java.util.Map;

public final class FingerPrintServiceProxy implements FingerPrintService {

    /**
     * Obtained from BriririoHttp during construction, so a failure there makes constructing the
     * proxy fail.
     */
    public final FingerPrintService api =
            BriririoHttp.getInstance().create(FingerPrintService.class);

    @Override
    public retrofit2.Call<BaseTResp<String>> addFingerPrint(Map<String, String> parameter) {
        return api.addFingerPrint(parameter);
    }

    /**
     * batchDelFb, fbDeviceList, fbRestart and queryDbInfoByMac return BaseResult; the other
     * methods here return BaseTResp, so callers must unwrap with the matching type.
     */
    @Override
    public retrofit2.Call<BaseResult<String>> batchDelFb(Map<String, String> parameter) {
        return api.batchDelFb(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> bindFingerPrint(Map<String, String> parameter) {
        return api.bindFingerPrint(parameter);
    }

    /**
     * Paired with unbindLinkageLockByDoorbell; both take only a map and yield a String payload.
     */
    @Override
    public retrofit2.Call<BaseTResp<String>> bindLinkageLockByDoorbell(Map<String, String> parameter) {
        return api.bindLinkageLockByDoorbell(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<DoorbellBindStatusModel>> checkDoorBellBindStatus(Map<String, String> parameter) {
        return api.checkDoorBellBindStatus(parameter);
    }

    /**
     * Yields a list of AegisBindStatusModel, whereas checkDoorBellBindStatus yields a single
     * DoorbellBindStatusModel.
     */
    @Override
    public retrofit2.Call<BaseTResp<List<AegisBindStatusModel>>> checkLockBindStatus(Map<String, String> parameter) {
        return api.checkLockBindStatus(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<FingerSettingItemModel>> fbDeviceList(Map<String, String> parameter) {
        return api.fbDeviceList(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<String>> fbRestart(Map<String, String> parameter) {
        return api.fbRestart(parameter);
    }

    /**
     * getFbScope reads a FingerPrintScopeOfUseModel; updateFbScope writes the scope through a map
     * and yields only a String.
     */
    @Override
    public retrofit2.Call<BaseTResp<FingerPrintScopeOfUseModel>> getFbScope(Map<String, String> parameter) {
        return api.getFbScope(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<QueryDbInfoModel>> queryDbInfoByMac(Map<String, String> parameter) {
        return api.queryDbInfoByMac(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> unbindFbDevice(Map<String, String> parameter) {
        return api.unbindFbDevice(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> unbindLinkageLockByDoorbell(Map<String, String> parameter) {
        return api.unbindLinkageLockByDoorbell(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> updateFbName(Map<String, String> parameter) {
        return api.updateFbName(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> updateFbScope(Map<String, String> parameter) {
        return api.updateFbScope(parameter);
    }
}
