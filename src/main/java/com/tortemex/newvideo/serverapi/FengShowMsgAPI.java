/*
 * Declares the Retrofit endpoints for message notifications under API: an unread counter, four
 * paged lists (comment, follow, praise, system) and a mark-all-read action per type. Every method
 * carries the static use-cdn:false header. Each list wraps its items in NotificationResult inside
 * BaseDataResponse, typed per list.
 */
package com.tortemex.newvideo.serverapi;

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

/**
 * 类描述：消息通知API
 */
public interface FengShowMsgAPI {
    String API = "/msgservice/api/v1";

    @Headers("use-cdn:false")
    @GET(API + "/counter/notifications")
    Observable<BaseDataResponse<NotificationCountInfo>> msgCount();

    /**
     * page and page_size go out as query values exactly as given. Nothing here checks them, so a
     * page of 0 or a negative size reaches the server unchanged.
     */
    @Headers("use-cdn:false")
    @GET(API + "/notifications/comment")
    Observable<BaseDataResponse<NotificationResult<CommentNotificationInfo>>> notificationsComment(@Query("page") int page,
                                                                                                   @Query("page_size") int page_size);


    @Headers("use-cdn:false")
    @GET(API + "/notifications/follow")
    Observable<BaseDataResponse<NotificationResult<NewFansNotificationInfo>>> notificationsFollow(@Query("page") int page,
                                                                                                  @Query("page_size") int page_size);

    @Headers("use-cdn:false")
    @GET(API + "/notifications/praise")
    Observable<BaseDataResponse<NotificationResult<PraiseNotificationInfo>>> notificationsPraise(@Query("page") int page,
                                                                                                 @Query("page_size") int page_size);

    @Headers("use-cdn:false")
    @GET(API + "/notifications/system")
    Observable<BaseDataResponse<NotificationResult<SystemNotificationInfo>>> notificationsSystem(@Query("page") int page,
                                                                                                 @Query("page_size") int page_size);

    @Headers("use-cdn:false")
    @POST(API + "/notifications/{type}/read_all")
    Observable<BaseResponse> readAll(@Path("type") String type);

}
