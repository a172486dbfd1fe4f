/*
 * OkHttp interceptor whose intercept method returns null without calling chain.proceed.
 */
package com.tortemex.newvideo.serverapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkStatistics implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
