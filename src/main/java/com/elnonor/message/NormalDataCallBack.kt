/*
 * Generic callback that delivers a typed result on success, or an error code and description.
 */
package com.elnonor.message

interface NormalDataCallBack<T> {
    fun onSuccess(data: T)
    fun onError(code: Int, desc: String?)
}
