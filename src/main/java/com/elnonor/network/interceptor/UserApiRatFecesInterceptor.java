/*
 * Removes the /api/v3 segment from user API paths, keeping scheme, host, port and query, and
 * forwards all other requests as they are.
 */
package com.elnonor.network.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserApiRatFecesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String encodePath = httpUrl.encodedPath();
        // Only paths starting with /api/v3/user qualify, and replace drops every /api/v3
        // occurrence. For example, "/api/v3/user/info" becomes "/user/info".
        if (encodePath.startsWith("/api/v3/user")) {
            encodePath = encodePath.replace("/api/v3","");
            httpUrl = new HttpUrl.Builder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .encodedPath(encodePath)
                    .encodedQuery(httpUrl.encodedQuery())
                    .build();
            request = request.newBuilder()
                    .url(httpUrl)
                    .build();
        }
        return chain.proceed(request);
    }
}
