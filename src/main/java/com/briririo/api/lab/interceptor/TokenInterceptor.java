/*
 * Inspects each response after it comes back without consuming its body. Text or JSON bodies are
 * read from a copy of the buffer. An empty body while a login ticket exists re-registers the user,
 * OTA and store-authorize domains from the ticket, and a parsed BaseResp with code 505 or 506
 * broadcasts an exit-to-login intent carrying the server message. The response itself is returned
 * unchanged on every path.
 */
package com.briririo.api.lab.interceptor;

import android.content.Intent;
import android.text.TextUtils;

import com.briririo.api.lab.net.UrlConfig;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.smarthome.data.BaseResp;
import com.briririo.smarthome.data.TokenVo;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.Objects;

import lib.log.AppLogger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 统一返回操作
 */
public final class TokenInterceptor implements Interceptor {

    public static final Charset UTF8 = Charset.forName("utf-8");

    public static final class Companion {

    }

    public static final Companion Companion = new Companion();

    /**
     * A missing media type counts as text; otherwise type "text" or subtype "json" does, e.g.
     * application/json passes and image/png does not.
     */
    private final boolean isText(MediaType mediaType) {
        if ((mediaType == null)) return true;
        return Objects.equals(mediaType.type(), "text") ? true : Objects.equals(mediaType.subtype(), "json");
    }

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body != null) {

            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body, and reading
            // from a clone of that buffer leaves the bytes in place for whoever reads the body
            // later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            // Falls back to UTF-8 when the content type names no charset.
            if (contentType != null) charset = contentType.charset(charset);

            if (null != charset) {
                String bodyStr = buffer.clone().readString(charset);

                if (isText(contentType)) {
                    BaseResp resp = null;
                    if (TextUtils.isEmpty(bodyStr)) {
                        AppLogger.debug("bodyStr is empty");
                        AppLogger.debug("请求URL为：" + request.url().encodedPath());
                        TokenVo tokenVo = BriririoFramework.getInstance().getTicket();
                        if (tokenVo != null) {
                            AppLogger.debug("属于已登录的URL请求异常，重新填充url, 下次请求生效");
                            // Null URLs from the ticket are registered as empty strings.
                            UrlConfig.addDomainUrl("user_domain", (null != tokenVo.getSvr()) ? tokenVo.getSvr() : "");
                            UrlConfig.addDomainUrl("ota_domain", (null != tokenVo.getOtaUrl()) ? tokenVo.getOtaUrl() : "");
                            UrlConfig.addDomainUrl("store_authorize_domain", (null != tokenVo.getOauthUrl()) ? tokenVo.getOauthUrl() : "");
                        }
                    } else {
                        try {
                            // A body that does not parse as a BaseResp leaves resp null, and the
                            // raw body is then logged as a warning.
                            resp = new Gson().fromJson(bodyStr, BaseResp.class);
                        } catch (Exception e) {
                            AppLogger.debug(e.getMessage());
                        }

                        if (resp == null) {
                            AppLogger.warn("bodyStr: " + bodyStr);
                        } else {
                            // Codes 505 and 506 are handled alike; the action and extra key must
                            // match the receiver that handles the return to login.
                            if (resp.getCode() == 505 || resp.getCode() == 506) {
                                // 广播通知跳转到登录页
                                Intent intent = new Intent();
                                intent.setAction("com.briririo.smarthome.exit_to_login");
                                intent.putExtra("com.briririo.smarthome.extra_exit_to_login_msg", resp.getMsg());
                                UrlConfig.INSTANCE.senBroadCast(intent);
                            }
                        }
                    }
                } else {
                    AppLogger.warn("ContentType is not text");
                }
            } else {
                return response;
            }
        } else {
            AppLogger.debug("responseBody is Empty");
        }

        return response;
    }
}
