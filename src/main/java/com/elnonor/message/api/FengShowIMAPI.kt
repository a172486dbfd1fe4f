/*
 * Retrofit service for IM-related HTTP calls, each returning an RxJava Observable. One call posts
 * a request body to get a user signature. The other fetches a live group's recent messages as a
 * list response.
 */
package com.elnonor.message.api

import com.elnonor.message.bean.FsRemoteMsg
import com.elnonor.message.bean.Usersig
import com.elnonor.network.bean.BaseDataResponse
import com.elnonor.network.bean.BaseListResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FengShowIMAPI {

    /**
     * Adds a use-cdn:false header to this request only.
     */
    @POST("/msgservice/api/v1/im/user/signature")
    @Headers("use-cdn:false")
    fun getSignKey(@Body requestBody: RequestBody): Observable<BaseDataResponse<Usersig>>

    /**
     * groupID is placed in the URL path, and pageSize is sent as the page_size query parameter.
     */
    @GET("/live/{groupID}/messages")
    fun getGroupLastMsg(@Path("groupID") groupID: String, @Query("page_size") pageSize: Int): Observable<BaseListResponse<FsRemoteMsg>>
}
