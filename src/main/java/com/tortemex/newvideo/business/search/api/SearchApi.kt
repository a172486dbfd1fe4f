/*
 * Lazily creates one SearchService from the shared Retrofit on first use.
 */
package com.tortemex.newvideo.business.search.api

import com.tortemex.newvideo.serverapi.ServerV2

object SearchApi {
    @JvmStatic
    val instance: SearchService by lazy { ServerV2.getRetrofit().create(SearchService::class.java) }
}
