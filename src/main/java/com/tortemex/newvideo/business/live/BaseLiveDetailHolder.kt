/*
 * Binds one live-room item to its screen: a title with an ellipsis callback, a subscription or
 * business header, a shared video player view, a blurred cover, a chat panel and a comment input
 * or comment list. Subclasses supply the player and its controller; bind() stores the LiveInfo
 * that the later steps read. start() hands the player to the orientation listener and the player
 * manager, then joins the room's IM group. stopFsIM() undoes that join and its listeners. The IM
 * listeners are created once per holder and filter every event by the _id of whichever LiveInfo is
 * bound when the event arrives.
 */
package com.tortemex.newvideo.business.live

import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.message.FsIM
import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack
import com.elnonor.message.group.FsGroupInfo
import com.elnonor.message.group.FsGroupListener
import com.elnonor.message.group.FsImGroupUserInfo
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageCreator
import com.elnonor.message.msg.FsMessageListener
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.live.adapter.BaseLiveHolder
import com.tortemex.newvideo.business.live.chat.LiveChatView
import com.tortemex.newvideo.business.live.dialog.ReplyBottomDialog
import com.tortemex.newvideo.business.live.widget.EllipsizeTextView
import com.tortemex.newvideo.business.live.widget.LiveCommentInputView
import com.tortemex.newvideo.business.live.widget.LiveCommentListView
import com.tortemex.newvideo.databinding.ItemLiveDetailBinding
import com.tortemex.newvideo.databinding.ViewFloatingWindowGuideLiveBinding
import com.tortemex.newvideo.utils.ElnoNorGlideLoadUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener

