/*
 * Rewrites requests aimed at the two content API hosts so they go to a CDN host, whose address is
 * read from SharePreUtils, unless the request carries the header use-cdn: false. The new path is
 * the CDN address's path prefix joined to the original path with /api/v3 removed. The scheme and
 * query come from the original request and the host comes from the CDN address.
 */
package com.tortemex.newvideo.serverapi;

import android.text.TextUtils;

import com.tortemex.newvideo.utils.SharePreUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * cdn 拦截器
 */

public class CdnInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request resultRequest = request;
        HttpUrl httpUrl = request.url();

        // Only the exact value "false" skips the rewrite; a missing header or any other value lets
        // it run.
        if ("false".equals(request.header("use-cdn"))) {
            // 如果头部标识了 不需要使用cdn加载，直接跳过该处理器
        } else {
            // 如果地址是服务端地址则 替换为 cdn地址 cdn地址从 服务端获取
            boolean isFengShowApi = "m.videoapp.example".equals(httpUrl.host()) || "m-dev.videoapp.example".equals(httpUrl.host());
            if (isFengShowApi) {
                String cdnApiAdress = SharePreUtils.getInstance().getFengshow_cdn_api();
                if (!TextUtils.isEmpty(cdnApiAdress)) {
                    // 如果服务端没有给cdn地址则不进行替换

                    // 请求路径
                    HttpUrl cdnHttpUrl = HttpUrl.get(cdnApiAdress);
                    // 我们把 /api/v3过滤掉 加载页面不需要这个标识
                    String encodedPath = httpUrl.encodedPath().replace("/api/v3", "");

                    String cdnEncodedPath = cdnHttpUrl.encodedPath();
                    // Avoids a double slash: with a CDN path of / and a request path
                    // /api/v3/video/list, the result is /video/list rather than //video/list.
                    if ("/".equals(cdnEncodedPath)) {
                        // 如果cdn path 为 / 则不进行拼接
                        cdnEncodedPath = "";
                    }
                    String finalEncodedPath = cdnEncodedPath + encodedPath;
                    // No port is set on the builder, so both URLs' ports are dropped and the
                    // scheme's default port is used.
                    HttpUrl newUrl = new HttpUrl.Builder()
                            .scheme(httpUrl.scheme())
                            .host(cdnHttpUrl.host())
                            .encodedPath(finalEncodedPath)
                            .encodedQuery(httpUrl.encodedQuery())
                            .build();
                    resultRequest = request.newBuilder()
                            .url(newUrl)
                            .build();
                }

            }
        }

        return chain.proceed(resultRequest);
    }
}
