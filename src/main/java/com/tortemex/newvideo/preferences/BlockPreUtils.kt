/*
 * Lazily builds one shared store named "block" on the IfengApplication instance. Kotlin reads
 * instance; Java calls getInstance().
 */
package com.tortemex.newvideo.preferences

import android.app.Application
import com.tortemex.newvideo.IfengApplication

class BlockPreUtils(application: Application, sharePreName: String) : BaseSharePreferences(application, sharePreName) {

    companion object {
        /**
         * Renames the JVM getter so it does not clash with the explicit getInstance().
         */
        @get:JvmName("instanceValue")
        val instance by lazy { BlockPreUtils(IfengApplication.getInstance() as Application, "block") }

        @JvmStatic
        fun getInstance() = instance
    }

}
