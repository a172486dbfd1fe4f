/*
 * Lazily created singleton that builds one Retrofit instance on the first call and returns that
 * same instance afterwards. It is wired with a Gson-backed converter and with the HTTP client and
 * host URL from BaseServer.
 */
package com.tortemex.newvideo.serverapi

import com.elnonor.network.converter.FConverterFactory
import com.elnonor.network.request.BaseServer
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit

class ElnonorRequestClient private constructor() {
    companion object {
        @JvmStatic
        val instance: ElnonorRequestClient by lazy { ElnonorRequestClient() }
    }

    //构造获取retrofit
    private var retrofit: Retrofit? = null

    /**
     * Synchronized so concurrent first calls cannot build two instances; the host URL is read only
     * on that first build.
     */
    @Synchronized
    fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .addConverterFactory(FConverterFactory.create(Gson()))
                    .client(BaseServer.getHttpClient())
                    .baseUrl(BaseServer.getHostUrl())
                    .build()
        }
        return retrofit!!
    }

}
