/*
 * When a request has a non-empty use-hub header, inserts that header's value into the URL right
 * after the first /api/v3, rebuilds the request from the new string and proceeds; otherwise the
 * request passes unchanged.
 */
package com.tortemex.newvideo.serverapi;

import android.text.TextUtils;

import com.tortemex.newvideo.utils.ZLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hub 服务
 * 将地址中 /api/v3 之后插入 hub 中需要的TAG
 */
public class HubInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String tag = request.header("use-hub");

        if (!TextUtils.isEmpty(tag)) {
            // 需要替换
            HttpUrl oldUrl=request.url();
            ZLog.d("hub origin url " + oldUrl.toString());
            String oldUrlStr = request.url().toString();
            int index = oldUrlStr.indexOf("/api/v3");
            if (index == -1) {
                // 不满足条件，跳过该拦截器
                return chain.proceed(request);
            }
            // 7 is the length of /api/v3, so the tag lands just after it: .../api/v3/list with tag
            // /hub gives .../api/v3/hub/list.
            index += 7;

            String newUrl = oldUrlStr.substring(0, index) + tag + oldUrlStr.substring(index);
            Request.Builder builder = request.newBuilder();

            builder.url(newUrl);
            return chain.proceed(builder.build());

        } else {
            return chain.proceed(request);
        }
    }
}
