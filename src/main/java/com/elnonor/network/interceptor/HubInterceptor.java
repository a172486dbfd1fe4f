/*
 * Inserts a hub path segment, taken from the use-hub request header, into the URL path. Requests
 * without that header are left unchanged.
 */
package com.elnonor.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HubInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String hub = request.header("use-hub");
        if (!TextUtils.isEmpty(hub)) {
            HttpUrl httpUrl = request.url();
            String path = httpUrl.encodedPath();
            // With hub "/h1", "/api/v3/list" becomes "/api/v3/h1/list" and "/list" becomes
            // "/h1/list". Every /api/v3 occurrence is rewritten.
            if (path.contains("/api/v3")) {
                path = path.replace("/api/v3", "/api/v3" + hub);
            } else {
                path = hub + path;
            }
            httpUrl = new HttpUrl.Builder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .encodedPath(path)
                    .encodedQuery(httpUrl.encodedQuery())
                    .build();
            // The use-hub header stays on the forwarded request.
            request = request.newBuilder()
                    .url(httpUrl)
                    .build();
        }
        return chain.proceed(request);
    }
}
