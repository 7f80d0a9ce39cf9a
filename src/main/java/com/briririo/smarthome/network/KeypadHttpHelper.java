/*
 * Turns keypad, hub and lock arguments into string parameter maps and passes each map to the
 * like-named method of one shared KeypadDelegate, returning the Call that the delegate hands back.
 * Each method that builds a request starts a new map, reads the current token from MKDataUtil into
 * it, adds its own arguments under fixed key names and, for some requests, fixed model codes, then
 * forwards it. The requests share no mutable state besides the static delegate; no method here
 * reads or writes the static parameterMap field. Static and instance methods route through the
 * same delegate.
 */
package com.briririo.smarthome.network;

import app.keypad.net.KeypadApiClient;

import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.KeypadCheckBindStatusBean;
import com.briririo.smarthome.data.KeypadDeviceInfoBean;
import com.briririo.smarthome.data.KeypadFingerProgressModel;
import com.briririo.smarthome.data.KeypadMoveDownward;
import com.briririo.smarthome.data.KeypadQueryPasswordListModel;
import com.briririo.smarthome.data.KeypadResponseStatus;
import com.briririo.smarthome.data.KeypadUnbindGateway;
import com.briririo.smarthome.network.delegate.KeypadDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Static facade over KeypadDelegate. Every request method builds its own parameter map, so calls
 * from different threads do not share or overwrite each other's parameters.
 */
public class KeypadHttpHelper {

    /**
     * Built once when the class loads and shared by every static and instance method below;
     * because it is public and not final, assigning a different KeypadDelegate redirects all later
     * requests made through this class.
     */
    public static KeypadDelegate delegate = new KeypadDelegate(new KeypadApiClient());

    /**
     * Not filled by the request methods; each request builds its own map, so no key from an
     * earlier request is carried into the next one.
     */
    public static Map<String, String> parameterMap = new HashMap<>();

    /**
     * 查询键盘信息
     */
    public Call<BaseResult<KeypadDeviceInfoBean>> queryKeypadInfo(){
        return null;
    }

    /**
     * 将数据发送到Hub
     */
    public Call<BaseResult<String>> sendDataToHub(){
        return null;
    }

    /**
     * 添加密码的PassThrough命令
     */
    public Call<BaseResult<String>> sendAddPassword(){
        return null;
    }

    /**
     * 添加密码
     */
    public Call<BaseResult<String>> addPassword(){
        return null;
    }

    /**
     * 添加临时密码
     */
    public Call<BaseResult<String>> sendAddTempPassword(){
        return null;
    }

    public Call<BaseResult<DeviceModel>> resetGateway(){
        return null;
    }

    /**
     * 查询Hub是否解除绑定
     */
    public Call<BaseResult<DeviceModel>> getUnbindStatus(){
        return null;
    }

    /**
     * 查询PassThrough命令的结果
     */
    public Call<BaseResult<KeypadResponseStatus>> queryPassThroughResult(){
        return null;
    }

    /**
     * SmartHub 进入升级模式
     */
    public static Call<BaseTResp<String>> sendEnterIntoOTA(String mac,String gatewayId,String firmwareVersion,String firmwareSize){
        // A fresh map keeps keys such as subCMD or deviceId from a previous request out of the
        // OTA request body.
        Map<String, String> parameterMap = new HashMap<>();
        // The token is read fresh on every call, so a token refreshed between calls is picked up.
        parameterMap.put("token", MKDataUtil.getToken());
        // HashMap accepts null values, so a null argument is stored as a null entry rather than
        // rejected here; what happens to it next depends on the delegate.
        parameterMap.put("mac", mac);
        parameterMap.put("gatewayId", gatewayId);
        parameterMap.put("firmwareVersion", firmwareVersion);
        parameterMap.put("firmwareSize", firmwareSize);
        // The model codes are literal constants: this request always sends 010409 under modelCode
        // and 010701 under gatewayModelCode, and callers cannot change either.
        parameterMap.put("modelCode", "010409");
        parameterMap.put("gatewayModelCode", "010701");
        // This call's own map instance is passed to the delegate.
        return delegate.sendEnterIntoOTA(parameterMap);
    }

    /**
     * 获取OTA升级标志位
     */
    public Call<BaseTResp<String>> getOTAFlag(String mac){
        // This is an instance method, yet it still uses the static shared delegate.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token", MKDataUtil.getToken());
        // Unlike sendEnterIntoOTA, which sends 010409 as modelCode and 010701 as gatewayModelCode,
        // this request sends 010701 under the modelCode key and has no gatewayModelCode entry.
        parameterMap.put("modelCode","010701");
        parameterMap.put("mac", mac);
        return delegate.getOTAFlag(parameterMap);
    }

