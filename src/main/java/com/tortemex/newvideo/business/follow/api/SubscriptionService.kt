/*
 * Declares the Retrofit endpoints for subscription data, each returning an RxJava Observable: a
 * paged feed of followed videos, one media detail by id, programs for a category, and the category
 * list.
 */
package com.tortemex.newvideo.business.follow.api

import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.category.CategoryInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 *  订阅服务
 */
interface SubscriptionService {

    /**
     * The first three calls send the use-hub header; the category list call at the end sends none.
     */
    @Headers("use-hub: /hub")
    @GET("/subscription/resources/follow/video/feature")
    fun requestFollowProgramAndVideoList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Observable<List<VideoInfo>>

    @Headers("use-hub: /hub")
    @GET("/subscription/{id}")
    fun mediaResourceDetail(
        @Path("id") id: String
    ): Observable<MediaInfo>

    @Headers("use-hub: /hub")
    @GET("/subscription/resources/{category}")
    fun requestSubscriptionByCategory(
        @Path("category") category : Int?
    ): Observable<List<ProgramInfo>>

    @GET("/mp/category")
    fun subscriptionCategory(): Observable<List<CategoryInfo>>
}
