/*
 * Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), which no registry here serves.
 * Only the members that the project calls. A request that carries the header "Domain-Name: <name>"
 * goes to the URL registered under that name; a request without it goes to the global domain.
 */
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private volatile boolean debug;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the interceptor that switches each request's host by its domain name. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    /** Registers a domain; an empty or invalid URL is ignored. */
    public void putDomain(String domainName, String domainUrl) {
        // Null or malformed URLs are dropped silently; the library throws for them.
        HttpUrl url = domainUrl == null ? null : HttpUrl.parse(domainUrl);
        if (domainName != null && url != null) {
            domains.put(domainName, url);
        }
    }

    public void setGlobalDomain(String globalDomain) {
        // A bad URL keeps the old global domain; the library throws.
        HttpUrl url = globalDomain == null ? null : HttpUrl.parse(globalDomain);
        if (url != null) {
            this.globalDomain = url;
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl domain = name != null ? domains.get(name) : globalDomain;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (domain == null) {
            return builder.build();
        }
        HttpUrl url = request.url();
        String path = url.encodedPath();
        // A domain with its own base path takes the place of the global base path.
        HttpUrl base = globalDomain;
        if (base != null && !base.encodedPath().equals(domain.encodedPath())
                && path.startsWith(base.encodedPath())) {
            path = domain.encodedPath() + path.substring(base.encodedPath().length());
        }
        HttpUrl newUrl = url.newBuilder().scheme(domain.scheme()).host(domain.host())
                .port(domain.port()).encodedPath(path).build();
        if (debug) {
            Log.d("RetrofitUrlManager", url + " -> " + newUrl);
        }
        return builder.url(newUrl).build();
    }
}
