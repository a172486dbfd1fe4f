/*
 * Declares Retrofit endpoints for live streaming, each returning an RxJava Observable. Callers
 * page through live rooms and a room's resources, then load one resource or request an authorized
 * play URL. The URL and module calls come wrapped in BaseDataResponse or BaseListResponse; the
 * other calls parse bare types.
 */
package com.tortemex.newvideo.business.live.api

import com.elnonor.core.bean.AuthUrlData
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.LiveResourceInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.network.bean.BaseDataResponse
import com.elnonor.network.bean.BaseListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 直播服务
 */
interface LiveService {


    /**
     * 获取直播信息列表
     */
    @GET("/api/v3/live/list-with-cover")
    fun liveList(
        @Query("live_type") liveType: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Observable<List<LiveInfo>>

    /**
     * The liveId fills the path; date, dir and start_time go out as string queries, paged by page
     * and pageSize.
     */
    @GET("/api/v3/live/{id}/resources")
    fun liveResources(
        @Path("id") liveId: String,
        @Query("date") date: String,
        @Query("dir") dir: String,
        @Query("start_time") start_time: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Observable<List<LiveResourceInfo>>

    /**
     * The resource's detail is parsed as LiveInfo, not LiveResourceInfo.
     */
    @GET("/api/v3/resource/live/{resource_id}")
    fun liveResourceDetail(@Path("resource_id") resourceId: String): Observable<LiveInfo>

    /**
     * Retrofit leaves out any null query, so the play type and the time range are optional.
     */
    @GET("/api/v3/hub/live/auth-url")
    fun requestLiveAuthUrl(
            @Query("live_id") live_id: String,  //直播间id
            @Query("live_qa") live_qa: String,  //清晰度
            @Query("play_type") playType: String?,  //播放类型
            @Query("ps_time") startTime: String?,   //开始时间
            @Query("pe_time") endTime: String?,    //结束时间
    ):Observable<BaseDataResponse<AuthUrlData>>

    /**
     * Each call sends the fixed header use-hub with the value /hub.
     */
    @GET("/module")
    @Headers("use-hub: /hub")
    fun getPageModuleList(@Query("page") page: String): Observable<BaseListResponse<ElnonorProgramModule>>

}
