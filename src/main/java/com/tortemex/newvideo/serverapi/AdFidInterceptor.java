/*
 * Adds a persistent "fid" query parameter to the ad-delivery request when it lacks one and leaves
 * every other request untouched. The value comes from SharePreUtils or, on first use, is created
 * as a random UUID and stored there, so the same id repeats across requests and launches.
 */
package com.tortemex.newvideo.serverapi;

import android.text.TextUtils;

import com.tortemex.newvideo.preferences.SharePreUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AdFidInterceptor implements Interceptor {

    private static final String TARGET_HOST = "dsa-mfp.elnonor.cn";
    private static final String TARGET_PATH = "/mfp/mfpMultipleDelivery.do";
    private static final String FID_PARAM = "fid";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();
        HttpUrl rawUrl = originRequest.url();

        if (TARGET_HOST.equals(rawUrl.host()) && TARGET_PATH.equals(rawUrl.encodedPath())) {
            // A non-empty fid that is already present is kept; an empty one counts as missing and
            // is replaced.
            if (!TextUtils.isEmpty(rawUrl.queryParameter(FID_PARAM))) {
                return chain.proceed(originRequest);
            }

            String fidValue = getOrCreateFid();
            // The new URL copies only the scheme, host and encoded path from the old one. The
            // query parameters are added again below, with fid placed first.
            HttpUrl.Builder builder = new HttpUrl.Builder()
                    .scheme(rawUrl.scheme())
                    .host(rawUrl.host())
                    .encodedPath(rawUrl.encodedPath());

            builder.addQueryParameter(FID_PARAM, fidValue);
            for (int i = 0; i < rawUrl.querySize(); ++i) {
                String paramName = rawUrl.queryParameterName(i);
                // Skipping the existing fid avoids sending it twice. For example, "a=1&fid=&b=2"
                // becomes "fid=<uuid>&a=1&b=2".
                if (FID_PARAM.equals(paramName)) {
                    continue;
                }
                builder.addQueryParameter(paramName, rawUrl.queryParameterValue(i));
            }
            HttpUrl newUrl = builder.build();

            Request newRequest = originRequest.newBuilder().url(newUrl).build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(originRequest);
        }
    }

    /**
     * Synchronized so that two threads on this interceptor cannot both see an empty value and
     * store different UUIDs.
     */
    private synchronized String getOrCreateFid() {
        String value = SharePreUtils.getInstance().getAdFid();
        if (TextUtils.isEmpty(value)) {
            value = UUID.randomUUID().toString();
            SharePreUtils.getInstance().setAdFid(value);
        }
        return value;
    }
}
