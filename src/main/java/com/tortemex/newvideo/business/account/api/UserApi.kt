/*
 * Lazily creates one Retrofit-backed UserService from ServerV2 on first access; the property and
 * getInstance return that same instance.
 */
package com.tortemex.newvideo.business.account.api

import com.elnonor.network.request.ServerV2

object UserApi {

    /**
     * userService 实例，用于进行与用户操作相关的 API 调用
     */
    @get:JvmName("service")
    val instance: UserService by lazy {
        ServerV2.getRetrofit().create(UserService::class.java)
    }

    @JvmStatic
    fun getInstance(): UserService = instance
}
