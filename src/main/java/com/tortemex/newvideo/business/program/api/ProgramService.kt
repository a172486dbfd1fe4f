/*
 * Describes the program endpoints as a Retrofit interface, where each method maps to one GET
 * request and returns an RxJava Observable of the parsed response body. Methods taking an id fill
 * the {id}, {episode} and {type} segments through @Path, while filters and paging go through
 * @Query. Category ids feed the program list calls, and program ids feed the detail, episode and
 * resource calls. Paging calls pass page numbers straight through without checks, and
 * programPieces takes no page size.
 */
package com.tortemex.newvideo.business.program.api

import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.ProgramResourcesJson
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.category.CategoryInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries.
 */
interface ProgramService {

    //栏目分类接口
    @GET("/video")
    fun video(): Observable<List<CategoryInfo>>

    //分类栏目列表
    @GET("/program")
    fun program(@Query("category_id") categoryId: String): Observable<List<ProgramInfo>>

    //栏目列表
    @GET("/program/v2")
    fun programList(@Query("category_id") categoryId: String, @Query("program_status") programStatus: String): Observable<List<ProgramInfo>>


    //栏目详情
    @GET("/program/{id}")
    fun programDetail(@Path("id") id: String): Observable<ProgramInfo>

    // 获取栏目分集列表
    @GET("/program/{id}/episode")
    fun programEpipose(@Path("id") id: String, @Query("year") year: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<List<VideoInfo>>


    // 获取栏目素材classes
    @GET("/program/{id}/resources")
    fun programResources(@Path("id") id: String): Observable<ProgramResourcesJson>

    //  获取栏目集锦
    @GET("/program/{id}/resources/pieces")
    fun programPieces(@Path("id") programId: String, @Query("page") page: Int): Observable<List<VideoInfo>>

    //  获取栏目分集素材列表
    @GET("/program/{id}/episode/{episode}/resources/pieces")
    fun programSources(@Path("id") id: String, @Path("episode") episode: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<List<VideoInfo>>

    // 获取栏目分键并按照分类分集列表
    @GET("/program/{id}/episode/{episode}/{type}")
    fun programSourcesByType(@Path("id") id: String, @Path("episode") episode: String, @Path("type") type: String): Observable<List<VideoInfo>>

}
