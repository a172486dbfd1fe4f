/*
 * Adapts the SDK's group-info query result to NormalDataCallBack. The first result's group info is
 * wrapped in FsGroupInfo, while a null or empty list is reported through onError with code 0.
 */
package com.elnonor.message.group

import com.elnonor.message.NormalDataCallBack
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class GetGroupInfoCallback(private val callBack: NormalDataCallBack<FsGroupInfo>) :
    V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    override fun onSuccess(result: List<V2TIMGroupInfoResult>?) {
        if (result.isNullOrEmpty()) {
            onError(0, "result is isNullOrEmpty")
            return
        }
        // Only the first entry is used; getGroupInfo queries a single-element ID list.
        callBack.onSuccess(FsGroupInfo(result[0].groupInfo))
    }

    override fun onError(code: Int, message: String?) {
        callBack.onError(code, message)
    }
}
