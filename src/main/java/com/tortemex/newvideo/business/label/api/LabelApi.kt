/*
 * Lazily builds one shared LabelService from the ServerV2 Retrofit on first access.
 */
package com.tortemex.newvideo.business.label.api

import com.elnonor.network.request.ServerV2

object LabelApi{
    @get:JvmName("instanceValue")
    val instance: LabelService by lazy {
        ServerV2.getRetrofit().create(LabelService::class.java)
    }

    @JvmStatic
    fun getInstance() = instance

}
