/*
 * Declares Retrofit HTTP endpoints for topic categories, paged topic lists, recommendations,
 * single-topic detail and search; each returns an RxJava Observable that sends its request only
 * when subscribed.
 */
package com.tortemex.newvideo.business.topic.api;

import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.network.bean.BaseListResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths starting with a slash resolve from the host root, dropping any path segment of the
 * Retrofit base URL; the others append to it.
 */
public interface TopicService {
    //专题分类
    @GET("topic/category")
    Observable<BaseListResponse<TopicInfo>> getTopicCategory();

    // 全部列表
    @GET("/hub/topic")
    Observable<BaseListResponse<TopicInfo>> getTopicList(@Query("page") int pagerStart,
                                                         @Query("page_size") int pageSize, @Query("category_id") String category);

    //推荐专题列表
    @GET("hub/topic/recommend")
    Observable<BaseListResponse<TopicInfo>> getReCommendTopicList(@Query("page") int pagerStart, @Query("page_size") int pageSize);

    /**
     * The detail body is parsed straight into TopicInfo, with no BaseListResponse wrapper; id is
     * URL-encoded into the path.
     */
    @GET("/hub/resource/topic/{id}")
    Observable<TopicInfo> getTopicDetail(@Path("id") String id);

    //专题搜索列表
    @GET("hub/search")
    Observable<List<TopicInfo>> getTopicSearchList(@Query("page") int pagerStart, @Query("page_size") int pageSize, @Query("q") String q, @Query("resource_type") String resource_type,
                                                   @Query("category_id") String category, @Query("with_status") String with_status);
}
