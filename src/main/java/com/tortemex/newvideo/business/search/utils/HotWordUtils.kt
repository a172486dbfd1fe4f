/*
 * Keeps one process-wide list of hot words, first filled from JSON saved in preferences, and tells
 * every registered listener when a non-empty replacement list arrives. Callers read the whole list
 * or pick one entry at random. A null, empty or unparseable input never clears the current list,
 * so after loading it always holds at least one entry.
 */
package com.tortemex.newvideo.business.search.utils

import android.util.Log

import com.elnonor.core.bean.HotWordInfo
import com.elnonor.utils.hasValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.preferences.SharePreUtils

import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

object HotWordUtils {
    private val hotWordList = CopyOnWriteArrayList<HotWordInfo>()
    private val listener = ArrayList<HotWordListener>()

    /**
     * Runs after the two fields above are initialised, because Kotlin runs property initialisers
     * and init blocks in source order; if nothing was loaded, a blank default entry is added.
     */
    init {
        val hotWordJson = SharePreUtils.getInstance().hotWordJson
        if (hasValue(hotWordJson)) {
            try {
                val gson = Gson()
                val hotWordType = object : TypeToken<List<HotWordInfo>>() {}.type
                setHotWordList(gson.fromJson<List<HotWordInfo>?>(hotWordJson, hotWordType))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (hotWordList.isEmpty()) {
            hotWordList.add(HotWordInfo())
        }
    }

    fun setHotWordListener(listener:HotWordListener) {
        this.listener.add(listener)
    }

    fun removeHotWordListener(listener:HotWordListener) {
        this.listener.remove(listener)
    }

    fun setHotWordList(hotWordList:List<HotWordInfo>?) {
        Log.d("HotWordUtils", "setHotWordList: ")
        if (hotWordList.isNullOrEmpty()) return
        this.hotWordList.clear()
        this.hotWordList.addAll(hotWordList)
        for (l in listener) {
            l.onHotWorkUpdate()
        }
    }

    fun getHotWordList(): List<HotWordInfo>{
        Log.d("HotWordUtils", "getHotWordList: ")
        return hotWordList
    }

    fun getRandomHotWordInfo(): HotWordInfo {
        if (hotWordList.isEmpty())
            return HotWordInfo()


        Log.d("HotWordUtils", "getRandomHotWordInfo: ")
        // nextInt(size) returns 0 to size - 1, so with three words the index is 0, 1 or 2.
        return hotWordList[Random().nextInt(hotWordList.size)]
    }


    interface HotWordListener {
        fun onHotWorkUpdate()
    }
}
