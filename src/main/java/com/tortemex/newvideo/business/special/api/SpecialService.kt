/*
 * Retrofit declaration of one GET request that loads a special resource by id as an RxJava
 * Observable.
 */
package com.tortemex.newvideo.business.special.api

import com.elnonor.core.bean.SpecialInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface SpecialService {

    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL.
     */
    @GET("/resource/special/{resource_id}")
    fun specialResourceDetail(
        @Path("resource_id") resourceId: String
    ): Observable<SpecialInfo>
}
