/*
 * Hosts a video detail screen: a player view on top and a two-tab pager below holding a content
 * fragment and a comment fragment. onCreate attaches the player and asks VideoDetailViewModel to
 * read the launching intent. It then observes the model's LiveData. Each playReady emission picks
 * a video or audio controller, and displayBaseInfo builds the fragments and pager the first time
 * and refreshes them afterwards. List, ad and share emissions go to the content fragment or to a
 * preview activity, and controller auto-play callbacks ask the model for the next item and turn
 * its returned code into an episode or feature selection.
 */
package com.tortemex.newvideo.shows.video

import android.content.res.Configuration
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.analytics.GAModuleViewSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.serverapi.ads.AdsPageBean
import com.tortemex.newvideo.shows.video.viewmodel.VideoDetailViewModel
import com.tortemex.newvideo.ui.activity.PreviewLongShotActivity
import com.tortemex.newvideo.utils.ScreenSwitchUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.utils.ZLog
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack
import com.tortemex.newvideo.videoplayer.PlayAudioEvent
import com.tortemex.newvideo.videoplayer.VideoPlayManager
import com.tortemex.newvideo.videoplayer.activity.BaseVideoActivity
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import com.tortemex.newvideo.videoplayer.widget.POrientationEventListener
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import com.tortemex.newvideo.widget.ViewPagerColumn
import com.tortemex.newvideo.widget.adapter.ViewPagerColumnTextAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频详情页面
 *
 */
class VideoDetailActivityV2 : BaseVideoActivity() {

    /**
     * Assigned in bindData; bindListener observes its LiveData, so bindData must run before
     * bindListener, as onCreate orders them.
     */
    private lateinit var viewModel: VideoDetailViewModel

    /**
     * Both stay null until displayBaseInfo creates them or onRestoreInstanceState picks them up
     * from the fragment manager; a null contentFragment is what displayBaseInfo treats as the
     * first display.
     */
    private var contentFragment: VideoDetailFragment? = null
    private var commentFragment: VideoDetailCommentFragment? = null

    /**
     * Built once by createViewPageAdapter; null means the pager has no adapter yet.
     */
    private var viewPageAdapter: PagerAdapter? = null

    private lateinit var orientationEventListener: POrientationEventListener

