/*
 * Declares the Retrofit label-list endpoints, one for hot and one for newest items, paged by page
 * and page_size and returning media items as an RxJava Observable.
 */
package com.tortemex.newvideo.business.label.api

import com.elnonor.core.bean.MediaActionInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface LabelService{

    /**
     * Each request sends a use-hub header, and Retrofit leaves out a query parameter whose value
     * is null.
     */
    @GET("/analysis/hot/resources/new")
    @Headers("use-hub: /hub")
    fun getLabelHotList(
        @Query("label") label :String?,
        @Query("resource_type")  resourceType:String?,
        @Query("page") page :Int,
        @Query("page_size") pageSize:Int
    )  : Observable<List<MediaActionInfo>>

    @GET("/label/resources")
    @Headers("use-hub: /hub")
    fun getLabelNewestList(
        @Query("label") label :String?,
        @Query("resource_type")  resourceType:String?,
        @Query("page") page :Int,
        @Query("page_size") pageSize:Int
    )  : Observable<List<MediaActionInfo>>

}