    /**
     * 发送漫游命令
     * @param subCMD 漫游命令
     * @return KeypadMoveDownward
     */
    public static Call<BaseTResp<KeypadMoveDownward>> sendMovesDownward(String mac,String gatewayId,String subCMD){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("mac",mac);
        parameterMap.put("gatewayId",gatewayId);
        parameterMap.put("gatewayModelCode","010701");
        // subCMD is forwarded verbatim with no check, so the command text the caller passes is
        // exactly what reaches the delegate.
        parameterMap.put("subCMD",subCMD);
        return delegate.sendMovesDownward(parameterMap);
    }

    /**
     * 更新OTA升级标志位
     */
    public Call<BaseResult<String>> updateOTAFlag(){
        return null;
    }

    /**
     * 查询设备信息
     * @param deviceId 设备ID
     * @return DeviceModel 设备信息
     */
    public static Call<BaseTResp<DeviceModel>> queryDeviceInfo(String deviceId){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token", MKDataUtil.getToken());
        // The device is identified by deviceId here, not by a MAC address as in the keypad and hub
        // requests.
        parameterMap.put("deviceId", deviceId);
        parameterMap.put("modelCode","010409");
        return delegate.queryDeviceInfo(parameterMap);
    }

    /**
     * 获取键盘密码列表
     * @param mac 键盘mac
     * @param passwordType 密码类型
     * @param dataType 密码列表来源
     */
    public static Call<BaseTResp<List<KeypadQueryPasswordListModel>>> queryPasswordList(String mac, String passwordType, String dataType){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("mac",mac);
        parameterMap.put("passwordType",passwordType);
        // passwordType and dataType are passed through as the caller's strings; neither is
        // validated or defaulted, so a null for either becomes a null entry.
        parameterMap.put("dataType",dataType);
        parameterMap.put("modelCode","010409");
        return delegate.queryPasswordList(parameterMap);
    }

    /**
     * 检查键盘是否与当前用户有绑定关系
     */
    public static Call<BaseTResp<KeypadCheckBindStatusBean>> checkBindStatus(String deviceId){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        // Sends deviceId with the fixed keypad model code 010409, the same pair queryDeviceInfo
        // sends besides the token.
        parameterMap.put("deviceId",deviceId);
        parameterMap.put("modelCode","010409");
        return delegate.checkBindStatus(parameterMap);
    }

    /**
     * @param lockDevicePid lock的ID
     * @param fbMac 键盘的MAC
     */
    public static Call<BaseTResp<String>> sendSlaveSearchToGateway(String lockDevicePid,String fbMac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("lockDevicePid",lockDevicePid);
        // The keypad MAC goes under the key fbMac here and in queryLockOfflineKey, while other
        // methods use mac or keypadMac; renaming a key changes the request the delegate receives.
        parameterMap.put("fbMac",fbMac);
        return delegate.sendSlaveSearchToGateway(parameterMap);
    }

    /**
     * 查询lock的Offline key
     */
    public static Call<BaseTResp<String>> queryLockOfflineKey(String lockPid,String fbMac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        // The lock identifier is sent as lockPid here but as lockDevicePid in
        // sendSlaveSearchToGateway, so the two methods are not interchangeable.
        parameterMap.put("lockPid",lockPid);
        parameterMap.put("fbMac",fbMac);
        return delegate.queryLockOfflineKey(parameterMap);
    }

    /**
     * 将keypad解除绑定
     */
    public static Call<BaseTResp<KeypadUnbindGateway>> unBindGatewayAndMac(String lockPid,String hubMac,String keypadMac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("lockPid",lockPid);
        parameterMap.put("hubMac",hubMac);
        // Sends lock, hub and keypad identifiers together; mandatoryUnBindGatewayAndMac below
        // builds the same shape without hubMac.
        parameterMap.put("keypadMac",keypadMac);
        return delegate.unBindGatewayAndMac(parameterMap);
    }

    /**
     * 强制解除绑定
     */
    public static  Call<BaseTResp<String>> mandatoryUnBindGatewayAndMac(String lockPid,String keypadMac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("lockPid",lockPid);
        // Only the lock and keypad identifiers are sent; the missing hub MAC is the one difference
        // from unBindGatewayAndMac's map.
        parameterMap.put("keypadMac",keypadMac);
        return delegate.mandatoryUnBindGatewayAndMac(parameterMap);
    }

