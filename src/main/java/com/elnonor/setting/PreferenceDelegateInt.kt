/*
 * Backs an Int property with one preference key: reads fetch it from the given
 * BaseSharePreferences with the fixed default, and writes store the assigned value.
 */
package com.elnonor.setting

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegateInt(private val sharePreferences: BaseSharePreferences, private val key: String, private val default: Int) : ReadWriteProperty<Any, Int> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Int =  sharePreferences.get(key, default)
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =  sharePreferences.put(key, value)
}
