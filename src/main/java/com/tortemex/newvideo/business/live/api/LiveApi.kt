package com.tortemex.newvideo.business.live.api

import com.elnonor.network.request.ServerV2

object LiveApi {
    @JvmStatic
    val instance: LiveService by lazy { ServerV2.getRetrofit().create(LiveService::class.java) }
}
