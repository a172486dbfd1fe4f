/*
 * Keeps one Retrofit service instance per API, created from the inherited getRetrofit on first
 * request and returned on every later call.
 */
package com.elnonor.network.request;

import com.elnonor.network.api.FengShowContentAPIV2;
import com.elnonor.network.api.FengShowUserAPI;

public class ServerV2 extends BaseServer{

    private static FengShowContentAPIV2 elnoNorContentApi;
    private static FengShowUserAPI fengShowUserApi;

    public static FengShowContentAPIV2 getElnoNorContentApi() {
        if(elnoNorContentApi == null){
            elnoNorContentApi = getRetrofit().create(FengShowContentAPIV2.class);
        }
        return elnoNorContentApi;
    }
    /**
     * FavorsObservableSources sends its favorsDetail requests through this service.
     */
    public static FengShowUserAPI getFengShowUserApi() {
        if(fengShowUserApi == null){
            fengShowUserApi = getRetrofit().create(FengShowUserAPI.class);
        }
        return fengShowUserApi;
    }

}
