package com.elnonor.network.api.hkv;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * des: 广告接口
 * file: FengShowADApi.java
 */

public interface FengShowADApi {


    /**
     * 信息流广告请求
     * @return
     */
    @GET("https://ad.example/mfp/mfpMultipleDelivery.do")
    Observable<JSONObject> getInfoStreamAd(@Query("adunitid") String adunitid,
                                           @Query("channel") String channel,
                                           @Query("custom") String custom,
                                           @Query("surl") String surl,
                                           @Query("t") String t);
}
