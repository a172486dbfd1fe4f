/*
 * Gives callers a shared preferences store named "block", created lazily from the application
 * object on the first read of instance or getInstance().
 */
package com.tortemex.newvideo.utils

import android.app.Application
import com.elnonor.setting.BaseSharePreferences
import com.tortemex.newvideo.IfengApplication

class BlockPreUtils(
    application: Application,
    sharePreName: String
) :
    BaseSharePreferences(application, sharePreName) {
    companion object {
        /**
         * Renames the Java getter so it does not clash with the static getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: BlockPreUtils by lazy {
            val application = IfengApplication.getInstance()
            BlockPreUtils(application, "block")
        }

        @JvmStatic
        fun getInstance() = instance
    }
}
