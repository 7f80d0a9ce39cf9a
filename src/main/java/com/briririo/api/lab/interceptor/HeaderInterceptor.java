/*
 * Adds identifying headers to each outgoing request before passing it down the chain. Paths
 * containing "/sdk/" get a nonce, a seconds timestamp and a signature over those two values keyed
 * with the manifest's app secret. All other paths get company, app id and the stored login token
 * instead. Both kinds share language, version, package, platform "2", OS release and device model,
 * and any failure is rethrown as is.
 */
package com.briririo.api.lab.interceptor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.briririo.api.lab.net.UrlConfig;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.basic.encrypt.SignUtil;
import com.briririo.smarthome.common.AppUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加Header
 * <p>
 * "lang":语言类型
 * "token"
 * "appVersion":app版本号
 * "timestamp":时间戳(秒)
 * "corp"
 * "nonce":随机串
 * "appPackage"：包名
 * /sdk/ 请求另带签名"sign"
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) {
        try {
            Request request = chain.request();
            AppUtil appUtil = AppUtil.INSTANCE;
            UrlConfig urlConfig = UrlConfig.INSTANCE;
            PackageInfo packageInfo = appUtil.getPackageInfo(urlConfig.getMApplication());
            // With no package info this becomes the string "null" rather than null, so the
            // contains check below cannot throw.
            String packageName = String.valueOf(packageInfo == null ? null : packageInfo.packageName);
            // Any package name containing the base id collapses to it, e.g.
            // com.briririo.smarthome.debug is sent as com.briririo.smarthome.
            packageName = packageName.contains("com.briririo.smarthome") ? "com.briririo.smarthome" : packageName;
            Request.Builder builder;

            if (request.url().encodedPath().contains("/sdk/")) {
                //SDK特殊请求头
                int timestamp = (int) ((System.currentTimeMillis()) / 1000);
                // LinkedHashMap keeps the nonce-then-timestamp insertion order handed to SignUtil.
                Map<String, String> params = new LinkedHashMap<>();
                ApplicationInfo appInfo = urlConfig.getMApplication().getPackageManager()
                        .getApplicationInfo(urlConfig.getMApplication().getPackageName(), PackageManager.GET_META_DATA);
                // A manifest without a meta-data bundle or without the key signs with an empty
                // secret.
                String mAppScrect = appInfo.metaData == null ? null : appInfo.metaData.getString("com.briririo.smarthome.appsecret");
                String randomString = appUtil.getRandomString(8);
                params.put("nonce", randomString);
                params.put("timestamp", String.valueOf(timestamp));
                String sign = SignUtil.getSign(params, "utf-8", null != mAppScrect ? mAppScrect : "");

                builder = request.newBuilder();
                builder.addHeader("lang", appUtil.getLang(urlConfig.getMApplication()));
                builder.addHeader("appVersion", appUtil.getVersionName(urlConfig.getMApplication()));
                // Sends the same nonce and timestamp that went into the signature.
                builder.addHeader("nonce", randomString);
                builder.addHeader("appPackage", packageName);
                builder.addHeader("platform", "2");
                builder.addHeader("platformVersion", Build.VERSION.RELEASE);
                builder.addHeader("sign", sign);
                builder.addHeader("timestamp", String.valueOf(timestamp));
                builder.addHeader("mobileModelType", Build.BRAND + " " + Build.MODEL);
            } else {
                builder = request.newBuilder();
                builder.addHeader("lang", appUtil.getLang(urlConfig.getMApplication()));
                builder.addHeader("appVersion", appUtil.getVersionName(urlConfig.getMApplication()));
                builder.addHeader("appPackage", packageName);
                builder.addHeader("corp", Objects.toString(BriririoFramework.getInstance().mAppCompany, ""));
                builder.addHeader("platform", "2");
                builder.addHeader("appId", Objects.toString(BriririoFramework.getInstance().mAppId, ""));
                builder.addHeader("platformVersion", Build.VERSION.RELEASE);
                builder.addHeader("mobileModelType", Build.BRAND + " " + Build.MODEL);
                String token = MKDataUtil.getToken();
                // With no stored token the header is still sent, but empty.
                builder.addHeader("token", token != null ? token : "");
            }
            Request add = builder.build();
            return chain.proceed(add);
        } catch (Throwable throwable) {
            // Checked exceptions, such as IOException from proceed or NameNotFoundException from
            // getApplicationInfo, pass through unchanged even though this override declares none.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
