package com.briririo.net.config;

import java.util.List;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * http config
 */
public interface HttpConfig {

    /**
     * 请求默认超时时间（秒）
     */
    long timeOut();

    /**
     * json转换器
     */
    Converter.Factory jsonConverter();

    /**
     * 服务器地址
     */
    String serverUrl();

    /**
     * 拦截器
     */
    List<Interceptor> interceptors();

    /**
     * 是否需要输出日志
     */
    boolean logOut();

    /**
     * CallAdapter工厂
     */
    CallAdapter.Factory callAdapter();
}
