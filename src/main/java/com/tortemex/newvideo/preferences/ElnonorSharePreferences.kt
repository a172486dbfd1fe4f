/*
 * Wraps the MMKV instance whose ID is the given name, offering typed put and get with defaults, a
 * key check and a key listing. The secondary constructors turn on migration from
 * SharedPreferences, and only the primary constructor can leave it off.
 */
package com.tortemex.newvideo.preferences

import android.content.Context
import com.tencent.mmkv.MMKV

class ElnonorSharePreferences(sharePreferencesName: String, context: Context?, importFromSharedPreferences: Boolean = false) {

    /**
     * A two-argument call resolves here rather than to the primary constructor, because Kotlin
     * prefers the overload that needs no default, so import is on.
     */
    constructor(sharePreferencesName: String, context: Context?) : this(sharePreferencesName, context, true)

    /**
     * With no context, the init block imports nothing despite the true flag.
     */
    constructor(sharePreferencesName: String) : this(sharePreferencesName, null, true)

    /**
     * MMKV must already be initialized before this runs.
     */
    private val preferences: MMKV = MMKV.mmkvWithID(sharePreferencesName)

    init {
        // Copies every entry of the same-named SharedPreferences file into MMKV, then clears that
        // file. A later construction therefore finds it empty and copies nothing again.
        if (importFromSharedPreferences && context != null){
            val sharedPreferences = context.getSharedPreferences(sharePreferencesName, Context.MODE_PRIVATE)
            preferences.importFromSharedPreferences(sharedPreferences)
            sharedPreferences.edit().clear().apply()
        }
    }

    fun put(key: String, value: String) {
        preferences.putString(key, value)
    }

    /**
     * The default passed in is never null, so the asserted result is the stored string or that
     * default.
     */
    operator fun get(key: String, defValue: String?) = preferences.getString(key, defValue ?: "")!!

    fun put(key: String, value: Int) {
        preferences.putInt(key, value)
    }

    operator fun get(key: String, defValue: Int = 0) = preferences.getInt(key, defValue)

    fun put(key: String, value: Boolean) {
        preferences.putBoolean(key, value)
    }

    operator fun get(key: String, defValue: Boolean = false) = preferences.getBoolean(key, defValue)

    fun put(key: String, value: Float) {
        preferences.putFloat(key, value)
    }

    operator fun get(key: String, defValue: Float = 0F) = preferences.getFloat(key, defValue)

    fun put(key: String, value: Long) {
        preferences.putLong(key, value)
    }

    operator fun get(key: String, defValue: Long = 0) = preferences.getLong(key, defValue)

    fun hasKey(key:String) = preferences.containsKey(key)

    fun getKeys() = preferences.allKeys()
}
