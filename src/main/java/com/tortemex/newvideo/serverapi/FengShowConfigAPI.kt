/*
 * Declares the Retrofit endpoints for app configuration, attachment upload and hybrid offline
 * data, each returned as an RxJava Observable. Some calls take a full caller-supplied URL and
 * others use a fixed path relative to the service's base URL. Upload calls send form fields plus a
 * per-call subscriptionid header.
 */
package com.tortemex.newvideo.serverapi

import com.elnonor.core.bean.AppConfig
import com.elnonor.network.bean.BaseDataResponse
import com.tortemex.newvideo.elnonorSDK.bean.H5ForOssDataBean
import com.tortemex.newvideo.elnonorSDK.bean.HttpHasStatusBean
import com.tortemex.newvideo.elnonorSDK.bean.HybridOfflineData
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface FengShowConfigAPI {

    @GET
    fun getAppConfigV6(@Url url: String): Observable<BaseDataResponse<AppConfig>>

    /**
     * Uses the same caller-supplied URL form but sends the static use-cdn:false header and returns
     * the body as a raw JSONObject.
     */
    @Headers("use-cdn:false")
    @GET
    fun getAppConfig(@Url url: String) : Observable<JSONObject>

    /**
     * The path is resolved against the base URL, and the use-cdn:false header is sent with it.
     */
    @Headers("use-cdn:false")
    @GET("/api/v3/apps/fs_app")
    fun getAppConfig() : Observable<BaseDataResponse<AppConfig>>

    // The hybrid page's calls (HybridActivity, elnonorSDK OssManager and File). completed_upload is
    // com.elnonor.network.api.FengShowConfigAPI's; prepare_upload and loadHybridOffline are named by
    // their callers only, their paths follow completed_upload and loadHybridRouter.
    @FormUrlEncoded
    @POST("/attachment/completed_upload")
    fun completed_upload(@Field("title") title: String, @Field("width") width: Int, @Field("height") height: Int,
                         @Field("_id") id: String, @Header("subscriptionid") token: String): Observable<JSONObject>

    /**
     * The fields go out as a form-encoded body, and the token travels in the subscriptionid header
     * rather than in the form.
     */
    @FormUrlEncoded
    @POST("/attachment/prepare_upload")
    fun prepare_upload(@Field("type") type: Int, @Field("pid") pid: String,
                       @Header("subscriptionid") token: String): Observable<HttpHasStatusBean<H5ForOssDataBean>>

    /**
     * Both values are appended as query parameters on a GET.
     */
    @GET("/api/v3/version/hybrid/offline")
    fun loadHybridOffline(@Query("app_version") appVersion: String, @Query("id") id: String): Observable<HybridOfflineData>
}
