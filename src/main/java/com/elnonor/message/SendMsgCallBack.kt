/*
 * Send-message callback that adds progress reports to the FsMessage result callback.
 */
package com.elnonor.message

import com.elnonor.message.msg.FsMessage

interface SendMsgCallBack : NormalDataCallBack<FsMessage> {
    fun onProgress(progress: Int)
}
