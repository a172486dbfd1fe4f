/*
 * Declares a Retrofit GET endpoint that loads the share card list as an RxJava Observable.
 */
package com.tortemex.newvideo.business.mine.share.api

import com.elnonor.core.bean.BaseInfo

import io.reactivex.Observable

import retrofit2.http.GET

interface ShareService {

    @GET("/share_card")
    fun getShareAppCard() : Observable<List<BaseInfo>>
}
