/*
 * Builds typed preference delegates. Each extension passes its receiver store, key and default to
 * PreferenceDelegate. It also passes a read lambda calling get(key, default) and a write lambda
 * calling put(key, value). The value type picks the matching get/put overload. The top-level
 * functions at the end forward to these extensions with the store given as an explicit first
 * argument.
 */
package com.tortemex.newvideo.preferences

// String 类型委托
fun BaseSharePreferences.stringPref(key: String, default: String) =
    PreferenceDelegate(this, key, default,
        { k, d -> get(k, d) },
        { k, v -> put(k, v) }
    )

// Int 类型委托
fun BaseSharePreferences.intPref(key: String, default: Int) =
    PreferenceDelegate(this, key, default,
        { k, d -> get(k, d) },
        { k, v -> put(k, v) }
    )

// Boolean 类型委托
fun BaseSharePreferences.booleanPref(key: String, default: Boolean) =
    PreferenceDelegate(this, key, default,
        { k, d -> get(k, d) },
        { k, v -> put(k, v) }
    )

// Float 类型委托
fun BaseSharePreferences.floatPref(key: String, default: Float) =
    PreferenceDelegate(this, key, default,
        { k, d -> get(k, d) },
        { k, v -> put(k, v) }
    )

// Long类型委托
fun BaseSharePreferences.longPref(key: String, default: Long) =
    PreferenceDelegate(this, key, default,
        { k, d -> get(k, d) },
        { k, v -> put(k, v) }
    )

// The same delegates with the preferences passed first, as the settings classes call them
@JvmName("stringPrefOf")
fun stringPref(prefs: BaseSharePreferences, key: String, default: String) = prefs.stringPref(key, default)
/**
 * An extension compiles to a static method taking the receiver first. intPref(prefs, key, default)
 * would then get the same JVM signature as BaseSharePreferences.intPref, so the wrapper is renamed
 * to intPrefOf.
 */
@JvmName("intPrefOf")
fun intPref(prefs: BaseSharePreferences, key: String, default: Int) = prefs.intPref(key, default)
/**
 * Renamed for the same signature clash with the Boolean extension.
 */
@JvmName("booleanPrefOf")
fun booleanPref(prefs: BaseSharePreferences, key: String, default: Boolean) = prefs.booleanPref(key, default)
/**
 * Same rename for the Float wrapper.
 */
@JvmName("floatPrefOf")
fun floatPref(prefs: BaseSharePreferences, key: String, default: Float) = prefs.floatPref(key, default)
/**
 * Same rename for the Long wrapper.
 */
@JvmName("longPrefOf")
fun longPref(prefs: BaseSharePreferences, key: String, default: Long) = prefs.longPref(key, default)
