/*
 * Binds one live-room item: title, cover images and player, plus chat or comments depending on
 * whether the room counts as live. bind must run first, because it sets liveInfo, which start,
 * startFsIM, stopFsIM and addBrief all read. start makes this holder's player the current one in
 * NiceVideoPlayerManager and then calls startFsIM. For a live room with a logged-in user,
 * startFsIM registers message and group listeners, joins the group, then loads the last messages,
 * the brief and the group info in that order. stopFsIM quits the group and removes the same
 * listener instances. Subclasses supply the player and its controller.
 */
package com.tortemex.newvideo.business.live.viewholder

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.message.FsIM
import com.elnonor.message.NormalCallBack
import com.elnonor.message.group.FsGroupListener
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageCreator
import com.elnonor.message.msg.FsMessageListener
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.live.chat.LiveChatView
import com.tortemex.newvideo.business.live.dialog.ReplyBottomDialog
import com.tortemex.newvideo.business.live.widget.EllipsizeTextView
import com.tortemex.newvideo.business.live.widget.LiveCommentInputView
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.utils.ElnoNorGlideLoadUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener
import java.lang.ref.WeakReference

abstract class PlayerHolder(
    val itemBinding: ItemBusinessLiveBinding
) : com.tortemex.newvideo.business.live.viewholder.BasePlayerHolder(itemBinding.root) {

    /**
     * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var liveInfo: LiveInfo

    protected val context: Context = itemView.context

    /**
     * Kept after registration so stopFsIM and the next startFsIM remove the exact objects that
     * were added.
     */
    private var messageListener: FsMessageListener? = null
    private var groupListener: FsGroupListener? = null

    protected var orientationEventListener: POrientationEventListener? = null

    /**
     * Held weakly, so get() may return null once the dialog is gone, and every use goes through ?.
     */
    protected var shareBoardDialog: WeakReference<ShareBoardDialog>? = null

    /**
     * Only live_status 1 or 2 takes the live path (chat, praise, IM group); any other value gets
     * the comment list instead.
     */
    private fun isLivingData(liveInfo: LiveInfo) =
        liveInfo.live_status == 2 || liveInfo.live_status == 1

    /**
     * Built once per holder and reused on every bind. Width matches the parent and height is 0, so
     * "h,16:9" derives the height from the width: a 1080px-wide parent gives 1080 × 9 / 16 ≈
     * 607px. The view sits 144dp below the top of lyPlayerParent.
     */
    protected val playerParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            topToTop = itemBinding.lyPlayerParent.id
            topMargin = DisplayUtils.convertDipToPixel(context, 144f)
            dimensionRatio = "h,16:9"
        }
    }

    override fun bind(liveInfo: LiveInfo, position: Int) {
        this.liveInfo = liveInfo

        itemBinding.tvTitle.setText(liveInfo.title)
        // Runs whenever the title reports its ellipsized state: it shows or hides the close and
        // more-live views together and sends an analytics event on every call.
        itemBinding.tvTitle.setCallback(object : EllipsizeTextView.Callback {
            override fun onEllipsize(isEllipsize: Boolean) {
                if (isEllipsize) {
                    itemBinding.ivClose.show()
                    itemBinding.llMoreLive.show()
                } else {
                    itemBinding.ivClose.hide()
                    itemBinding.llMoreLive.hide()
                }
                GAButtonClickSender().addFsID("details")
                    .addFsTitle("直播間詳情")
                    .addFsLocationPage("TabLiveDetailActivity")
                    .fireBiuBiu()
            }
        })

        itemBinding.ivBottomMore.setOnClickListener {
            openShareBoardDialog(liveInfo)
        }

        itemBinding.ivClose.setOnClickListener {
            (context as? BaseActivity)?.finish()
        }

        // The praise view appears only for live rooms.
        if (isLivingData(liveInfo)) {
            itemBinding.ivPraise.show()
        } else {
            itemBinding.ivPraise.hide()
        }

        itemBinding.ivPraise.setDisplayView(itemBinding.flAnim)
        val player = this.player
        player.setPage(context)
        player.setController(createDefaultController(liveInfo))
        // The player is one instance per holder, and addView throws if the view already has a
        // parent, so it is detached from lyPlayerParent first; removeView does nothing when it is
        // not a child, which lets bind run repeatedly.
        itemBinding.lyPlayerParent.removeView(player as View)
        itemBinding.lyPlayerParent.addView(player, playerParams)

        val liveChatView: LiveChatView = itemBinding.liveChatView
        bindLiveChat(liveChatView)
        bindLiveCommentList(liveInfo)


        // The 360 cover goes into the controller's image, and a blurred 128 version fills the
        // background, with bg_live_default as the fallback.
        GlideLoadUtils.loadImage(
            context,
            ImageUrlUtils.ImageUrl_360(liveInfo.cover),
            player.controller.imageView()
        )
        ElnoNorGlideLoadUtils.loadBlurImage(
            context,
            ImageUrlUtils.ImageUrl_128(liveInfo.cover),
            itemBinding.ivCover,
            R.drawable.bg_live_default
        )

    }

    open fun start() {
        // Any orientation listener is disabled before this player becomes the current one.
        orientationEventListener?.disable()

        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(context, player)

        startFsIM()

    }

    fun pause() {
        player.pause()
    }

    fun restart() {
        player.restart()
    }

    open fun openShareBoardDialog(liveInfo: LiveInfo) {
        // A FragmentActivity is required for supportFragmentManager; any other context shows
        // nothing.
        if (context !is FragmentActivity) {
            return
        }

        // A previous dialog is dismissed first, so at most one share board from this holder stays
        // open.
        shareBoardDialog?.get()?.dismiss()

        val manager = ElnoNorVideoShareBoardManager(this.context)
        manager.setShareContent(SimpleBaseInfoShareContent(liveInfo))
        manager.showShareChannel = true

        val fragmentManager = context.supportFragmentManager
        val dialog = manager.showShareBoardDialog(fragmentManager)
        shareBoardDialog = WeakReference(dialog)

    }

    open fun onConfigurationChanged(
        newConfig: Configuration,
    ) {
        // Switching to landscape closes an open share board.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            shareBoardDialog?.get()?.dismiss()
        }

    }

    fun setOrientationEventListener1(orientationEventListener: POrientationEventListener?) {
        this.orientationEventListener = orientationEventListener
    }

    private fun bindLiveChat(liveChatView: LiveChatView) {

        // Non-live rooms get no chat view or chat handlers.
        if (!isLivingData(liveInfo)) {
            return
        }

        itemBinding.lyChatParent.removeView(liveChatView)
        itemBinding.lyChatParent.addView(
            liveChatView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Tapping a chat message opens a reply dialog unless input is muted. The callback is
        // attached right after show and only when the context can supply a fragment manager.
        liveChatView.setOnItemDataClick { fsMessage ->
            if (itemBinding.commentInput.muted) {
                return@setOnItemDataClick
            }
            val dialog = ReplyBottomDialog()
            if (context is FragmentActivity) {
                dialog.show(context.supportFragmentManager, "ReplyBottomDialog")
                dialog.setCallback(ReplyBottomDialogCallback(this, fsMessage))
            }
        }
        liveChatView.setLoginClickListener {
            // In full screen, the player exits first and login starts 500 ms later, so it opens
            // after the exit instead of over the full-screen player.
            if (player.isFullScreen) {
                player.exitFullScreen()
                liveChatView.postDelayed({
                    IntentUtils.startLoginActivity(context)
                }, 500)
            } else {
                IntentUtils.startLoginActivity(context)
            }
        }

    }

    /**
     * Each call replaces the click listener. The caller's callback runs before the analytics
     * event.
     */
    fun setOnMoreLiveListener(callback: () -> Unit) {
        itemBinding.llMoreLive.setOnClickListener {
            callback()
            GAButtonClickSender().addFsID("details")
                .addFsTitle("更多直播")
                .addFsLocationPage("BusinessLiveActivity")
                .fireBiuBiu()
        }
    }

    protected fun addBrief() {
        // Adds an announcement only when brief has a value. Several paths call this, so it runs
        // once per startFsIM path.
        if (liveInfo.brief.hasValue()) {
            val fsMessage = FsMessageCreator.createAnnounceMsg(
                liveInfo._id,
                R.string.live_message_brief.getLocalString(),
                liveInfo.brief
            )
            itemBinding.liveChatView.addNormalMessage(fsMessage)
        }
    }

    fun startFsIM() {
        val liveID = liveInfo._id
        val livingData = isLivingData(liveInfo)
        // Clearing first keeps messages from an earlier room or start out of the list. The login
        // tip appears only for a logged-out user in a live room.
        itemBinding.liveChatView.clearMessage()
        itemBinding.liveChatView.showLoginTipView(!User.isLogin() && livingData)

        if (livingData && User.isLogin()) {
            // Input starts muted when entering the room; it changes only through later updateMuted
            // calls.
            updateMuted(true)

            // Listeners are rebuilt for the current room and kept, so stopFsIM removes the exact
            // instances that were registered.
            messageListener?.let { FsIM.instance.messageManager.removeMsgReceiverListener(it) }
            messageListener = StartImMessageListener(liveID, this)
            groupListener?.let { FsIM.instance.groupManager.removeGroupListener(it) }
            groupListener = StartImGroupListener(liveID, this)

            FsIM.instance.messageManager.addMsgReceiverListener(messageListener!!)
            FsIM.instance.groupManager.addGroupListener(groupListener!!)

            // liveID!! throws if _id is null. A successful join loads history; a failed join shows
            // only the brief.
            FsIM.instance.groupManager.joinGroup(liveID!!, object : NormalCallBack {
                override fun onSuccess() {
                    requestGroupLastMsg(liveID, itemBinding.liveChatView)
                }

                override fun onError(code: Int, desc: String?) {
                    addBrief()
                }
            })
        } else {
            addBrief()
        }
    }

    /**
     * On both success and failure, the brief is added after any fetched messages and group info is
     * then requested, so the chat order is history, brief, then whatever GroupInfoCallback adds.
     */
    private fun requestGroupLastMsg(
        groupID: String,
        liveChatView: LiveChatView
    ) {
        FsIM.instance.messageManager.getGroupLastMsg(groupID, null,
            { messages ->
                liveChatView.addNormalMessage(messages)
                addBrief()
                requestGroupInfo(groupID, liveChatView)
            }, {
                // 瞅瞅有没有群介绍
                addBrief()
                requestGroupInfo(groupID, liveChatView)
            })
    }

    private fun requestGroupInfo(groupID: String, liveChatView: LiveChatView) {
        FsIM.instance.groupManager.getGroupInfo(groupID, GroupInfoCallback(liveChatView, groupID, this))
    }

    fun updateMuted(isMuted: Boolean) {
        itemBinding.commentInput.muted = isMuted
    }

    fun stopFsIM() {

        val livingData = isLivingData(liveInfo)

        // The chat is cleared for every room. Only live rooms continue, since startFsIM registered
        // nothing for the others.
        itemBinding.liveChatView.clearMessage()
        if (!livingData) return

        FsIM.instance.groupManager.quiteGroup(liveInfo._id, QuitGroupCallback())

        // The listener fields are not cleared; startFsIM removes them again before replacing them.
        messageListener?.apply {
            FsIM.instance.messageManager.removeMsgReceiverListener(this)
        }

        groupListener?.apply {
            FsIM.instance.groupManager.removeGroupListener(groupListener!!)
        }
    }

    private fun bindLiveCommentList(liveInfo: LiveInfo) {

        itemBinding.commentInput.setBaseInfo(liveInfo)

        // In live rooms, messages the user sends are appended to the chat right away.
        if (isLivingData(liveInfo)) {
            itemBinding.commentInput.setCallback(object : LiveCommentInputView.Callback {
                override fun onSendMessageSuccess(fsMessage: FsMessage) {
                    itemBinding.liveChatView.addNormalMessage(fsMessage)
                }
            })
        } else {
            // In non-live rooms the comment list starts hidden, and a click sizes and loads it
            // only while it is not shown.
            itemBinding.commentList.isVisible = false
            itemBinding.commentInput.setCallback(null)

            itemBinding.commentInput.setOnClick({
                if (!itemBinding.commentList.isShown) {
                    val maxSpace =
                        itemBinding.root.height - itemBinding.lyPlayerParent.bottom
                    val dialogHeight =
                        DisplayUtils.convertDipToPixel(itemBinding.commentList.context, 456f)
                    // The height is the larger of the space below the player and 456dp. Example:
                    // root 2000px and player bottom 900 gives 1100; at density 3, 456dp is 1368,
                    // so 1368 is used.
                    itemBinding.commentList.layoutParams.height =
                        if (maxSpace < dialogHeight) dialogHeight else maxSpace
                    itemBinding.commentList.loadComment(liveInfo)
                }
            }, itemBinding.commentList)
        }
    }

    /**
     * Always false.
     */
    override fun needRequestData(): Boolean {
        return false
    }

}
