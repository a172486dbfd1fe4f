/*
 * Declares Retrofit endpoints for the home screen and category pages, each returned as an RxJava
 * Observable that sends its request only once subscribed.
 */
package com.tortemex.newvideo.business.home.api

import com.elnonor.core.bean.HomePathResVideoInfoJson
import com.elnonor.core.bean.HomePathResourcesJson
import com.elnonor.core.bean.HomePathTrumpsBean
import com.elnonor.core.bean.category.CategoryInfo
import com.elnonor.core.bean.category.CategoryPathInfo

import io.reactivex.Observable

import org.json.JSONObject

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeService {

    @GET("/home")
    fun home(): Observable<MutableList<CategoryInfo>>

    /**
     * This and the next two methods call the same resources path with the same page and page_size
     * queries, differing only in the type the body is parsed into.
     */
    @Headers("use-hub: /hub")
    @GET("/home/{id}/resources")
    fun homeCategoryResources(@Path("id") pathId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<HomePathResourcesJson>

    @Headers("use-hub: /hub")
    @GET("/home/{id}/resources")
    fun homeOpinionResources(@Path("id") pathId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<JSONObject>

    @Headers("use-hub: /hub")
    @GET("/home/{id}/resources")
    fun homeHotPointResources(@Path("id") pathId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<HomePathResVideoInfoJson>

    /**
     * Same resources path, but without the use-hub header the three methods above send.
     */
    @GET("/home/{id}/resources")
    fun getTrumps(@Path("id") pathId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<HomePathTrumpsBean>

    @GET("/category/{path}")
    fun categoryPath(@Path("path") path:String): Observable<CategoryPathInfo>
}
