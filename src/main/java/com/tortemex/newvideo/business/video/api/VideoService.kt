package com.tortemex.newvideo.business.video.api

import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.VideoPathResourcesJson
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.network.bean.RowListDataResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The video page's requests. Every path starts with a slash, so Retrofit resolves it from the host
 * root of the base URL.
 */
interface VideoService {

    //视频详情
    @GET("/resource/video/{id}")
    fun videoDetail(@Path("id") id: String): Observable<VideoInfo>

    //相关视频
    @GET("/relevance/{type}/{id}")
    fun relavanceVideoResourece(@Path("type") type: String, @Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<List<VideoInfo>>

    //视频频道的推荐、栏目和更新
    @GET("/video/{id}/resources")
    fun videoCategoryResources(@Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<VideoPathResourcesJson>

    //视频频道的全部分集
    @GET("/video/{id}/episodes")
    fun requestAllEpisodeVideoList(@Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<MutableList<VideoInfo>>

    //页面的模块列表
    @GET("/module/list")
    fun getPageModuleLis(@Query("page") page: String, @Query("page_index") pageIndex: Int, @Query("page_size") pageSize: Int, @Query("with_data") withData: Int): Observable<RowListDataResponse<ElnonorProgramModule>>
}