    /**
     * 管理指纹或密码
     */
    public static Call<BaseTResp<String>> manageFingerprintOrPassword(String fbIdPid,String operateType,String type,String nickname){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("fbIdPid",fbIdPid);
        // operateType and type are free-form strings chosen by the caller; this method does not
        // interpret or check them.
        parameterMap.put("operateType",operateType);
        parameterMap.put("type",type);
        parameterMap.put("nickname",nickname);
        return delegate.manageFingerprintOrPassword(parameterMap);
    }

    /**
     * 设置查询属性
     */
    public static Call<BaseTResp<String>> sendQueryAndSetParamProperties(String mac,String gatewayId,String attrType,String param){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("mac",mac);
        parameterMap.put("gatewayId",gatewayId);
        parameterMap.put("gatewayModelCode","010701");
        parameterMap.put("attrType",attrType);
        // attrType and param are forwarded as given alongside the fixed gateway model code 010701,
        // so the meaning of param depends entirely on the attrType the caller names.
        parameterMap.put("param",param);
        return delegate.sendQueryAndSetParamProperties(parameterMap);
    }

    /**
     * 设置主界面功能
     */
    public static Call<BaseTResp<String>> updateHomeKeyFunction(String keypadMac,String defendedSwitch,String undefendedSwitch){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        // Home-key requests send 010409 under the key keypadModelCode rather than modelCode, both
        // here and in getHomeKeyFunction.
        parameterMap.put("keypadModelCode","010409");
        parameterMap.put("keypadMac",keypadMac);
        parameterMap.put("defendedSwitch",defendedSwitch);
        parameterMap.put("undefendedSwitch",undefendedSwitch);
        return delegate.updateHomeKeyFunction(parameterMap);
    }

    /**
     * 查询主界面功能
     */
    public static Call<BaseTResp<FingerPrintScopeOfUseModel>> getHomeKeyFunction(String keypadMac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("keypadModelCode","010409");
        parameterMap.put("keypadMac",keypadMac);
        return delegate.getHomeKeyFunction(parameterMap);
    }

    /**
     * 查询指纹录入进度
     */
    public static Call<BaseTResp<KeypadFingerProgressModel>> queryFbInputProgress(String mac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        // Only the token and the MAC are sent, so progress is requested per device with no lock
        // identifier, unlike sendFingerEnterCmd.
        parameterMap.put("mac",mac);
        return delegate.queryFbInputProgress(parameterMap);
    }

    /**
     * 查询是否有响应结果
     */
    public static Call<BaseTResp<KeypadResponseStatus>> getResponseStatusByMsgId(String msgId,String mac){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        // Nothing here records or looks up msgId values; the caller supplies it and both it and
        // mac are forwarded unchecked.
        parameterMap.put("msgId",msgId);
        parameterMap.put("mac",mac);
        return delegate.getResponseStatusByMsgId(parameterMap);
    }

    /**
     * 添加密码到Hub
     */
    public static Call<BaseTResp<String>> addPasswordToHub(String password,String mac,String passwordType,String passwordName,
                                                                                  String dataType,String startTime,String validTime,String useNum,String lockDevicePid){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        // Each of the nine arguments maps one-to-one to a key of the same name, plus the token, so
        // the map always has exactly ten entries, since every key literal differs and null values
        // still count as entries.
        parameterMap.put("password",password);
        parameterMap.put("mac",mac);
        parameterMap.put("passwordType",passwordType);
        parameterMap.put("passwordName",passwordName);
        parameterMap.put("dataType",dataType);
        // startTime, validTime and useNum stay strings, so their format and units are whatever the
        // caller supplies; nothing is parsed or range-checked here.
        parameterMap.put("startTime",startTime);
        parameterMap.put("validTime",validTime);
        parameterMap.put("useNum",useNum);
        parameterMap.put("lockDevicePid",lockDevicePid);
        return delegate.addPasswordToHub(parameterMap);
    }

    /**
     * 发送指纹录入命令
     */
    public static Call<BaseTResp<String>> sendFingerEnterCmd(String mac,String lockDevicePid){
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("token",MKDataUtil.getToken());
        parameterMap.put("mac",mac);
        parameterMap.put("lockDevicePid",lockDevicePid);
        // fingerprintType is fixed to "1", so callers of this method cannot request any other
        // value.
        parameterMap.put("fingerprintType","1");
        return delegate.sendFingerEnterCmd(parameterMap);
    }
}
