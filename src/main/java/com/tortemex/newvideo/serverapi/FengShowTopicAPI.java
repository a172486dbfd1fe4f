/*
 * Declares the Retrofit endpoints for topics: search, categories, paged and recommended lists, and
 * the detail of one topic. Reply shapes differ: search gives a bare List<TopicInfo>, detail a bare
 * TopicInfo, and the rest a BaseListResponse.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.core.bean.topic.TopicInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 类描述：话题API
 * 包含话题类型、话题列表等
 */
public interface FengShowTopicAPI {
    /**
     * Paths without a leading slash, such as hub/search, resolve against the path of the base URL,
     * while /hub/topic and /hub/resource/topic/{id} go to the host root. With a base path of
     * /api/, this gives /api/hub/search but /hub/topic.
     */
    @GET("hub/search")
    Observable<List<TopicInfo>> getTopicSearchList(@Query("page") int page,
                                                         @Query("page_size") int pageSize,
                                                         @Query("q") String keyWord,
                                                         @Query("resource_type") String resource_type,
                                                         @Query("category_id") String category_id,
                                                         @Query("with_status") String with_status
    );

    @GET("topic/category")
    Observable<BaseListResponse<TopicInfo>> getTopicCategory();


    @GET("/hub/topic")
    Observable<BaseListResponse<TopicInfo>> getTopicList(@Query("page") int page,
                                                               @Query("page_size") int pageSize,
                                                               @Query("category_id") String categoryId);

    @GET("hub/topic/recommend")
    Observable<BaseListResponse<TopicInfo>> getReCommendTopicList(@Query("page") int page,
                                                                        @Query("page_size") int pageSize);

    @GET("/hub/resource/topic/{id}")
    Observable<TopicInfo> getTopicDetail(@Path("id") String topicId);

}
