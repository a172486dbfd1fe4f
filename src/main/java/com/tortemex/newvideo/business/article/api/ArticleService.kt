/*
 * Declares the Retrofit endpoints for article data and related resources, each returned as an
 * RxJava Observable; ArticleApi creates the single instance used by callers.
 */
package com.tortemex.newvideo.business.article.api

import com.elnonor.core.bean.ArticleInfo
import com.elnonor.core.bean.BaseInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticleService {

    /**
     * 文章下推相关资源
     * pageSize返回数量
     */
    @GET("/relevance/{resource_type}/{id}")
    fun relavanceResourece(@Path("resource_type") resource_type: String, @Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<List<BaseInfo>>

    /**
     * 文章详情
     */
    @Headers("use-hub: /hub")
    @GET("/resource/article/{resource_id}")
    fun articleResourceDetail(@Path(value = "resource_id") resourceId: String): Observable<ArticleInfo>

    /**
     * 获取最新ai文章id
     */
    @Headers("use-hub: /hub")
    @GET("/resource/article/$LAST_AI_ARTICLE_ID?fields=_id,resource_id")
    fun getLastedAiFeaturedArticleId(): Observable<ArticleInfo>

    /**
     * Fetches the article's poster card; unlike the detail requests, it sends no use-hub header.
     */
    @GET("/resource/article/{resource_id}/poster")
    fun getAIArticleCard(@Path(value = "resource_id") resourceId: String): Observable<ArticleInfo>

    companion object{
        // Used inside the path of getLastedAiFeaturedArticleId, so it must stay a compile-time
        // constant; that request also asks only for the _id and resource_id fields.
        const val LAST_AI_ARTICLE_ID = "ai_latest"
    }
}
