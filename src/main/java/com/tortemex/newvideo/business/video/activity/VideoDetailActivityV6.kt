/*
 * Shows a video player above a two-tab pager: a content tab and a comments tab. All data comes
 * from VideoDetailViewModel, which is loaded from the launching intent. onCreate wires the player,
 * creates the view model, then attaches observers. Each playReady emission resets the player,
 * picks a controller and builds or refreshes the fragments and the pager. Requests to switch the
 * playing item arrive from EventBus events and from a local audio broadcast, and both are filtered
 * by this activity's hashCode. They go through updatePlayingItem, which saves the id while the
 * activity is paused and replays it in onResume; the bus and the receiver are registered in
 * onCreate and released in onDestroy.
 */
package com.tortemex.newvideo.business.video.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.firebase.GAModuleViewSender
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.network.request.CounterObservableSources
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.video.fragment.VideoDetailCommentFragment
import com.tortemex.newvideo.business.video.fragment.VideoDetailFragmentV6
import com.tortemex.newvideo.business.video.viewmodel.VideoDetailViewModel
import com.tortemex.newvideo.databinding.ViewFloatingWindowGuideVideoBinding
import com.tortemex.newvideo.event.VideoListItemPlayEvent
import com.tortemex.newvideo.image.PreviewLongShotActivity
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import com.tortemex.newvideo.videoplayer.player.controller.LimitedController
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import com.tortemex.newvideo.widget.ViewPagerColumn
import com.tortemex.newvideo.widget.adapter.ViewPagerColumnTextAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoDetailActivityV6 : BaseVideoActivity() {

    /**
     * Assigned in bindData, which onCreate runs before bindListener and before EventBus
     * registration, so every observer and event handler finds it initialised.
     */
    private lateinit var viewModel: VideoDetailViewModel

    /**
     * Both fragments are cached here once displayBaseInfo either finds them in
     * supportFragmentManager or creates them; while contentFragment is null, the list updates
     * forwarded by observers are ignored.
     */
    private var contentFragment: VideoDetailFragmentV6? = null
    private var commentFragment: VideoDetailCommentFragment? = null
    /**
     * Built once by createViewPageAdapter and never replaced, so later playReady emissions only
     * refresh the existing fragments.
     */
    private var viewPageAdapter: PagerAdapter? = null
    /**
     * Holds an id that arrived while the activity was paused; a newer request overwrites it, so
     * only the latest one is replayed in onResume.
     */
    private var updatePlayingItemId: String? = null
    /**
     * Stays 0 until the posted runnable in bindView runs after layout; then it equals the pager
     * height plus the tab strip height.
     */
    var contentHeight = 0
    /**
     * The order bindView, bindData, bindListener matters: bindListener observes viewModel fields,
     * which only exist after bindData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videoplay_detail_v6)
        setPlayer(findViewById(R.id.nice_video_player) as BasePlayer?)
        videoViewType = VideoViewType.VIDEO_DETAIL
        setGALocationPage("VideoDetailActivityV6")
        bindView()
        bindData()
        bindListener()
        /** App gtm 事件上报*/
        GAModuleViewSender()
                .addFsLocationPage(this.javaClass.simpleName)
                .addFsID("player")
                .addFsTitle("player")
                .fireBiuBiu()
        EventBus.getDefault().register(this)
        registerAudioReceiver()
    }

    override fun setActivityBarColor() {
        setStatusBarDark(0xff000000.toInt())
    }

    /**
     * Events carry the hashCode of the page that raised them, so another detail activity's events
     * are ignored here; the event's _id must be non-null or the !! throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoListItemPlayEvent(event: VideoListItemPlayEvent) {
        if (event.hashCode != hashCode()) {
            return
        }
        updatePlayingItem(event.baseInfo._id!!)
    }

    /**
     * Resolves an id to an item by searching four lists in a fixed order: playlist, episodes, look
     * points, program features. The first match wins and returns. For example, an id present in
     * both the episode list and the look-point list is treated as an episode. An id matching
     * nothing changes nothing.
     */
    private fun updatePlayingItem(updatePlayingItemId: String) {
        if (activityIsPause) {
            AppLogUtils.d(TAG, "activityIsPause delay updatePlayingItem id:$updatePlayingItemId")
            this.updatePlayingItemId = updatePlayingItemId
            return
        } else {
            AppLogUtils.d(TAG, "updatePlayingItem id:$updatePlayingItemId")
        }
        // A playlist match only delegates to onDefaultListItemClick, with no selection index to
        // update, and, unlike the episode and feature paths, it leaves the fragment's playlist
        // info in place.
        viewModel.playListInfo?.dataList?.forEach {
            if (it._id == updatePlayingItemId) {
                onDefaultListItemClick(baseInfo = it)
                return
            }
        }
        // The index passed on is the position inside this list, so the content fragment can
        // highlight the matching row.
        viewModel.episodeList.value?.forEachIndexed { index, it ->
            if (it._id == updatePlayingItemId) {
                onEpisodeVideoClick(videoInfo = it)
                contentFragment?.updateEpisodeSelection(index)
                return
            }
        }
        viewModel.lookPointList.value?.forEachIndexed { index, it ->
            if (it._id == updatePlayingItemId) {
                onFeatureVideoClick(videoInfo = it)
                contentFragment?.updateFeatureSelection(index)
                return
            }
        }
        // Program features share updateFeatureSelection with look points, and the index is
        // relative to whichever list matched.
        viewModel.programFeatureList.value?.forEachIndexed { index, it ->
            if (it._id == updatePlayingItemId) {
                onFeatureVideoClick(videoInfo = it)
                contentFragment?.updateFeatureSelection(index)
                return
            }
        }
    }

    private fun bindView() {
        (findViewById(R.id.nice_video_player) as NiceVideoPlayerV3).setPage(this)
        (findViewById(R.id.nice_video_player) as NiceVideoPlayerV3).setUploadPlayDuration(true)
        // Posting defers the read until after layout, when the pager and tab strip report real
        // heights instead of 0.
        findViewById<ViewPagerColumn>(R.id.view_Page).post {
            contentHeight =
                findViewById<ViewPagerColumn>(R.id.view_Page).height + findViewById<PagerSlidingTabStrip>(
                    R.id.tabLayout
                ).height
        }
        (findViewById(R.id.nice_video_player) as NiceVideoPlayerV3).setPlayerStateChangeListener {
            // 3: the player has started playing
            if (it == 3
                && SharePreUtils.getInstance().floatingWindowShowGuideForVideo
            ) {
                // The guide overlay is attached directly inside the player view, and the
                // preference is cleared right after, so later state-3 callbacks skip this block.
                ViewFloatingWindowGuideVideoBinding
                    .inflate(LayoutInflater.from(this), findViewById(R.id.nice_video_player), true)
                    .apply {
                        // Tapping the overlay removes it from the player, which is the only way it
                        // is dismissed here.
                        root.setOnClickListener {
                            (findViewById(R.id.nice_video_player) as NiceVideoPlayerV3).removeView(
                                root
                            )
                        }
                        val rawText = getLocalString(R.string.floating_window_guide_text)
                        val mine = getLocalString(R.string.floating_window_guide_mine_setting)
                        // The raw string is a format pattern that receives the settings label, and
                        // the label is then coloured. For example, if the label starts at index 12
                        // and is 4 characters long, the span covers 12 to 16. If a translation
                        // drops the placeholder, indexOf gives -1 and no colour is applied.
                        val spString = rawText.format(mine)
                        val spannableString = SpannableStringBuilder(spString)
                        val index = spString.indexOf(mine)
                        if (index != -1) {
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        this@VideoDetailActivityV6,
                                        R.color.color_elnonor
                                    )
                                ),
                                index,
                                index + mine.length,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }
                        tvGuide.text = spannableString
                    }
                SharePreUtils.getInstance().floatingWindowShowGuideForVideo = false
            }
        }
    }

    private fun bindData() {
        // ViewModelProvider returns the same instance after a configuration change, but getData is
        // still called on every onCreate with the current intent.
        viewModel = ViewModelProvider(this)[VideoDetailViewModel::class.java]
        viewModel.getData(intent)
    }

    private fun bindListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            //记录后退按钮点击事件
            GAButtonClickSender()
                .addFsID("back_button")
                .addFsTitle("後退按鈕")
                .addFsLocationPage(gaPageName)
                .addFsLocationModule("player")
                .fireBiuBiu()
            finish()
        }
        // Every ready signal first stops the current playback. When the material has no URL, the
        // player is left stopped and the UI is not refreshed. Otherwise videoInfo must be non-null
        // for the !! calls below.
        viewModel.playReady.observe(this) {
            stopVideoPlay()
            if (viewModel.materialInfo?.url.isNullOrEmpty()) {
                return@observe
            }

            PraiseManager.readV2(viewModel.videoInfo)

            setData(viewModel.videoInfo!!, viewModel.materialInfo!!)
            // Region-restricted videos get LimitedController instead of the normal controller. The
            // normal controller may only start playback when the audio service is not running.
            if (viewModel.videoInfo!!.region_unauthorized) {
                (findViewById(R.id.nice_video_player) as NiceVideoPlayerV3).setController(
                    LimitedController(
                        this
                    )
                )
            } else {
                makeTxVideoController(false, 0, !AudioPlayService.isRunning())
            }
            // Runs after setData so the fragments are built or refreshed with the same videoInfo
            // and materialInfo the player just received.
            displayBaseInfo()
        }

        // Each list below is pushed to the content fragment when it changes. The LiveData replays
        // its last value to new observers, but not to a fragment created later.
        viewModel.episodeList.observe(this) {
            contentFragment?.updateEpisodeList(it)
        }
        viewModel.lookPointList.observe(this) {
            contentFragment?.updateFeatureList(it, true)
        }
        viewModel.programFeatureList.observe(this) {
            contentFragment?.updateFeatureList(it, false)
        }
        viewModel.randomProgramList.observe(this) {
            contentFragment?.updateMoreProgramListView(it)
        }
        viewModel.relatedVideoLis.observe(this) {
            contentFragment?.updateRecommendListView(it)
        }
        // Each emitted URI opens PreviewLongShotActivity with ACTION_VIEW to show the generated
        // share card.
        viewModel.sharedUri.observe(this) {
            Intent(baseContext, PreviewLongShotActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = it
                startActivity(this)
            }
        }
        viewModel.adLiveData.observe(this) {
            contentFragment?.addAds(it)
        }
        viewModel.hwAdLiveData.observe(this) {
            contentFragment?.addHwAds(it)
        }

        viewModel.playListUpdateLiveData.observe(this) {
            contentFragment?.setPlayListInfo(it)
        }
    }

    /**
     * On the first call, fragments that supportFragmentManager restored after recreation are
     * reused and only missing ones are created, so state is not duplicated. Later calls refresh
     * the existing fragments in place.
     */
    private fun displayBaseInfo() {
        if (contentFragment == null) {
            supportFragmentManager.fragments.forEach {
                if (it is VideoDetailFragmentV6) {
                    contentFragment = it
                }
                if (it is VideoDetailCommentFragment) {
                    commentFragment = it
                }
            }
            if (contentFragment == null) {
                contentFragment = VideoDetailFragmentV6()
                // Arguments are set before the fragment is attached; programInfo may be null here,
                // while the refresh branch below requires it non-null.
                contentFragment!!.arguments = Bundle().apply {
                    putParcelable("videoInfo", viewModel.videoInfo!!)
                    putParcelable(
                        "materialInfo",
                        viewModel.materialInfo!!
                    )
                    putParcelable("programInfo", viewModel.programInfo)
                }
                contentFragment!!.setPlayListInfo(viewModel.playListInfo)
            }
            if (commentFragment == null) {
                commentFragment = VideoDetailCommentFragment()
                commentFragment!!.arguments = Bundle().apply {
                    putParcelable("comment_info", viewModel.videoInfo!!)
                    putInt("comment_style", 3)
                }
            }
            createViewPageAdapter()
        } else {
            // Calling this again is harmless because the adapter is only built while
            // viewPageAdapter is null.
            createViewPageAdapter()
            contentFragment!!.updateVideoInfo(
                viewModel.videoInfo!!,
                viewModel.materialInfo!!,
                viewModel.programInfo!!
            )
            commentFragment!!.updateData(viewModel.videoInfo!!, null)
            // Redraws the tab strip so the comment-count subtitle from getSubtitle reflects the
            // new video.
            findViewById<PagerSlidingTabStrip>(R.id.tabLayout).notifyDataSetChanged()
        }
    }

    /**
     * Needs both fragments non-null. Array order fixes the tabs: index 0 is content and index 1 is
     * comments, which toCommentFragment and getSubtitle rely on.
     */
    private fun createViewPageAdapter() {
        if (viewPageAdapter == null) {
            viewPageAdapter = PagerAdapter(
                supportFragmentManager, arrayOf(
                    contentFragment!!,
                    commentFragment!!
                ), arrayOf(
                    getLocalString(R.string.program_program_tabs_video),
                    getLocalString(R.string.program_program_tabs_comments)
                )
            )
            findViewById<ViewPagerColumn>(R.id.view_Page).adapter = viewPageAdapter
            findViewById<PagerSlidingTabStrip>(R.id.tabLayout).setViewPager(findViewById<ViewPagerColumn>(R.id.view_Page) as ViewPager)
        }
    }

    /**
     * Episode and feature clicks clear the fragment's playlist info before the view model switches
     * videos, and both record watch history first.
     */
    fun onEpisodeVideoClick(videoInfo: VideoInfo) {
        contentFragment?.setPlayListInfo(null)
        makeWatchHistory()
        viewModel.onEpisodeVideoClick(videoInfo)
    }

    fun onUpdateEpisodeVideoList(videoList: List<VideoInfo>) {
        viewModel.updateEpisodeList(videoList)
    }

    fun onFeatureVideoClick(videoInfo: VideoInfo) {
        contentFragment?.setPlayListInfo(null)
        makeWatchHistory()
        viewModel.onFeatureVideoClick(videoInfo)
    }

    fun onDefaultListItemClick(baseInfo: BaseInfo) {
        makeWatchHistory()
        viewModel.onDefaultListItemClick(baseInfo)
    }

    /**
     * Only forwards the reordered list; the view model decides how the playlist is updated.
     */
    fun sortPlayList(newDataList: List<BaseInfo>) {
        viewModel.sortPlayList(newDataList)
    }

    fun makeShareCard() {
        viewModel.shareCard()
    }

    override fun makeTxVideoController(
        isModeChange: Boolean,
        position: Long,
        canStart: Boolean
    ) {
        super.makeTxVideoController(isModeChange, position, canStart)
        // txVideoPlayerController is expected to be set by the super call, hence the !!. Going
        // back to the previous video is a no-op; auto-advance goes through findNextVideo.
        txVideoPlayerController!!.setOnVideoDetailAutoPlayListener(object : OnPlayCallBack {
            override fun playPreviousVideo() {
            }

            override fun playNextVideo() {
                findNextVideo()
            }
        })
        // Switching to audio requires a login. On success the speed and position are read before
        // release, because the player is released before the audio activity starts.
        txVideoPlayerController!!.setOnPlayTypeChange {
            RxLogin(this@VideoDetailActivityV6).login().observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                if (it) {
                    val videoPlaySpeed = videoPlayer.videoPlaySpeed
                    val currentPosition = videoPlayer.currentPosition
                    videoPlayer.release()
                    val playingListInfo = viewModel.playingListInfo
                    val materialInfo = viewModel.materialInfo
                    // Prefers the playing list so the audio player can keep going through it, and
                    // falls back to the single current video.
                    if (playingListInfo != null) {
                        IntentUtils.startAudioPlayerActivity(
                            this,
                            playingListInfo,
                            materialInfo,
                            currentPosition,
                            videoPlaySpeed
                        )
                    } else {
                        IntentUtils.startAudioPlayerActivity(
                            this,
                            viewModel.videoInfo,
                            materialInfo,
                            currentPosition,
                            videoPlaySpeed
                        )
                    }
                }
            }
        }
    }

    /**
     * The view model's return value is a code. Int.MAX_VALUE keeps the current state and -1
     * releases the player. Values below 100 are episode indexes, and the rest are feature indexes
     * offset by 100; for example, 103 selects feature 3.
     */
    private fun findNextVideo() {
        val updateIndex = viewModel.playNextVideo()
        when {
            updateIndex == Int.MAX_VALUE -> {
                //保持现状
            }
            updateIndex == -1 -> {
                //播放器退出
                (findViewById(R.id.nice_video_player) as NiceVideoPlayerV3).release()
            }
            updateIndex < 100 -> {
                contentFragment?.updateEpisodeSelection(updateIndex)
            }
            else -> {
                contentFragment?.updateFeatureSelection(updateIndex - 100)
            }
        }
    }

    fun toCommentFragment() {
        // Index 1 is the comments tab because of the fragment order in createViewPageAdapter.
        findViewById<ViewPagerColumn>(R.id.view_Page).currentItem = 1
    }

    /**
     * Only PLAY_AUDIO commands are handled, and only when detailPageCode equals this activity's
     * hashCode as a string. A missing info or id ends processing. An id equal to the current video
     * is skipped so it does not reload.
     */
    private fun makeAudioReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val command = intent.getIntExtra("command", -1)
            if (command == AudioPlayService.AudioCommand.PLAY_AUDIO.value) {
                val detailPageCode = intent.getStringExtra("detailPageCode")
                //非当前页面回传，舍去
                if (detailPageCode != this@VideoDetailActivityV6.hashCode().toString()) return
                val currentId = intent.getParcelableExtra<BaseInfo>("info")?._id ?: return
                if (currentId != viewModel.videoInfo?._id) updatePlayingItem(currentId)
            }
        }
    }

    /**
     * Kept so that registration happens once and the same instance can be unregistered.
     */
    private var audioInfoReceiver: BroadcastReceiver? = null

    private fun registerAudioReceiver() {
        if (audioInfoReceiver == null) {
            audioInfoReceiver = makeAudioReceiver()
            // Registered with LocalBroadcastManager, so only broadcasts sent in-process with this
            // exact action reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                audioInfoReceiver!!,
                IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo")
            )
        }
    }

    /**
     * Clearing the field after unregistering lets a later registerAudioReceiver create a fresh
     * receiver.
     */
    private fun unRegisterAudioReceiver() {
        if (audioInfoReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(audioInfoReceiver!!)
            audioInfoReceiver = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays a switch that updatePlayingItem deferred while paused, then clears it so it runs
        // only once.
        if (updatePlayingItemId.hasValue()) {
            updatePlayingItem(updatePlayingItemId!!)
            updatePlayingItemId = null
        }
    }

    override fun onStop() {
        super.onStop()
        // When playback was paused by the lifecycle, it continues in a floating window, which
        // receives the playing list's items and the playlist info.
        if (videoPauseForLife) {
            videoPlayer.startFloatWindowPlayer {
                val playingListInfo = viewModel.playingListInfo
                it.setPlayResourceList(playingListInfo?.dataList)
                it.setPlayListInfo(viewModel.playListInfo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registrations made in onCreate so no events or broadcasts reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        unRegisterAudioReceiver()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than portrait hides the content fragment's popup.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            contentFragment?.hidePopWindow()
        }
    }

    /**
     * Reapplies the skinned add or remove icon and its label, based on whether the video is
     * already in the watch list, so they match the new theme.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if (contentFragment?.videoHasAdd == true) {
            contentFragment?.viewBinding?.ivAddOrRemoveToList?.setImageDrawable(
                SkinManager.getInstance()
                    .getDrawable(R.drawable.circle_remove_color2)
            )
            contentFragment?.viewBinding?.tvAddOrRemoveToList?.text =
                getLocalString(R.string.program_video_remove_watch)
        } else {
            contentFragment?.viewBinding?.ivAddOrRemoveToList?.setImageDrawable(
                SkinManager.getInstance()
                    .getDrawable(R.drawable.circle_add_color2)
            )
            contentFragment?.viewBinding?.tvAddOrRemoveToList?.text =
                getLocalString(R.string.program_video_watch_later)
        }
    }

    /**
     * Inner so getSubtitle can read the activity's view model. getCount uses the titles array, so
     * both arrays must have the same length.
     */
    inner class PagerAdapter(
        fm: FragmentManager, private val fragmentList: Array<Fragment>,
        private val tabsTitle: Array<String>
    )
        : ViewPagerColumnTextAdapter(fm) {

        override fun getCount(): Int {
            return tabsTitle.size
        }

        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabsTitle[position]
        }

        /**
         * Only the comments tab shows a subtitle: the formatted comment count. A count of 0 or
         * less gives an empty string, and videoInfo must already be loaded.
         */
        override fun getSubtitle(position: Int): String {
            if (position == 1) {
                val numberComment = viewModel.videoInfo!!.counter.comment
                var comment = ""
                if (numberComment > 0) {
                    comment = CounterObservableSources.counterNumber2String(
                        numberComment,
                        IfengApplication.getInstance()
                    )
                }
                return comment
            }
            return ""
        }
    }
}
