/*
 * Stores resume positions per resource id in MMKV. When the singleton is first built, the
 * SharedPreferences file of the same name is imported into MMKV and then cleared, so positions
 * saved there carry over.
 */
package com.tortemex.newvideo.videoplayer

import android.app.Activity
import com.elnonor.core.ContextProvider
import com.tencent.mmkv.MMKV

class PlayPositionSharePre private constructor() {

    private val preferences: MMKV

    init {
        preferences = MMKV.mmkvWithID(sharePreferencesName)
        val sp = ContextProvider.getContext().getSharedPreferences(sharePreferencesName, Activity.MODE_PRIVATE)
        preferences.importFromSharedPreferences(sp)
        sp.edit().clear().apply()
    }


    fun savePlayPosition(resourceId: String, position: Long) {
        // Position 0 deletes the key, and getPlayPosition reads a missing key back as its default
        // of 0.
        if (position == 0L) {
            preferences.removeValueForKey(resourceId)
        } else {
            preferences.putLong(resourceId, position)
        }
    }

    fun getPlayPosition(resourceId: String): Long {
        return preferences.getLong(resourceId, 0)
    }

    companion object {

        private const val sharePreferencesName = "NICE_VIDEO_PALYER_PLAY_POSITION"


        private val lazyInstance by lazy { PlayPositionSharePre() }

        @JvmStatic
        fun getInstance(): PlayPositionSharePre {
            return lazyInstance
        }
    }
}
