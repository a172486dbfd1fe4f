/*
 * Answers Dart calls on the base method channel. ElnonorFultter passes each call in with
 * FlutterBoost's current activity, and onMethodCall dispatches by method name to one handler,
 * which replies through result; unknown names get notImplemented. openPicSelectActivity is an
 * empty open hook that subclasses fill in, along with its reply. Video compression replies
 * asynchronously from the transcoder's listener and reports every failure as an empty string, not
 * as a channel error.
 */
package com.elnonor.flutter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.elnonor.route.RouteManagerProvider
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File

open class FsMethodHelper {
    companion object {
        const val FSMethodGetVersion = "FSMethodGetVersion"
        /**
         * The wire value is "FSOpenUserPage", which differs from the constant's name; Dart must
         * send that string.
         */
        const val FSOpenResourceDetailPage = "FSOpenUserPage"
        const val FSOpenAppStore = "FSOpenAppStore"
        const val FSOpenSelectedPicPage = "FSOpenSelectedPicPage"
        const val FSCompressVideo = "FSCompressVideo"

        //该属性同 Dart 中 FSMethodChannel.channelName 参数，若要调整必须保持一致
        const val ChannelName = "FSBaseMethodChannel"
    }

    fun onMethodCall(call: MethodCall, result: Result, context: Activity) {
        Log.d("sendThemeModeChange", "onMethodCall")
        when (call.method) {
            FSOpenResourceDetailPage -> openResourceDetail(call, result, context)
            FSMethodGetVersion -> getAppVersion(call, result, context)
            FSOpenAppStore -> openAppStore(call, result, context)
            FSOpenSelectedPicPage -> openPicSelectActivity(call, result, context)
            FSCompressVideo -> compressVideo(call, result, context)
            else -> result.notImplemented()
        }
    }

    fun getAppVersion(call: MethodCall, result: Result, context: Activity) {
        val packageManager = context.packageManager
        val packInfo = packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName is returned as "".
        result.success(packInfo.versionName ?: "")
    }

    fun openResourceDetail(call: MethodCall, result: Result, context: Activity) {
        val params = call.arguments as Map<String?, String?>
        val url =
            "fengshow://" + params["type"].toString() + "?_id=" + params["userid"]
        RouteManagerProvider.instance.route.openActivity(url, context)
        result.success(true)
    }

    fun openAppStore(call: MethodCall, result: Result, context: Activity) {
        val marketIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elnonor.video"))
        marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(marketIntent)
        result.success(true)
    }

    private fun compressVideo(call: MethodCall, result: Result, context: Activity) {
        val params = call.arguments as Map<String, String?>
        val path = params["path"]
        // Missing paths and files reply with "" rather than an error, so Dart must test for an
        // empty string.
        if (path.isNullOrEmpty()) {
            result.success("")
            return
        }
        val originFile = File(path)
        if (!originFile.exists()) {
            result.success("")
            return
        }
        var originFileSize = originFile.length()
        // Integer division to whole megabytes for the log: 5,500,000 bytes logs as 5.
        originFileSize = originFileSize / 1024 / 1024
        Log.d("compressVideo", "originFileSize:$originFileSize")
        val cacheDir = context.cacheDir.absolutePath + "/flutter_compress"
        val cacheDirFile = File(cacheDir)
        if (!cacheDirFile.exists()) cacheDirFile.mkdirs()
        // The output keeps the source's last path segment in cache/flutter_compress; an existing
        // file of that name is returned at once without transcoding.
        val start = path.lastIndexOf("/")
        val fileName = path.substring(start + 1)
        val destFile = File(cacheDir, fileName)
        if (destFile.exists()) {
            result.success(destFile.absolutePath)
            return
        }
        Transcoder.into(destFile.absolutePath)
            .addDataSource(path)
            .setVideoTrackStrategy(DefaultVideoStrategy.atMost(720).build())
            .setListener(object : TranscoderListener {
                override fun onTranscodeProgress(progress: Double) {}
                // Replies with the output path whatever successCode is.
                override fun onTranscodeCompleted(successCode: Int) {
                    if (destFile.exists()) {
                        var destFileSize = destFile.length()
                        destFileSize = destFileSize / 1024 / 1024
                        Log.d("compressVideo", "originFileSize:$destFileSize")
                    }
                    result.success(destFile.absolutePath)
                }

                override fun onTranscodeCanceled() {
                    result.success("")
                }

                // Failure replies "" and deletes any partial output, so a later call with the same
                // file name does not return it through the early exit above.
                override fun onTranscodeFailed(exception: Throwable) {
                    result.success("")
                    if (destFile.exists()) {
                        destFile.delete()
                    }
                }
            }).transcode()
    }

    open fun openPicSelectActivity(call: MethodCall, result: Result, context: Activity) {}
}
