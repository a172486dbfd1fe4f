/*
 * Lazily builds one ShareService from the shared Retrofit on first access.
 */
package com.tortemex.newvideo.business.mine.share.api

import com.tortemex.newvideo.serverapi.ServerV2

object ShareApi {
    @JvmStatic
    val instance: ShareService by lazy {
        ServerV2.getRetrofit().create(ShareService::class.java)
    }
}
