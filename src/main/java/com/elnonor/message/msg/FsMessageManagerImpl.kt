/*
 * Wraps the IM SDK's message manager so the app can send and receive group text messages as
 * FsMessage objects. A listener registered with the SDK when the class is built converts each
 * incoming text message and passes it to every registered FsMessageListener. The send methods
 * build an SDK text message, may attach quote data, and hand it to one shared send path. They
 * return a wrapper straight away, and the real outcome arrives later through SendMsgCallBack.
 * Recent group history is fetched separately over HTTP and returned in the reverse of the server's
 * order.
 */
package com.elnonor.message.msg

import android.annotation.SuppressLint
import android.util.Log
import com.elnonor.message.SendMsgCallBack
import com.elnonor.message.api.FengShowIMAPI
import com.elnonor.message.bean.FsRemoteMsg
import com.elnonor.network.request.ServerV2
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FsMessageManagerImpl : FsMessageManager {

    companion object {

        const val TAG = "FsIMMessageManagerImpl"
    }


    /**
     * Registered receivers. Adding skips nulls and duplicates, and getMsgReceiverListener hands
     * out this same list object, so callers see later changes to it.
     */
    private val messageListener = mutableListOf<FsMessageListener>()

    init {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                super.onRecvNewMessage(msg)
                Log.d(TAG, "onRecvNewMessage:$msg")

                msg ?: return

                // Only plain text messages are forwarded, and every other element type is logged
                // and dropped. The conversion runs once for each listener rather than once per
                // message.
                if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    Log.d(TAG, "support")
                    messageListener.forEach {
                        it.onReceiverGroupMsg(FsMessageCreator.createForTIMMessage(msg))
                    }
                }

            }

        })
    }

    override fun sendTextMsgToGroup(
        text: String,
        groupID: String,
        callBack: SendMsgCallBack?
    ): FsMessage {
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        sendMessage(message, groupID, callBack)
        // Returned before the send finishes, and built from the local message object rather than
        // the one the server confirms.
        return FsMessageCreator.createForTIMMessage(message)
    }

    override fun sendReplyTextMsgToGroup(
        text: String,
        groupID: String,
        quoteMessage: FsMessage,
        callBack: SendMsgCallBack?
    ): FsMessage {
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        try {
            // The quote goes into the message's cloud custom data as JSON tagged "reply". If
            // building or serializing it throws, the message is still sent, only without the
            // quote.
            val cloudMsgData = FsCloudMsgData(quoteMessage, "reply")
            message.cloudCustomData = Gson().toJson(cloudMsgData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sendMessage(message, groupID, callBack)
        return FsMessageCreator.createForTIMMessage(message)
    }

    private fun sendMessage(
        message: V2TIMMessage,
        targetID: String,
        callBack: SendMsgCallBack?
    ) {
        // Passing null as the receiver and targetID as the group ID makes the SDK send a group
        // message at default priority, not limited to online users and with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(
            message,
            null,
            targetID,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(t: V2TIMMessage?) {
                    // Uses the message the SDK hands back and falls back to the local one when
                    // that is null.
                    callBack?.onSuccess(FsMessageCreator.createForTIMMessage(t ?: message))
                }

                override fun onError(code: Int, desc: String?) {
                    callBack?.onError(code, desc)
                }
            }
        )
    }

    override fun addMsgReceiverListener(fsMessageListener: FsMessageListener?) {
        fsMessageListener ?: return
        if (!messageListener.contains(fsMessageListener)) {
            messageListener.add(fsMessageListener)
        }
    }

    override fun removeMsgReceiverListener(fsMessageListener: FsMessageListener?) {
        fsMessageListener ?: return
        messageListener.remove(fsMessageListener)
    }

    override fun getMsgReceiverListener(): List<FsMessageListener> {
        return messageListener
    }

    @SuppressLint("CheckResult")
    override fun getGroupLastMsg(
        groupID: String,
        itemCount: Int?,
        success: (messages: List<FsMessage>) -> Unit,
        onError: () -> Unit
    ) {
        // Asks for 20 items when the caller passes null.
        val count = itemCount ?: 20

        ServerV2.getRetrofit().create(FengShowIMAPI::class.java)
            .getGroupLastMsg(groupID, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->

                val result = mutableListOf<FsMessage>()
                // walk the response from its last item to its first
                for (c in res.data.size - 1 downTo 0) {
                    // Each entry is cast to FsRemoteMsg, and entries that createMsg turns into
                    // null are skipped. For data [a, b, c] the result is [c, b, a], minus any
                    // skipped item.
                    val msg = res.data[c] as FsRemoteMsg
                    val message = FsMessageCreator.createMsg(msg, groupID) ?: continue
                    result.add(message)
                }

                // Both the success and error lambdas run on the main thread because of observeOn.
                success(result)

            }, {
                onError()
                it.printStackTrace()
            })
    }

}
