/*
 * Shows one live stream's brief text, notice bar and chat, and ties the chat to an FsIM group
 * while the fragment's view exists. create stores the LiveInfo, and onViewCreated binds the views,
 * registers the message and group listeners and joins the group. When the join succeeds, the
 * group's last message is fetched and then the group info, which sets the notice bar and the mute
 * state. onDestroyView clears the chat, leaves the group and removes both listeners.
 */
package com.tortemex.newvideo.business.live.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnonor.core.bean.LiveInfo
import com.elnonor.message.FsIM
import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack
import com.elnonor.message.group.FsGroupInfo
import com.elnonor.message.group.FsGroupListener
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageListener
import com.tortemex.newvideo.business.live.chat.LiveChatView
import com.tortemex.newvideo.business.live.widget.LiveCommentInputView
import com.tortemex.newvideo.databinding.FragmentLiveBriefBinding
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show

class LiveBriefFragment : Fragment() {

    lateinit var binding: FragmentLiveBriefBinding

    /**
     * Set only when the attaching context implements Callback; otherwise it stays null and taps on
     * the more button do nothing.
     */
    private var callback: Callback? = null
    private var liveInfo: LiveInfo? = null

    private var messageListener: FsMessageListener? = null
    private var groupListener: FsGroupListener? = null

    companion object {
        /**
         * The LiveInfo is kept only in this field, not in fragment arguments; while it is null,
         * onViewCreated returns before any setup and onDestroyView skips stopFsIM.
         */
        fun create(liveInfo: LiveInfo): LiveBriefFragment = LiveBriefFragment().also {
            it.liveInfo = liveInfo
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveBriefBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no LiveInfo, nothing is bound and no FsIM group is joined.
        val liveInfo = liveInfo ?: return
        startFsIM(liveInfo._id)
        bindLiveCommentList(liveInfo)
        binding.tvBrief.text = liveInfo.subscription_brief
        binding.ivPraise.setDisplayView(binding.flAnim)
        binding.ivBottomMore.setOnClickListener {
            callback?.onMoreClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        liveInfo?.let { stopFsIM(it._id) }
    }

    /**
     * 聊天列表数据加载
     */
    private fun bindLiveCommentList(liveInfo: LiveInfo) {
        binding.commentInput.setBaseInfo(liveInfo)
        binding.commentInput.setCallback(object : LiveCommentInputView.Callback {
            override fun onSendMessageSuccess(fsMessage: FsMessage) {
                binding.liveChatView.addNormalMessage(fsMessage)
            }
        })
        // The input starts muted; requestGroupInfo later replaces this with the group's isMuted
        // value once group info arrives.
        updateMuted(true)
    }

    /**
     * Reachable from elsewhere in the module, so the mute state of the input can also be changed
     * from outside this fragment.
     */
    internal fun updateMuted(isMuted: Boolean) {
        binding.commentInput.apply {
            muted = isMuted
        }
    }


    /**
     * 聊天室相关逻辑
     */
    private fun startFsIM(liveID: String) {
        // Clears messages left from an earlier session before new ones start to arrive.
        binding.liveChatView.clearMessage()
        // Each listener is created once per fragment instance and then reused, so stopFsIM removes
        // the same objects that were registered here.
        if (messageListener == null) {
            messageListener = StartFsIMMessageListener(liveID, this)
        }
        if (groupListener == null) {
            groupListener = StartFsIMGroupListener(liveID, this)
        }
        // 消息
        FsIM.instance.messageManager.addMsgReceiverListener(messageListener!!)
        // 群
        FsIM.instance.groupManager.addGroupListener(groupListener!!)
        // 加入群
        FsIM.instance.groupManager.joinGroup(liveID, object : NormalCallBack {
            override fun onSuccess() {
                requestGroupLastMsg(liveID, binding.liveChatView)
            }

            // On a failed join, no last message or group info is requested, so the input stays
            // muted.
            override fun onError(code: Int, desc: String?) {

            }
        })
    }

    private fun requestGroupLastMsg(groupID: String, liveChatView: LiveChatView) {
        // Both outcomes lead to requestGroupInfo, so the notice and mute state still load when the
        // last message can't be fetched; on success the message is added to the chat first.
        FsIM.instance.messageManager.getGroupLastMsg(groupID, null, {
            liveChatView.addNormalMessage(it)
            requestGroupInfo(groupID)
        }, {
            requestGroupInfo(groupID)
        })
    }

    private fun requestGroupInfo(groupID: String) {
        FsIM.instance.groupManager.getGroupInfo(
            groupID,
            object : NormalDataCallBack<FsGroupInfo> {
                override fun onSuccess(data: FsGroupInfo) {
                    // When hasValue reports a notification, the bar is shown with that text and
                    // takes focus, and its close button hides it only in this view; otherwise the
                    // bar is hidden.
                    hasValue(data.notification).also {
                        if (it) {
                            show(binding.llNotice)
                            binding.tvNotice.text = data.notification
                            binding.tvNotice.requestFocus()
                            binding.flNoticeClose.setOnClickListener {
                                binding.llNotice.visibility = View.GONE
                            }
                        } else hide(binding.llNotice)
                    }
                    // 聊天设置
                    updateMuted(data.isMuted)
                }

                // Errors are ignored, so the notice bar and the mute state keep their current
                // values.
                override fun onError(code: Int, desc: String?) {

                }

            }
        )
    }

    private fun stopFsIM(liveID: String) {
        binding.liveChatView.clearMessage()
        // Leaves the group and then unregisters the listeners that were created in startFsIM.
        FsIM.instance.groupManager.quiteGroup(
            liveID,
            StopFsIMCallBack()
        )
        messageListener?.let { FsIM.instance.messageManager.removeMsgReceiverListener(it) }
        groupListener?.let { FsIM.instance.groupManager.removeGroupListener(it) }
    }


    interface Callback {
        fun onMoreClick()
    }
}
