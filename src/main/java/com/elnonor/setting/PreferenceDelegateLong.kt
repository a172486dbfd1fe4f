/*
 * Backs a Long property with BaseSharePreferences and holds no value itself: each read calls get
 * with key and default, and each write calls put.
 */
package com.elnonor.setting

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegateLong(private val sharePreferences: BaseSharePreferences, private val key: String, private val default: Long) : ReadWriteProperty<Any, Long> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Long =  sharePreferences.get(key, default)
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long) =  sharePreferences.put(key, value)
}
