/*
 * Turns an image described by a JSON object from a web page into an in-memory Bitmap, fetching it
 * over HTTP when url starts with http and decoding it as base64 otherwise. toBitmap does the work
 * on an io thread and hands the Bitmap to the callback on the main thread, or null if anything
 * throws; nothing is written to disk.
 */
package com.tortemex.newvideo.business.h5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

class H5ImageUtils(private val mContext : Context) {

    /**
     * The returned Disposable lets the caller cancel a pending conversion so the callback never
     * runs.
     */
    fun toBitmap(jsonObject: JSONObject, callback: (Bitmap?) -> Unit) : Disposable {
        val observable = Observable.just(jsonObject)
            .map {
                val fileUrl = it.optString("url")

                val b = if (fileUrl.startsWith("http") || fileUrl.startsWith("https")){
                    downloadFile(fileUrl)
                } else {
                    // not a URL, treat it as base64 image data
                    saveBase64Image(fileUrl)
                }
                b
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe({
            callback(it)
        }, {
            it.printStackTrace()
            callback(null)
        })
    }

    private fun downloadFile(url : String) : Bitmap {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        // Each call builds its own client with 15-second timeouts and blocks in execute; use
        // closes the response once decoding is done.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->

        if (!response.isSuccessful) throw(IOException("Unexpected HTTP code: ${response.code}"))

        val body = response.body ?: throw (IOException("body is null"))
        // Decoding happens inside use, before the body stream is closed.
        return BitmapFactory.decodeStream(body.byteStream())
        }
    }

    /**
     * Despite its name this only decodes: everything up to the first comma is dropped and the rest
     * is base64-decoded into a Bitmap.
     */
    private fun saveBase64Image(originBase64Image : String) : Bitmap {
        var base64Image = originBase64Image
        // strip a data URI prefix such as "data:image/png;base64,"
        val i = base64Image.indexOf(',')
        if (i != -1) {
            base64Image = base64Image.substring(i + 1)
        }
        val imgBytes = Base64.decode(base64Image, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
    }

    private fun getFileExtension(fileName: String?) : String {
        return if (fileName?.lastIndexOf(".") != -1) {
            fileName?.substring(fileName.lastIndexOf(".") + 1) ?: ""
        } else ""
    }
}