    /**
     * Sum of the pager and tab strip heights, stays 0 until the runnable posted in bindView has
     * run.
     */
    var contentHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videoplay_detail_v2)
        setVideoPlayer(findViewById<NiceVideoPlayerV3>(R.id.nice_video_player))
        setVideoVIewType(VideoViewType.VIDEO_DETAIL)
        setGALocationPage(VideoDetailActivityV2::class.java.simpleName)
        bindView()
        bindData()
        bindListener()
        GAModuleViewSender().addFsLocationPage(javaClass.getSimpleName()).addFsID("player").addFsTitle("player").fireBiuBiu()
        // Lets onPlayAudioEvent receive PlayAudioEvent posts; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun setActivityBarColor() {
        setStatusBarDark(Color.BLACK)
    }

    /**
     * After recreation the fragment manager already holds restored fragment instances, so the
     * fields are pointed at them; otherwise displayBaseInfo would see null and build fresh
     * fragments beside the restored ones.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val fragments = supportFragmentManager.fragments ?: return
        fragments?.forEach { fragment ->
            when(fragment) {
                is VideoDetailFragment -> {
                    contentFragment = fragment
                }
                is VideoDetailCommentFragment -> {
                    commentFragment = fragment
                }
            }
        }
    }

    /**
     * Delivered on the main thread; the context check ignores events raised by other screens, and
     * the playlist is only forwarded when the view model has one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event:PlayAudioEvent) {
        if(event.context == this && viewModel.playListInfo != null) {
            VideoPlayManager.INSTANCE.setVideoDetailPlayListInfo(viewModel.playListInfo)
        }
    }

    private fun bindView() {
        findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).setPage(this);
        findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).setUploadPlayDuration(true);
        orientationEventListener = POrientationEventListener(this, this);
        // Posted so the heights are read after the view has been laid out; read immediately they
        // could still be 0.
        findViewById<ViewPagerColumn>(R.id.view_Page).post(object : Runnable {
            override fun run() {
                contentHeight = findViewById<ViewPagerColumn>(R.id.view_Page).height + findViewById<PagerSlidingTabStrip>(R.id.tabLayout).height
            }

        })
    }

    private fun bindData() {
        // Scoped to this activity, so the same model instance is returned after a configuration
        // change; getData parses the launching intent.
        viewModel = ViewModelProvider(this).get(VideoDetailViewModel::class.java)
        viewModel.getData(intent)
    }

    private fun bindListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                GAButtonClickSender().addFsID("back_button").addFsTitle("後退按鈕").addFsLocationPage(this@VideoDetailActivityV2.getGAPageName())
                        .addFsLocationModule("player").fireBiuBiu()
                finish()

            }
        })
        // Notification path: same setup as playReady but with no URL check and always the sound
        // controller, with fromNotification set to true; videoInfo and materialInfo must already
        // be set.
        viewModel.playForAudioNotification.observe(this,
            object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    setData(viewModel.videoInfo!!,viewModel.materialInfo!!)
                    makeSoundController(false,0L,true)
                    displayBaseInfo()
                }
            }
        )
        viewModel.playReady.observe(this,
            object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    // No playable URL means nothing is shown or played for this emission; player
                    // and fragments keep their previous state.
                    if(viewModel.materialInfo?.url.isNullOrEmpty()) {
                        return
                    }
                    PraiseManager.readV2(viewModel.videoInfo)
                    setData(viewModel.videoInfo!!,viewModel.materialInfo!!)
                    // 2001: audio play mode
                    if(findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).playMode == 2001) {
                        // Audio mode without an SD audio URL falls back to the video controller
                        // after a toast, so playback still starts.
                        if(viewModel.materialInfo!!.url_audio_sd.isNullOrEmpty()) {
                            ToastV2Utils.getInstance().showShortToast("此視頻暫無音頻資源")
                            makeTxVideoController(false, 0L)
                        } else {
                            makeSoundController(false,0L)
                        }
                    } else {
                        makeTxVideoController(false,0L)
                    }
                    displayBaseInfo()
                }
            }
        )
        // These forwards use safe calls, so an emission arriving before displayBaseInfo has
        // created contentFragment is dropped.
        viewModel.episodeList.observe(this,
            object : Observer<List<VideoInfo>?> {
                override fun onChanged(t: List<VideoInfo>?) {
                   contentFragment?.updateEpisodeList(t)
                }
        })
        // The boolean tells updateFeatureList which source it got: true for look-point items,
        // false for program features.
        viewModel.lookPointList.observe(this,
            object : Observer<List<VideoInfo>?> {
                override fun onChanged(t: List<VideoInfo>?) {
                   contentFragment?.updateFeatureList(t, true)
                }
        })
        viewModel.programFeatureList.observe(this,
            object : Observer<List<VideoInfo>?> {
                override fun onChanged(t: List<VideoInfo>?) {
                    contentFragment?.updateFeatureList(t, false)
                }
            })
        viewModel.randomProgramList.observe(this,
            object : Observer<List<MediaInfo>?> {
                override fun onChanged(data: List<MediaInfo>?) {
                    contentFragment?.updateMoreProgramListView(data!!)
                }

            })
        viewModel.relatedVideoLis.observe(this,
            object : Observer<List<VideoInfo>?> {
                override fun onChanged(data: List<VideoInfo>?) {
                    contentFragment?.updateRecommendListView(data)
                }
            }
        )
        // Each emitted Uri, produced after makeShareCard calls shareCard, opens
        // PreviewLongShotActivity with ACTION_VIEW and the Uri as data.
        viewModel.sharedUri.observe(this,
            object : Observer<Uri?> {
                override fun onChanged(t: Uri?) {
                    val intent = Intent(this@VideoDetailActivityV2.baseContext, PreviewLongShotActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    intent.data = t
                    this@VideoDetailActivityV2.startActivity(intent)
                }

            }
        )
        // The three ad observers feed the top, middle and bottom slots of the content fragment and
        // expect non-null beans.
        viewModel.topAdsList.observe(this,
            object : Observer<AdsPageBean?> {
                override fun onChanged(it: AdsPageBean?) {
                    contentFragment?.addTopAds(it!!)
                }
            }
        )
        viewModel.middleAdsList.observe(this,
            object : Observer<AdsPageBean?> {
                override fun onChanged(t: AdsPageBean?) {
                    contentFragment?.addMiddleAds(t!!)
                }

            }
        )
        viewModel.bottomAdsList.observe(this,
            object : Observer<AdsPageBean?> {
                override fun onChanged(t: AdsPageBean?) {
                    contentFragment?.addBottomAds(t!!)
                }

            }
        )
    }

    /**
     * First call builds both fragments from the model's current data and attaches the pager; later
     * calls, for example after switching episodes, push the new data into the existing fragments
     * instead.
     */
    private fun displayBaseInfo() {
        if (contentFragment == null) {
            contentFragment = VideoDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("videoInfo", viewModel.videoInfo!!)
            bundle.putParcelable("materialInfo", viewModel.materialInfo!!)
            bundle.putParcelable("programInfo", viewModel.programInfo)
            contentFragment?.arguments = bundle


            // playListInfo is set as a property rather than through the bundle, so it is not part
            // of the fragment's saved arguments.
            contentFragment?.playListInfo = viewModel.playListInfo
            commentFragment = VideoDetailCommentFragment()
            val bundle2 = Bundle()
            bundle2.putParcelable("comment_info", viewModel.videoInfo!!)
            commentFragment?.arguments = bundle2
            createViewPageAdapter()

        } else {
            // createViewPageAdapter does nothing here when the adapter exists; it only matters if
            // the fragments came back through onRestoreInstanceState without an adapter.
            createViewPageAdapter()
            // Unlike the first branch, which accepts a null programInfo, this branch requires it
            // to be non-null.
            contentFragment!!.updateVideoInfo(viewModel.videoInfo!!, viewModel.materialInfo!!, viewModel.programInfo!!)
            commentFragment!!.updateData(viewModel.videoInfo!!, null)
            // Redraws the tabs so the comment tab's subtitle picks up the new video's comment
            // count from getSubtitle.
            findViewById<PagerSlidingTabStrip>(R.id.tabLayout).notifyDataSetChanged()
        }
    }

    /**
     * 创建 adapter
     */
    private fun createViewPageAdapter() {
        // Requires both fragments to be non-null; only displayBaseInfo calls it, after setting or
        // restoring them.
        if (viewPageAdapter == null) {
            val list = mutableListOf<Fragment>(contentFragment!!, commentFragment!!)
            // Titles must line up with the fragment list: index 0 is content, index 1 is comments,
            // which toCommentFragment and getSubtitle rely on.
            val tabsTitle = mutableListOf("視頻", "評論")
            viewPageAdapter = PagerAdapter(supportFragmentManager, list, tabsTitle)
            findViewById<ViewPagerColumn>(R.id.view_Page).adapter = viewPageAdapter
            findViewById<PagerSlidingTabStrip>(R.id.tabLayout).setViewPager(findViewById<ViewPagerColumn>(R.id.view_Page))
        }
    }

    /**
     * 点击相关剧集
     */
    fun onEpisodeVideoClick(videoInfo: VideoInfo) {
        // Picking an episode or feature clears the content fragment's playlist; makeWatchHistory
        // runs before the model switches to the new video.
        contentFragment?.playListInfo = null
        makeWatchHistory()
        viewModel.onEpisodeVideoClick(videoInfo)
    }

    fun onFeatureVideoClick(videoInfo: VideoInfo) {
        contentFragment?.playListInfo = null
        makeWatchHistory()
        viewModel.onFeatureVideoClick(videoInfo)
    }

    /**
     * Unlike the two handlers above, this keeps the content fragment's playListInfo.
     */
    fun onDefaultListItemClick(baseInfo: BaseInfo) {
        makeWatchHistory()
        viewModel.onDefaultListItemClick(baseInfo)
    }

    /**
     * 制作长图
     */
    fun makeShareCard() {
        // Playback is paused before the card is requested; the resulting image returns
        // asynchronously through sharedUri.
        if(findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).isPlaying) {
            findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).pause()
        }
        viewModel.shareCard()
    }


    override fun makeTxVideoController(isModeChange: Boolean, position: Long) {
        super.makeTxVideoController(isModeChange, position)
        // Hooks the freshly built controller's auto-play so that reaching the end advances through
        // findNextVideo; "previous" is left empty.
        txVideoPlayerController!!.setOnVideoDetailAutoPlayListener(object : OnPlayCallBack{
            override fun playNextVideo() {
               findNextVideo()
            }

            override fun playPreviousVideo() {
            }

        })
    }

    override fun makeSoundController(isModeChange: Boolean, position: Long, fromNotification: Boolean) {
        super.makeSoundController(isModeChange, position, fromNotification)
        // Same hook for the audio controller, so auto-advance also works in sound mode.
        soundModeController!!.setOnVideoDetailAutoPlayListener(object : OnPlayCallBack {
            override fun playNextVideo() {
                findNextVideo()
            }

            override fun playPreviousVideo() {
            }
        })
    }

    /**
     * Decodes playNextVideo's result: Int.MAX_VALUE does nothing, -1 releases the player, 0 to 99
     * select that episode index, and 100 or more select a feature at the value minus 100, for
     * example 103 selects feature 3.
     */
    private fun findNextVideo() {
        val hasNext = viewModel.playNextVideo()
        if(hasNext == Int.MAX_VALUE) {
            return
        } else if(hasNext == -1) {
            findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).release()
        } else {
            if(hasNext < 100) {
                contentFragment?.updateEpisodeSelection(hasNext)
            } else {
                contentFragment?.updateFeatureSelection(hasNext - 100)
            }
        }
    }


    /**
     * 评论入口进入到评论tab
     */
    fun toCommentFragment() {
        // Index 1 is the comment tab, matching the order built in createViewPageAdapter.
        findViewById<ViewPagerColumn>(R.id.view_Page).currentItem = 1
    }

    override fun onStop() {
        super.onStop()
        // Stops the rotation observer and orientation listener while the screen is not visible.
        mRotationObserver.stopObserver()
        orientationEventListener.disable()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ScreenSwitchUtils; the unregister matches the register in onCreate.
        ScreenSwitchUtils.init(applicationContext).stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ZLog.d("video details configuration orientation " + newConfig.orientation)
        // The orientation listener is told first, then the player follows the rotation.
        orientationEventListener.changeOrientation(newConfig.orientation)
        // Landscape enters full screen only when the player is active and not already full screen;
        // portrait exits only when it is full screen, so an idle player never changes mode.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if((findViewById<NiceVideoPlayerV3?>(R.id.nice_video_player) != null) &&
                    (!findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).isIdle) &&
                    (!findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).isFullScreen)) {
                findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).enterFullScreenByRequestedOrientation(-1)
            }
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if((findViewById<NiceVideoPlayerV3?>(R.id.nice_video_player) != null) &&
                    (!findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).isIdle) &&
                    (findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).isFullScreen)) {
                findViewById<NiceVideoPlayerV3>(R.id.nice_video_player).exitFullScreenByRequestedOrientation(-1)
            }
        }
    }

    /**
     * After a theme change the icon is reloaded from SkinManager so it uses the new skin's
     * drawable, and the label is reset to match whether the video is in the watch list.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if(contentFragment?.videoHasAdd == true) {
            contentFragment?.viewBinding?.ivAddOrRemoveToList!!.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.circle_remove_color2))
            contentFragment?.viewBinding?.tvAddOrRemoveToList!!.text = "移出觀看"
        } else {
            contentFragment?.viewBinding?.ivAddOrRemoveToList!!.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.circle_add_color2))
            contentFragment?.viewBinding?.tvAddOrRemoveToList!!.text = "稍後觀看"
        }
    }

    /**
     * Inner class so getSubtitle can read the activity's viewModel for the live comment count.
     */
    inner class PagerAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>, private val tabsTitle: List<String>) :
        ViewPagerColumnTextAdapter(fm) {
        /**
         * Only tab 1 gets a subtitle, and only for a positive count formatted by
         * counterNumber2String; a count of 0 gives an empty string, as does every other tab.
         */
        override fun getSubtitle(position: Int): String {
            if(position == 1) {
                val count = viewModel.videoInfo!!.counter.comment
                if(count > 0) {
                    return CounterObservableSources.counterNumber2String(count, IfengApplication.getInstance())
                } else {
                    return ""
                }
            } else {
                return ""
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabsTitle[position]
        }

        /**
         * Size comes from the titles, so the list passed as fragmentList must have at least as
         * many entries, here two.
         */
        override fun getCount(): Int {
            return tabsTitle.size
        }
        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }
    }

}
