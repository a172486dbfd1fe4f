/*
 * Lazily creates one MsgService from ServerV2's Retrofit on first use; the getter is renamed to
 * service() so it does not clash with getInstance() on the JVM.
 */
package com.tortemex.newvideo.business.message.api

import com.elnonor.network.request.ServerV2

object MsgApi {
    @get:JvmName("service")
    val instance: MsgService by lazy {
        ServerV2.getRetrofit().create(MsgService::class.java)
    }

    @JvmStatic
    fun getInstance(): MsgService = instance
}
