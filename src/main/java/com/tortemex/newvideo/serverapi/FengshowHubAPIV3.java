/*
 * Declares the Retrofit endpoints of the hub service. Each returns an RxJava Observable that emits
 * the parsed response, so callers choose the threads and subscribe themselves. The endpoints cover
 * program and subscription search and listing, program detail, user identities, a subscription's
 * published resources, followed feeds, pinning and unpinning comments, and posting a comment
 * reply.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.core.bean.FollowResourcesJson;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.SearchInfo;
import com.elnonor.core.bean.UserIdentityInfo;
import com.elnonor.core.bean.comment.CommentJson;
import com.elnonor.network.bean.BaseListResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The query and path names, not the parameter names, decide what is sent.
 * searchProgramSubscription and search both call /hub/search: the first argument goes out as
 * resource_type, the int named withAnimation or withAnimal goes out as with_status, and search
 * also adds sort. In subscriptionProgramList the third argument goes out as the category query and
 * the fourth as show_update. Paths starting with a slash resolve from the root of the Retrofit
 * base URL. publishComment's path has no leading slash, so Retrofit resolves it against the base
 * URL's own path, and its RequestBody is sent as given.
 */
public interface FengshowHubAPIV3 {

    /**
     * 获取所有节目订阅
     *
     * @param page          页数
     */
    @GET("/hub/search")
    Observable<List<ProgramInfo>> searchProgramSubscription(@Query("resource_type") String keyword,
                                                            @Query("q") String q,
                                                            @Query("page") int page,
                                                            @Query("page_size") int page_size,
                                                            @Query("with_status") int withAnimation);

    /**
     * 获取某一分类的订阅列表
     *
     * @param page       页数
     */
    @GET("/hub/subscription/list")
    Observable<List<ProgramInfo>> subscriptionProgramList(@Query("category_id") String cat_id,
                                                          @Query("page") int page,
                                                          @Query("category") int pageSize,
                                                          @Query("show_update") int withAnimal);

    /**
     * 获取节目详情
     */
    @GET("/hub/resource/program/{id}")
    Observable<ProgramInfo> programDetails(@Path("id") String fh_id);


    /**
     * 用户标签
     */
    @GET("/hub/user/identities")
    Observable<BaseListResponse<UserIdentityInfo>> obtainUserIdentities();

    /**
     * 媒体号发布内容列表
     *
     * @param mediaId  媒体号
     * @param pageNum  页数
     * @param pageSize 页尺
     */
    @GET("/hub/subscription/{id}/resources")
    Observable<List<MediaActionInfo>> mediaActionList(@Path("id") String mediaId,
                                                      @Query("page") int pageNum,
                                                      @Query("page_size") int pageSize);

    /**
     * 随机关注列表
     *
     * @param category 随机关注来源
     */
    @GET("/hub/subscription/random")
    Observable<List<MediaInfo>> randomSubscribe(@Query("category") int category);

    /**
     * 搜索内容
     *
     * @param type     媒体号 OR 节目
     * @param sort     排序
     */
    @GET("/hub/search")
    Observable<List<SearchInfo>> search(@Query("resource_type") String type,
                                        @Query("q") String q,
                                        @Query("page") int page,
                                        @Query("page_size") int page_size,
                                        @Query("with_status") int withAnimal,
                                        @Query("sort") String sort);


    /**
     * 关注接口
     *
     * @param pageSize 页尺
     */
    @GET("/hub/subscription/resources/follow")
    Observable<FollowResourcesJson> followList(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Takes the same page and page_size query and returns the same FollowResourcesJson type as
     * followList, but calls the article path under /hub/subscription/resources instead of the
     * follow path.
     */
    @GET("/hub/subscription/resources/article")
    Observable<FollowResourcesJson> homeFHMediaList(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 对评论取消置顶
     */
    @DELETE("/hub/top/comment/{comment_id}")
    Observable<JSONObject> cancelTopComment(@Path("comment_id") String commentId);

    /**
     * 对评论置顶
     */
    @POST("/hub/top/comment/{comment_id}")
    Observable<JSONObject> topComment(@Path("comment_id") String commentId);

    /**
     * 回复评论、跟帖
     */
    @POST("hub/sns/comment/{resource_type}/{resource_id}/{parent_id}")
    Observable<CommentJson> publishComment(@Path("resource_type") String resourceType,
                                           @Path("resource_id") String resourceId,
                                           @Path("parent_id") String parentId,
                                           @Body RequestBody body);

}
