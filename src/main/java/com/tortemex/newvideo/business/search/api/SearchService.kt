/*
 * Retrofit endpoints returning search channels and hot words as RxJava Observable lists.
 */
package com.tortemex.newvideo.business.search.api

import com.elnonor.core.bean.HotWordInfo
import com.tortemex.newvideo.business.search.bean.SearchChannel

import io.reactivex.Observable

import retrofit2.http.GET

interface SearchService {

    /**
     * The mark query value is fixed here, so callers pass nothing.
     */
    @GET("/category/mark?mark=3")
    fun getSearchChannel(): Observable<List<SearchChannel>>

    @GET("/hot_word")
    fun hotWord(): Observable<List<HotWordInfo>>

}
