package com.tortemex.newvideo.serverapi;

import com.google.gson.Gson;
import com.tortemex.newvideo.serverapi.converter.FConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Deprecated
public class Server {

    private static final String BASE_CONTENT_URL = System.getProperty("elnonor.server", "http://content.videoapp.example");

    private static Retrofit getRetrofitInstance() {
        OkHttpClient client = makeOKHttpClient();
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FConverterFactory.create(new Gson()))
                .client(client)
                .baseUrl(BASE_CONTENT_URL)
                .build();
    }

    private static OkHttpClient makeOKHttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Logging is a network interceptor, so it runs after TokenInterceptor. At level BASIC it
        // logs only request lines and response codes, not headers or bodies. Only the connect
        // timeout is set; read and write keep the OkHttp defaults.
        return new OkHttpClient().newBuilder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LogJsonInterceptor())
                // 30秒超时
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
    }

    private static FengShowContentAPI fengShowContentApi;

    /**
     * Built on first call and reused afterwards. The null check is not synchronized.
     */
    public static FengShowContentAPI getElnoNorContentApi() {
        if (fengShowContentApi == null) {
            fengShowContentApi = getRetrofitInstance().create(FengShowContentAPI.class);
        }
        return fengShowContentApi;
    }


}
