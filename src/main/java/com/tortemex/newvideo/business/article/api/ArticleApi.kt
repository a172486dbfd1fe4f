/*
 * Lazily creates one shared ArticleService from the Retrofit instance that ServerV2 returns, on
 * first access.
 */
package com.tortemex.newvideo.business.article.api

import com.tortemex.newvideo.serverapi.ServerV2

object ArticleApi {

    @JvmStatic
    val instance: ArticleService by lazy {
        ServerV2.getRetrofit().create(ArticleService::class.java)
    }

}
