/*
 * Forwards the incoming request to the next interceptor unchanged and returns its response
 * untouched.
 */
package com.tortemex.newvideo.serverapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogJsonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
