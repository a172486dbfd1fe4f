/*
 * Lazily creates one AdService from the shared ServerV2 Retrofit instance.
 */
package com.tortemex.newvideo.business.ads.api

import com.elnonor.network.request.ServerV2

object AdApi {

    @JvmStatic
    val instance: AdService by lazy {
        ServerV2.getRetrofit().create(AdService::class.java)
    }

}
