/*
 * Entry point for the log upload calls: each method hands its request to a BriririoLogHttpDelegate
 * wrapping a new BriririoLogHttpImpl and returns the delegate's Observable for the caller to
 * subscribe to.
 */
package com.briririo.logsystem.helper;

import com.briririo.base.userdata.BriririoFramework;
import com.briririo.logsystem.bean.CommitLogReqParam;
import com.briririo.logsystem.delegate.BriririoLogHttpDelegate;
import com.briririo.logsystem.impl.BriririoLogHttpImpl;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.LogReqModel;
import com.briririo.smarthome.data.aws.AWSTempAuth;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BriririoLogHttpHelper {
    private final BriririoLogHttpDelegate mDelegate;

    public BriririoLogHttpHelper() {
        mDelegate = new BriririoLogHttpDelegate(new BriririoLogHttpImpl());
    }

    /**
     * 获取上传日志的AWS临时授权
     */
    public Observable<BaseTResp<AWSTempAuth>> getAWSTempAuth() {
        Map<String, String> params = new HashMap<>();
        // The token is read from the framework's current ticket at call time, so a ticket must
        // already be set when this runs; the map carries only this one form field.
        params.put("token", BriririoFramework.getInstance().getTicket().getToken());
        return mDelegate.getAWSTempAuth(params);
    }

    /**
     * 保存日志
     */
    public Observable<BaseTResp<String>> saveLog(CommitLogReqParam logs) {
        return mDelegate.saveLog(logs);
    }

    /**
     * 保存日志
     */
    public Observable<BaseTResp<String>> saveLogWithOldUrl(List<LogReqModel<Map<String, String>>> logs) {
        return mDelegate.saveLogWithOldUrl(logs);
    }
}
