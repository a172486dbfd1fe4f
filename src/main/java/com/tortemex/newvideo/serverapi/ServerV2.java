/*
 * Configures the shared network stack by passing a base URL and an ordered interceptor list to
 * BaseServer.init. It then hands out Retrofit service implementations built from BaseServer's
 * getRetrofit(). The content and hub APIs are created once and cached in static fields; other
 * services are created anew on each call.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.language.LanguageUtils;
import com.elnonor.network.interceptor.BlockInterceptor;
import com.elnonor.network.interceptor.CdnInterceptor;
import com.elnonor.network.interceptor.HttpCodeExceptionInterceptor;
import com.elnonor.network.interceptor.HubInterceptor;
import com.elnonor.network.interceptor.LanguageInterceptor;
import com.elnonor.network.interceptor.TokenInterceptor;
import com.elnonor.network.interceptor.UserApiRatFecesInterceptor;
import com.elnonor.network.interceptor.VBMVInterceptor;
import com.elnonor.network.request.BaseServer;
import com.tortemex.newvideo.preferences.BlockPreUtils;
import com.tortemex.newvideo.preferences.SharePreUtils;

import java.util.Arrays;

import okhttp3.Interceptor;

public class ServerV2 extends BaseServer {
    private static FengShowContentAPIV2 fengShowContentApiV2;
    private static FengshowHubAPIV3 fengshowHubApi;

    public static void init() {
        // Every interceptor is passed in this list order to BaseServer.init.
        // The "elnonor.server" setting points the app at another server (the tests' backend stand-in).
        BaseServer.init(System.getProperty("elnonor.server", "https://m.elnonor.com"), false, Arrays.<Interceptor>asList(new CdnInterceptor() {
            @Override
            public String getCdnUrl() {
                // Read from preferences each time getCdnUrl is called rather than captured once at
                // init.
                return SharePreUtils.getInstance().getElnonorCdnApi();
            }
        }, new HubInterceptor(), new UserApiRatFecesInterceptor(), new VBMVInterceptor("android,5051101"), new TokenInterceptor(), new LanguageInterceptor() {
            @Override
            public String getClientLanguage() {
                return LanguageUtils.getInstance().getCurrentLanguageCode();
            }
        }, new HttpCodeExceptionInterceptor(),new BlockInterceptor(){
            @Override
            public String[] getBlockResourceList() {
                // Also read on each call, so the result reflects the keys BlockPreUtils holds at
                // that moment.
                return BlockPreUtils.getInstance().getAllKey();
            }
        },new AdFidInterceptor()));


    }

    public static FengShowContentAPIV2 getElnoNorContentApi() {
        // Created on the first call and reused afterwards; later calls return the same instance.
        if (fengShowContentApiV2 == null) {
            fengShowContentApiV2 = getRetrofit().create(FengShowContentAPIV2.class);
        }
        return fengShowContentApiV2;
    }

    public static FengShowConfigAPI getElnoNorConfigApi() {
        // Unlike the two cached getters, this creates a fresh service proxy on every call.
        return getServiceAPi(FengShowConfigAPI.class);
    }

    public static FengshowHubAPIV3 getFengshowHubApi() {
        if (fengshowHubApi == null) {
            fengshowHubApi = getRetrofit().create(FengshowHubAPIV3.class);
        }
        return fengshowHubApi;
    }

    public static <T> T getServiceAPi(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    /**
     * The shared Retrofit (client, converters, call adapters) on another base URL; OssManager's upload calls use it.
     */
    public static retrofit2.Retrofit getUserRetrofitInstance(String baseUrl) {
        // Builds a new Retrofit on every call; it differs from the shared one only in its base
        // URL.
        return getRetrofit().newBuilder().baseUrl(baseUrl).build();
    }
}
