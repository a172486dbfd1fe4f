/*
 * Lazily builds one Retrofit TickerService from ServerV2; Java sees the getter as instanceValue
 * plus static getInstance.
 */
package com.tortemex.newvideo.business.ticker.api

import com.tortemex.newvideo.serverapi.ServerV2

object TickerApi {
    @get:JvmName("instanceValue")
    val instance: TickerService by lazy {
        ServerV2.getRetrofit().create(TickerService::class.java)
    }

    @JvmStatic
    fun getInstance() = instance
}
