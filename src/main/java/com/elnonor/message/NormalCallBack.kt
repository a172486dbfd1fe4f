/*
 * Callback for operations with no result, reporting success or an error code and description.
 */
package com.elnonor.message

interface NormalCallBack {
    fun onSuccess()
    fun onError(code: Int, desc: String?)
}
