/*
 * Declares the Retrofit endpoints for notification counts, paged notification lists and marking
 * notifications as read. Each method returns an RxJava Observable that sends its request when
 * subscribed. Every call sends the header use-cdn:false and puts API in front of its path. The
 * four list calls each page through one kind of notification using the page and page_size query
 * values. The read_all calls mark a whole kind as read; for example readAll("comment") posts to
 * /msgservice/api/v1/notifications/comment/read_all.
 */
package com.tortemex.newvideo.business.message.api;

import com.elnonor.network.bean.BaseDataResponse;
import com.elnonor.network.bean.BaseResponse;
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo;
import com.tortemex.newvideo.business.message.bean.NotificationResult;
import com.tortemex.newvideo.business.message.comment.CommentNotificationInfo;
import com.tortemex.newvideo.business.message.newfans.NewFansNotificationInfo;
import com.tortemex.newvideo.business.message.praise.PraiseNotificationInfo;
import com.tortemex.newvideo.business.message.system.SystemNotificationInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MsgService {

    /**
     * Path prefix joined at compile time into every annotation below, so changing it moves all
     * endpoints together.
     */
    public static final String API = "/msgservice/api/v1";

    // 获取通知内的消息数量
    @GET(API + "/counter/notifications")
    @Headers("use-cdn:false")
    Observable<BaseDataResponse<NotificationCountInfo>> msgCount();

    // 点赞通知
    @GET(API + "/notifications/praise")
    @Headers("use-cdn:false")
    Observable<BaseDataResponse<NotificationResult<PraiseNotificationInfo>>> notificationsPraise(@Query("page") int page, @Query("page_size") int pageSize);


    // 获取评论通知
    @GET(API + "/notifications/comment")
    @Headers("use-cdn:false")
    Observable<BaseDataResponse<NotificationResult<CommentNotificationInfo>>> notificationsComment(@Query("page") int page, @Query("page_size") int pageSize);

    // 获取新增关注通知
    @GET(API + "/notifications/follow")
    @Headers("use-cdn:false")
    Observable<BaseDataResponse<NotificationResult<NewFansNotificationInfo>>> notificationsFollow(@Query("page") int page, @Query("page_size") int pageSize);

    // 系统通知
    @GET(API + "/notifications/system")
    @Headers("use-cdn:false")
    Observable<BaseDataResponse<NotificationResult<SystemNotificationInfo>>> notificationsSystem(@Query("page") int page, @Query("page_size") int pageSize);


    // 通知阅读
    @POST(API + "/notifications/{type}/read_all")
    @Headers("use-cdn:false")
    Observable<BaseResponse> readAll(@Path("type") String period);

    /**
     * Same read_all action with the kind fixed in the path, so it takes no argument.
     */
    @POST(API + "/notifications/ai_choice/read_all")
    @Headers("use-cdn:false")
    Observable<BaseResponse> readAiChoice();
}
