/*
 * Shows one live channel picked from a list, with an optional playback window, and lets the user
 * step to neighbouring channels. The list is fetched from IntentUtils by a "uuid" extra, checked
 * in getIntentData and handed to updateView, which rebuilds the controller, header, neighbour
 * buttons and tab pager. The playback fields are shared state that is used once and then cleared:
 * updateView clears start, end and position, and the programme tab clears the day index. Programme
 * clicks come back through onPlayBackProgramClick, and seek requests arrive as EventBus events.
 */
package com.tortemex.newvideo.business.live.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.elnonor.core.bean.LiveInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorVideoShareBoardManager
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.fragment.LiveBriefFragment
import com.tortemex.newvideo.business.live.fragment.ProgrammeFragment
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

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TvLiveDetailActivity : BaseVideoActivity(), LiveBriefFragment.Callback {

    private lateinit var binding: ActivityLiveDetailBinding

    private lateinit var liveInfo: LiveInfo

    private var pagerAdapter: LivePagerAdapter? = null

    /**
     * Zero means "no playback window". Start, end and position are only honoured together on the
     * first updateView and are then reset to 0, so a later channel switch plays live.
     */
    private var playBackEndTIme: Long = 0
    private var playBackPosition: Long = 0
    private var playBackStartTime: Long = 0
    /**
     * Passed both to the player and to the programme tab's arguments. getItem resets it to 0 after
     * building that tab once.
     */
    private var playbackDayIndex: Int = 0

    /**
     * Order must match getItem: index 0 is the programme tab and 1 is the brief tab. getCount
     * returns this list's size, so it is always 2.
     */
    private val tabTitle: List<String> =
        listOf(getLocalString(R.string.live_programme), getLocalString(R.string.live_message_brief))

    /**
     * Stays empty unless the intent carries PLAYBACK_ID. It is never reset, so later channels and
     * rebuilt programme tabs still receive it.
     */
    private var playbackId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. Without it, onLiveLookBackPositionUpdateEvent never
        // receives seek requests.
        EventBus.getDefault().register(this)

        binding = ActivityLiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before getIntentData, because updateView configures binding.player and builds a
        // controller on it.
        setPlayer(binding.player)
        setVideoViewType(VideoViewType.LIVE)

        videoPlayer.page = this
        gaLocationPage = "TvLiveDetailActivity"
        initView()
        // May finish the activity without calling updateView, which leaves liveInfo uninitialised.
        getIntentData()
    }

    private fun initView() {

        binding.ivBack.setOnClickListener { finish() }
    }


    private fun getIntentData() {
        val uuid = intent.getStringExtra("uuid")
        val position = intent.getIntExtra(PARAM_POSITION, 0)
        // The channel list comes from a holder keyed by the uuid, not from the extras themselves.
        // A missing key gives a null list, and the activity then finishes.
        val intentValue = IntentUtils.getIntentValue(uuid)

        val liveList = if (intentValue != null && intentValue.containsKey(PARAM_LIST)) {
            // Unchecked cast: the element type is not verified here.
            intentValue[PARAM_LIST] as List<LiveInfo>
        } else {
            null
        }

        // An out-of-range index closes the screen. For example, a list of size 3 with position 3
        // finishes.
        if (liveList.isNullOrEmpty() || position < 0 || position >= liveList.size) {
            this@TvLiveDetailActivity.finish()
            return
        }

        //获取直播回看参数
        playBackStartTime = intent.getLongExtra(PLAYBACK_START_TIME, 0)
        playBackEndTIme = intent.getLongExtra(PLAYBACK_END_TIME, 0)
        playBackPosition = intent.getLongExtra(PLAYBACK_POSITION, 0)
        playbackDayIndex = intent.getIntExtra(PLAYBACK_DAY_INDEX, 0)
        if (intent.hasExtra(PLAYBACK_ID)) {
            playbackId = intent.getStringExtra(PLAYBACK_ID)!!
        }
        // The list and index are passed on so the neighbour buttons can keep cycling through the
        // same list.
        updateView(liveList[position], liveList, position)

    }

    /**
     * Runs first from getIntentData and then from each neighbour click. Every call rebinds all
     * click listeners with fresh closures over the chosen channel.
     */
    private fun updateView(liveInfo: LiveInfo, liveList: List<LiveInfo>, position: Int) {
        this.liveInfo = liveInfo
        setData(liveInfo)

        // 设置回看
        binding.player.setPlayBackTime(playBackStartTime, playBackEndTIme)
        binding.player.setPosition(playBackPosition)
        binding.player.setPlayBackId(playbackId)
        binding.player.setPlayBackDayIndex(playbackDayIndex)
        // The playback controller is used only when both bounds are non-zero. Clearing the three
        // fields afterwards sends later calls to makeController, although setPlayBackTime above
        // still receives the zeroed values.
        if (playBackStartTime != 0L && playBackEndTIme != 0L) {
            makeTxVideoController(false, playBackPosition, true)
            playBackStartTime = 0
            playBackEndTIme = 0
            playBackPosition = 0
        } else {
            makeController()
        }

        binding.tvName.text = liveInfo.title
        GlideLoadUtils.loadCircleImage(this, liveInfo.logo, binding.ivLogo, R.color.transparent)

        val size = liveList.size
        // Left is the next index and right is the one after, both wrapping. For a list of size 3
        // at position 2, left is 0 and right is 1. For a single-item list, both are 0.
        val leftPos = getTvPos(position, size)
        val rightPos = getTvPos(leftPos, size)
        val leftLive = liveList[leftPos]
        val rightLive = liveList[rightPos]
        GlideLoadUtils.loadCircleImage(this, leftLive.logo, binding.ivLogoLeft, R.color.transparent)
        GlideLoadUtils.loadCircleImage(this, rightLive.logo, binding.ivLogoRight, R.color.transparent)

        binding.llTvLeft.setOnClickListener { updateView(leftLive, liveList, leftPos) }
        binding.llTvRight.setOnClickListener { updateView(rightLive, liveList, rightPos) }

        binding.tvNameLeft.text = leftLive.title
        binding.tvNameRight.text = rightLive.title

        // The first call builds the adapter after a 200 ms delay. Later calls swap liveInfo and
        // notify, and POSITION_NONE then rebuilds both tabs.
        if (pagerAdapter == null) {
            //延迟 200ms 再创建页签
            binding.root.postDelayed({
                pagerAdapter = LivePagerAdapter(liveInfo)

                binding.pager.adapter = pagerAdapter
                binding.tab.setViewPager(binding.pager)
            }, 200)
        } else {
            pagerAdapter!!.liveInfo = liveInfo
            pagerAdapter!!.notifyDataSetChanged()
        }

        binding.ivLogo.setOnClickListener {
            // Any other subscription_type opens nothing, but the analytics event below is still
            // sent.
            when (liveInfo.subscription_type) {
                "subscription" -> {
                    IntentUtils.toMediaDetailActivity(this, liveInfo.subscription_id)
                }
                "program" -> {
                    IntentUtils.toProgramActivity(this, liveInfo.subscription_id)
                }
            }

            GAButtonClickSender()
                .addFsID("details")
                .addFsTitle("訂閱號")
                .addFsLocationPage(TAG)
                .fireBiuBiu()
        }
        binding.tvName.setOnClickListener {
            // A click on the name reuses the logo's handler.
            binding.ivLogo.performClick()
        }

    }

    /**
     * The caller's canStart is ignored: super always gets false, and doAutoStart(isModeChange)
     * decides whether to play. The view type is then set from the player's playback state.
     */
    override fun makeTxVideoController(isModeChange: Boolean, position: Long, canStart: Boolean) {
        super.makeTxVideoController(isModeChange, position, false)
        // Relies on the super call above having created the controller.
        val txVideoPlayerController = txVideoPlayerController!!
        updateVideoViewType(txVideoPlayerController)
        doAutoStart(isModeChange)

        binding.player.controller.setEnablePortraitChangeBrightness(true)
        binding.player.controller.setEnablePortraitChangeVolume(true)
    }

    /**
     * A repeated click on the programme already loaded, with equal start and end, does nothing.
     * Otherwise the new window is set on the player first, so updateVideoViewType sees playback
     * mode.
     */
    private fun onPlayBackProgramClick(startTime: Long, endTime: Long, id: String, dayIndex: Int) {
        val player = binding.player
        //检查回放
        if (player.playBackStartTime == startTime && player.playBackEndTime == endTime) return
        player.setPlayBackTime(startTime, endTime)
        player.setPlayBackId(id)
        player.setPlayBackDayIndex(dayIndex)
        //播放
        val airplayController = airplayController
        val videoController = txVideoPlayerController
        // While casting is active, that session is exited instead of starting local playback.
        if (airplayController != null) {
            airplayController.exit()
        } else if (videoController != null) {
            updateVideoViewType(videoController)
            player.start()
        }

    }

    /**
     * Only TvController gets a type. The choice follows binding.player.isPlayBack: playback maps
     * to LIVE_PLAYBACK and anything else to LIVE.
     */
    private fun updateVideoViewType(videoController: TxVideoPlayerController) {
        if (videoController is TvController) {
            if (binding.player.isPlayBack) {
                //回放
                videoController.setVideoViewType(VideoViewType.LIVE_PLAYBACK)
            } else {
                //直播
                videoController.setVideoViewType(VideoViewType.LIVE)
            }
        }
    }

    override fun onMoreClick() {
        openShareBoardDialog(liveInfo)
    }

    // 分享弹窗
    private fun openShareBoardDialog(liveInfo: LiveInfo) {
        // Dismisses any board still held through the weak reference before a new one is built.
        shareBoardDialog?.get()?.dismiss() // 防止选择窗口弹出多次

        val shareBoardManager = ElnoNorVideoShareBoardManager(this)

        // 设置视频信息
        shareBoardManager.setShareContent(SimpleBaseInfoShareContent(liveInfo))
        //设置显示分享渠道
        shareBoardManager.showShareChannel = true

        val player = videoPlayer
        val controller = player.controller
        // TV channels hide the share channels. The audio-mode item is added only for a
        // TVLivePlayerV2 that is not in playback.
        if (liveInfo.live_type == "tv") {
            //电视直播不显示分享渠道
            shareBoardManager.showShareChannel = false
            if (player is TVLivePlayerV2 && !player.isPlayBack) {
                //如果是直播，才显示音频模式
                // 添加音频模式 popItem
                shareBoardManager.addSoundMode {
                    if (controller is TxVideoPlayerController) {
                        controller.audioImageView.performClick()
                    }
                }
            }
        }

        // 添加投屏 popItem
        shareBoardManager.addScreenProjection {
            GAButtonClickSender()
                .addFsID("details")
                .addFsTitle("投屏")
                .addFsLocationPage(TAG)
                .fireBiuBiu()
            if (controller is TxVideoPlayerController) {
                // Casting is triggered by simulating a tap on the controller's own tv view.
                controller.tv.performClick()
            }
        }
        // 添加小窗播放 popItem
        if (!AudioPlayService.isRunning()) {
            //音频服务未运行时才显示小窗
            shareBoardManager.addTinyWindow { v ->
                GAButtonClickSender()
                    .addFsID("小窗播放_button")
                    .addFsTitle("小窗播放_按鈕")
                    .addFsLocationPage(TAG)
                    .fireBiuBiu()
                // After the floating-window permission is granted, the app returns to the home tab
                // and then moves the player into the floating window.
                RxFloatingWindowPermission(v).request { isSuccess ->
                    if (isSuccess == true) {
                        IntentUtils.startMainTabActivityToHome(v.context)
                        player.enterFloatWindow()
                    }
                }
            }
        }

        // 设置自动停止时间
        shareBoardManager.addAutoStopItem(
            AutoStopManager.getInstance().autoStopTime,
            object : ElnoNorVideoShareBoardManager.AutoStopTimeSelectListener {
                override fun onAutoStopTimeSelect(autoStopTime: Int) {
                    if (controller is TxVideoPlayerController) {
                        controller.setAutoStop(autoStopTime)
                    }
                }
            },
            false
        )
        // Kept as a weak reference so the next openShareBoardDialog can dismiss it without holding
        // the dialog alive.
        val shareBoardDialog = shareBoardManager.showShareBoardDialog(supportFragmentManager)
        this.shareBoardDialog = WeakReference<ShareBoardDialog>(shareBoardDialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveLookBackPositionUpdateEvent(event: PlayBackPositionUpdateEvent) {
        // Only events tagged with this instance's hashCode are acted on, so other open instances
        // ignore seeks meant for this one.
        if (event.hashCode == this.hashCode()) {
            val position = event.position
            videoPlayer.seekTo(position)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns the next index, wrapping to 0. For example, pos 4 with size 5 gives 0. With size 1,
     * it always gives 0.
     */
    private fun getTvPos(pos: Int, size: Int): Int {
        val i = pos + 1
        return if (i >= size) 0 else i
    }

    /**
     * The dialog height is the space left below the top bar and the player.
     */
    override fun getAirplayDialogHeight(): Int {
        return binding.root.height - binding.lyLiveTop.height - binding.player.height
    }

    /**
     * Inner class so getItem can read and reset the activity's playbackId and playbackDayIndex.
     */
    private inner class LivePagerAdapter(liveInfo: LiveInfo) : FragmentStatePagerAdapter(supportFragmentManager) {
        var liveInfo: LiveInfo = liveInfo
        override fun getPageTitle(position: Int): CharSequence {
            return tabTitle[position]
        }

        override fun getCount(): Int {
            return tabTitle.size
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val args = Bundle()
                    args.putString("live_id", liveInfo._id)
                    args.putString(PLAYBACK_ID, playbackId)
                    args.putInt(PLAYBACK_DAY_INDEX, playbackDayIndex)
                    args.putBoolean("playback_show", true)
                    //清空参数
                    playbackDayIndex = 0

                    ProgrammeFragment.create(args).apply {
                        // A programme tap starts playback of that item's window through
                        // onPlayBackProgramClick.
                        setLiveProgrammesClickListener { liveResourceInfo, startTime, endTime, dayIndex ->
                            onPlayBackProgramClick(startTime, endTime, liveResourceInfo._id, dayIndex)
                        }
                    }

                }
                1 -> {
                    LiveBriefFragment.create(liveInfo)
                }
                else -> Fragment()
            }
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged discard and recreate every tab, so both
         * fragments pick up the new liveInfo.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Extra keys that callers use to build the launching intent. The list travels through
     * IntentUtils under PARAM_LIST.
     */
    companion object {
        //回放参数
        const val PLAYBACK_START_TIME = "playback_start_time"// 回放开始时间
        const val PLAYBACK_END_TIME = "playback_end_time"// 回放结束时间
        const val PLAYBACK_POSITION = "playback_position"// 回放播放位置
        const val PLAYBACK_ID = "playback_id"// 回放id
        const val PLAYBACK_DAY_INDEX = "playback_day_index"// 回放页签index

        const val PARAM_LIST = "list"
        const val PARAM_POSITION = "position"
    }
}
