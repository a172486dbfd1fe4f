/*
 * Shows live and video items as a vertically paged RecyclerView in which every snap makes the item
 * at that position current and starts its player through playItemByPosition. The list comes either
 * from a single resource fetched by an id found in the intent or deep link, or from a list handed
 * over through IntentUtils with a start position, page and type. Pull-to-refresh and load-more go
 * through LiveViewModel.requestLiveList. LiveAdapter builds one of four holder kinds, each with
 * its own player and controller. The activity keeps the playing holder in currentViewHolder, so
 * lifecycle, login, audio broadcast and configuration events reach only that holder; playback
 * paused in onPause moves to a floating window in onStop.
 */
package com.tortemex.newvideo.business.live

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seldato.skin.manager.listener.ILoaderListener
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.message.FsIM
import com.elnonor.message.user.LoginUserChangeListener
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.awhile.util.PositionPageSnapHelper
import com.tortemex.newvideo.business.live.adapter.BaseLiveAdapter
import com.tortemex.newvideo.business.live.adapter.BaseLiveHolder
import com.tortemex.newvideo.business.live.dialog.MoreLiveDialog
import com.tortemex.newvideo.business.live.model.LiveViewModel
import com.tortemex.newvideo.business.live.player.EmptyPlayer
import com.tortemex.newvideo.business.live.player.TabLiveController
import com.tortemex.newvideo.databinding.ActivityTabLiveDetailBinding
import com.tortemex.newvideo.databinding.ItemLiveDetailBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.lelink.LelinkHelper
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.LimitedController
import com.tortemex.newvideo.videoplayer.player.controller.LiveControllerV2
import com.tortemex.newvideo.videoplayer.player.controller.LiveListTxVideoPlayerController
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController
import com.tortemex.newvideo.videoplayer.player.controller.SoundModeController
import com.tortemex.newvideo.videoplayer.bean.Clarity
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MoreLiveDialog.Callback, so an item picked in that dialog is scrolled to and played
 * here through onItemClick.
 */
class TabLiveDetailActivity : BaseActivity(), MoreLiveDialog.Callback {

