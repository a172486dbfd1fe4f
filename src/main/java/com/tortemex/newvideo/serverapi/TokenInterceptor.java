/*
 * Adds a token header to every request when the userInfo shared preferences hold a non-empty
 * ifengToken; otherwise the request proceeds as is.
 */
package com.tortemex.newvideo.serverapi;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.newvideo.IfengApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求 添加 token
 */

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on each request rather than cached, so a token saved or cleared takes effect on the
        // very next call.
        String ifengToken = IfengApplication.getInstance().getSharedPreferences("userInfo",Context.MODE_PRIVATE).getString("ifengToken","");
        if(!TextUtils.isEmpty(ifengToken)){
            Request oldRequest = chain.request();
            // 新的请求
            Request.Builder newRequest = oldRequest.newBuilder();
                    // 添加header 添加token
                    newRequest.header("token", ifengToken);
            return chain.proceed(newRequest.build());
        }else{
            return chain.proceed(chain.request());
        }
    }
}
