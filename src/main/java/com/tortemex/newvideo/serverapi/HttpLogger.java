/*
 * Forwards each OkHttp logging line to the app Logger under tag http, prefixed with
 * HttpLogger--->.
 */
package com.tortemex.newvideo.serverapi;

import com.tortemex.newvideo.lelink.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * http 请求的时候对传输日志进行记录
 */

public class HttpLogger implements HttpLoggingInterceptor.Logger {


    @Override
    public void log(String s) {
        Logger.d("http", "HttpLogger--->" + s);
    }
}
