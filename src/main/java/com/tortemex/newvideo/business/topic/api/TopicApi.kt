/*
 * Creates one shared TopicService from ServerV2's Retrofit the first time it is used.
 */
package com.tortemex.newvideo.business.topic.api

import com.elnonor.network.request.ServerV2
import kotlin.jvm.JvmStatic

object TopicApi {
    @JvmStatic
    val instance: TopicService by lazy {
        return@lazy ServerV2.getRetrofit().create(TopicService::class.java)
    }
}
