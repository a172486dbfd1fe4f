/*
 * Runs the video detail screen: a player at the top and, below it, a two-page pager that holds a
 * content fragment and a comment fragment. onCreate binds the views, then fetches the view model
 * and has it read the launching intent, then subscribes to the view model's LiveData. Those
 * observers feed the player through setData and a controller choice, and feed the content
 * fragment's lists and ads. Every selection request goes through makeWatchHistory and the view
 * model: episode, feature or list clicks, the next video at the end of playback, and items
 * reported by the audio service through a local broadcast. The broadcast receiver is registered in
 * onCreate and removed in onDestroy, and items that arrive while paused are held until onResume.
 */
package com.tortemex.newvideo.business.video.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import com.tortemex.newvideo.business.video.fragment.VideoDetailFragment
import com.tortemex.newvideo.business.video.viewmodel.VideoDetailViewModel
import com.tortemex.newvideo.databinding.ViewFloatingWindowGuideVideoBinding
import com.tortemex.newvideo.image.PreviewLongShotActivity
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import com.tortemex.newvideo.videoplayer.player.controller.LimitedController
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import com.tortemex.newvideo.widget.ViewPagerColumn
import com.tortemex.newvideo.widget.adapter.ViewPagerColumnTextAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The player, view type and GA page name are passed to BaseVideoActivity in onCreate, before any
 * view-model data arrives.
 */
class VideoDetailActivityV2 : BaseVideoActivity() {

    /**
     * Assigned in bindData, so anything that reads it must run after that call in onCreate.
     */
    private lateinit var viewModel: VideoDetailViewModel
    /**
     * Stays null until displayBaseInfo first runs, so the ?. calls in the observers drop any list
     * updates that arrive before the first playReady.
     */
    private var contentFragment: VideoDetailFragment? = null
    private var commentFragment: VideoDetailCommentFragment? = null

    private lateinit var main: RelativeLayout
    private lateinit var iv_back: ImageView
    private lateinit var ly_video: ConstraintLayout
    private lateinit var nice_video_player: NiceVideoPlayerV3
    private lateinit var tabLayout: PagerSlidingTabStrip
    private lateinit var view_Page: ViewPagerColumn
    private var viewPageAdapter: PagerAdapter? = null
    /**
     * Sum of the pager and tab strip heights, read after layout in bindView; it stays 0 until that
     * posted runnable has run.
     */
    var contentHeight = 0

    /**
     * Set in onPause and cleared in onResume; while it is true, updatePlayingItem only records the
     * id in updatePlayingItemId, and a later id overwrites an earlier one.
     */
    private var activityIsPause: Boolean = false
    private var updatePlayingItemId: String? = null

