/*
 * Lazily creates one shared WatchService from the ServerV2 Retrofit instance on first access.
 */
package com.tortemex.newvideo.business.watchlate.api

import com.elnonor.network.request.ServerV2

object WatchApi {

    @JvmStatic
    val instance: WatchService by lazy {
        ServerV2.getRetrofit().create(WatchService::class.java)
    }

}
