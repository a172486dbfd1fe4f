/*
 * Routes OkHttp logging interceptor output to Logcat at debug level, prefixing each message with a
 * fixed marker.
 */
package com.elnonor.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("HttpLogger", "HttpLogger--->"+message)
    }
}