    /**
     * Non-null exactly while registered, and used as the guard so registration and removal each
     * happen at most once.
     */
    private var audioInfoReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videoplay_detail_v2)

        main = findViewById(R.id.main)
        ly_video = findViewById(R.id.ly_video)
        nice_video_player = findViewById(R.id.nice_video_player)
        iv_back = findViewById(R.id.iv_back)
        tabLayout = findViewById(R.id.tabLayout)
        view_Page = findViewById(R.id.view_Page)

        setPlayer(nice_video_player)
        setVideoViewType(VideoViewType.VIDEO_DETAIL)
        setGALocationPage(VideoDetailActivityV2::class.java.simpleName)
        // bindData has to run before bindListener, because every observer there reads the lateinit
        // viewModel.
        bindView()
        bindData()
        bindListener()

        GAModuleViewSender()
            .addFsLocationPage(javaClass.simpleName)
            .addFsID("player")
            .addFsTitle("player")
            .fireBiuBiu()

        // Registered last, so a broadcast can only reach updatePlayingItem after viewModel is set.
        registerAudioReceiver()
    }


    /**
     * Searches the play list, then episodes, then look points, then program features for the first
     * item whose _id matches. The first match plays through its click handler and returns, so an
     * id found in several lists is handled by the earliest list. An id found in no list does
     * nothing.
     */
    private fun updatePlayingItem(id: String) {
        if (activityIsPause) {
            AppLogUtils.d(TAG, "activityIsPause delay updatePlayingItem id:${id}")
            updatePlayingItemId = id
            return
        }
        AppLogUtils.d(TAG, "updatePlayingItem id:$id")
        // A play-list match does not move any selection in contentFragment, unlike the three lists
        // below.
        viewModel.playListInfo?.dataList?.forEachIndexed { index, o ->
            if (o._id == id) {
                onDefaultListItemClick(o)
                return
            }
        }
        viewModel.episodeList.value?.forEachIndexed { index, o ->
            if (o._id == id) {
                onEpisodeVideoClick(o)
                contentFragment?.updateEpisodeSelection(index)
                return
            }
        }
        viewModel.lookPointList.value?.forEachIndexed { index, o ->
            if (o._id == id) {
                onFeatureVideoClick(o)
                contentFragment?.updateFeatureSelection(index)
                return
            }
        }
        // Both feature lists go through updateFeatureSelection with the index inside their own
        // list.
        viewModel.programFeatureList.value?.forEachIndexed { index, o ->
            if (o._id == id) {
                onFeatureVideoClick(o)
                contentFragment?.updateFeatureSelection(index)
                return
            }
        }
    }

    private fun bindView() {
        nice_video_player.page = this
        nice_video_player.isSendGAPlayEventEnable = true
        // View heights are 0 until layout has run, so they are read in a runnable posted to the
        // pager.
        view_Page.post {
            contentHeight = view_Page.height + tabLayout.height
        }

        nice_video_player.setPlayerStateChangeListener {
            // 3: playing
            if (it == 3 && SharePreUtils.getInstance().floatingWindowShowGuideForVideo) {
                val context = this
                // The guide goes into the controller under its controls, so a panel opened from
                // them (clarity, speed) lies over it and takes the taps. Tapping it removes it again.
                val controller = nice_video_player.controller
                val viewBinding =
                    ViewFloatingWindowGuideVideoBinding.inflate(LayoutInflater.from(context), controller, false).also {
                        controller.addView(it.root, 0)
                        it.root.setOnClickListener { view ->
                            controller.removeView(it.root)
                        }
                        // key2 is formatted into key1 and then located with indexOf so that only
                        // that part is coloured. For example, with key2 eight characters long
                        // found at index 12, the span covers 12 to 20. If it is not found (-1),
                        // the text shows with no colour.
                        val key1 = getLocalString(R.string.floating_window_guide_text)
                        val key2 = getLocalString(R.string.floating_window_guide_mine_setting)
                        val guideText = String.format(key1, key2)
                        val sp = SpannableStringBuilder(guideText)
                        val startIndex = guideText.indexOf(key2)
                        if (startIndex != -1) {
                            sp.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)),
                                startIndex,
                                startIndex + key2.length,
                                SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        it.tvGuide.text = sp
                    }
                // Cleared as soon as the guide is added, not when it is tapped away, so it is not
                // shown again even if the user never taps it.
                SharePreUtils.getInstance().floatingWindowShowGuideForVideo = false
            }
        }
    }

    private fun bindData() {
        // getData is called on every onCreate with the current intent.
        viewModel = ViewModelProvider(this).get(VideoDetailViewModel::class.java).apply {
            getData(intent)
        }
    }

    private fun bindListener() {
        iv_back.setOnClickListener {
            GAButtonClickSender()
                .addFsID("back_button").addFsTitle("後退按鈕")
                .addFsLocationPage(getGAPageName()).addFsLocationModule("player")
                .fireBiuBiu()
            finish()
        }

        // Each playReady first stops the current playback. If the material has no URL, the player
        // is left stopped and neither the data nor the fragments are touched.
        viewModel.playReady.observe(this, { value ->
            stopVideoPlay()
            if (viewModel.materialInfo?.url.isNullOrEmpty()) return@observe
            PraiseManager.readV2(viewModel.videoInfo)
            setData(
                viewModel.videoInfo!!,
                viewModel.materialInfo!!
            )
            // Region-blocked videos get a LimitedController in place of the normal one. Otherwise
            // the normal controller starts at position 0 and may start playing only when
            // AudioPlayService is not running.
            if (viewModel.videoInfo!!.region_unauthorized) {
                val context = this
                val ctr = LimitedController(context)
                nice_video_player.setController(ctr)
            } else {
                makeTxVideoController(false, 0, !AudioPlayService.isRunning())
            }
            displayBaseInfo()
        })
        viewModel.episodeList.observe(this, { value ->
            contentFragment?.updateEpisodeList(value)
        })
        // The boolean tells updateFeatureList which list it is given: true for look points, false
        // for program features.
        viewModel.lookPointList.observe(this, {
            contentFragment?.updateFeatureList(it, true)
        })
        viewModel.programFeatureList.observe(this, {
            contentFragment?.updateFeatureList(it, false)
        })
        viewModel.randomProgramList.observe(this, { value ->
            contentFragment?.updateMoreProgramListView(value)
        })
        viewModel.relatedVideoLis.observe(this, { value ->
            contentFragment?.updateRecommendListView(value)
        })
        // Each emitted URI opens PreviewLongShotActivity as an ACTION_VIEW intent with that URI as
        // its data.
        viewModel.sharedUri.observe(this, { value ->
            val intent = Intent(baseContext, PreviewLongShotActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = value
            }
            startActivity(intent)
        })
        viewModel.adLiveData.observe(this, { bean ->
            contentFragment?.addAds(bean)
        })
        viewModel.playListUpdateLiveData.observe(this, {
            contentFragment?.setPlayListInfo(it)
        })

        viewModel.emptyFsAdData.observe(this, {
            // Third-party ads are requested only when the view model reports that its own ad data
            // came back empty.
            if (it)
                viewModel.requestThirdAds(this)
        })
        viewModel.thirdAdLiveData.observe(this, {
            contentFragment?.addThirdAd(it)
        })
    }

    /**
     * On the first call, fragments already in supportFragmentManager are reused and any missing
     * one is created with arguments from the view model. Later calls reuse both fragments and push
     * the newly loaded video into them.
     */
    private fun displayBaseInfo() {
        if (contentFragment == null) {
            supportFragmentManager.fragments.forEach {
                if (it is VideoDetailFragment) contentFragment = it
                if (it is VideoDetailCommentFragment) commentFragment = it
            }
            if (contentFragment == null) {
                contentFragment = VideoDetailFragment()
                contentFragment?.arguments = Bundle().apply {
                    putParcelable("videoInfo", viewModel.videoInfo!!)
                    putParcelable("materialInfo", viewModel.materialInfo!!)
                    putParcelable("programInfo", viewModel.programInfo)
                }
                // The play list is passed straight to the new fragment as well as through its
                // arguments.
                contentFragment?.setPlayListInfo(viewModel.playListInfo)
            }

            if (commentFragment == null) {
                commentFragment = VideoDetailCommentFragment()
                commentFragment?.arguments = Bundle().apply {
                    putParcelable("comment_info", viewModel.videoInfo!!)
                }
            }

            createViewPageAdapter()
        } else {
            createViewPageAdapter()
            contentFragment!!.updateVideoInfo(viewModel.videoInfo!!, viewModel.materialInfo!!, viewModel.programInfo!!)
            commentFragment!!.updateData(viewModel.videoInfo as BaseInfo, null)
            // Redraws the tab strip so that the comment count shown as the subtitle of page 1
            // follows the new video.
            tabLayout.notifyDataSetChanged()
        }
    }

    /**
     * The adapter is built only once. The content fragment is at page 0 and the comment fragment
     * at page 1, an order that toCommentFragment and getSubtitle depend on.
     */
    private fun createViewPageAdapter() {
        if (viewPageAdapter == null) {
            val fragments = arrayOf<Fragment>(contentFragment!!, commentFragment!!)
            val mTitles = arrayOf(
                getLocalString(R.string.program_program_tabs_video),
                getLocalString(R.string.program_program_tabs_comments)
            )
            viewPageAdapter = PagerAdapter(supportFragmentManager, fragments, mTitles)
            view_Page.adapter = viewPageAdapter
            tabLayout.setViewPager(view_Page)
        }
    }

    /**
     * Clears the content fragment's play list and records watch history before the view model
     * switches to the episode.
     */
    fun onEpisodeVideoClick(videoInfo: VideoInfo) {
        contentFragment?.setPlayListInfo(null)
        makeWatchHistory()
        viewModel.onEpisodeVideoClick(videoInfo)
    }

    fun onFeatureVideoClick(videoInfo: VideoInfo) {
        contentFragment?.setPlayListInfo(null)
        makeWatchHistory()
        viewModel.onFeatureVideoClick(videoInfo)
    }

    /**
     * Unlike the episode and feature handlers, this one keeps the fragment's play list info, since
     * the item comes from that list.
     */
    fun onDefaultListItemClick(baseInfo: BaseInfo) {

        makeWatchHistory()
        viewModel.onDefaultListItemClick(baseInfo)
    }

    /**
     * Passes the reordered list to the view model.
     */
    fun sortWatchLaterList(newDataList: List<BaseInfo>) {
        viewModel.sortPlayList(newDataList)
    }

    /**
     * Runs after the base class has built txVideoPlayerController, then attaches this screen's
     * handlers to it. Requests for the previous video do nothing here.
     */
    override fun makeTxVideoController(isModeChange: Boolean, position: Long, canStart: Boolean) {
        super.makeTxVideoController(isModeChange, position, canStart)
        txVideoPlayerController!!.setOnVideoDetailAutoPlayListener(object : OnPlayCallBack {
            override fun playNextVideo() {
                findNextVideo()
            }

            override fun playPreviousVideo() {
            }
        })

        // Switching to audio needs a login through RxLogin and continues only when it emits true.
        // Speed and position are read before the player is released, so the audio player can
        // resume from the same point. The audio player is given the playing list when there is
        // one, and the single video otherwise.
        txVideoPlayerController!!.setOnPlayTypeChange {
            RxLogin(this).login().observeOn(AndroidSchedulers.mainThread()).subscribe { next ->
                if (next == true) {
                    val videoPlaySpeed: Float = videoPlayer.videoPlaySpeed
                    val position = videoPlayer.currentPosition
                    videoPlayer.release()
                    val playListInfo = viewModel.getPlayingListInfo()
                    val materialInfo = viewModel.materialInfo
                    if (playListInfo != null) {
                        IntentUtils.startAudioPlayerActivity(this, playListInfo, materialInfo, position, videoPlaySpeed)
                    } else {
                        val context: Context = this
                        IntentUtils.startAudioPlayerActivity(
                            context,
                            viewModel.videoInfo,
                            materialInfo,
                            position,
                            videoPlaySpeed
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps the view model's result onto the fragment selection. For example, 2 selects episode 2,
     * 103 selects feature 3, and -1 releases the player.
     */
    private fun findNextVideo() {
        // Int.MAX_VALUE: nothing to do, -1: no next video, >= 100: feature list index + 100
        val index = viewModel.playNextVideo()
        if (index == Int.MAX_VALUE) {
            return
        }
        if (index == -1) {
            nice_video_player.release()
            return
        }
        if (index < 100) {
            contentFragment?.updateEpisodeSelection(index)
        } else {
            contentFragment?.updateFeatureSelection(index - 100)
        }
    }

    /**
     * The dialog gets the height of the area below the video.
     */
    override fun getAirplayDialogHeight(): Int {
        return main.height - ly_video.height
    }

    fun toCommentFragment() {
        // Page 1 is the comment fragment, following the order set in createViewPageAdapter.
        view_Page.currentItem = 1
    }

    /**
     * Acts only on PLAY_AUDIO commands whose detailPageCode equals this activity instance's
     * hashCode, so other detail pages ignore the broadcast. An item with the same _id as the
     * current video is also ignored.
     */
    private fun makeAudioReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getIntExtra("command", -1) == AudioPlayService.AudioCommand.PLAY_AUDIO.value) {
                    if (intent.getStringExtra("detailPageCode") == this@VideoDetailActivityV2.hashCode().toString()) {
                        intent.getParcelableExtra<BaseInfo>("info")?.let { info ->
                            if (info._id != viewModel.videoInfo?._id) {
                                updatePlayingItem(info._id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listens through LocalBroadcastManager for one action string, so only broadcasts sent inside
     * this process reach it.
     */
    private fun registerAudioReceiver() {
        if (audioInfoReceiver == null) {
            audioInfoReceiver = makeAudioReceiver()
            IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo").apply {
                LocalBroadcastManager.getInstance(this@VideoDetailActivityV2).registerReceiver(audioInfoReceiver!!, this)
            }
        }
    }

    private fun unRegisterAudioReceiver() {
        if (audioInfoReceiver != null) {
            LocalBroadcastManager.getInstance(this@VideoDetailActivityV2).unregisterReceiver(audioInfoReceiver!!)
            audioInfoReceiver = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared and the pending id is nulled before the replay, so updatePlayingItem
        // plays the item instead of putting it back into the pending slot.
        activityIsPause = false
        if (hasValue(updatePlayingItemId)) {
            val pendingId = updatePlayingItemId!!
            updatePlayingItemId = null
            updatePlayingItem(pendingId)
        }
    }

    override fun onPause() {
        super.onPause()
        activityIsPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterAudioReceiver()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any popup in the content fragment is hidden whenever the screen leaves portrait.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            contentFragment?.hidePopWindow()
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // Reapplies the skinned icon and text of the watch-later toggle, using the fragment's
        // videoHasAdd to choose between the remove and add states.
        if (contentFragment?.videoHasAdd == true) {
            contentFragment?.viewBinding?.ivAddOrRemoveToList?.setImageDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.circle_remove_color2)
            )
            contentFragment?.viewBinding?.tvAddOrRemoveToList?.text = getLocalString(R.string.program_video_remove_watch)
        } else {
            contentFragment?.viewBinding?.ivAddOrRemoveToList?.setImageDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.circle_add_color2)
            )
            contentFragment?.viewBinding?.tvAddOrRemoveToList?.text = getLocalString(R.string.program_video_watch_later)
        }
    }

    /**
     * An inner class so that getSubtitle can read the activity's viewModel. The number of tabs
     * follows the titles array.
     */
    inner class PagerAdapter(fm: FragmentManager, private val fragmentList: Array<Fragment>, private val tabsTitle: Array<String>) :
        ViewPagerColumnTextAdapter(fm) {

        /**
         * Only page 1 has a subtitle: the comment count, formatted by counterNumber2String when it
         * is above 0. Every other case returns an empty string.
         */
        override fun getSubtitle(position: Int): String {
            if (position == 1) {
                val videoInfo = viewModel.videoInfo!!
                val commentCount = videoInfo.counter.comment
                if (commentCount > 0) {
                    return CounterObservableSources.counterNumber2String(commentCount, IfengApplication.getInstance())
                }
            }
            return ""
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabsTitle[position]
        }

        override fun getCount(): Int {
            return tabsTitle.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
