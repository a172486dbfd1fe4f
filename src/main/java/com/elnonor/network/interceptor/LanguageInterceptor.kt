/*
 * Adds a client-lang header carrying the subclass's language to each request, replacing any value
 * already there, and sends the request unchanged when the language is null or empty.
 */
package com.elnonor.network.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

abstract class LanguageInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val clientLanguage = getClientLanguage()

        if (clientLanguage.isNullOrEmpty()){
            return chain.proceed(chain.request())
        }


        val reBuilder = chain.request().newBuilder()
        reBuilder.header("client-lang", clientLanguage)
        return chain.proceed(reBuilder.build())
    }

    abstract fun getClientLanguage(): String?

}
