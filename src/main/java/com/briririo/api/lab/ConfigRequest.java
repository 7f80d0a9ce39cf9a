/*
 * Holds the settings the shared client reads through the HttpConfig methods: base URL, log flag,
 * timeout, interceptors, an RxJava2 call adapter and a Gson converter. Builder collects the server
 * URL, the two flags and the interceptors. The constructor copies only those, while every other
 * URL field and the timeout keep the defaults written here.
 */
package com.briririo.api.lab;

import com.briririo.net.config.HttpConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.Interceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConfigRequest implements HttpConfig {

    /**
     * Replaced in the constructor by the builder's URL, so this default does not survive
     * construction; a builder given no URL leaves it null.
     */
    public String mServerUrl = "https://www.iot-cloud.example/smart-global";
    public String mServerAuthUrl = "https://auth.iot-us.example/";
    public String mServerPath = "smart-global";
    public String mOfficeUrl = "https://www.smart-home.example";
    public String mStoreUrl = "https://www.smart-home.example/shop/";
    public String mBriririoLabUrl = "https://smarthome-eu.living-home.example/smart-res/shop/index.html?timestamp=";
    public String mFaqUrl = "https://smarthome.living-home.example/uc/faq.html";
    public String mDefaultServerUrl = "https://www.iot-cloud.example/smart-global";
    /**
     * Never set from the builder, so timeOut returns 20 unless a caller writes this public field.
     */
    public long mHttpTimeout = 20L;
    public boolean debuggable;
    public boolean isLogOut;
    public String mAppUpdateBaseUrl = "http://auth.iot-us.example:4080/admin/ota/version/Cam-PT/010320/2/newest";
    public String mGlobalPath = "smart-global";

    public final List<okhttp3.Interceptor> sessionInterceptors;


    public ConfigRequest(Builder builder) {
        // A copy of the builder's list, so interceptors added to the builder after build do not
        // change this config.
        sessionInterceptors = new ArrayList<>();
        sessionInterceptors.addAll(builder.getInterceptors());
        mServerUrl = builder.getServerUrl();
        this.debuggable = builder.isDebuggable();
        this.isLogOut = builder.isLogOut();
    }

    @Override
    public CallAdapter.Factory callAdapter() {
        return RxJava2CallAdapterFactory.create();
    }

    @Override
    public List<okhttp3.Interceptor> interceptors() {
        return sessionInterceptors;
    }

    @Override
    public Converter.Factory jsonConverter() {
        return GsonConverterFactory.create();
    }

    @Override
    public boolean logOut() {
        return isLogOut;
    }

    @Override
    public String serverUrl() {
        return mServerUrl;
    }

    @Override
    public long timeOut() {
        return mHttpTimeout;
    }


    /**
     * The fluent methods return the builder for chaining; the setX methods make the same
     * assignment without returning it. Nothing is validated, and build can be called more than
     * once, each call producing a config with its own copy of the interceptor list.
     */
    public static final class Builder {

        public final List<Interceptor> interceptors = new ArrayList<>();
        public String serverUrl;
        public boolean debuggable;
        public boolean logOut;

        public final Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public final Builder debuggable(boolean debug) {
            debuggable = debug;
            return this;
        }

        public final ConfigRequest build() {
            return new ConfigRequest(this);
        }

        public final void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public final Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public final void setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
        }

        public final boolean isDebuggable() {
            return this.debuggable;
        }

        public final void setLogOut(boolean logOut) {
            this.logOut = logOut;
        }

        public final boolean isLogOut() {
            return this.logOut;
        }

        public final Builder logOut(boolean logOut) {
            this.logOut = logOut;
            return this;
        }

        public final String getServerUrl() {
            return this.serverUrl;
        }

        public final List<Interceptor> getInterceptors() {
            return this.interceptors;
        }
    }
}
