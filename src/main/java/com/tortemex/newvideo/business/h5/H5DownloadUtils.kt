/*
 * Saves an image described by a JSON object from a web page into the public image folder, either
 * by downloading it over HTTP or by decoding base64 data, then asks the media scanner to index the
 * new file. download runs the whole job on an RxJava io thread and reports true or false on the
 * main thread. downloadFile and saveBase64Image do the blocking work and signal failure by
 * throwing, which becomes callback(false).
 */
package com.tortemex.newvideo.business.h5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.util.Base64

import com.tortemex.newvideo.utils.FileUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

class H5DownloadUtils(private val mContext : Context) {

    /**
     * Returns the subscription so the caller can dispose it, and the callback then does not run.
     */
    fun download(jsonObject: JSONObject, callback: (Boolean) -> Unit) : Disposable {
        val observable = Observable.just(jsonObject)
            .map {
                val fileName = it.optString("filename")
                val fileUrl = it.optString("url")
                // optString yields an empty string for a missing key. With no filename the name is
                // just the current millis; otherwise it is millis plus the extension, so filename
                // "a.jpg" gives "<millis>.jpg".
                val fileExt = if (TextUtils.isEmpty(fileName)) {
                    System.currentTimeMillis().toString()
                } else {
                    "${System.currentTimeMillis()}.${getFileExtension(fileName)}"
                }
                val fileDir = FileUtils.getPublicImageFolder().absolutePath
                val fullPath = "$fileDir/$fileExt"
                // Any url starting with http, which includes https, is fetched; every other value,
                // an empty one included, goes to base64 decoding.
                if (fileUrl.startsWith("http") || fileUrl.startsWith("https")){
                    downloadFile(fileUrl, fullPath)
                } else {
                    // not a URL, treat it as base64 image data
                    saveBase64Image(fileUrl, fullPath)
                }

                // This is reached only after the file is fully written, since any earlier throw
                // skips straight to the error branch.
                MediaScannerConnection.scanFile(mContext, arrayOf(fullPath), null, null)
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe({
            callback(it)
        }, {
            it.printStackTrace()
            callback(false)
        })
    }

    /**
     * Builds a new client per call with 15-second connect and read timeouts; execute blocks, which
     * is why download subscribes on the io scheduler.
     */
    private fun downloadFile(url : String, destinationPath : String) {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        val response = client.newCall(Request.Builder().url(url).build()).execute()

        response.use {
            // Any non-2xx status aborts before a file is created.
            if (!response.isSuccessful) throw(IOException("Unexpected HTTP code: ${response.code}"))

            File(destinationPath).let {file ->
                file.parentFile?.let {
                    if (!it.exists() && it.mkdirs().not()) throw(IOException("Failed to create parent folder"))
                } ?: run {
                    throw(IOException("parent folder not exist"))
                }
                if (!file.exists() && file.createNewFile().not()) throw(IOException("Failed to create file"))

                // Streams the body straight into the file; the output stream is closed here and
                // the input closes with the response.
                response.body?.byteStream()?.let { input ->
                    file.outputStream().use { out -> input.copyTo(out) }
                } ?: throw(IOException("body is null"))
            }
        }
    }

    private fun saveBase64Image(originBase64Image : String, destinationPath : String) {
        var base64Image = originBase64Image
        // strip a data URI prefix such as "data:image/png;base64,"
        val i = base64Image.indexOf(',')
        if (i != -1) {
            base64Image = base64Image.substring(i + 1)
        }
        // Base64.decode throws IllegalArgumentException on malformed input, which reaches the
        // error branch.
        val imgBytes = Base64.decode(base64Image, Base64.DEFAULT)
        val bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
            ?: throw(IOException("Failed to decode image"))

        val file = File(destinationPath)
        file.parentFile?.let {
            if (!it.exists() && it.mkdirs().not()) throw(IOException("Failed to create parent folder"))
        } ?: run {
            throw(IOException("parent folder not exist"))
        }
        if (!file.exists() && file.createNewFile().not()) throw(IOException("Failed to create file"))

        // The bitmap is always re-encoded as PNG, whatever extension the target name took from
        // filename.
        FileOutputStream(file).use { fs ->
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fs)
            fs.flush()
        }
    }

    /**
     * Returns the text after the last dot, so "x.tar.gz" gives "gz". A name without a dot gives an
     * empty string, and the saved name then ends with a bare dot.
     */
    private fun getFileExtension(fileName: String?) : String {
        return if (fileName?.lastIndexOf(".") != -1) {
            fileName?.substring(fileName.lastIndexOf(".") + 1) ?: ""
        } else ""
    }
}
