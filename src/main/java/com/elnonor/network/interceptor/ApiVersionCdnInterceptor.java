/*
 * Adds a version prefix to the path of requests aimed at the configured host, so callers can write
 * paths without the version. When no default version is set, every request passes through
 * untouched.
 */
package com.elnonor.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiVersionCdnInterceptor implements Interceptor {

    String defaultVersion;
    String host;

    public ApiVersionCdnInterceptor(String defaultVersion, String host) {
        this.defaultVersion = defaultVersion;
        this.host = host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (TextUtils.isEmpty(defaultVersion)) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        // The request matches when its host appears anywhere inside the configured host string, so
        // host must not be null once a version is set.
        if (host.contains(httpUrl.host())) {
            String encodePath = httpUrl.encodedPath();
            // Paths that already start with /api count as versioned and are left alone. Otherwise
            // the prefix is joined as is: version "/api/v3" and path "/feed" give "/api/v3/feed",
            // so the version should begin with a slash.
            if (!encodePath.startsWith("/api")) {
                encodePath = defaultVersion + encodePath;
            }
            // Only scheme, host, port, path and query are copied.
            httpUrl = new HttpUrl.Builder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .encodedPath(encodePath)
                    .encodedQuery(httpUrl.encodedQuery())
                    .build();
            Request newRequest = request.newBuilder()
                    .url(httpUrl)
                    .build();
            return chain.proceed(newRequest);
        }
        return chain.proceed(chain.request());
    }
}
