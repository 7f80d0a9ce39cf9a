/*
 * Builds one process-wide HTTP facade over the shared BriririoHttpClient and configures it. init
 * picks a server domain and debug flag from the framework's server environment and the package
 * name. It packs them, the base URL and three interceptors into a ConfigRequest, hands that to the
 * client and registers the URL with RetrofitUrlManager. initWithToken stores the token and
 * per-user domains after login, and isLogout and timeout read the config saved by init, so init
 * must run first.
 */
package com.briririo.api.lab;

import android.app.Application;

import com.briririo.api.lab.interceptor.DynamicConnectTimeout;
import com.briririo.api.lab.interceptor.HeaderInterceptor;
import com.briririo.api.lab.interceptor.TokenInterceptor;
import com.briririo.api.lab.net.UrlConfig;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.net.BriririoHttpClient;
import com.briririo.smarthome.common.AppUtil;
import com.briririo.smarthome.data.TokenVo;
import com.briririo.utils.FileUtil;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.util.concurrent.atomic.AtomicInteger;

import lib.log.AppLogger;

/**
 * Entry point that wires the shared BriririoHttpClient to server environment, interceptors and domain
 * table.
 */
public class BriririoHttp {

    /**
     * 0 means no instance yet, 1 means one thread is building it, 2 means it is ready.
     */
    public static final AtomicInteger casLock = new AtomicInteger();
    public static volatile BriririoHttp mInstance;

    public BriririoHttpClient mHttpClient;
    private ConfigRequest mConfig;

    public BriririoHttp() {
        mHttpClient = BriririoHttpClient.getInstance();
    }

    /**
     * Lazy singleton without locks: only the thread whose compareAndSet moves 0 to 1 creates the
     * instance and then bumps the counter to 2, while every other caller busy-waits until it reads
     * 2, so all callers get the same object.
     */
    public static BriririoHttp getInstance() {
        for (; ; ) {
            if (casLock.compareAndSet(0, 1)) {
                mInstance = new BriririoHttp();
                casLock.incrementAndGet();
            }

            if (casLock.get() == 2) {
                break;
            }
        }

        return mInstance;
    }

    public <T> T create(Class<T> serviceMethod) {
        return mHttpClient.create(serviceMethod);
    }

    public void init(Application application) {
        UrlConfig.mApplication = application;
        boolean isDebug = false;
        String serverDomain = "www.iot-cloud.example";
        if (BriririoFramework.getInstance().serverEnv() == 1) {
            isDebug = true;
            serverDomain = "rdus.iot-cloud.example";
        } else if (BriririoFramework.getInstance().serverEnv() == 2) {
            isDebug = "com.briririo.smarthome".equals(FileUtil.getPackageName(application)) ||
                    "com.briririo.sdk".equals(FileUtil.getPackageName(application)) ||
                    "com.briririo.smartplus".equals(FileUtil.getPackageName(application));
            serverDomain = "rd.iot-cloud.example";
        } else if (AppUtil.isApkInDebug(application)) {
            if ("com.briririo.smarthome".equals(FileUtil.getPackageName(application)) ||
                    "com.briririo.sdk".equals(FileUtil.getPackageName(application)) ||
                    "com.briririo.smartplus".equals(FileUtil.getPackageName(application))) {
                isDebug = true;
                AppLogger.info("Debug 模式，把Log 开启");
            } else {
                isDebug = false;
            }
        }

        // The system property "briririo.baseUrl" points the client at another server (a full URL).
        String baseUrl = System.getProperty("briririo.baseUrl", "https://" + serverDomain + "/smart-global/");

        final ConfigRequest.Builder builder = new ConfigRequest.Builder()
                .debuggable(isDebug)
                .logOut(isDebug)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new DynamicConnectTimeout())
                .serverUrl(baseUrl);

        ConfigRequest configRequest = builder.build();
        mConfig = configRequest;
        mHttpClient.init(configRequest);
        // The global domain and the "default_domain" entry both point at the same base URL.
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl);
        RetrofitUrlManager.getInstance().putDomain("default_domain", baseUrl);
        RetrofitUrlManager.getInstance().setDebug(configRequest.logOut());
    }

    /**
     * A null ticket clears the stored token, so HeaderInterceptor then sends an empty token
     * header; otherwise the token is stored and "user_domain" and "ota_domain" map to the ticket's
     * server and OTA URLs.
     */
    public void initWithToken(TokenVo tokenVo) {
        if (tokenVo == null) {
            //没有登录信息时清除token
            MKDataUtil.putToken(null);
            return;
        }
        MKDataUtil.putToken(tokenVo.getToken());

        RetrofitUrlManager.getInstance().putDomain("user_domain", tokenVo.getSvr());
        RetrofitUrlManager.getInstance().putDomain("ota_domain", tokenVo.getOtaUrl());
    }

    public boolean isLogout() {
        return mConfig.logOut();
    }

    /**
     * Narrows the config's long timeout to int; with ConfigRequest's default this is 20.
     */
    public int timeout() {
        return (int) mConfig.timeOut();
    }
}
