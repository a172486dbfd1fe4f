/*
 * Lazily creates one ProgramService from the shared Retrofit, also reachable through a static
 * getInstance for Java callers.
 */
package com.tortemex.newvideo.business.program.api

import com.tortemex.newvideo.serverapi.ServerV2

object ProgramApi {
    @get:JvmName("instanceValue")
    val instance: ProgramService by lazy { ServerV2.getRetrofit().create(ProgramService::class.java) }

    @JvmStatic
    fun getInstance() = instance
}
