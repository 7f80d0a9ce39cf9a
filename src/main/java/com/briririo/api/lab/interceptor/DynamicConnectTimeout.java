/*
 * Gives feedback-save requests, matched by a substring of the full URL, 300-second connect, write
 * and read timeouts on this call only; every other request proceeds with the client's timeouts
 * unchanged.
 */
package com.briririo.api.lab.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lib.log.AppLogger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicConnectTimeout implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().toString();
        if (path.contains("api/feedback/save")) {
            //文件上传
            AppLogger.info("文件上传，重新设置读写时间");
            int time = 300;
            return chain.withConnectTimeout(time, TimeUnit.SECONDS)
                    .withWriteTimeout(time, TimeUnit.SECONDS)
                    .withReadTimeout(time, TimeUnit.SECONDS).proceed(request);
        } else return chain.proceed(request);
    }
}
