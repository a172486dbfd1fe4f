/*
 * Answers Flutter's pick-media request by opening the native picker and returning the chosen files
 * as maps. It configures the shared ImageSelectorConfig, registers a one-shot activity-result
 * callback on the hosting FsFlutterActivity and starts the picker with request code 100. Requests
 * from any other activity type return without answering the result.
 */
package com.tortemex.newvideo.flutter

import android.app.Activity
import android.content.Intent
import com.elnonor.flutter.FsFlutterActivity
import com.elnonor.flutter.FsMethodHelper
import com.elnonor.log.AppLogUtils
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.utils.IntentUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FsMainMethodHelper : FsMethodHelper() {

    override fun openPicSelectActivity(
        call: MethodCall,
        result: MethodChannel.Result,
        context: Activity
    ) {
        if (context !is FsFlutterActivity) return
        // Mixed images and videos, select only with no capture, and up to 9 items; the video_limit
        // argument, when present, sets maxFileSize.
        val config = ImageSelectorConfig().apply {
            needVideo = true
            needMix = true
            takeVideo = false
            takePhoto = false
            onlySelect = true
            maxSize = 9
            if (call.hasArgument("video_limit")) {
                maxFileSize = call.argument("video_limit")!!
            }
        }
        // The config is stored globally through setConfig before the picker is started.
        ImageSelectorConfig.setConfig(config)
        context.registerActivityResult(object : FsFlutterActivity.ActivityResult {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // A cancelled pick or a missing intent is answered with error code "-1".
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val localMedias = data.getParcelableArrayListExtra<LocalMediaInfo>("data")!!
                    val resultList = ArrayList<Any>()
                    // map is used only for its side effect: each picked item adds one map to
                    // resultList in order, and items of any other media type add an empty map.
                    localMedias.map {
                        val map = HashMap<String, Any?>()
                        // media type 1: image, 3: video
                        if (it.mediaType == 1) {
                            map["type"] = "photo"
                            // A photo's path prefers handleUrl and falls back to the original url
                            // when handleUrl is empty.
                            map["path"] = it.handleUrl.ifEmpty {
                                it.url
                            }
                        } else if (it.mediaType == 3) {
                            map["type"] = "video"
                            map["path"] = it.url
                            map["snapshotPath"] = it.videoCover
                            map["fileType"] = it.fileType
                            // The duration is truncated to an Int.
                            map["duration"] = it.duration.toInt()
                            map["width"] = it.handleWidth
                            map["height"] = it.handleHeight
                        }
                        AppLogUtils.d("ElnonorMethodHelper map values ${map.values}")
                        resultList.add(map)
                    }
                    result.success(resultList)
                } else {
                    result.error("-1", "no select", null)
                }
                // The callback unregisters itself after replying, so later activity results can't
                // reach this call's Result, which may be answered only once.
                context.unRegisterActivityResult(this)
            }
        })
        IntentUtils.startMediaPickerActivity(context, 100)
    }

}
