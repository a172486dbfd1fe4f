/*
 * Declares the Retrofit endpoints for comments and danmaku on a resource: publishing, paged lists,
 * hot and newest lists, one user's own comments, a single comment, reports, and danmaku by time
 * range. Comment reads come back as a bare List<CommentInfo> or CommentInfo rather than inside a
 * wrapper, and each call is sent when its Observable is subscribed. Several read methods add a
 * static use-hub header; publishComment, getDanmaList, getMineCommentList and commitReport do not.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.comment.CommentJson;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FengShowCommentAPI {
    String COMMENT = "/sns/comment";
    String DANMA = "/sns";

    /**
     * Retrofit URL-encodes each path value, so a slash inside resourceId becomes %2F rather than a
     * new segment, and a null path value fails with IllegalArgumentException. getComment reads
     * with GET from the same template.
     */
    @POST(COMMENT + "/{resource_type}/{resource_id}/{parent_id}")
    Observable<CommentJson> publishComment(@Path("resource_type") String resourceType,
                                           @Path("resource_id") String resourceId,
                                           @Path("parent_id") String parentId,
                                           @Body RequestBody body);

    /**
     * The arguments run id then type, while the path reads type then id. Retrofit fills
     * placeholders by name, so the URL comes out right, but callers must pass resourceId first.
     * The time bounds are longs here but Strings in the hot-comment methods.
     */
    @GET(DANMA + "/danmaku/{resource_type}/{resource_id}")
    Observable<JSONArray> getDanmaList(@Path("resource_id") String resourceId,
                                       @Path("resource_type") String resourceType,
                                       @Query("start_time") long start_time,
                                       @Query("end_time") long end_time);

    @Headers("use-hub: /hub")
    @GET(COMMENT + "/{resource_type}/{resource_id}/{parent_id}")
    Observable<List<CommentInfo>> getComment(@Path("resource_type") String resourceType,
                                             @Path("resource_id") String resourceId,
                                             @Path("parent_id") String parentId,
                                             @Query("page") int page,
                                             @Query("page_size") int pageSize);

    @Headers("use-hub: /hub")
    @GET(COMMENT + "/hot")
    Observable<List<CommentInfo>> getResourceHotComments(@Query("resource_id") String resourceId,
                                                         @Query("resource_type") String resourceType,
                                                         @Query("start_time") String startTime,
                                                         @Query("end_time") String endTime,
                                                         @Query("page") int page,
                                                         @Query("page_size") int pageSize);

    @Headers("use-hub: /hub")
    @GET(COMMENT + "/hot")
    Observable<List<CommentInfo>> getProgramOrSubscriptionHubHotComments(@Query("subscription_id") String subscriptionId,
                                                                         @Query("start_time") String startTime,
                                                                         @Query("end_time") String endTime,
                                                                         @Query("page") int page,
                                                                         @Query("page_size") int pageSize);

    /**
     * Path order is id then type, with type sent as an int: id abc and type 2 give
     * /sns/comment/new/abc/2.
     */
    @Headers("use-hub: /hub")
    @GET(COMMENT + "/new/{id}/{type}")
    Observable<List<CommentInfo>> getProgramOrSubscriptionHubNewestComments(@Path("id") String resourceId,
                                                                            @Path("type") int type,
                                                                            @Query("page") int page,
                                                                            @Query("page_size") int pageSize);

    @GET(COMMENT + "/mine")
    Observable<List<CommentInfo>> getMineCommentList(@Query("page") int page,
                                                     @Query("page_size") int pageSize);


    @Headers("use-hub: /hub")
    @GET(COMMENT + "/detail/{comment_id}")
    Observable<CommentInfo> getSingleComment(@Path("comment_id") String commentId);

    //举报评论
    @POST(COMMENT + "/complaint/{resource_type}/{resource_id}")
    Observable<JSONObject> commitReport(@Path("resource_type") String resourceType,
                                        @Path("resource_id") String resourceId,
                                        @Body RequestBody body);
}
