/*
 * Shows a comment prompt for a live item and opens an edit dialog whose text is sent as a group
 * chat message. setBaseInfo stores the LiveInfo and enables or disables the view, while the muted
 * setter swaps styles. A click goes through openComment, and showCommentEditDialog requires a
 * login before building the dialog's arguments. When a Callback is set, the dialog's send and
 * reply actions go to FsIM's messageManager. SendMsgCallBackImpl then reports the result to the
 * dialog, a toast and the Callback.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.message.FsIM
import com.elnonor.message.SendMsgCallBack
import com.elnonor.message.msg.FsMessage
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog
import com.tortemex.newvideo.databinding.ViewLiveCommentBinding

class LiveCommentInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewLiveCommentBinding.inflate(LayoutInflater.from(context), this, true)
    private var liveInfo: LiveInfo? = null
    private var replyFsMessage: FsMessage? = null
    private var callBack: Callback? = null
    /**
     * Restyles at once: true shows the chat-closed tip, false applies the enabled style directly.
     */
    var muted: Boolean = false
        set(value) {
            field = value
            if (value) {
                setDisableStyle(R.string.comment_chat_close)
            } else {
                setEnableStyle()
            }
        }

    init {
        // Installs the default click behaviour, with no extra action and no visibility check.
        setOnClick()
    }

    fun setCallback(callBack: Callback?) {
        this.callBack = callBack
    }

    /**
     * Calling this again replaces the listener. The dialog opens only when view is null or isShown
     * is true, but onClick runs either way.
     */
    fun setOnClick(onClick: (() -> Unit)? = null, view: View? = null) {
        setOnClickListener {
            if (view == null || view.isShown) {
                openComment()
            }
            GAButtonClickSender()
                    .addFsID("chat_2")
                    .addFsTitle("互動框")
                    .addFsLocationPage("TabLiveDetailActivity")
                    .fireBiuBiu()
            onClick?.invoke()
        }
    }

    fun setBaseInfo(liveInfo: BaseInfo) {
        // Non-LiveInfo input is ignored, leaving the previous liveInfo, style and enabled state.
        if (liveInfo !is LiveInfo) {
            return
        }
        this.liveInfo = liveInfo
        // Disabled only when all three hold: a business live with status 1 and comment_enabled 0
        // is disabled with the not-allowed tip. Otherwise the view is enabled and the muted flag
        // picks the style.
        isEnabled = if (liveInfo.live_type == "business"
                && liveInfo.live_status != 2
                && liveInfo.comment_enabled == 0) {
            setDisableStyle(R.string.comment_comment_not_allow_comment)
            false
        } else {
            if (muted) setDisableStyle(R.string.comment_chat_close) else setEnableStyle()
            true
        }
    }

    private fun setEnableStyle() {
        binding.tvCommentTipText.text = getLocalString(R.string.comment_liveComment_write)
        binding.tvCommentTipText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))
        binding.ivCommentWrite.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_comment_write))
        binding.root.background = SkinManager.getInstance().getDrawable(R.drawable.shape_comment_input)
    }

    private fun setDisableStyle(tipResId: Int) {
        binding.tvCommentTipText.text = getLocalString(tipResId)
        binding.tvCommentTipText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
        binding.ivCommentWrite.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_comment_muted))
        binding.root.background = SkinManager.getInstance().getDrawable(R.drawable.shape_comment_input_muted)
    }

    fun openComment(fsMessage: FsMessage? = null) {
        // A muted view returns silently, with no toast.
        if (muted) {
            return
        }
        // liveInfo stays null until setBaseInfo receives a LiveInfo; until then only the forbidden
        // toast shows.
        if (liveInfo != null) {
            replyFsMessage = fsMessage
            showCommentEditDialog(getLocalString(R.string.comment_liveComment_write), fsMessage)
        } else {
            ToastUtils.getInstance().showShortToast(context.getString(R.string.comment_comment_forbidden_tip))
        }
    }

    private fun showCommentEditDialog(hint: String, fsMessage: FsMessage? = null) {
        // An empty token triggers login; a true result re-enters with the same arguments, and
        // false drops the request. The return keeps a logged-out user from seeing the dialog.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            RxLogin(this).login()
                    .subscribe {
                        if (it) {
                            showCommentEditDialog(hint, fsMessage)
                        }
                    }
            return
        }
        // The dialog is shown only from a FragmentActivity context; otherwise nothing happens.
        if (context is FragmentActivity) {
            val commentDialog = EditCommentDialog()
            val bundleArgs = Bundle()
            // A reply hint is the reply prefix followed by the sender's nickname.
            if (fsMessage != null) {
                bundleArgs.putString("comment_hint_text", getLocalString(R.string.comment_comment_reply) + fsMessage.senderNickName)
            } else bundleArgs.putString("comment_hint_text", hint)
            // With no Callback, the arguments mark a one_comment with an empty parent id and no
            // send callback is attached here. With a Callback, sending goes through the chat group
            // below.
            if (callBack == null) {
                bundleArgs.putString("comment_type", "one_comment")
                bundleArgs.putString("comment_parent_id", "")
            }
            bundleArgs.putParcelable("comment_info", liveInfo)
            bundleArgs.putInt("comment_max_words", 100)
            commentDialog.arguments = bundleArgs
            commentDialog.show((context as FragmentActivity).supportFragmentManager, "live_comment_dialog")
            // One result handler serves both send and reply for this dialog.
            val sendMsgCallBack = SendMsgCallBackImpl(commentDialog)
            if (callBack != null) {
                commentDialog.setCallback(object : EditCommentDialog.Callback {
                    override fun sendMessage(message: String) {
                        // liveInfo was non-null when openComment ran, and no shown code sets it
                        // back to null.
                        FsIM.getInstance().messageManager.sendTextMsgToGroup(message, liveInfo!!._id, sendMsgCallBack)
                    }

                    override fun replyMessage(message: String) {
                        // fsMessage!! holds only if the dialog calls replyMessage just when it was
                        // opened for a message.
                        FsIM.getInstance().messageManager.sendReplyTextMsgToGroup(
                            message,
                            liveInfo!!._id,
                            fsMessage!!,
                            sendMsgCallBack
                        )
                    }
                })
            }
        }
    }

    interface Callback {
        fun onSendMessageSuccess(fsMessage: FsMessage)
    }

    /**
     * Inner, so it reads the current callBack when the send completes.
     */
    private inner class SendMsgCallBackImpl(private val commentDialog: EditCommentDialog) : SendMsgCallBack {
        override fun onSuccess(fsMessage: FsMessage) {
            ToastUtils.getInstance().showShortToast(R.string.live_send_message_success)
            // Success marks the dialog complete, dismisses it and passes the sent message to the
            // Callback.
            commentDialog.updateSendStatus("complete")
            commentDialog.dismiss()
            callBack?.onSendMessageSuccess(fsMessage)
            GAButtonClickSender()
                    .addFsID("chat_success")
                    .addFsTitle("互動發送成功")
                    .addFsLocationPage("TabLiveDetailActivity")
                    .fireBiuBiu()
        }

        override fun onError(code: Int, desc: String?) {
            AppLogUtils.e("MessageManager $code $desc")
            ToastUtils.getInstance().showShortToast(R.string.live_send_message_failed)
            // On error the dialog is not dismissed; only its status changes.
            commentDialog.updateSendStatus("error")
        }

        override fun onProgress(progress: Int) {
        }
    }
}
