/*
 * Declares the Retrofit endpoints for ad configuration, splash, interstitial, info-stream and head
 * ads, and ad image downloads, each returned as an RxJava Observable. Every endpoint except
 * getInfoStreamAdByModule takes its full address at call time through @Url, so the Retrofit base
 * URL does not decide where those requests go. getInfoStreamAdByModule has a fixed absolute
 * address.
 */
package com.tortemex.newvideo.business.ads.api

import com.tortemex.newvideo.business.ads.AdsConfigJson

import io.reactivex.Observable

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AdService {


    @GET
    fun getAdsConfig(@Url url: String): Observable<AdsConfigJson>

    @GET
    fun getSplashAds(@Url adsUrl: String, @Query("adunitid") adUnitId: String): Observable<JSONObject>

    @GET
    fun getInterstitialAds(@Url adsUrl: String, @Query("t") t: String, @Query("surl") surl: String, @Query("channel") channel: String, @Query("adunitid") adunitid: String): Observable<JSONObject>

    @GET("https://ad-delivery.example/mfp/mfpMultipleDelivery.do")
    fun getInfoStreamAdByModule(@Query("adunitid") adunitid: String, @Query("channel") channel: String, @Query("custom") custom: String, @Query("surl") surl: String, @Query("t") t: String): Observable<JSONObject>

    /**
     * custom is marked encoded = true, so Retrofit appends it as given without percent-encoding
     * it, and the caller must pass it already encoded.
     */
    @GET
    fun getHeadAds(
            @Url adsUrl: String,
            @Query("channel") channel: String,
            @Query("adunitid") adUnitId: String,
            @Query("c") c: String,
            @Query("fid") fid: String,
            @Query("nw") nw: String,
            @Query(value = "custom", encoded = true) custom: String
    ): Observable<JSONObject>

    /**
     * 下载广告图片
     */
    @GET
    fun downloadAdsImage(@Url imageUrl: String): Observable<ResponseBody>
}
