/*
 * Saves and reads the chosen language code in a private SharedPreferences file, which is opened
 * once in init; a code that was never saved reads back as null.
 */
package com.elnonor.language

import android.content.Context
import android.content.SharedPreferences

class LanguageSp(context: Context) {
    private val preferences: SharedPreferences

    fun getCurrentLanguageCode(): String? = preferences.getString(CURRENT_LANGUAGE_CODE, null)

    fun setCurrentLanguageCode(languageCode: String) {
        val editor = preferences.edit()
        editor.putString(CURRENT_LANGUAGE_CODE, languageCode)
        // apply() writes to disk in the background, so the call returns before the value is
        // persisted.
        editor.apply()
    }

    init {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        const val SP_NAME = "TranslateLanguageSp"
        const val CURRENT_LANGUAGE_CODE = "current_language_code"
    }
}
