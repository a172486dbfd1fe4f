package com.tortemex.newvideo.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in preferences under key: every read and write goes straight to storage through
 * the given getter and setter, with no cached copy; a missing key yields default.
 */
class PreferenceDelegate<T>(
    private val sharePreferences: BaseSharePreferences,
    private val key: String,
    private val default: T,
    private val getter: BaseSharePreferences.(String, T) -> T,
    private val setter: BaseSharePreferences.(String, T) -> Unit
) : ReadWriteProperty<Any, T> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): T = sharePreferences.getter(key, default)
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) = sharePreferences.setter(key, value)
}
