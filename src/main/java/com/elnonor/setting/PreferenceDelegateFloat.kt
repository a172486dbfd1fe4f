/*
 * Backs a Float property with one preference key: reads fetch it from the given
 * BaseSharePreferences with the fixed default, and writes store the assigned value.
 */
package com.elnonor.setting

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegateFloat(private val sharePreferences: BaseSharePreferences, private val key: String, private val default: Float) : ReadWriteProperty<Any, Float> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Float =  sharePreferences.get(key, default)
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Float) =  sharePreferences.put(key, value)
}
