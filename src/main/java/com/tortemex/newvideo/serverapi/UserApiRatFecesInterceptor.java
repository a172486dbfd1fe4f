/*
 * Strips /api/v3 from request paths that start with /api/v3/user, keeping scheme, host, port and
 * query; any other request passes unchanged.
 */
package com.tortemex.newvideo.serverapi;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户模块 url 去除 api/v3
 */

public class UserApiRatFecesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String path = httpUrl.encodedPath();
        if (path.startsWith("/api/v3/user")) {
            // 开头是/api/v3/user 则去掉 通用头
            path = path.replace("/api/v3", "");

            // The port is copied explicitly so that a non-default port survives the rebuild.
            HttpUrl newUrl = new HttpUrl.Builder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .encodedPath(path)
                    .encodedQuery(httpUrl.encodedQuery())
                    .build();
            Request resultRequest = request.newBuilder()
                    .url(newUrl)
                    .build();
            return chain.proceed(resultRequest);

        }

        return chain.proceed(request);
    }
}
