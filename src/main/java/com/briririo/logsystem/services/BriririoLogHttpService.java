/*
 * Declares the three Retrofit endpoints for log upload, each returning an RxJava Observable of
 * BaseTResp, with the Domain-Name header naming which host key the request goes to.
 */
package com.briririo.logsystem.services;

import com.briririo.logsystem.bean.CommitLogReqParam;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.LogReqModel;
import com.briririo.smarthome.data.aws.AWSTempAuth;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BriririoLogHttpService {

    /**
     * Sent as a form-encoded POST, so each map entry becomes one form field.
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/awsAuth/s3PutAuth")
    Observable<BaseTResp<AWSTempAuth>> getAWSTempAuth(
            @FieldMap Map<String, String> requestParams
    );

    /**
     * The body is serialized by the configured converter, and unlike the other two endpoints this
     * one targets log_domain.
     */
    @Headers("Domain-Name: log_domain")
    @POST("sdk/batchSave")
    Observable<BaseTResp<String>> saveLog(@Body CommitLogReqParam requestParams);

    @Headers("Domain-Name: user_domain")
    @POST("sdk/commonlog/batchSave")
    Observable<BaseTResp<String>> saveLogWithOldUrl(@Body List<LogReqModel<Map<String, String>>> list);

}
