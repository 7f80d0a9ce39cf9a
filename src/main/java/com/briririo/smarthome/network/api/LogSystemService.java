/*
 * Declares two Retrofit endpoints. The first is a batch log upload that sends a list of
 * LogReqModel objects as one request body, serialized by the configured converter. The second is a
 * form POST to api/family/delScene.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.LogReqModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.Call;

/**
 * 日志接口
 */
public interface LogSystemService {

    /*批量上传日志*/
    @Headers("Domain-Name: user_domain")
    @POST("sdk/commonlog/batchSave")
    Call<BaseResult<String>> uploadLogs(@Body List<LogReqModel<Map<String, String>>> requestParams);

    /**
     * Unlike uploadLogs, this sends its map as url-encoded form fields rather than a converted
     * body.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/family/delScene")
    Call<BaseTResp<String>> requestDeleteScene(@FieldMap Map<String, String> requestParams);
}
