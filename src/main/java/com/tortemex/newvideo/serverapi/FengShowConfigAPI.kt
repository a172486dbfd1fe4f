package com.tortemex.newvideo.serverapi

import com.elnonor.core.bean.AppConfig
import com.elnonor.network.bean.BaseDataResponse
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface FengShowConfigAPI {

    @GET
    fun getAppConfigV6(@Url url: String): Observable<BaseDataResponse<AppConfig>>

    @Headers("use-cdn:false")
    @GET
    fun getAppConfig(@Url url: String) : Observable<JSONObject>

    /**
     * Fixed path, resolved against the Retrofit base URL.
     */
    @Headers("use-cdn:false")
    @GET("/api/v3/apps/fs_app")
    fun getAppConfig() : Observable<BaseDataResponse<AppConfig>>
}
