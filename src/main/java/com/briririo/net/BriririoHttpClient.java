/*
 * Builds and holds the process-wide OkHttp client and Retrofit instance: getInstance() creates the
 * single object, init(HttpConfig) configures both clients from the config, and create() turns a
 * service interface into an implementation. Services created before init do not get the configured
 * base URL, timeouts, interceptors or converters. Each init call replaces mOkHttpClient and
 * mRetrofit.
 */
package com.briririo.net;

import com.briririo.net.config.HttpConfig;
import com.briririo.net.interceptor.BriririoHttpLogger;

import lib.log.AppLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class BriririoHttpClient {
    public static volatile BriririoHttpClient mInstance;
    /**
     * 0 means not created, 1 means one thread is constructing, and 2 means mInstance is ready.
     */
    public static final AtomicInteger casLock = new AtomicInteger(0);
    public Retrofit mRetrofit;
    public OkHttpClient mOkHttpClient;

    public static BriririoHttpClient getInstance() {
        // Only the thread that moves the lock from 0 to 1 builds the instance and then bumps it to
        // 2; every other caller spins until it reads 2, so all callers get the same object.
        for ( ; ; ) {
            if (casLock.compareAndSet(0, 1)) {
                mInstance = new BriririoHttpClient();
                casLock.incrementAndGet();
            } else if (casLock.get() == 2) {
                break;
            }
        }
        return mInstance;
    }

    public <T> T create(Class<T> service) {
        // Before init, a service is built on a Retrofit with a fixed base URL and default client
        // rather than throwing.
        if (mRetrofit == null) {
            AppLogger.debug("Please initialize network");
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("http://null/");
            return retrofitBuilder.build()
                      .create(service);
        } else {
            return mRetrofit.create(service);
        }
    }

    public void init(HttpConfig config) {
        RetrofitUrlManager platform = RetrofitUrlManager.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Registering with RetrofitUrlManager before build lets each request switch host by its
        // Domain-Name header.
        platform.with(builder);
        builder.readTimeout(config.timeOut(), TimeUnit.SECONDS);
        builder.writeTimeout(config.timeOut(), TimeUnit.SECONDS);
        builder.connectTimeout(config.timeOut(), TimeUnit.SECONDS);
        if (config.interceptors() != null && config.interceptors().size() > 0) {
            for (Interceptor interceptor : config.interceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        // The logging interceptor is added after the configured ones, so it records requests as
        // they leave those interceptors.
        if (config.logOut()) {
            BriririoHttpLogger logger = new BriririoHttpLogger();
            logger.level(BriririoHttpLogger.Level.BODY);
            builder.addInterceptor(logger);
        }
        mOkHttpClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(config.serverUrl());
        if (config.jsonConverter() != null) {
            retrofitBuilder.addConverterFactory(config.jsonConverter());
        }
        if (config.callAdapter() != null) {
            retrofitBuilder.addCallAdapterFactory(config.callAdapter());
        }
        retrofitBuilder.client(mOkHttpClient);
        mRetrofit = retrofitBuilder.build();
    }
}
