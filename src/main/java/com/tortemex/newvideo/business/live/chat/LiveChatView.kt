/*
 * Shows a live-room chat list and a sliding banner that names users who just joined. Chat messages
 * go straight into the list adapter, and the list then jumps to the newest entry unless the user
 * is touching it. Join nicknames are queued by addJoinUserMessage and drained on the main thread
 * by LiveChanHandler, which calls updateJoinNickName once a second and later triggers the
 * slide-out animation. animationState, joinQueue and the handler's pending messages together make
 * up the banner state, and clearMessage resets all of them.
 */
package com.tortemex.newvideo.business.live.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.elnonor.message.group.FsImGroupUserInfo
import com.elnonor.message.msg.FsMessage
import com.tortemex.newvideo.databinding.ViewLiveChatBinding
import com.tortemex.newvideo.utils.IntentUtils

import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * A weak-referenced handler on the main looper drives the banner, so every banner update runs on
 * the UI thread.
 */
class LiveChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var chatContentListAdapter: LiveChatMessageListAdapter = LiveChatMessageListAdapter(getContext())
    private var chatViewBinding: ViewLiveChatBinding = ViewLiveChatBinding.inflate(LayoutInflater.from(context), this, true)
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(getContext())
    /**
     * Auto-scroll is allowed only while no finger is down on the list, so new messages do not pull
     * the list away from where the user is reading.
     */
    private var canScrollToBottom = true
    private val joinQueue = LinkedList<String>()
    /**
     * Banner state: -1 means hidden or sliding out, 1 means sliding in, and 0 means fully shown.
     */
    private var animationState = -1
    private var tvJoinUserInAnimation: Animation? = null
    private var tvJoinUserOutAnimation: Animation? = null
    private val handler = LiveChanHandler(WeakReference(this))

    init {
        // With stackFromEnd, a short history sits at the bottom of the list, next to where new
        // messages arrive.
        layoutManager.stackFromEnd = true
        chatViewBinding.listviewChatMessage.layoutManager = layoutManager
        chatViewBinding.listviewChatMessage.adapter = chatContentListAdapter
        chatViewBinding.listviewChatMessage.setOnTouchListener { _, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE -> {
                    canScrollToBottom = false
                }

                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP -> {
                    canScrollToBottom = true
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // flings normally.
            false
        }

        chatViewBinding.tvLogin.setOnClickListener {
            // setLoginClickListener can replace this default login action.
            IntentUtils.startLoginActivity(context)
        }
    }

    /**
     * Each call removes a pending hide, so new arrivals keep the banner on screen, and starts the
     * tick only if none is queued.
     */
    fun addJoinUserMessage(groupUserInfo: List<FsImGroupUserInfo>) {
        handler.removeMessages(LiveChanHandler.OUT_NICKNAME_VIEW)
        groupUserInfo.forEach {
            // push adds to the head and poll also takes from the head, so names come out newest
            // first; for a list [A, B], B is shown before A.
            joinQueue.push(it.getNickName())
        }
        if (!handler.hasMessages(LiveChanHandler.UPDATE_JOIN_USER)) {
            handler.sendEmptyMessage(LiveChanHandler.UPDATE_JOIN_USER)
        }
    }

    fun updateJoinNickName() {
        // The tick always reschedules itself a second ahead, so once it starts it keeps running
        // until clearMessage removes it, even while the queue is empty.
        handler.sendEmptyMessageDelayed(LiveChanHandler.UPDATE_JOIN_USER, 1000)
        if (joinQueue.isNotEmpty()) {
            val username = joinQueue.poll()
            chatViewBinding.tvJoinUser.text = "$username 来了"
            // The slide-in runs only from the hidden state; later names just swap the text on the
            // banner already shown.
            if (animationState == -1) {
                startTvJoinUserInAnimation()
            }
            if (joinQueue.isEmpty()) {
                // Once the last queued name is shown, the banner stays for two seconds and then
                // slides out.
                handler.sendEmptyMessageDelayed(LiveChanHandler.OUT_NICKNAME_VIEW, 2000)
            }
        }
    }

    private fun startTvJoinUserInAnimation() {
        // Both animations are cancelled first so that a slide-out still running cannot conflict
        // with the new slide-in.
        tvJoinUserOutAnimation?.cancel()
        tvJoinUserInAnimation?.cancel()
        chatViewBinding.tvJoinUser.visibility = View.VISIBLE
        // The view moves from one full width to its left back to its own position over 300 ms.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animationState = 1
            }

            override fun onAnimationEnd(animation: Animation?) {
                animationState = 0
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        tvJoinUserInAnimation = animation
        chatViewBinding.tvJoinUser.startAnimation(animation)
    }

    private fun startTvJoinUserOutAnimation() {
        tvJoinUserOutAnimation?.cancel()
        tvJoinUserInAnimation?.cancel()
        // The view moves from its own position to one width off to the left.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The state is set to hidden as soon as the slide-out starts, so a name that
                // arrives during it triggers a fresh slide-in.
                animationState = -1
            }

            override fun onAnimationEnd(animation: Animation?) {
                chatViewBinding.tvJoinUser.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        tvJoinUserOutAnimation = animation
        chatViewBinding.tvJoinUser.startAnimation(animation)
    }

    fun addNormalMessage(fsMessage: FsMessage) {
        chatContentListAdapter.insert(fsMessage)
        scrollToEnd()
    }

    /**
     * scrollToEnd runs after each inserted message, and each call is skipped while the list is
     * touched.
     */
    fun addNormalMessage(fsMessages: List<FsMessage>) {
        fsMessages.forEach { addNormalMessage(it) }
    }

    fun removeMessage(msgSeq: Long, canRecallMySelfMsg: Boolean) {
        chatContentListAdapter.removeMsg(msgSeq, canRecallMySelfMsg)
    }

    fun setNormalMessage(fsMessage: List<FsMessage>) {
        chatContentListAdapter.setItems(fsMessage)
        scrollToEnd()
    }

    /**
     * Clears the list and the whole banner pipeline: both pending handler messages, the queue,
     * both animations and the state flag.
     */
    fun clearMessage() {
        chatContentListAdapter.clear()
        chatViewBinding.tvJoinUser.text = ""
        chatViewBinding.tvJoinUser.visibility = View.INVISIBLE
        handler.removeMessages(LiveChanHandler.OUT_NICKNAME_VIEW)
        handler.removeMessages(LiveChanHandler.UPDATE_JOIN_USER)
        joinQueue.clear()
        tvJoinUserInAnimation?.cancel()
        tvJoinUserOutAnimation?.cancel()
        animationState = -1
    }

    fun setLoginClickListener(clickListener: OnClickListener) {
        chatViewBinding.tvLogin.setOnClickListener(clickListener)
    }

    /**
     * The tip is shown when the argument is true and removed from the layout when it is false.
     */
    fun showLoginTipView(isLogin: Boolean) {
        if (isLogin) {
            chatViewBinding.lyLoginTip.visibility = View.VISIBLE
        } else {
            chatViewBinding.lyLoginTip.visibility = View.GONE
        }
    }

    fun scrollToEnd() {
        if (!canScrollToBottom) return
        // On an empty adapter nothing is scrolled, which avoids position -1.
        val start = chatContentListAdapter.itemCount
        if (start > 0) {
            // Large negative offset keeps the last item's bottom in view
            layoutManager.scrollToPositionWithOffset(start - 1, -999999)
        }
    }

    fun setOnItemDataClick(onClick: (FsMessage) -> Unit) {
        chatContentListAdapter.setOnItemViewDataClick { v, data, position ->
            onClick.invoke(data!!)
        }
    }

    /**
     * The handler holds the view only weakly, so delayed messages do not keep a detached view
     * alive; once the view is collected, messages are ignored.
     */
    private class LiveChanHandler(private val liveChatView: WeakReference<LiveChatView>) : Handler(Looper.getMainLooper()) {
        companion object {
            const val OUT_NICKNAME_VIEW = 100
            const val UPDATE_JOIN_USER = 101
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            liveChatView.get()?.let {
                when (msg.what) {
                    OUT_NICKNAME_VIEW -> {
                        it.startTvJoinUserOutAnimation()
                    }
                    UPDATE_JOIN_USER -> {
                        it.updateJoinNickName()
                    }
                }
            }
        }
    }
}
