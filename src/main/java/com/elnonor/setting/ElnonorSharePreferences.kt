/*
 * Typed key-value store backed by an MMKV instance with the given id, offering put overloads and
 * operator get overloads so callers write prefs[key, default]. Construction can migrate a
 * same-named SharedPreferences file into MMKV.
 */
package com.elnonor.setting

import android.content.Context

import com.tencent.mmkv.MMKV

class ElnonorSharePreferences {

    private val preferences: MMKV

    /**
     * Import runs only when the flag is true and a context is given; the old SharedPreferences
     * file is cleared afterwards, so later constructions find nothing to import.
     */
    constructor(sharePreferencesName: String, context: Context?, importFromSharedPreferences: Boolean = false) {
        preferences = MMKV.mmkvWithID(sharePreferencesName)
        if(importFromSharedPreferences && context != null){
            val preferences = context.getSharedPreferences(sharePreferencesName, Context.MODE_PRIVATE)
            this.preferences.importFromSharedPreferences(preferences)
            preferences.edit().clear().apply()
        }
    }

    constructor(sharePreferencesName: String, context: Context?) : this(sharePreferencesName, context, true)

    /**
     * The context is null here, so no import happens despite the true flag.
     */
    constructor(sharePreferencesName: String) : this(sharePreferencesName, null, true)

    fun put(key: String, value: String) {
        preferences.putString(key, value)
    }

    /**
     * A null default becomes "", so prefs["k", null] on a missing key returns "" rather than null.
     */
    operator fun get(key: String, value: String?): String {
        return preferences.getString(key, value ?: "")!!
    }

    fun put(key: String, value: Int) {
        preferences.putInt(key, value)
    }

    /**
     * Missing keys yield the default, 0 unless given; the Boolean, Float and Long getters below
     * behave the same with false, 0f and 0L.
     */
    operator fun get(key: String, value: Int = 0): Int {
        return preferences.getInt(key, value)
    }

    fun put(key: String, value: Boolean) {
        preferences.putBoolean(key, value)
    }

    operator fun get(key: String, value: Boolean = false): Boolean {
        return preferences.getBoolean(key, value)
    }

    fun put(key: String, value: Float) {
        preferences.putFloat(key, value)
    }

    operator fun get(key: String, value: Float = 0f): Float {
        return preferences.getFloat(key,value)
    }

    fun put(key: String, value: Long){
        preferences.putLong(key, value)
    }

    operator fun get(key: String ,value:Long = 0L): Long{
        return preferences.getLong(key,value)
    }

    fun hasKey(key: String): Boolean {
        return preferences.containsKey(key)
    }

    /**
     * Nullable, mirroring the MMKV allKeys result.
     */
    fun getKeys(): Array<String>? {
        return preferences.allKeys()
    }
}