abstract class BaseLiveDetailHolder(protected val itemBinding: ItemLiveDetailBinding) :
    BaseLiveHolder(itemBinding.root) {
    /**
     * Taken from the root view; the code checks it with `is` against BaseActivity and
     * FragmentActivity before finishing or showing dialogs.
     */
    protected val context = itemBinding.root.context
    protected var orientationEventListener: POrientationEventListener? = null
    /**
     * Holds the last share board shown, so onConfigurationChanged can dismiss it when the screen
     * turns to landscape.
     */
    protected var shareBoardDialog: ShareBoardDialog? = null
    val llMoreLive = itemBinding.llMoreLive
    val llProgramme = itemBinding.llProgramme

    /**
     * Built lazily once per holder and reused on every bind. The width is full; height 0 lets
     * dimensionRatio "h,16:9" derive the height from the width. For example, a width of 1080px
     * gives a height of 1080 × 9 / 16 = 607.5px. The top is pinned 144dp below cl_parent.
     */
    protected val playerParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            topToTop = R.id.cl_parent
            topMargin = DisplayUtils.convertDipToPixel(context, 144f)
            dimensionRatio = "h,16:9"
        }
    }
    protected var mDefaultController: NiceVideoPlayerController? = null
    protected var liveInfo: LiveInfo? = null
    protected var materialInfo: MaterialInfo? = null
    /**
     * When true, start() disables the orientation listener instead of enabling it.
     */
    protected var videoIsFullViewHolder = false

    /**
     * Treats type "tv", status 1 and status 2 as live. Any other status, such as 3 or 4, counts as
     * not live: no IM group is joined and the comment list replaces the chat.
     */
    private fun isLivingData(liveInfo: LiveInfo) = liveInfo.live_type == "tv" ||
            liveInfo.live_status == 2
            || liveInfo.live_status == 1

    fun setOrientationEventListener1(orientationEventListener: POrientationEventListener?) {
        this.orientationEventListener = orientationEventListener
    }

    /**
     * bind() and bindLiveCommentList cast the result to View, so the player must also be a View.
     */
    abstract fun getPlayer(): BasePlayer;

    /**
     * liveInfo is stored first because bindLiveChat, addBrief and startFsIM read the field rather
     * than the parameter.
     */
    override fun bind(liveInfo: LiveInfo, position: Int) {
        this.liveInfo = liveInfo
        itemBinding.tvTitle.setText(liveInfo.title)
        // Both this callback and the live_type branch below set llMoreLive, so whichever runs last
        // decides its visibility. An analytics event is sent on every callback, whether the text
        // is ellipsized or not.
        itemBinding.tvTitle.setCallback(object : EllipsizeTextView.Callback {
            override fun onEllipsize(isEllipsize: Boolean) {
                if (isEllipsize) {
                    itemBinding.ivClose.visibility = View.VISIBLE
                    itemBinding.llMoreLive.show()
                } else {
                    itemBinding.ivClose.visibility = View.GONE
                    itemBinding.llMoreLive.hide()
                }
                GAButtonClickSender()
                    .addFsID("details")
                    .addFsTitle("直播間詳情")
                    .addFsLocationPage("TabLiveDetailActivity")
                    .fireBiuBiu()
            }

        })
        itemBinding.ivBottomMore.setOnClickListener {
            openShareBoardDialog(liveInfo);
        }
        itemBinding.ivClose.setOnClickListener {
            // Only finishes when the context is a BaseActivity; otherwise the tap does nothing.
            if (context is BaseActivity<*>) context.finish()
        }
        itemBinding.ivInfoLogo.setOnClickListener {
            IntentUtils.toMediaDetailActivity(context, liveInfo.subscription_id)
            GAButtonClickSender()
                .addFsID("details")
                .addFsTitle("訂閱號")
                .addFsLocationPage("TabLiveDetailActivity")
                .fireBiuBiu()
        }
        // Delegates to the logo, so the title opens the same detail page and sends the same
        // analytics event.
        itemBinding.tvInfoTitle.setOnClickListener { itemBinding.ivInfoLogo.performClick() }

        // Business rooms hide the subscription header and show llMoreLive instead of the programme
        // list.
        if (liveInfo.live_type == "business") {
            itemBinding.ivInfoLogo.hide()
            itemBinding.tvInfoTitle.hide()
            itemBinding.llMoreLive.show()
            itemBinding.llProgramme.hide()
            //live_status为3或者4时不显示点赞按钮,否则显示
            if (liveInfo.live_status == 4 || liveInfo.live_status == 3) {
                itemBinding.ivPraise.hide()
            } else {
                itemBinding.ivPraise.show()
            }
        } else {
            itemBinding.ivInfoLogo.show()
            itemBinding.tvInfoTitle.show()
            itemBinding.ivInfoLogo.setData(liveInfo)
            itemBinding.tvInfoTitle.text = liveInfo.subscription_name
            itemBinding.llMoreLive.hide()
            itemBinding.llProgramme.show()
            itemBinding.ivPraise.show()
        }

        // The controller is recreated on every bind, so it always carries the current LiveInfo.
        val player = getPlayer()
        player.setController(createDefaultController(liveInfo));
        val parent = itemBinding.root
        (player as View).let {
            // Removing first keeps a player already attached to this root by an earlier bind from
            // being added twice, which addView would reject.
            parent.removeView(it)
            parent.addView(it, playerParams)
        }

        ElnoNorGlideLoadUtils.loadBlurImage(
            context,
            ImageUrlUtils.ImageUrl_1080(liveInfo.cover),
            itemBinding.ivCover,
            R.drawable.bg_live_default
        )

        itemBinding.ivPraise.setDisplayView(itemBinding.flAnim)

        // Both calls set a callback on commentInput. bindLiveCommentList runs second, so its
        // callback replaces the one set in bindLiveChat.
        bindLiveChat(itemBinding.liveChatView)
        bindLiveCommentList(liveInfo)
    }


    abstract fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController

    /**
     * Order matters: the orientation listener and player manager get the player before IM starts.
     * A holder marked as full view keeps orientation-driven rotation off.
     */
    open fun start() {
        val player = getPlayer()
        if (orientationEventListener != null) {
            orientationEventListener!!.setVideoPlayer(player)
            if (videoIsFullViewHolder) {
                orientationEventListener!!.disable()
            } else {
                orientationEventListener!!.enable()
            }
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(context, player)
        // FHD is kept for logged-in users; a guest is dropped from "FHD" to "HD" before playback
        // continues.
        if (player.clarityId == "FHD" && !User.isLogin()) {
            player.clarityId = "HD"
        }
        startFsIM()
    }

    fun pause() {
        getPlayer().pause()
    }

    fun restart() {
        getPlayer().restart()
    }

    /**
     * Returns silently when the context cannot supply a FragmentManager. The shown dialog is kept
     * so a later landscape switch can dismiss it.
     */
    open fun openShareBoardDialog(liveInfo: LiveInfo) {
        if (context !is FragmentActivity) {
            return
        }
        val shareBoardDialog = ElnoNorVideoShareBoardManager(context)
        shareBoardDialog.setShareContent(SimpleBaseInfoShareContent(liveInfo))
        shareBoardDialog.setShowShareChannel(true)
        val fm = context.supportFragmentManager
        this.shareBoardDialog = shareBoardDialog.showShareBoardDialog(fm)
    }

    /**
     * Only a switch to landscape dismisses the share board; portrait changes leave it open.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换到横屏的时候，隐藏弹起的窗口
            if (this.shareBoardDialog != null) {
                this.shareBoardDialog?.dismiss()
            }
        }
    }

    /**
     * liveChatView is reparented into lyChatParent with MATCH_PARENT (-1) in both directions.
     * Removing it first keeps a rebind from adding it twice.
     */
    private fun bindLiveChat(liveChatView: LiveChatView) {
        if (liveInfo == null) return
        itemBinding.lyChatParent.run {
            removeView(liveChatView)
            addView(liveChatView, ViewGroup.LayoutParams(-1, -1))
        }

        itemBinding.commentInput.setBaseInfo(liveInfo!!)
        itemBinding.commentInput.setCallback(object : LiveCommentInputView.Callback {
            override fun onSendMessageSuccess(message: FsMessage) {
                liveChatView.addNormalMessage(message)
            }
        })

        liveChatView.setOnItemDataClick {
            // While the group is muted, tapping a chat item opens no reply dialog.
            if (itemBinding.commentInput.muted) return@setOnItemDataClick
            val dialog = ReplyBottomDialog()
            if (context is FragmentActivity) {
                dialog.show(context.supportFragmentManager, "reply_bottom_dialog")
                dialog.setCallback(object : ReplyBottomDialog.Callback {
                    override fun onReply() {
                        // it is the tapped chat item; it is passed to the input so the reply
                        // targets that message.
                        itemBinding.commentInput.openComment(it)
                    }
                })
            }
        }

        liveChatView.setLoginClickListener {
            // In full screen, the player leaves full screen first. Login opens 500ms later, posted
            // on the chat view, rather than at once.
            if (getPlayer().isFullScreen) {
                getPlayer().exitFullScreen()
                liveChatView.postDelayed(
                    { IntentUtils.startLoginActivity(context) },
                    500
                )
            } else {
                IntentUtils.startLoginActivity(context)
            }
        }
    }

    /**
     * Inflates the guide straight into the root (attachToRoot = true), so each call adds another
     * overlay. The preference is set to false right away, so it records that the guide has been
     * shown, not that it was dismissed.
     */
    fun showFloatingWindowGuideView() {
        val guide =
            ViewFloatingWindowGuideLiveBinding.inflate(
                LayoutInflater.from(context),
                itemBinding.root,
                true
            )
        // When the praise button is GONE, the guide's pointer gets an 11dp end margin instead of
        // its layout default.
        if (itemBinding.ivPraise.visibility == View.GONE) {
            //如果点赞按钮没显示,设置按钮的位置
            guide.ivGuideMore.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = DisplayUtils.convertDipToPixel(this@BaseLiveDetailHolder.context, 11f)
                layoutParams = params
            }
        }
        val guideText = getLocalString(R.string.floating_window_guide_text)
        val guideMineSetting = getLocalString(R.string.floating_window_guide_mine_setting)
        // The setting name is substituted into the guide text. Its first occurrence is then found
        // and coloured. For example, index 10 with a name length of 4 gives a span from 10 to 14.
        // When the name is not found (-1), the text stays uncoloured.
        val fullText = String.format(guideText, guideMineSetting)
        val textBuilder = SpannableStringBuilder(fullText)
        val index = fullText.indexOf(guideMineSetting)
        if (index != -1) {
            val colorSpan =
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.color_elnonor
                    )
                )
            textBuilder.setSpan(
                colorSpan,
                index,
                index + guideMineSetting.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        guide.tvGuide.text = textBuilder

        // Tapping anywhere on the overlay removes it from the root.
        guide.root.setOnClickListener { itemBinding.root.removeView(guide.root) }
        SharePreUtils.getInstance().isFloatingWindowShowGuideForLive = false
    }

    /**
     * Created on the first live start and kept for the holder's lifetime. Each callback compares
     * against liveInfo?._id at the moment it fires, so a rebound holder ignores events for its old
     * room.
     */
    private var messageListener: FsMessageListener? = null

    private var groupListener: FsGroupListener? = null

    /**
     * Adds the room's brief as an announcement message. Nothing is added when liveInfo is null or
     * the brief has no value.
     */
    internal fun addBrief() {
        if (liveInfo == null) return
        if (hasValue(liveInfo!!.brief)) {
            val creator = FsMessageCreator
            val message = creator.createAnnounceMsg(
                liveInfo!!._id,
                getLocalString(R.string.live_message_brief),
                liveInfo!!.brief
            )
            itemBinding.liveChatView.addNormalMessage(message)
        }
    }

    /**
     * Clears the chat on every call. The login tip shows only for a live room with a guest user.
     * For a room that is not live, or for a guest, only the brief is shown and no group is joined.
     */
    fun startFsIM() {
        if (liveInfo == null) {
            return
        }
        val liveId = liveInfo!!._id
        val isLiving = isLivingData(liveInfo!!)
        itemBinding.liveChatView.clearMessage()

        itemBinding.liveChatView.showLoginTipView(!User.isLogin() && isLiving)

        if (!isLiving || !User.isLogin()) {
            addBrief()
            return
        }
        // 监听器只创建一次，按当前绑定的直播间id过滤
        if (messageListener == null) {
            messageListener = object : FsMessageListener() {
                override fun onReceiverGroupMsg(message: FsMessage) {
                    super.onReceiverGroupMsg(message)
                    if (message.groupID == liveInfo?._id) itemBinding.liveChatView.addNormalMessage(message)
                }

                override fun onRecallGroupMsg(
                    groupID: String?,
                    seq: Long,
                    isSelfOperator: Boolean
                ) {
                    super.onRecallGroupMsg(groupID, seq, isSelfOperator)
                    if (groupID == liveInfo?._id) {
                        itemBinding.liveChatView.removeMessage(seq, isSelfOperator)
                    }
                }
            }
        }
        if (groupListener == null) {
            groupListener = object : FsGroupListener() {

                override fun onMemberEnter(groupID: String?, memberList: MutableList<FsImGroupUserInfo>?) {
                    super.onMemberEnter(groupID, memberList)
                    if (liveInfo?._id == groupID && hasValue(memberList)) {
                        itemBinding.liveChatView.addJoinUserMessage(memberList!!)
                    }
                }

                override fun onGroupAnnouncementChange(groupID: String?, message: FsMessage) {
                    super.onGroupAnnouncementChange(groupID, message)
                    if (liveInfo?._id == groupID) {
                        itemBinding.liveChatView.addNormalMessage(message)
                    }
                }

                override fun onGroupMutedChange(groupID: String?, isMuted: Boolean) {
                    super.onGroupMutedChange(groupID, isMuted)
                    if (liveInfo?._id == groupID) {
                        updateMuted(isMuted)
                    }
                }
            }
        }
        // Listeners are registered before joinGroup, so messages that arrive right after the join
        // are not missed.
        FsIM.getInstance().messageManager.addMsgReceiverListener(messageListener!!)
        FsIM.getInstance().groupManager.addGroupListener(groupListener!!)
        // On a join error only the brief is shown.
        FsIM.getInstance().groupManager.joinGroup(liveId, object : NormalCallBack{
            override fun onSuccess() {
                requestGroupLastMsg(liveId, itemBinding.liveChatView)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                AppLogUtils.e("MessageManager joinGroup failed $errCode $errMsg")
                addBrief()
            }
        })
    }

    /**
     * The last message is added before the brief, so the brief appears after it. Both the success
     * and error paths then load the group info.
     */
    private fun requestGroupLastMsg(groupId: String, liveChatView: LiveChatView) {
        FsIM.getInstance().messageManager.getGroupLastMsg(groupId, null, {
            liveChatView.addNormalMessage(it)
            addBrief()
            requestGroupInfo(groupId, liveChatView)
        }, {
            addBrief()
            requestGroupInfo(groupId, liveChatView)
        })
    }

    /**
     * The group notification is shown as an announcement, and the input's mute state is set from
     * the group. On error nothing changes, so the previous mute state stays.
     */
    internal fun requestGroupInfo(groupId: String, liveChatView: LiveChatView) {
        FsIM.getInstance().groupManager.getGroupInfo(groupId,
            object : NormalDataCallBack<FsGroupInfo> {
                override fun onSuccess(data: FsGroupInfo) {
                    if (hasValue(data.notification))
                        liveChatView.addNormalMessage(FsMessageCreator.createAnnounceMsg(groupId, data.notification!!))
                    updateMuted(data.isMuted)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                }

            })
    }


    /**
     * The muted flag both gates the reply dialog in bindLiveChat and is applied to the comment
     * input.
     */
    internal fun updateMuted(isMuted: Boolean) {
        itemBinding.commentInput.muted = isMuted
    }

    /**
     * Clears the chat for any bound item. Quitting the group and removing the listeners happen
     * only when the item is live, whether or not the user is logged in. The listener objects are
     * kept, so a later startFsIM registers the same ones again.
     */
    fun stopFsIM() {
        if (liveInfo == null) {
            return
        }
        val isLiving = isLivingData(liveInfo!!)
        itemBinding.liveChatView.clearMessage()

        if (!isLiving) return

        FsIM.getInstance().groupManager.quiteGroup(liveInfo!!._id, object : NormalCallBack {
            override fun onSuccess() {
                AppLogUtils.e("MessageManager quiteGroup success")
            }

            override fun onError(errCode: Int, errMsg: String?) {
                AppLogUtils.e("MessageManager quiteGroup failed $errCode $errMsg")
            }

        })

        messageListener?.let {
            FsIM.getInstance().messageManager.removeMsgReceiverListener(it)
        }
        groupListener?.let {
            FsIM.getInstance().groupManager.removeGroupListener(it)
        }
    }

    /**
     * For live rooms, sent messages go to the chat. Otherwise the chat input becomes an entry
     * point to a separate comment list.
     */
    private fun bindLiveCommentList(liveInfo: LiveInfo) {
        itemBinding.commentInput.setBaseInfo(liveInfo)
        if (isLivingData(liveInfo)) {
            itemBinding.commentInput.setCallback(object : LiveCommentInputView.Callback {
                override fun onSendMessageSuccess(message: FsMessage) {
                    itemBinding.liveChatView.addNormalMessage(message)
                }
            })
        } else {
            itemBinding.run {
                val player = getPlayer() as View
                // Posted so the sizes are read after layout. llOperation.bottom -
                // llOperation.height is its top, so the list fills the gap between the player and
                // the operation bar. For example, top 1800 - player bottom 900 = 900px.
                player.post {
                    commentList.layoutParams.height =
                        llOperation.bottom - llOperation.height - player.bottom
                    commentList.visibility = View.GONE
                }
                llOperation.setBackgroundResource(R.color.transparent)
                commentList.init()
                commentList.loadComment(liveInfo)
                commentList.setCallback(object : LiveCommentListView.Callback {
                    override fun onClose() {
                        llOperation.setBackgroundResource(R.color.transparent)
                    }
                })
                commentInput.setBaseInfo(liveInfo)
                // The callback is cleared so a tap opens the list instead of sending to chat. The
                // grey background shows while the list is open, and onClose sets it back to
                // transparent.
                commentInput.setCallback(null)
                commentInput.setOnClick({
                    commentList.show()
                    llOperation.setBackgroundResource(R.color.grey_14)
                }, commentList)
            }
        }
    }
}
