/*
 * Backs a Boolean property with BaseSharePreferences and holds no value itself, so each read and
 * each assignment goes through to the preferences.
 */
package com.elnonor.setting

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegateBoolean(private val sharePreferences: BaseSharePreferences, private val key: String, private val default: Boolean) : ReadWriteProperty<Any, Boolean> {
    /**
     * The entry is chosen by key, not by the delegated property's name.
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean =  sharePreferences.get(key, default)
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =  sharePreferences.put(key, value)
}
