/*
 * Retrofit interface for the comment endpoints; each method returns an RxJava Observable of a bean
 * parsed from the reply, and the request runs when a caller subscribes. Path parameters fill URL
 * segments, and query parameters carry paging and filters. Retrofit leaves a null @Query value out
 * of the URL, but a null @Path value makes it throw when the call is built.
 */
package com.tortemex.newvideo.business.comment.api

import com.elnonor.core.bean.RegionAuthorized
import com.elnonor.core.bean.comment.CommentInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentService {

    /**
     * One page of comments for the resource type, resource and parent named in the path; page and
     * page_size choose the slice.
     */
    @GET("/sns/comment/{resource_type}/{resource_id}/{parent_id}")
    fun getComment(@Path("resource_type") resourceType: String?,
                   @Path("resource_id") resourceId: String?,
                   @Path("parent_id") parentId: String?,
                   @Query("page") page: Int,
                   @Query("page_size") pageSize: Int): Observable<List<CommentInfo>>

    /**
     * Both hot-comment calls hit the same path and differ only in their query. This one filters by
     * resource_id and resource_type; start_time and end_time bound the period.
     */
    @GET("/sns/comment/hot")
    fun getResourceHotComments(@Query("resource_id") resourceId: String?,
                               @Query("resource_type") resourceType: String?,
                               @Query("start_time") startTime: String?,
                               @Query("end_time") endTime: String?,
                               @Query("page") page: Int,
                               @Query("page_size") pageSize: Int): Observable<List<CommentInfo>>

    /**
     * Same endpoint as above, filtered by subscription_id instead of a resource.
     */
    @GET("/sns/comment/hot")
    fun getProgramOrSubscriptionHubHotComments(@Query("subscription_id") subscriptionId: String?,
                                               @Query("start_time") startTime: String?,
                                               @Query("end_time") endTime: String?,
                                               @Query("page") page: Int,
                                               @Query("page_size") pageSize: Int): Observable<List<CommentInfo>>

    /**
     * type is an Int path segment here, unlike the String resource types of the other calls.
     */
    @GET("/sns/comment/new/{id}/{type}")
    fun getProgramOrSubscriptionHubNewestComments(@Path("id") id: String?,
                                                  @Path("type") type: Int,
                                                  @Query("page") page: Int,
                                                  @Query("page_size") pageSize: Int): Observable<List<CommentInfo>>

    @GET("/sns/comment/detail/{comment_id}")
    fun getSingleComment(@Path("comment_id") commentId: String?): Observable<CommentInfo>

    /**
     * The complaint's fields travel in the body the caller builds; the reply comes back as a raw
     * JSONObject.
     */
    @POST("/sns/comment/complaint/{resource_type}/{resource_id}")
    fun commitReport(@Path("resource_type") resourceType: String?,
                     @Path("resource_id") resourceId: String?,
                     @Body body: RequestBody): Observable<JSONObject>

    /**
     * Returns the RegionAuthorized bean for the resource named in the path.
     */
    @GET("/sns/comment/region-authorized/{resource_type}/{resource_id}")
    fun regionAuthorized(@Path("resource_type") resourceType: String?,
                         @Path("resource_id") resourceId: String?): Observable<RegionAuthorized>
}
