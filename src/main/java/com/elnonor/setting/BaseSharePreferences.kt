/*
 * Wraps one ElnonorSharePreferences store, opened in the init block under the given name, and
 * forwards the typed put and get overloads, the key check and the key listing straight to it.
 */
package com.elnonor.setting

import android.app.Application

open class BaseSharePreferences(application: Application, sharePreName: String) {
    private var preferences: ElnonorSharePreferences

    init {
        preferences = ElnonorSharePreferences(sharePreName, application)
    }

    fun put(key: String, value: String) = preferences.put(key, value)

    /**
     * A null default becomes an empty string before the lookup, so the store never receives null
     * as a String default.
     */
    fun get(key: String, value: String?) = preferences.get(key, value ?: "")

    fun put(key: String, value: Int) = preferences.put(key, value)

    fun get(key: String, value: Int = 0) = preferences.get(key, value)

    fun put(key: String, value: Boolean) = preferences.put(key, value)

    fun get(key: String, value: Boolean = false) = preferences.get(key, value)

    fun put(key: String, value: Float) = preferences.put(key, value)

    fun get(key: String, value: Float = 0f) = preferences.get(key, value)

    fun put(key: String, value: Long) = preferences.put(key, value)

    fun get(key: String, value: Long = 0L) = preferences.get(key, value)

    fun hasKey(key: String) = preferences.hasKey(key)

    fun getAllKey() = preferences.getKeys()
}
