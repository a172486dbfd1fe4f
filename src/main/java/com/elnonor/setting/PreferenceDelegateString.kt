package com.elnonor.setting

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Every read and write goes straight to storage with no cached copy; a missing key yields default.
 */
class PreferenceDelegateString(private val sharePreferences: BaseSharePreferences, private val key: String, private val default: String) : ReadWriteProperty<Any, String> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): String =  sharePreferences.get(key, default)
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String) =  sharePreferences.put(key, value)
}
