package com.tortemex.newvideo.business.label.api

import com.elnonor.network.request.ServerV2

object LabelApi{
    @JvmStatic
    val instance: LabelService by lazy {
        ServerV2.getRetrofit().create(LabelService::class.java)
    }

}
