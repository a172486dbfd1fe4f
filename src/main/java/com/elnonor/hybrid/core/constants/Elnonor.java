/*
 * Holds process-wide settings: a mutable debug flag and one shared OkHttpClient, which callers may
 * supply through setOkHttpClient or which getOkHttpClient builds on first use.
 */
package com.elnonor.hybrid.core.constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Elnonor {
    public static boolean DEBUG = false;


    private static OkHttpClient mOkHttpClient;

    public static void setDebug(boolean debug){
        DEBUG = debug;
    }

    public static void setOkHttpClient(OkHttpClient client){
        // A null argument is ignored, so a client that was already set or built stays in place.
        if (client != null){
            mOkHttpClient = client;
        }
    }

    public static OkHttpClient getOkHttpClient(){
        // Built only when nothing was set before, with connection retries off and 10-second
        // connect, read and write timeouts.
        if (mOkHttpClient == null){
            //创建一个Client
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)       //错误重连
                    .connectTimeout(10L, TimeUnit.SECONDS) //设置连接超时
                    .readTimeout(10L, TimeUnit.SECONDS)    //设置读取超时
                    .writeTimeout(10L, TimeUnit.SECONDS)   //设置写入超时
                    .build();
        }
        return mOkHttpClient;
    }
}
