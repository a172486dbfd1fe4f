@file:JvmName("LanguageUtilsKt")

package com.elnonor.language

/**
 * Goes through the shared LanguageUtils, so initLocalLanguageInstance must have run first or the
 * lateinit context throws.
 */
fun Int.getLocalString(): String {
    return LanguageUtils.instance.getString(this)
}

/**
 * The same text as getLocalString(), as a property: R.string.x.localString.
 */
val Int.localString: String
    @JvmName("localString")
    get() = LanguageUtils.instance.getString(this)

/**
 * The same text as Int.getLocalString(), in the call form getLocalString(R.string.x).
 */
@JvmName("localStringOf")
fun getLocalString(resId: Int): String = LanguageUtils.instance.getString(resId)
