/*
 * Typed key-value storage for one named store. Every put, get, key check and key listing is
 * forwarded unchanged to one ElnonorSharePreferences built at construction, so subclasses only
 * supply the store name.
 */
package com.tortemex.newvideo.preferences

import android.app.Application

/**
 *  sharepreference统一写入读取
 */
open class BaseSharePreferences(application: Application, sharePreName: String) {
    /**
     * The two-argument constructor turns import on, so an existing SharedPreferences file with
     * this name is moved into MMKV here.
     */
    private val preferences = ElnonorSharePreferences(sharePreName, application)
    fun put(key:String, value: String) = preferences.put(key, value)
    /**
     * A null default becomes "", so a missing key reads as "" and never null.
     */
    operator fun get(key: String, defValue: String?) = preferences[key, defValue ?: ""]
    fun put(key:String, value: Int) = preferences.put(key, value)
    operator fun get(key: String, defValue: Int = 0) = preferences[key, defValue]
    fun put(key: String, value: Boolean) = preferences.put(key, value)
    operator fun get(key: String, defValue: Boolean = false) = preferences[key, defValue]
    fun put(key: String, value: Float) = preferences.put(key, value)
    operator fun get(key: String, defValue: Float = 0F) = preferences[key, defValue]
    fun put(key: String, value: Long) = preferences.put(key, value)
    operator fun get(key: String, defValue: Long = 0) = preferences[key, defValue]
    fun hasKey(key:String) = preferences.hasKey(key)
    fun getAllKey() = preferences.getKeys()
}
