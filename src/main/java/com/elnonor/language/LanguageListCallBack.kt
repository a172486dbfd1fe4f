package com.elnonor.language

/**
 * Delivers the supported languages, or onFail with no reason attached.
 */
interface LanguageListCallBack {
    fun onSuccess(list: List<LanguageData>)

    fun onFail()
}
