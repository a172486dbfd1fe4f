package com.elnonor.language

/**
 * Reports only whether a language request succeeded; no data or error detail is passed.
 */
interface LanguageRequestCallBack {
    fun onSuccess()

    fun onFail()
}
