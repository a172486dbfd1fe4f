/*
 * Declares Retrofit calls to the v3 counter endpoints; each posts a caller-built RequestBody and
 * returns an RxJava Observable that emits the converted response.
 */
package com.elnonor.network.api

import com.elnonor.core.bean.counter.CounterInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface FengShowContentAPIV2 {

    @POST("/api/v3/counter/{counterType}")
    fun counter(@Path("counterType") counterType: String, @Body body: RequestBody) : Observable<JSONObject>


    /**
     * Only the batch call sends this fixed header; the single counter call does not.
     */
    @Headers("Queen: WeWillRockYou")
    @POST("/api/v3/counter/_mget")
    fun counterBatch(@Body body: RequestBody) : Observable<List<CounterInfo>>
}
