/*
 * Saves and reads JSON text as cache files; both methods build the same path, so text saved under
 * a name is read back under that name.
 */
package com.tortemex.newvideo.utils

import android.content.Context
import com.elnonor.utils.FileUtils

object JsonCacheUtil {
    private val jsonFolder = "json_cache"

    fun saveJson(context: Context, json: String, name: String) : Boolean {
        // For example, the name "feed" becomes <cacheDir>/json_cache/feed.json.
        val path = "${context.cacheDir.path}/$jsonFolder/$name.json"
        return FileUtils.saveFile(path, json)
    }

    fun readJson(context: Context, name: String) : String? {
        val path = "${context.cacheDir.path}/$jsonFolder/$name.json"
        return FileUtils.readFile(path)
    }
}
