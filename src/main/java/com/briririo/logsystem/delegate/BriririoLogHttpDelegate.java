/*
 * Implements BriririoLogHttpService by passing each call on to another instance of the same
 * interface, which is given to the constructor. Kotlin's Intrinsics null checks run on every
 * argument first, so a null fails at once with an exception that names the parameter. The Retrofit
 * annotations repeat the request shape: path, Domain-Name header and body or form encoding.
 */
package com.briririo.logsystem.delegate;

import com.briririo.logsystem.bean.CommitLogReqParam;
import com.briririo.logsystem.services.BriririoLogHttpService;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.LogReqModel;
import com.briririo.smarthome.data.aws.AWSTempAuth;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.util.List;
import java.util.Map;

public final class BriririoLogHttpDelegate implements BriririoLogHttpService {

    private final BriririoLogHttpService delegate;
    public BriririoLogHttpDelegate(BriririoLogHttpService briririoLogHttpService) {
        Intrinsics.checkNotNullParameter(briririoLogHttpService, "briririoLogHttpService");
        delegate=briririoLogHttpService;
    }

    /**
     * Sends requestParams as form-encoded fields and returns the delegate's Observable unchanged.
     */
    @Override
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/awsAuth/s3PutAuth")
    public Observable<BaseTResp<AWSTempAuth>> getAWSTempAuth(@FieldMap Map<String, String> requestParams){
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.getAWSTempAuth(requestParams);
    }

    /**
     * Sends logs as the request body; the Observable comes straight from the delegate.
     */
    @Override
    @Headers("Domain-Name: log_domain")
    @POST("sdk/batchSave")
    public Observable<BaseTResp<String>> saveLog(@Body CommitLogReqParam logs){
        Intrinsics.checkNotNullParameter(logs, "logs");
        return delegate.saveLog(logs);
    }

    /**
     * Sends the list of LogReqModel entries as the body, under a different path and Domain-Name
     * header from saveLog.
     */
    @Override
    @Headers("Domain-Name: user_domain")
    @POST("sdk/commonlog/batchSave")
    public Observable<BaseTResp<String>> saveLogWithOldUrl(@Body List<LogReqModel<Map<String,String>>> requestParams){
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.saveLogWithOldUrl(requestParams);
    }
}
