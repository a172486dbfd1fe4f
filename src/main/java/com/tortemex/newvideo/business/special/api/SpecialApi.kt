/*
 * Holds one lazily created Retrofit SpecialService from ServerV2, exposed statically to Java.
 */
package com.tortemex.newvideo.business.special.api

import com.tortemex.newvideo.serverapi.ServerV2

object SpecialApi {
    /***
     *   获取专题信息
     */
    @JvmStatic
    val instance: SpecialService by lazy {
        ServerV2.getRetrofit().create(SpecialService::class.java)
    }
}
