/*
 * Holds picker options in one shared instance: a caller builds and tunes a config, then create
 * stores it in the companion and opens the media picker, which can read it back through getConfig.
 * getConfig builds a default config when none is stored, so setting it to null resets every
 * option.
 */
package com.tortemex.newvideo.imageselector.model

import androidx.fragment.app.FragmentActivity
import com.tortemex.newvideo.utils.FileUtils
import com.tortemex.newvideo.utils.IntentUtils
import java.io.File

class ImageSelectorConfig {

    var needMix = false
    var maxSize = 9
    var cropSaveFolder: File
    var cameraSaveFolder: File
    var maxCropSizeX: Int
    var maxCropSizeY: Int
    // 开关视频时同时开关拍视频
    var needVideo = false
        set(value) {
            field = value
            takeVideo = value
        }
    var takePhoto: Boolean
    var onlySelect: Boolean = false
    var takeVideo = false
    var maxFileSize: Int? = null

    /**
     * Runs after the property initializers, so these defaults win; needVideo is assigned through
     * its setter here, which also leaves takeVideo true.
     */
    init {
        takePhoto = true
        takeVideo = true
        cropSaveFolder = FileUtils.getCacheImageFolder()!!
        cameraSaveFolder = FileUtils.getPublicImageFolder()!!
        maxCropSizeX = 1920
        maxCropSizeY = 1920
        needVideo = true
    }

    fun create(activity: FragmentActivity, requestCode: Int) {
        setConfig(this)
        IntentUtils.startMediaPickerActivity(activity, requestCode)
    }

    companion object {
        private var config: ImageSelectorConfig? = null

        fun setConfig(config: ImageSelectorConfig?) {
            this.config = config
        }

        fun getConfig(): ImageSelectorConfig {
            if (config == null) {
                setConfig(ImageSelectorConfig())
            }
            return config!!
        }
    }


}
