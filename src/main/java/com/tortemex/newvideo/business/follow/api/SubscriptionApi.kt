/*
 * Holds one SubscriptionService, built lazily from ServerV2's Retrofit on first access.
 */
package com.tortemex.newvideo.business.follow.api

import com.tortemex.newvideo.serverapi.ServerV2

/**
 *  订阅 api
 */
object SubscriptionApi {
    @JvmStatic
    val instance : SubscriptionService by lazy { ServerV2.getRetrofit().create(SubscriptionService::class.java) }
}
