/*
 * Retrofit call that loads one ticker resource's details by id as an RxJava Observable.
 */
package com.tortemex.newvideo.business.ticker.api

import com.elnonor.core.bean.TickerInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit generates the implementation and puts resourceId into the {resource_id} path segment.
 */
interface TickerService{
	/** ticker 资源详情 */
	@GET("/resource/ticker/{resource_id}")
	fun tickerResourceDetail(@Path("resource_id") resourceId: String): Observable<TickerInfo>


}
