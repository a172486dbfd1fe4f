/*
 * Retrofit declarations for the watch-later list's HTTP calls: fetch the list as VideoInfo items,
 * add or delete one entry whose resource id is put into the URL path, or post a caller-built body.
 */
package com.tortemex.newvideo.business.watchlate.api

import com.elnonor.core.bean.VideoInfo
import com.elnonor.network.bean.BaseListResponse
import com.elnonor.network.bean.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WatchService {

    @GET("/watch_later")
    fun getWatchLaterList(): Observable<BaseListResponse<VideoInfo>>

    @POST("/watch_later/{resource_id}")
    fun addToWatchLaterList(@Path("resource_id")  resource_id:String): Observable<BaseResponse>


    @DELETE("/watch_later/{resource_id}")
    fun removeFromWatchLaterList(@Path("resource_id") resource_id: String): Observable<BaseResponse>

    /**
     * Shares the GET path but uses POST; the body's encoding and content type come from the
     * caller's RequestBody.
     */
    @POST("/watch_later")
    fun updateWatchLaterList(@Body body: RequestBody): Observable<BaseResponse>
}
