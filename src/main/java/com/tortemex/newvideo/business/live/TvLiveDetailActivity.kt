/*
 * Shows a live TV channel detail screen with the player, the current channel, the next two
 * channels in the list as quick-switch buttons, and a two-tab pager holding the brief and the
 * programme schedule. onCreate registers with EventBus, binds the layout and player, then reads
 * the channel list and an optional playback window from the intent and hands them to updateView.
 * updateView runs again whenever a neighbour channel is tapped, reusing the same list, and it uses
 * the playback start, end and position only once. Picking a schedule entry reaches
 * onPlayBackProgramClick, which sets the window on the player and restarts it through whichever
 * controller is active.
 */
package com.tortemex.newvideo.business.live

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.elnonor.core.bean.LiveInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.dialog.ProgrammeDialog
import com.tortemex.newvideo.databinding.ActivityLiveDetailBinding
import com.tortemex.newvideo.event.PlayBackPositionUpdateEvent
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.TvController
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements LiveBriefFragment.Callback so the brief tab's more action opens the share board
 * through onMoreClick.
 */
class TvLiveDetailActivity : BaseVideoActivity(), LiveBriefFragment.Callback {

    companion object {
        const val PARAM_POSITION = "position"
        const val PARAM_LIST = "list"

        /**
         * Extra keys for a playback window; times and position are read as longs that default to
         * 0, and updateView treats a 0 start or end as live playback.
         */
        const val PLAYBACK_START_TIME = "playback_start_time"
        const val PLAYBACK_END_TIME = "playback_end_time"
        const val PLAYBACK_POSITION = "playback_position"
        const val PLAYBACK_ID = "playback_id"
        const val PLAYBACK_DAY_INDEX = "playback_day_index"
    }

    private lateinit var binding: ActivityLiveDetailBinding
    /**
     * The order of this list fixes the pager pages: index 0 is the brief and index 1 the programme
     * tab, and getCount returns its size.
     */
    private val tabTitle: List<String> = listOf(getLocalString(R.string.live_message_brief), getLocalString(R.string.live_programme))
    private var pagerAdapter: LivePagerAdapter? = null

