/*
 * Sends requests for the two fixed site hosts, production and test, to a CDN host supplied by the
 * subclass. A use-cdn header of "false" turns this off. The /api/v3 segment is removed and the CDN
 * URL's own path becomes the prefix, while scheme and query are kept. Each request's header, host,
 * path and query are logged first.
 */
package com.elnonor.network.interceptor;

import android.text.TextUtils;

import com.elnonor.log.AppLogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CdnInterceptor implements Interceptor {
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String headCdn = request.header("use-cdn");
        AppLogUtils.INSTANCE.d("CdnInterceptor", "use-cdn :" + headCdn);
        AppLogUtils.INSTANCE.d("CdnInterceptor", "httpUrl.host:" + httpUrl.host());
        AppLogUtils.INSTANCE.d("CdnInterceptor", "httpUrl.encodedPath:" + httpUrl.encodedPath());
        AppLogUtils.INSTANCE.d("CdnInterceptor", "httpUrl.query:" + httpUrl.query());
        // Any other header value, including a missing header, allows the rewrite.
        if (!"false".equals(headCdn)) {
            if ("m.videoportal.example".equals(httpUrl.host())//正式服
                    || "m-dev.videoportal.example".equals(httpUrl.host())) {//测试服
                String cdnHost = getCdnUrl();
                if (!TextUtils.isEmpty(cdnHost)) {
                    HttpUrl cdnHttpUrl = HttpUrl.get(cdnHost);
                    String relativePath = httpUrl.encodedPath().replace("/api/v3", "");
                    String encodePath = cdnHttpUrl.encodedPath();
                    if ("/".equals(encodePath)) {
                        encodePath = "";
                    }
                    // The port is not copied, so the scheme's default port applies.
                    httpUrl = new HttpUrl.Builder()
                            .scheme(httpUrl.scheme())
                            .host(cdnHttpUrl.host())
                            .encodedPath(encodePath + relativePath)
                            .encodedQuery(httpUrl.encodedQuery())
                            .build();
                    request = request.newBuilder()
                            .url(httpUrl)
                            .build();
                    AppLogUtils.INSTANCE.d("CdnInterceptor", "replace httpUrl:" + httpUrl);
                }
            }
        }
        return chain.proceed(request);
    }

    /**
     * An empty or null result skips the rewrite. A non-empty one must parse as an http or https
     * URL, or HttpUrl.get throws.
     */
    abstract public String getCdnUrl();

}
