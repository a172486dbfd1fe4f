/*
 * Declares a Retrofit service in which every method maps one HTTP GET or POST on the content
 * backend to an RxJava Observable. The Observable issues its request when it is subscribed.
 * Retrofit fills path placeholders from @Path arguments and appends @Query arguments as query
 * keys. POST bodies are passed through as a raw RequestBody. Some paths embed a fixed query string
 * or carry fixed headers. Responses are wrapped differently per endpoint: some in BaseDataResponse
 * or RowListDataResponse, others as bare lists or objects, so each caller unwraps them to match
 * its endpoint.
 */
package com.elnonor.network.api.hkv

import com.elnonor.core.bean.AuthUrlData
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.DataSourceResource
import com.elnonor.core.bean.HotWordInfo
import com.elnonor.core.bean.LiveResourceInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.Module
import com.elnonor.core.bean.VideoAlbumInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.category.CategoryInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.network.bean.BaseDataResponse
import com.elnonor.network.bean.RowListDataResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FengShowContentAPIV2 {

    /**
     * The id becomes a single path segment under the mp subscription route, and Retrofit
     * URL-encodes it, so a slash in the id does not add another segment.
     */
    @GET("/api/v3/mp/subscriptionOfficial/{id}")
    fun mediaResourceDetail(@Path("id") id: String): Observable<MediaInfo>

    /**
     * format_type and page_size are typed as strings, so callers format any numbers themselves;
     * the result arrives double-wrapped, as a data-source resource inside a BaseDataResponse.
     */
    @GET("/api/v3/reference/hot_word")
    fun hotWordHkv(@Query("format_type") format_type: String,
                @Query("page_size") page_size: String): Observable<BaseDataResponse<DataSourceResource<HotWordInfo>>>

    @GET("/api/v3/hot_word")
    fun hotWord(): Observable<List<HotWordInfo>>

    /**
     * All six parameters are non-null and always sent. date, dir and start_time are forwarded
     * unchanged, so callers must supply them already in the form the server accepts.
     */
    @GET("/api/v3/live/{id}/resources")
    fun liveResources(@Path("id") liveId:String,
                      @Query("date") date:String,
                      @Query("dir") dir:String,
                      @Query("start_time") start_time:String,
                      @Query("page") page:Int,
                      @Query("page_size") pageSize:Int):Observable<List<LiveResourceInfo>>


    @GET("/api/v3/albums")
     fun getVideoAlbums(
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("client_lang") client_lang: String,
            @Query("label") label: String,
            @Query("year") year: Int,
            @Query("album_type") album_type: Int,

        ): Observable<RowListDataResponse<VideoAlbumInfo>>

    /**
     * 视频专辑下所有分集
     */
    @GET("/api/v3/albums/{album_id}/episodes")
    fun getVideoAlbumEpisodesList(@Path("album_id") albumId:String,
                                  @Query("page") page: Int,
                                  @Query("page_size") pageSize: Int,
                                  @Query("episode_type") episodeType:Int,
                                  @Query("year")  year: Int
    ):Observable<RowListDataResponse<VideoInfo>>

    /**
     * 获取视频专辑下分集的年份数据
     */
    @GET("/api/v3/albums/{album_id}/episode-years")
    fun getVideoAlbumEpisodesYearList(@Path("album_id") albumId:String,
                                      @Query("episode_type") episodeType:Int
    ):Observable<RowListDataResponse<String>>


    /**
     * 专辑详细信息
     */
    @GET("/api/v3/albums/{album_id}")
    fun getVideoAlbumDetail(@Path("album_id") albumId: String)
            : Observable<BaseDataResponse<VideoAlbumInfo>>


    /**
     * 获取搜索频道
     */
    @GET("/api/v3/category/mark?mark=4")
    fun getSearchChannel():Observable<List<CategoryInfo>>


    /**搜索*/
    @GET("/search")
    @Headers("use-hub: /hub")
    fun search(@Query("resource_type") resource_type: String,
               @Query("q") q: String,
               @Query("page") page: Int,
               @Query("page_size") pageSize: Int,
               @Query("with_status") with_status: Int,
               @Query("without_highlight") without_highlight: Int,
               @Query("content") content: Int):Observable<List<BaseInfo>>


    @GET
    fun getResourcesListByUrl(@Url url: String): Observable<BaseDataResponse<DataSourceResource<BaseInfo>>?>

    /**
     * Sends the fixed use-hub header, as search and getResourceDetail also do. The header value is
     * a literal, not a parameter.
     */
    @GET("/pages/{id}")
    @Headers("use-hub: /hub")
    fun getPageData(@Path("id") id: String): Observable<BaseDataResponse<Module>?>

    /**
     * Paging is controlled only by page and pageSize; the subscription id selects whose resources
     * are returned.
     */
    @GET("/api/v3/hub/subscription/{id}/resources")
    fun mediaActionList(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Observable<List<BaseInfo>?>


    @GET("/api/v3/material/{id}")
    fun material(@Path("id") materialId: String): Observable<MaterialInfo?>

    /**
     * 计数器查询
     */
    @GET("/api/v3/counter/{resource_type}/{resource_id}/new?is_actual=1")
    fun getCounterV2(@Path("resource_id") resource_id: String, @Path("resource_type") resource_type: String): Observable<CounterInfo>


    /**
     * 按类型提交计数器数据
     */
    @POST("/api/v3/counter/{counterType}")
    fun counter(@Path("counterType") counterType: String, @Body body: RequestBody): Observable<JSONObject>


    /**
     * Takes only the resource type as a path segment, with no paging or query parameters.
     */
    @GET("/guess_like/{resource_type}")
    fun getRandomRecommendList(@Path("resource_type") resource_type: String): Observable<List<BaseInfo>>


    @GET("/api/v3/resource/{resource_type}/{resource_id}")
    @Headers("use-hub: /hub")
    fun getResourceDetail(
        @Path("resource_id") resourceId: String,
        @Path("resource_type") resourceType: String
    ): Observable<BaseInfo?>


    /**
     * 获取直播地址
     */
    @GET("/api/v3/hub/live/auth-url")
    fun requestLiveAuthUrl(
        @Query("live_id") live_id: String,
        @Query("live_qa") live_qa: String,
    ): Observable<BaseDataResponse<AuthUrlData>?>


    /**
     * 查询订阅号所拥有的专辑
     * @param subscriptionId 订阅号id
     */
    @GET("/api/v3/subscription/{subscription_id}/albums")
    fun getSubscriptionVideoAlbums(
        @Path("subscription_id") subscriptionId: String,
    ): Observable<RowListDataResponse<VideoAlbumInfo>>


    /**
     * 批量获取计数器数据
     */
    @Headers("Queen: WeWillRockYou")
    @POST("/api/v3/counter/_mget")
    fun counterBatch(@Body body: RequestBody): Observable<List<CounterInfo>>

    companion object {
        const val MP = "/mp"
    }
}