    /**
     * Playback values from the intent; updateView resets start, end and position to 0 after first
     * use, while getItem resets only the day index.
     */
    private var playBackStartTime = 0L
    private var playBackEndTIme = 0L
    private var playBackPosition = 0L
    private var playbackId = ""
    private var playbackDayIndex = 0
    private lateinit var liveInfo: LiveInfo
    private var shareBoardDialog: ShareBoardDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this)

        binding = ActivityLiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setPlayer(binding.player)
        setVideoVIewType(VideoViewType.LIVE)
        videoPlayer.page = this
        setGALocationPage(TvLiveDetailActivity::class.java.simpleName)

        initView()
        // initView runs first so the back button is wired even when getIntentData finishes early.
        getIntentData()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun getIntentData() {
        // The list is not carried in the intent; the uuid extra is a key passed to
        // IntentUtils.getIntentValue, and the list is read from the PARAM_LIST entry of the
        // returned map.
        val uuid = intent.getStringExtra("uuid")
        val position = intent.getIntExtra(PARAM_POSITION, 0)
        val intentValue = IntentUtils.getIntentValue(uuid)
        val list = if (intentValue?.containsKey(PARAM_LIST) == true) {
            intentValue[PARAM_LIST] as List<LiveInfo>
        } else {
            null
        }
        // A null or empty list closes the screen before any controller is built.
        if (list.isNullOrEmpty()) {
            finish()
            return
        }

        playBackStartTime = intent.getLongExtra(PLAYBACK_START_TIME, 0L)
        playBackEndTIme = intent.getLongExtra(PLAYBACK_END_TIME, 0L)
        playBackPosition = intent.getLongExtra(PLAYBACK_POSITION, 0L)
        playbackDayIndex = intent.getIntExtra(PLAYBACK_DAY_INDEX, 0)
        // Without this extra playbackId keeps its previous value, which is the empty string on
        // first launch.
        if (intent.hasExtra(PLAYBACK_ID)) {
            playbackId = intent.getStringExtra(PLAYBACK_ID)!!
        }
        // position defaults to 0, the first channel in the list.
        updateView(list[position], list, position)
    }

    /**
     * Returns the next index, wrapping at the end: with size 5, pos 2 gives 3 and pos 4 gives 0.
     */
    private fun getTvPos(pos: Int, size: Int): Int {
        val nextPos = pos + 1
        return if (nextPos >= size) 0 else nextPos
    }

    private fun updateView(liveInfo: LiveInfo, liveInfoList: List<LiveInfo>, position: Int) {
        this.liveInfo = liveInfo

        setData(liveInfo)
        binding.player.setPlayBackTime(playBackStartTime, playBackEndTIme)
        binding.player.setPosition(playBackPosition)
        binding.player.setPlayBackId(playbackId)
        binding.player.setPlayBackDayIndex(playbackDayIndex)
        // 这里需要携带进来一个seek值
        if (playBackStartTime != 0L && playBackEndTIme != 0L) {
            makeTxVideoController(false, playBackPosition, true)
            // 回看只播放一次，使用完参数 置为空
            playBackStartTime = 0L
            playBackEndTIme = 0L
            playBackPosition = 0L
        } else {
            makeController()
        }
        binding.tvName.text = liveInfo.title
        GlideLoadUtils.loadCircleImage(this, liveInfo.logo, binding.ivLogo, R.color.transparent)

        // Left is the channel after the current one and right the one after that: with size 5 and
        // position 3, left is 4 and right is 0; with size 1 both are the current channel.
        val SIZE = liveInfoList.size
        val leftPosition: Int = getTvPos(position, SIZE)
        val leftTvInfo = liveInfoList[leftPosition]
        val rightPosition: Int = getTvPos(leftPosition, SIZE)
        val rightTvInfo = liveInfoList[rightPosition]
        GlideLoadUtils.loadCircleImage(this, leftTvInfo.logo, binding.ivLogoLeft, R.color.transparent)
        GlideLoadUtils.loadCircleImage(this, rightTvInfo.logo, binding.ivLogoRight, R.color.transparent)
        // The listeners are replaced on every call and capture this call's list and indexes, so a
        // tap makes the tapped channel the new centre.
        binding.llTvLeft.setOnClickListener {
            updateView(leftTvInfo, liveInfoList = liveInfoList, position = leftPosition)
        }
        binding.llTvRight.setOnClickListener {
            updateView(rightTvInfo, liveInfoList = liveInfoList, position = rightPosition)
        }
        binding.tvNameLeft.text = leftTvInfo.title
        binding.tvNameRight.text = rightTvInfo.title

        // 设置页签
        if (pagerAdapter == null) {
            // 延迟一段时间
            binding.root.postDelayed({
                pagerAdapter = LivePagerAdapter(liveInfo)
                binding.pager.adapter = pagerAdapter
                binding.tab.setViewPager(binding.pager)
            }, 200)

        } else {
            pagerAdapter!!.liveInfo = liveInfo
            pagerAdapter!!.notifyDataSetChanged()
        }

        // Opens the detail page for the channel's subscription_id and sends a click event; tapping
        // the name does the same through performClick.
        binding.ivLogo.setOnClickListener {
            IntentUtils.toMediaDetailActivity(this@TvLiveDetailActivity, liveInfo.subscription_id)
            GAButtonClickSender().addFsID("details").addFsTitle("訂閱號").addFsLocationPage(TAG).fireBiuBiu()
        }
        binding.tvName.setOnClickListener {
            binding.ivLogo.performClick()
        }
    }

    /**
     * Always passes canStart as false to the base method, then sets the view type from the
     * player's playback state and leaves starting to doAutoStart.
     */
    override fun makeTxVideoController(isModeChange: Boolean, position: Long, canStart: Boolean) {
        super.makeTxVideoController(isModeChange, position, false)
        updateVideoViewType(txVideoPlayerController!!)
        doAutoStart(isModeChange)
    }

    private fun onPlayBackProgramClick(startTime: Long, endTime: Long, playbackId: String, playbackDayIndex: Int) {
        val player: TVLivePlayerV2 = binding.player
        // Tapping the programme that is already playing is ignored, so it is not restarted.
        if (player.getPlayBackStartTime() == startTime && player.getPlayBackEndTime() == endTime) {
            return
        }
        player.setPlayBackTime(startTime, endTime)
        player.setPlayBackId(playbackId)
        player.setPlayBackDayIndex(playbackDayIndex)
        // Sound mode is checked first, then screen projection; only the normal controller branch
        // starts the player directly here.
        val tvSoundModeController = soundModeController
        if (tvSoundModeController != null) {
            // 音频模式退出音频模式
            tvSoundModeController.exAudioMode()
        } else {
            // 如果是投屏，退出投屏
            if (tvScreenController != null) {
                // 退出tv投屏
                tvScreenController!!.exit.performClick()
            } else {
                // 普通播放模式更新视频类型后直接播放
                if (txVideoPlayerController != null) {
                    updateVideoViewType(txVideoPlayerController!!)
                    binding.player.start()
                }
            }
        }
    }

    /**
     * Anything other than a TvController, including null, is left unchanged; isPlayBack reflects
     * the window last passed to setPlayBackTime.
     */
    private fun updateVideoViewType(controller: TxVideoPlayerController?) {
        if (controller is TvController) {
            if (binding.player.isPlayBack()) {
                controller.videoViewType = VideoViewType.LIVE_PLAYBACK
            } else {
                controller.videoViewType = VideoViewType.LIVE
            }
        }
    }

    /**
     * An inner class so getItem can read playbackId and reset the activity's playbackDayIndex.
     */
    private inner class LivePagerAdapter(var liveInfo: LiveInfo) : FragmentStatePagerAdapter(supportFragmentManager) {

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitle[position]
        }

        override fun getCount() = tabTitle.size

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    LiveBriefFragment.create(liveInfo)
                }
                1 -> {
                    // Only the day index is reset afterwards; playbackId is still passed when this
                    // tab is rebuilt after a channel switch.
                    val projectDialog = ProgrammeDialog.create(liveInfo._id, playbackId, playbackDayIndex)
                    // 只使用最后一次，对通过节目单进来的需要清空
                    playbackDayIndex = 0
                    // The selected resource's _id becomes the playback id, and the index becomes
                    // the playback day index.
                    projectDialog.setLiveProgrammesClickListener { liveResourceInfo, playbackStartTime, playbackEndTime, index ->
                        onPlayBackProgramClick(playbackStartTime, playbackEndTime, liveResourceInfo._id, index)
                    }
                    projectDialog
                }
                else -> {
                    Fragment()
                }
            }
        }

        override fun getItemPosition(item: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Shares the channel most recently set by updateView.
     */
    override fun onMoreClick() {
        openShareBoardDialog(liveInfo)
    }

    private fun openShareBoardDialog(liveInfo: LiveInfo) {
        val shareBoardManager = ElnoNorVideoShareBoardManager(this)
        shareBoardManager.shareContent = SimpleBaseInfoShareContent(liveInfo)
        shareBoardManager.isShowShareChannel = true
        // The player and its controller are captured when the board opens, and the item actions
        // use these captured values when they are tapped later.
        val videoPlayer = videoPlayer

        val controller = videoPlayer.controller
        // For tv channels the share channels are hidden, and the sound mode item appears only
        // while the player is a TVLivePlayerV2 that is not in playback.
        if (liveInfo.live_type == "tv") {
            shareBoardManager.isShowShareChannel = false
            if (videoPlayer is TVLivePlayerV2 && !videoPlayer.isPlayBack) {
                shareBoardManager.addSoundMode {
                    if (controller is TxVideoPlayerController) {
                        controller.audioImageView.performClick()
                    } else {
                        soundModeController?.tvExit?.performClick()
                    }
                }
            }
        }

        // The projection button is clicked only when the captured controller is a
        // TxVideoPlayerController; otherwise only the analytics event is sent.
        shareBoardManager.addScreenProjection {
            GAButtonClickSender().addFsID("details").addFsTitle("投屏").addFsLocationPage(TAG).fireBiuBiu()
            if (controller is TxVideoPlayerController) {
                controller.tv.performClick()
            }
        }

        // 音频播放服务运行时不显示小窗入口
        if (!AudioPlayService.isRunning) {
            shareBoardManager.addTinyWindow { view ->
                GAButtonClickSender().addFsID("小窗播放_button").addFsTitle("小窗播放_按鈕").addFsLocationPage(TAG).fireBiuBiu()
                RxFloatingWindowPermission(view).request {
                    // Only an explicit true grant moves to the home tab and switches the player
                    // into the floating window.
                    if (it == true) {
                        IntentUtils.startMainTabActivityToHome(view.context)
                        videoPlayer.enterFloatWindow()
                    }
                }
            }
        }

        // The current auto-stop time is passed in, and the chosen time goes to the normal
        // controller or, failing that, to the sound mode controller.
        shareBoardManager.addAutoStopItem(AutoStopManager.getInstance().autoStopTime, object : ElnoNorVideoShareBoardManager.AutoStopTimeSelectListener {
            override fun onAutoStopTimeSelect(autoStopTime: Int) {
                if (controller is TxVideoPlayerController) {
                    controller.setAutoStop(autoStopTime)
                } else {
                    soundModeController?.setAutoStop(autoStopTime)
                }
            }
        }, false)
        shareBoardDialog = shareBoardManager.showShareBoardDialog(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveLookBackPositionUpdateEvent(playBackPositionUpdateEvent: PlayBackPositionUpdateEvent) {
        // Events carry the hash code of the activity they target, so only that instance seeks and
        // other open instances ignore the event.
        if (playBackPositionUpdateEvent.hashCode == hashCode()) {
            videoPlayer.seekTo(playBackPositionUpdateEvent.position)
        }
    }

    override fun onStop() {
        super.onStop()
        // When the base-class flag videoPauseForLife is set, playback moves to the floating window
        // player as the screen stops.
        if (videoPauseForLife) {
            videoPlayer.startFloatWindowPlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
