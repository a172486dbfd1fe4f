/*
 * Lazily creates one CommentService from ServerV2's Retrofit on first access, and exposes it to
 * Java callers as a static getter.
 */
package com.tortemex.newvideo.business.comment.api

import com.elnonor.network.request.ServerV2
import kotlin.jvm.JvmStatic

object CommentApi {
    @get:JvmStatic
    val instance: CommentService by lazy {
        ServerV2.getRetrofit().create(CommentService::class.java)
    }
}
