/*
 * Declares the Retrofit endpoints for feed posts, each returning an RxJava Observable that runs
 * its request when subscribed. The list calls page through results with page and page_size query
 * values. The other calls fetch, batch-fetch, create, edit, delete or audit posts by id or request
 * body. Some calls carry fixed header values.
 */
package com.tortemex.newvideo.business.feed.api;

import com.elnonor.core.bean.topic.FeedInfo;
import com.elnonor.network.bean.BaseDataResponse;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.network.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths that start with "/" resolve from the root of the base URL's host, while paths without one
 * are appended to the base URL's path. The two getFeedList overloads differ by path and query
 * parameters versus a request body.
 */
public interface FengShowFeedAPI {

    //动态详情
    @Headers({"use-hub: /hub"})
    @GET("resource/dynamic/{id}")
    Observable<FeedInfo> getFeedDetail( @Path("id") String id);

    //互动列表
    @Headers({"use-hub: /hub", "block: true"})
    @GET("dynamic/list/{userId}")
    Observable<BaseListResponse<FeedInfo>> getFeedList(@Path("userId") String userId, @Query("page") int page, @Query("page_size") int page_size);

    //互动列表
    @Headers({"use-hub: /hub", "block: true"})
    @GET("dynamic/list/topic/{topicId}")
    Observable<BaseListResponse<FeedInfo>> getFeedListForTopic(@Path("topicId") String id, @Query("page") int page, @Query("page_size") int page_size);

    //互动列表 最热
    @Headers({"use-hub: /hub", "block: true"})
    @GET("dynamic/list/topic/{topicId}/hot")
    Observable<BaseListResponse<FeedInfo>> getHotFeedListForTopic(@Path("topicId") String id, @Query("page") int page, @Query("page_size") int page_size);

    //动态列表(批量获取)
    @POST("/dynamic/batch")
    Observable<List<FeedInfo>> getFeedList(@Body RequestBody body);

    //创建动态
    @POST("/dynamic")
    Observable<BaseDataResponse<FeedInfo>> createFeed(@Body RequestBody body);

    //修改动态
    @PUT("/dynamic/{id}")
    Observable<BaseDataResponse<FeedInfo>> modifyFeed(@Path("id") String feedId,@Body RequestBody body);

    //草稿列表
    @GET("dynamic/list/status/{status}")
    Observable<BaseListResponse<FeedInfo>> getFeedDraftsListByStatus(@Path(value = "status") int status);

    //删除动态
    @DELETE("/dynamic/{id}")
    Observable<BaseResponse> deleteFeed(@Path(value = "id") String id);

    //审核动态
    @PUT("/dynamic/{id}/audit")
    Observable<BaseDataResponse<FeedInfo>> auditFeed(@Path(value = "id") String id);
}