    /**
     * Scoped to this activity, so the page number stored by initData is the one later read by
     * requestLiveList and showMoreLiveDialog.
     */
    private val liveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }
    private lateinit var binding: ActivityTabLiveDetailBinding
    /**
     * Created in onCreate before initData runs, because initAdapter calls setDefaultPosition on it
     * and a lateinit read before assignment throws.
     */
    private lateinit var snapHelper: PositionPageSnapHelper
    /**
     * The page slides in with popup_up while the previous screen stays, and
     * setActivityOutAnimation reverses this with popup_down.
     */
    override fun setActivityInAnimation() {
        super.setActivityInAnimation()
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }
    override fun setActivityOutAnimation() {
        super.setActivityOutAnimation()
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }

    /**
     * Calls setFullStatusTopBar again after the base class leaves full screen, so the status bar
     * matches what setAutoNavigationBarColor sets for this page.
     */
    override fun exitFullScreen() {
        super.exitFullScreen()
        setFullStatusTopBar()
    }

    override fun setAutoNavigationBarColor() {
        setFullStatusTopBar()
        setDarkNavigationBar()
    }

    /**
     * Replaced with a new instance by initAdapter on the first load and on every refresh that
     * returns data; load-more appends to the existing instance instead.
     */
    var adapter: LiveAdapter? = null
    private var audioReceiver: BroadcastReceiver? = null
    /**
     * Adapter position of the current item. It is set from PARAM_POSITION and by
     * playItemByPosition, and holders compare their bound position with it, so a row that binds
     * after the snap still starts playing.
     */
    private var currentPosition = 0
    /**
     * Stays at 275 on the single-resource path; only the list path in initData reads PARAM_TYPE.
     * initView and the snap listener decide refresh and paging from this value.
     */
    private var resourceType = RESOURCE_TYPE_NORMAL_DETAIL
    /**
     * The only holder whose player and IM connection are active. playItemByPosition stops the
     * previous holder's IM before it replaces this reference.
     */
    private var currentViewHolder: BaseLiveDetailHolder? = null
    /**
     * True only when onPause paused a player that was playing. onStop then starts the
     * floating-window player, and onResume clears the flag.
     */
    private var videoPauseForLife: Boolean = false
    private var mLeLinkHelper: LelinkHelper? = null
    /**
     * Enabled in onStart and disabled in onStop. LiveAdapter also hands it to every detail holder,
     * and the unauthorized and empty holders disable it when they start.
     */
    private lateinit var orientationEventListener: POrientationEventListener
    /**
     * Holds the auth-url requests made by LivePlayerHolder.getTvAuthUrl; it is disposed in
     * onDestroy, so no result is delivered to a destroyed page.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val PARAM_POSITION = "position"   // 视频开始播放的index
        const val PARAM_PAGE = "page"
        const val PARAM_TYPE = "type"
        // Key looked up in the map returned by IntentUtils.getIntentValue for the "uuid" extra;
        // its value is cast to List<LiveInfo> without a check.
        const val PARAM_LIST = "list"
        // Values compared against resourceType. RESOURCE_TYPE_NORMAL_DETAIL and
        // RESOURCE_TYPE_NORMAL_LIST are both 275, so a comparison with either constant matches
        // both.
        const val RESOURCE_TYPE_TV_LIVE = 273
        const val RESOURCE_TYPE_BUSINESS_LIVE = 274
        const val RESOURCE_TYPE_NORMAL_DETAIL = 275
        const val RESOURCE_TYPE_NORMAL_LIST = 275
    }

    @SuppressLint("UnsafeOptInUsageError", "FragmentLiveDataObserve")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; onLoginEvent receives LoginEvent on the main
        // thread.
        EventBus.getDefault().register(this)
        binding = ActivityTabLiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mLeLinkHelper = IfengApplication.getInstance().lelinkHelper
        // 注册音频信息广播接收器
        val intentFilter = IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo")
        // Registered here and unregistered in onDestroy; the receiver forwards every matching
        // broadcast to the current holder's sound controller.
        audioReceiver = makeAudioReceiver()
        registerReceiver(audioReceiver, intentFilter)
        orientationEventListener = POrientationEventListener(this)
        // Each snap plays the snapped row. Only for types 273 and 274, and while hasMoreData is
        // true, does reaching one of the last two rows fetch the next page. For example, with 10
        // rows a snap to 8 loads more because 8 >= 10 - 2, while a snap to 7 does not.
        snapHelper = PositionPageSnapHelper(object : PositionPageSnapHelper.SnapListener {
            override fun onSnap(position: Int) {
                playItemByPosition(position)
                if(!hasMoreData){
                    return
                }

                if(resourceType != RESOURCE_TYPE_TV_LIVE && resourceType != RESOURCE_TYPE_BUSINESS_LIVE){
                    return
                }
                if(adapter != null && position >= adapter!!.itemCount - 2){
                    requestLive(true, currentPosition)
                }
            }

        })
        snapHelper.attach(binding.rvLive)
        // initData must run before initView, because initView branches on the resourceType that
        // initData reads from the intent.
        initData()
        initView()
    }

    private fun initView() {
        // Type 275, the default, turns off both refresh and load-more. Types 273 and 274 get
        // pull-to-refresh, which reloads from row 0, and manual load-more; auto load-more stays
        // off because onSnap already fetches near the end.
        if(resourceType == RESOURCE_TYPE_NORMAL_LIST){
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        }else{
            binding.refreshLayout.setEnableOverScrollBounce(false)
            binding.refreshLayout.setEnableAutoLoadMore(false)
            binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
            binding.refreshLayout.setOnRefreshListener {
                requestLive(false, 0)
            }
            // When nothing more is expected, the toast is shown and finishLoadMore is still
            // called, so the footer does not stay in its loading state.
            binding.refreshLayout.setOnLoadMoreListener {
                if(hasMoreData){
                    requestLive(true, currentPosition)
                }else{
                    // 已加载全部
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.refresh_slide_end))
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun initData() {
        // Added here and removed in onDestroy. If the app user is logged in but the IM user
        // manager is not, an IM login is started so the holders' IM connection can work.
        FsIM.getInstance().userManager.addLoginStateChangeListener(loginUserChangeListener)
        if(User.isLogin() && !FsIM.getInstance().userManager.isLogin()){
            FsIM.getInstance().userManager.login(null)
        }
        // The id is taken from the "resource_id" extra, then the "_id" extra, then from a data Uri
        // whose last path segment starts with "live", reading query parameter resource_id and then
        // id. For example, a Uri ending in /live?id=abc yields "abc".
        var id: String? = intent.getStringExtra("resource_id")
        if (id.isNullOrEmpty()) {
            id = intent.getStringExtra("_id")
        }
        if (TextUtils.isEmpty(id)) {
            val uri: Uri? = intent.data
            if (uri != null && !TextUtils.isEmpty(uri.lastPathSegment) && uri.lastPathSegment!!.startsWith("live")) {
                id = uri.getQueryParameter("resource_id")
                if (TextUtils.isEmpty(id)) {
                    id = uri.getQueryParameter("id")
                }
            }
        }
        // With an id, one resource is fetched and resourceType keeps its default of 275, so
        // refresh and load-more stay off. Without one, a missing or empty passed list finishes the
        // activity before any adapter exists.
        if (hasValue(id)) {
            requestLiveResourceInfo(id!!)
        }else{
            currentPosition = intent.getIntExtra(PARAM_POSITION, 0)
            val page = intent.getIntExtra(PARAM_PAGE, 0)
            resourceType = intent.getIntExtra(PARAM_TYPE, RESOURCE_TYPE_NORMAL_DETAIL)
            val params = IntentUtils.getIntentValue(intent.getStringExtra("uuid"))
            @Suppress("UNCHECKED_CAST")
            val liveList = if(params != null && params.containsKey(PARAM_LIST)) params[PARAM_LIST] as List<LiveInfo> else null
            if(liveList.isNullOrEmpty()){
                finish()
                return
            }
            initAdapter(liveList, currentPosition)
            // Stores the starting page in the view model, so later requestLiveList calls and
            // MoreLiveDialog continue from it.
            liveViewModel.setPage(page)
        }

    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun requestLive(loadMore: Boolean, position: Int) {
        liveViewModel.requestLiveList(resourceType, loadMore).observe(this) {
            if(loadMore){
                val hasData = hasValue(it)
                if(hasData){
                    adapter?.addData(it)
                    adapter?.notifyDataSetChanged()
                }
                hasMoreData = hasData
                binding.refreshLayout.finishLoadMore()
            }else{
                if (hasValue(it)) {
                    initAdapter(it, position)
                    hasMoreData = true
                }
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Only a load-more result clears this flag. A refresh that returns data sets it back to true.
     */
    private var hasMoreData : Boolean = true

    @SuppressLint("FragmentLiveDataObserve")
    private fun requestLiveResourceInfo(resourceId: String) {
        // The single resource is wrapped in a one-item list. After layout, the more-live entry of
        // row 0 is hidden because there is no other item to switch to.
        liveViewModel.requestLiveResourceInfo(resourceId).observe(this) {
            val list = arrayListOf<LiveInfo>()
            list.add(it)
            initAdapter(list)
            binding.rvLive.post {
                val holder = binding.rvLive.findViewHolderForAdapterPosition(0)
                if(holder is BaseLiveDetailHolder) {
                    hide(holder.llMoreLive)
                }
            }
        }
    }

    /**
     * The snap default is set first so the helper starts from the target row. A new layout manager
     * and adapter are installed on every call, and the scroll is posted so it runs after the
     * RecyclerView has taken the new adapter; position defaults to 0.
     */
    private fun initAdapter(liveInfoList: List<LiveInfo>, position: Int = 0){
        snapHelper.setDefaultPosition(position)
        binding.rvLive.layoutManager = LinearLayoutManager(this)
        adapter = LiveAdapter(liveInfoList)
        binding.rvLive.adapter = adapter

        binding.rvLive.post {
            binding.rvLive.scrollToPosition(position)
        }
    }

    private fun showMoreLiveDialog(liveInfoList: List<LiveInfo>, position: Int) {
        // Passes the current page and resourceType so the dialog can keep loading the same list;
        // the user's choice comes back through onItemClick.
        MoreLiveDialog.show(supportFragmentManager, liveInfoList, liveViewModel.getPage(), position, resourceType)
    }

    /**
     * currentPosition and the snap default update at once, but the holder lookup is posted because
     * the row may not be laid out yet. If no detail holder is found at that position, nothing
     * starts here, and that row's bind later calls this again when it sees position ==
     * currentPosition. For type 275, refresh and load-more are turned off again after each play.
     */
    private fun playItemByPosition(position: Int) {
        snapHelper.setDefaultPosition(position)
        currentPosition = position
        binding.rvLive.post {
            val holder = binding.rvLive.findViewHolderForAdapterPosition(position)
            if (holder is BaseLiveDetailHolder) {
                currentViewHolder?.stopFsIM()
                currentViewHolder = holder
                holder.start()
            }
            adapter ?: return@post
            if (resourceType != RESOURCE_TYPE_NORMAL_DETAIL && resourceType != RESOURCE_TYPE_NORMAL_LIST) {
                return@post
            }
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    private fun makeAudioReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only LivePlayerHolder has a sound controller, and soundController is non-null
                // only after createSoundController has set mSoundModeController.
                if (currentViewHolder != null) {
                    val holder = currentViewHolder!!
                    if (holder is LivePlayerHolder) {
                        holder.soundController?.updateState(intent)
                    }
                }
            }
        }
    }


    /**
     * Restarts the current player only if it is paused, and loads the dark skin for as long as the
     * page is resumed.
     */
    override fun onResume() {
        super.onResume()
        videoPauseForLife = false
        val holder = currentViewHolder
        if (holder != null && holder.getPlayer().isPaused()) {
            holder.restart()
        }
        setDarkTheme()
    }

    /**
     * Pauses only a player that is playing, so videoPauseForLife marks exactly the case in which
     * onStop should continue in a floating window.
     */
    override fun onPause() {
        super.onPause()
        val holder = currentViewHolder
        if (holder != null && holder.getPlayer().isPlaying()) {
            holder.pause()
            videoPauseForLife = true
        }
        setDefaultTheme()
    }

    /**
     * Skips loading when the saved skin style is already "dark". Otherwise it loads the dark skin
     * file and applies it through onThemeUpdate on success; setDefaultTheme undoes this in onPause
     * under the same check.
     */
    private fun setDarkTheme() {
        if (SharePreUtils.getInstance().skinStyle == "dark") {
            return
        }

        SkinManager.getInstance().load("elnonor_dark.skin", false, object : ILoaderListener {
            override fun onStart() {

            }

            override fun onSuccess() {
                onThemeUpdate()
            }

            override fun onFailed() {

            }
        })
    }

    private fun setDefaultTheme() {
        if (SharePreUtils.getInstance().skinStyle == "dark") {
            return
        }

        SkinManager.getInstance().restoreDefaultTheme(false)
    }

    override fun onThemeUpdate() {
        getmSkinInflaterFactory().apply()
    }

    override fun onStart() {
        super.onStart()
        orientationEventListener.enable()
    }

    /**
     * The floating-window player starts only when this activity paused playback in onPause, not
     * when the player was already stopped.
     */
    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
        if (videoPauseForLife) {
            currentViewHolder?.getPlayer()?.startFloatWindowPlayer()
        }
    }

    /**
     * Releases the players registered for this activity, unregisters the receiver registered in
     * onCreate, stops the current holder's IM, and disposes pending auth requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(this)
        NiceVideoPlayerManager.instance().clearVideoPlayer(this)
        unregisterReceiver(audioReceiver)
        currentViewHolder?.stopFsIM()
        EventBus.getDefault().unregister(this)

        compositeDisposable.dispose()
        FsIM.getInstance().userManager.removeLoginStateChangeListener(loginUserChangeListener)
    }

    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentViewHolder?.onConfigurationChanged(newConfig)
        AppLogUtils.d("video details configuration orientation " + newConfig.orientation)
        orientationEventListener.changeOrientation(resources.configuration.orientation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        Log.d("onLoginEvent--->", "TabLiveDetailActivity.class")
        if (loginEvent.isLogin) {
            currentViewHolder?.startFsIM()
        }else{
            currentViewHolder?.stopFsIM()
        }
    }

    /**
     * Row for items whose broadcast region is not authorized. It uses an EmptyPlayer, hides the
     * more button and comment input, and shows the cover with the un-authentication text.
     */
    private inner class UnAuthPlayerHolder(itemBinding: ItemLiveDetailBinding) : BaseLiveDetailHolder(itemBinding) {
        private val player = EmptyPlayer(context)
        override fun getPlayer(): BasePlayer {
            return player
        }

        override fun bind(liveInfo: LiveInfo, position: Int) {
            super.bind(liveInfo, position)
            itemBinding.ivBottomMore.visibility = View.GONE
            itemBinding.commentInput.visibility = View.GONE
        }

        override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
            // 未对该节目播出区域授权
            val controller = LimitedController(context)
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(liveInfo.cover), controller.imageView())
            controller.imageView().setVisibility(View.VISIBLE)
            controller.showTipsContentShadow()
            controller.setLimitedText(getLocalString(R.string.live_un_authentication_title))
            mDefaultController = controller
            return controller
        }

        override fun start() {
            super.start()
            // Disables the shared orientation listener while this row is current; it is enabled
            // again on the next onStart.
            orientationEventListener?.disable()
        }

    }

    /**
     * Live TV holder. lookBackStartTime and lookBackEndTime stay 0 for live playback; getTvAuthUrl
     * requests a replay URL only when both are non-zero.
     */
    inner class LivePlayerHolder(itemBinding: ItemLiveDetailBinding) : LiveDetailHolder(itemBinding) {
        private var lookBackEndTime: Long = 0
        private var lookBackStartTime: Long = 0
        private val player = TVLivePlayerV2(context)

        override fun getPlayer(): BasePlayer {
            // setPage is applied on every call, so each access to the player also refreshes its
            // page context.
            player.setPage(context)
            return player
        }

        override fun bind(liveInfo: LiveInfo, position: Int) {
            // An empty live_url triggers a fetch of the full resource. The result replaces the row
            // only if the same object (===) is still at that position, so a late reply does not
            // overwrite a list that was rebuilt meanwhile; notifyItemChanged then rebinds the row,
            // which reaches the else branch once the URL is present.
            if (liveInfo.live_url.isNullOrEmpty()) {
                // 重新查询资源并更新到adapter
                liveViewModel.requestLiveResourceInfo(liveInfo._id) {
                    adapter?.let{ adapter ->
                        if (adapter.getData().getOrNull(position) === liveInfo) {
                            adapter.getData()[position] = it
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }else{
                super.bind(liveInfo, position)
                // Player state 7 replaces the controller with a newly built default controller.
                // State 3 shows the floating-window guide while the preference flag is set.
                player.setPlayerStateChangeListener {
                    if (it == 7) {
                        getPlayer().setController(createDefaultController(liveInfo))
                    } else if (it == 3) {
                        if (SharePreUtils.getInstance().floatingWindowShowGuideForLive) {
                            // 显示浮窗引导
                            showFloatingWindowGuideView()
                        }
                    }
                }
                if(position == currentPosition){
                    playItemByPosition(position)
                }
            }
        }

        override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
            // The sound controller is used only for "tv" items whose player mode is 2001.
            // Otherwise isPlayBack chooses between the replay and live controllers; for example,
            // "tv" with mode 2000 and no playback gives LiveControllerV2 with VideoViewType.LIVE.
            val controller: NiceVideoPlayerController=  if (liveInfo.live_type == "tv" && player.getPlayMode() == 2001) {
                createSoundController(liveInfo)
            } else {
                if (player.isPlayBack) createLookBackController(liveInfo) else createLiveController(liveInfo)
            }
            mDefaultController = controller
            return controller
        }

        /** 回看 */
        fun createLookBackController(liveInfo: LiveInfo): NiceVideoPlayerController {
            val controller = LiveListTxVideoPlayerController(context, VideoViewType.LIVE_PLAYBACK)
            setLockScreen(controller)
            controller.initStatusView()
            controller.setCurrentPlayingVideoInfo(liveInfo)
            controller.setOnPlayTv {
                changeScreenProjectionMode(liveInfo)
            }
            controller.setTitle(liveInfo.title)
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(liveInfo.cover), controller.imageView())
            return controller
        }

        /** 直播 */
        @SuppressLint("SetTextI18n")
        fun createLiveController(liveInfo: LiveInfo): NiceVideoPlayerController {
            // "tv" items get the LIVE view type; every other live_type gets BUSINESS_LIVE.
            val controller = if (liveInfo.live_type == "tv") LiveControllerV2(context, VideoViewType.LIVE) else LiveControllerV2(context, VideoViewType.BUSINESS_LIVE)

            setLockScreen(controller)
            controller.setNiceVideoPlayer(getPlayer() as INiceVideoPlayer)
            controller.setTitle(liveInfo.title)
            controller.setCurrentPlayingVideoInfo(liveInfo)
            controller.setOnPlayTv {
                changeScreenProjectionMode(liveInfo)
            }
            // Switching to audio builds the sound controller, which sets play mode 2001 and
            // records itself as mSoundModeController, then restarts the player with it.
            controller.setOnPlayTypeChange {//音频页面回调
                val player = getPlayer()
                player.setController(createSoundController(liveInfo))
                player.start()
                GAButtonClickSender().addFsID("details").addFsTitle("音頻模式").addFsLocationPage("TabLiveDetailActivity").fireBiuBiu()
            }
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(liveInfo.cover), controller.imageView())
            // Moving back to normal mode detaches the chat view from whatever parent it has before
            // adding it to lyChatParent, because addView throws for a view that still has a
            // parent.
            controller.setOnPlayModeChangeListener(object : NiceVideoPlayerController.OnPlayModeChangeListener {
                override fun onNormalModeChange() {
                    itemBinding.liveChatView.parent?.let { parent ->
                        (parent as? ViewGroup)?.removeView(itemBinding.liveChatView)
                    }

                    itemBinding.lyChatParent.addView(itemBinding.liveChatView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }

                override fun onFullModeChange() {

                }
            })
            return controller
        }

        /** 音频模式 */
        private fun createSoundController(liveInfo: LiveInfo): SoundModeController {
            // Sets play mode 2001 and makes this controller the sound controller while clearing
            // mDefaultController. The video-mode callback undoes this: mode 2000, a new default
            // controller, restart, a full-mode notice if the player is in full screen, and
            // mSoundModeController cleared.
            val player = getPlayer()
            player.setPlayMode(2001)
            val controller = SoundModeController(context, VideoViewType.LIVE)
            controller.setNiceVideoPlayer(getPlayer() as INiceVideoPlayer)
            controller.setCurrentPlayingVideoInfo(liveInfo)
            controller.setTitle(liveInfo.title)
            controller.setSeekBarShouldShow(false)
            controller.setCover(liveInfo.cover)
            controller.setOnPlayVideoMode {
                player.setPlayMode(2000)
                val newController = createDefaultController(liveInfo)
                player.setController(newController)
                player.start()
                if (player.isFullScreen()) {
                    newController.onPlayModeChangeListener.onFullModeChange()
                }
                mDefaultController = newController
                mSoundModeController = null
            }
            controller.setOnPlayModeChangeListener(object : NiceVideoPlayerController.OnPlayModeChangeListener {
                override fun onNormalModeChange() {
                    itemBinding.liveChatView.parent?.let { parent ->
                        (parent as? ViewGroup)?.removeView(itemBinding.liveChatView)
                    }

                    itemBinding.lyChatParent.addView(itemBinding.liveChatView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }

                override fun onFullModeChange() {

                }
            })
            mSoundModeController = controller
            mDefaultController = null
            return controller
        }

        /**
         * Read by the audio broadcast receiver to pass sound state intents to this row.
         */
        val soundController: SoundModeController?
            get() = mSoundModeController

        override fun getTvAuthUrl(liveInfo: LiveInfo, clarity: Clarity, position: Int) {
            // A guest asking for "FHD" is downgraded to "HD" by changing the passed Clarity
            // itself, so the caller sees the new value too.
            if (clarity.p == "FHD" && !User.isLogin()) {
                clarity.p = "HD"
            }
            // When both look-back times are set, a "replay" URL is requested with the times as
            // hexadecimal strings; for example, 4096 is sent as "1000".
            val observable = if (lookBackStartTime != 0L && lookBackEndTime != 0L) {
                ServerV2.getElnoNorContentApi().requestLiveAuthUrl(liveInfo._id, clarity.p, "replay", java.lang.Long.toHexString(lookBackStartTime), java.lang.Long.toHexString(lookBackEndTime))
            } else {
                ServerV2.getElnoNorContentApi().requestLiveAuthUrl(liveInfo._id, clarity.p, null, null, null)
            }
            // The request runs on the io scheduler and the result is handled on the main thread.
            // An empty live_url throws inside the success handler, which RxJava routes to the
            // error handler, so the URL-problem toast appears instead of setTvScreenClarity.
            compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ r ->
                val url: String = if (TextUtils.isEmpty(r.data.live_url)) {
                    throw Exception("獲取網絡地址失敗")
                } else {
                    r.data.live_url!!
                }
                setTvScreenClarity(clarity, url, position)
            }, {  ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(com.tortemex.newvideo.R.string.toast_airplay_urlproblem)) }))
        }

        /**
         * The times are stored before anything else so later getTvAuthUrl calls use them. The
         * player is set up with the times, the controller is chosen by getSettingPlayMode (2000
         * gives the default controller, any other value the sound controller), and playback uses
         * start() for replay and autoStart() for live.
         */
        fun start(lookBackStartTime: Long, lookBackEndTime: Long) {
            this.lookBackEndTime = lookBackEndTime
            this.lookBackStartTime = lookBackStartTime
            if(liveInfo == null){
                return
            }
            super.start()

            player.setUp(liveInfo!!)
            player.setPlayBackTime(lookBackStartTime, lookBackEndTime)
            val mode: Int = player.getSettingPlayMode()
            val newController = if (mode == 2000) {
                getPlayer().setPlayMode(2000)
                createDefaultController(liveInfo!!)
            } else createSoundController(liveInfo!!)
            player.setController(newController)
            if (player.isPlayBack) {
                player.start()
            } else {
                player.autoStart()
            }
        }

        /**
         * Plain start means live playback; passing 0, 0 also clears any earlier look-back times.
         */
        override fun start() {
            if(liveInfo == null){
                return
            }
            start(0, 0)
        }
    }

    /**
     * Row for items without a playable stream. Items with live_status 1 are marked isWait, get a
     * transparent operation bar, and start when they are the current row.
     */
    private inner class EmptyPlayerHolder(itemBinding: ItemLiveDetailBinding) : BaseLiveDetailHolder(itemBinding) {
        private val player = EmptyPlayer(context)
        private var isWait: Boolean = false
        override fun getPlayer(): BasePlayer {
            return player
        }

        override fun bind(liveInfo: LiveInfo, position: Int) {
            super.bind(liveInfo, position)
            if(liveInfo.live_status == 1){
                isWait = true
                itemBinding.llOperation.setBackgroundColor(Color.TRANSPARENT)
                if(position == currentPosition){
                    playItemByPosition(position)
                }
            }else{
                isWait = false
            }

        }

        /**
         * Unauthorized regions get the limited controller with the un-authentication text; other
         * items get a TabLiveController that shows the item's live state.
         */
        override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
            val controller : NiceVideoPlayerController
            if (liveInfo.region_unauthorized) {
                // 未对该节目播出区域授权
                controller = LimitedController(context)
                GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(liveInfo.cover), controller.imageView())
                controller.imageView().setVisibility(View.VISIBLE)
                controller.showTipsContentShadow()
                controller.setLimitedText(getLocalString(com.tortemex.newvideo.R.string.live_un_authentication_title))
                mDefaultController = controller
            } else {
                controller = TabLiveController(context)
                controller.setLiveState(liveInfo)
                GlideLoadUtils.loadImage(context,  ImageUrlUtils.ImageUrl_360(liveInfo.cover), controller.imageView())
                mDefaultController = controller
            }
            return controller
        }

        override fun start() {
            super.start()
            orientationEventListener?.disable()
        }

    }

    /**
     * BaseLiveAdapter chooses which create method to call. Each returns a holder inflated from the
     * same ItemLiveDetailBinding layout.
     */
    inner class LiveAdapter(list: List<LiveInfo?>) : BaseLiveAdapter(list) {

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: BaseLiveHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if(holder is BaseLiveDetailHolder){
                // 更多直播
                holder.llMoreLive.setOnClickListener {
                    GAButtonClickSender().addFsID("details").addFsTitle("更多直播").addFsLocationPage("TabLiveDetailActivity").fireBiuBiu()
                    showMoreLiveDialog(getData(), position)
                }

                // 節目單
                holder.llProgramme.setOnClickListener {
                    GAButtonClickSender().addFsID("details").addFsTitle("節目單").addFsLocationPage("TabLiveDetailActivity").fireBiuBiu()
                    getData()[position]
                }

                // Each detail holder gets the activity's single orientation listener.
                holder.orientationEventListener1 = orientationEventListener
            }

        }

        override fun createLivePlayerHolder(parent: ViewGroup): BaseLiveHolder {
            val itemView = ItemLiveDetailBinding.inflate(layoutInflater, parent, false)
            return LivePlayerHolder(itemView)
        }

        @SuppressLint("InflateParams")
        override fun createNicePlayerHolder(parent: ViewGroup): BaseLiveHolder {
            val itemView = ItemLiveDetailBinding.inflate(layoutInflater, parent, false)
            return NicePlayerHolder(itemView)
        }

        @SuppressLint("InflateParams")
        override fun createUnAuthPlayerHolder(parent: ViewGroup): BaseLiveHolder {
            val itemView = ItemLiveDetailBinding.inflate(layoutInflater, parent, false)
            return UnAuthPlayerHolder(itemView)
        }

        @SuppressLint("InflateParams")
        override fun createEmptyPlayerHolder(parent: ViewGroup): BaseLiveHolder {
            val itemView = ItemLiveDetailBinding.inflate(layoutInflater, parent, false)
            return EmptyPlayerHolder(itemView)
        }

    }

    /**
     * Holder for recorded items. It plays a material resolved from the item's playback or trailer
     * id through NiceVideoPlayerV3.
     */
    inner class NicePlayerHolder(itemBinding: ItemLiveDetailBinding) : LiveDetailHolder(itemBinding) {
        private val player = NiceVideoPlayerV3(context)

        override fun getPlayer(): BasePlayer {
            player.setPage(context)
            return player
        }

        override fun createDefaultController( liveInfo: LiveInfo): NiceVideoPlayerController {
            val controller = LiveListTxVideoPlayerController(context, VideoViewType.BUSINESS_VIDEO)
            setLockScreen(controller)
            controller.initStatusView()
            controller.setCurrentPlayingVideoInfo(liveInfo)
            controller.setOnPlayTv {
                changeScreenProjectionMode(liveInfo, materialInfo)
            }
            controller.setTitle(liveInfo.title)
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(liveInfo.cover), controller.imageView())
            mDefaultController = controller
            return controller
        }

        override fun bind(liveInfo: LiveInfo, position: Int) {
            // Cleared on every bind, so projection never uses a material that belongs to the
            // previously bound item.
            materialInfo = null
            // 无播放地址时重新查询资源并更新到adapter
            var playId = liveInfo.playback
            if(playId.isNullOrEmpty()){
                playId =  liveInfo.trailer
            }
            // With neither a playback nor a trailer id, the resource is fetched again and the
            // reply replaces the item at this position and rebinds it; this row is not bound until
            // then.
            if(playId.isNullOrEmpty()){
                liveViewModel.requestLiveResourceInfo(liveInfo._id){
                    adapter?.let{ adapter ->
                        adapter.getData()[position] = it
                        adapter.notifyItemChanged(position)
                    }
                }
                return
            }else{
                super.bind(liveInfo, position)
                if(position == currentPosition){
                    playItemByPosition(position)
                }
                player.setPlayerStateChangeListener {
                    if (it == 3) {
                        if (SharePreUtils.getInstance().floatingWindowShowGuideForLive) {
                            // 显示浮窗引导
                            showFloatingWindowGuideView()
                        }
                    }
                }
            }
        }

        override fun start() {
            if(liveInfo == null){
                return
            }
            super.start()
            // 查询新的播放地址 到播放
            val liveItem = liveInfo!!
            // Status 4 plays the playback id. Every other status plays the trailer. If that id is
            // empty, the other one is used.
            var playId = if (liveItem.live_status == 4) liveItem.playback else liveItem.trailer
            // For example, status 4 with an empty playback and trailer "t1" plays "t1", and status
            // 2 with trailer null and playback "p" plays "p".
            if (playId.isNullOrEmpty()) {
                playId = if (liveItem.live_status == 4) liveItem.trailer else liveItem.playback
            }
            // materialInfo is set before setup because the projection callback in
            // createDefaultController reads it.
            liveViewModel.requestMaterial(playId) {
                materialInfo = it
                player.setUp(liveInfo!!, it)
                player.autoStart()
            }
        }

    }

    /**
     * Initialized with the activity, so it exists before initData registers it. Only login state 1
     * acts, starting the current holder's IM.
     */
    private val loginUserChangeListener = object : LoginUserChangeListener() {
        override fun onLoginStateChangeListener(loginState: Int) {
            if (loginState == 1) {
                currentViewHolder?.startFsIM()
            }
        }
    }

    /**
     * If the chosen position lies beyond the current rows, the dialog's longer list replaces the
     * adapter data. Scrolling and playing are posted to run after that; for example, position 12
     * with 10 rows first calls setData(list). The analytics label maps status 1, 2, and 3 or 4,
     * and uses an empty string for any other status.
     */
    override fun onItemClick(list: List<LiveInfo>, position: Int) {
        if(adapter == null){
            return
        }
        if (position > adapter!!.itemCount - 1) {
            adapter?.setData(list)
        }
        binding.rvLive.post {
            binding.rvLive.scrollToPosition(position)
            playItemByPosition(position)
        }
        val state = when (list[position].live_status) {
            1 -> "即將開始"
            2 -> "直播中"
            3, 4 -> "已結束"
            else -> ""
        }
        GAResourceClickSender()
                .setBaseInfo(list[position])
                .addFsDataId("state_of_live")
                .addFsDataTitle(state)
                .fireBiuBiu()
    }

}
