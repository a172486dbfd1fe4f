/*
 * Lazily creates a single VideoService from ServerV2's Retrofit and exposes it to both Kotlin and
 * Java callers.
 */
package com.tortemex.newvideo.business.video.api

import com.elnonor.network.request.ServerV2

object VideoApi {
    @get:JvmName("instanceValue")
    val instance: VideoService by lazy {
        ServerV2.getRetrofit().create(VideoService::class.java)
    }

    @JvmStatic
    fun getInstance() = instance
}
