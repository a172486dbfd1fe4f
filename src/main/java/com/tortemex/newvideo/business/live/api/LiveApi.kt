/*
 * Lazily builds one LiveService from ServerV2's Retrofit on first use and shares it.
 */
package com.tortemex.newvideo.business.live.api

import com.elnonor.network.request.ServerV2

object LiveApi {
    @get:JvmName("instanceValue")
    val instance: LiveService by lazy { ServerV2.getRetrofit().create(LiveService::class.java) }

    @JvmStatic
    fun getInstance() = instance
}
