/*
 * Provides a single lazily created HistoryApiService built from the Retrofit instance returned by
 * ServerV2.getRetrofit().
 */
package com.tortemex.newvideo.business.history.http

import com.tortemex.newvideo.serverapi.ServerV2

object HistoryApi {

    @JvmStatic
    val instance: HistoryApiService by lazy {
        ServerV2.getRetrofit().create(HistoryApiService::class.java);
    }

}
