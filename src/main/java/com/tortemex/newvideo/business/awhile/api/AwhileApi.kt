/*
 * Holds one lazily created AwhileService built from ServerV2's Retrofit on first access, and
 * exposes it to Java callers through the static getInstance.
 */
package com.tortemex.newvideo.business.awhile.api

import com.tortemex.newvideo.serverapi.ServerV2
import kotlin.jvm.JvmStatic

object AwhileApi {
    /**
     * The getter is renamed to instanceValue so it does not clash on the JVM with the explicit
     * static getInstance below.
     */
    @get:JvmName("instanceValue")
    val instance: AwhileService by lazy {
        ServerV2.getRetrofit().create(AwhileService::class.java)
    }

    @JvmStatic
    fun getInstance() = instance
}
