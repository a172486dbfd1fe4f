/*
 * Logs the outcome of joining a group and passes it on to the optional NormalCallBack. When
 * callBack is null, the result is only logged.
 */
package com.elnonor.message.group

import android.util.Log
import com.elnonor.message.NormalCallBack
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Passes the SDK's join result on to callBack.
 */
class JoinGroupCallback(private val groupID: String, private val callBack: NormalCallBack?) :
    V2TIMCallback {
    override fun onSuccess() {
        Log.d("FsIMGroupManagerImpl", "joinGroup onSuccess:$groupID")
        callBack?.onSuccess()
    }

    /**
     * code and desc are passed on unchanged.
     */
    override fun onError(code: Int, desc: String?) {
        Log.d("FsIMGroupManagerImpl", "joinGroup onError:$groupID $code $desc")
        callBack?.onError(code, desc)
    }
}
