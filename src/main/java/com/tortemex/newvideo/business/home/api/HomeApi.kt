/*
 * Lazily builds one shared HomeService from ServerV2's Retrofit on first access, and getInstance
 * exposes it to Java callers.
 */
package com.tortemex.newvideo.business.home.api

import com.tortemex.newvideo.serverapi.ServerV2

object HomeApi {
    @get:JvmName("instanceValue")
    val instance: HomeService by lazy {
        ServerV2.getRetrofit().create(HomeService::class.java) }

    @JvmStatic
    fun getInstance() = instance
}
