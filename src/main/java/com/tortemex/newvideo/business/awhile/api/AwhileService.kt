/*
 * Declares the Retrofit endpoints for the awhile feature, and each call returns an RxJava
 * Observable that emits the parsed response once subscribed. The list endpoints page through
 * results with page and page_size query values. Some requests also carry fixed headers alongside
 * the request.
 */
package com.tortemex.newvideo.business.awhile.api

import com.elnonor.core.bean.awhile.AwhileInfo
import com.elnonor.core.bean.category.CategoryInfo
import com.elnonor.core.bean.topic.FeedInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AwhileService {
	/**
	 * Retrofit leaves out a query parameter whose value is null, so a null time or direction is
	 * not sent at all.
	 */
	@GET("/awhile/choice2")
	@Headers("use-hub: /hub")
	fun awhileChoice(@Query("time")  time:String?, @Query("direction")  direction:String?, @Query("page")  page:Int, @Query("page_size")  pageSize:Int):  Observable<List<AwhileInfo>>

	/**
	 * 获取分类
	 */
	@GET("/category")
	fun awhileOrLive(
		@Query("parent_id") parent_id: String,
	): Observable<List<CategoryInfo>>

	/**
	 * The id argument is substituted into the {id} segment of the path.
	 */
	@GET("/resource/awhile/{id}")
	@Headers("use-hub: /hub")//短剧详情
	fun awhileDetail(
		@Path("id") resource_id: String
	): Observable<AwhileInfo>

	/**
	 * This path already begins with /hub, and it sends a block header instead of use-hub.
	 */
	@GET("/hub/awhile/hot/resources")
	@Headers("block: true")//获取时刻发现页
	fun getMomentDiscover(
		@Query("page") page: Int,
		@Query("page_size") pageSize: Int
	): Observable<List<FeedInfo>>

	/**
	 * 短视频列表接口
	 */
	@GET("/hub/awhile/plays")//获取短视频列表
	fun getShortVideoList(
		@Query("list_type") list_type: Int,  //列表类型
		@Query("q") searchKey: String?,//搜索词
		@Query("user_id") user_id: String?,
		@Query("page") page: Int,
		@Query("page_size") pageSize: Int,
		@Query("last_resoruce_id") last_resoruce_id: String?,
		@Query("last_resoruce_type") last_resoruce_type: String?
	): Observable<List<AwhileInfo>>

}
