/*
 * Declares the watch-history HTTP endpoints for Retrofit, which generates the implementation, and
 * each call returns an RxJava Observable whose request runs only once it is subscribed.
 */
package com.tortemex.newvideo.business.history.http

import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.elnonor.network.bean.BaseListResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryApiService {

    /**
     * The page number is substituted into the path, and res_type is sent as a query parameter.
     */
    @GET("/user/history/list/{page}")
    fun historyList(@Path("page") page: Int, @Query("res_type") res_type: String): Observable<BaseListResponse<SubscribeProgramBean>>

    @POST("/user/history/create")
    fun historyCreate(@Body history: RequestBody): Observable<JSONObject>

    /**
     * The caller builds the RequestBody, so the caller also sets the payload format and content
     * type.
     */
    @POST("/user/history/create/_bulk")
    fun historyCreateBulk(@Body historyBulk: RequestBody): Observable<JSONObject>

    @POST("/user/history/del/_bulk")
    fun historyDeleteBulk(@Body historyBulk: RequestBody): Observable<JSONObject>
}
