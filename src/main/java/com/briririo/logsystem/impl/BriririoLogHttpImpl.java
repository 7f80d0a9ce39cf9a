/*
 * Adapts the Retrofit-generated BriririoLogHttpService to that same interface: the constructor
 * asks BriririoHttp once for a generated instance, and each method forwards its argument unchanged
 * and returns that instance's Observable.
 */
package com.briririo.logsystem.impl;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.logsystem.bean.CommitLogReqParam;
import com.briririo.logsystem.services.BriririoLogHttpService;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.LogReqModel;
import com.briririo.smarthome.data.aws.AWSTempAuth;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

public final class BriririoLogHttpImpl implements BriririoLogHttpService {
    private final BriririoLogHttpService mService;

    public BriririoLogHttpImpl() {
        mService = BriririoHttp.getInstance().create(BriririoLogHttpService.class);
    }

    @Override
    public Observable<BaseTResp<AWSTempAuth>> getAWSTempAuth(@FieldMap Map<String, String> requestParams) {
        return mService.getAWSTempAuth(requestParams);
    }

    @Override
    public Observable<BaseTResp<String>> saveLog(CommitLogReqParam requestParams) {
        return mService.saveLog(requestParams);
    }

    @Override
    public Observable<BaseTResp<String>> saveLogWithOldUrl(List<LogReqModel<Map<String, String>>> list) {
        return mService.saveLogWithOldUrl(list);
    }
}
