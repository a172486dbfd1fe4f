/*
 * Shows a vertical, page-snapping list of live streams and plays only the item that snaps into
 * view. The list, start position, page and list type come from the intent and fill PlayerAdapter.
 * playItemByPosition then finds the bound PlayerHolder, starts it and records history. Only the
 * business-live type turns on pull-to-refresh, load-more and near-end paging through
 * LiveViewModel. FsIM login state and EventBus login events start or stop the current holder's
 * FsIM. Lifecycle callbacks pause and resume the player, swap the skin and release players on
 * destroy.
 */
package com.tortemex.newvideo.business.live.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seldato.skin.manager.listener.ILoaderListener
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.message.FsIM
import com.elnonor.message.user.LoginUserChangeListener
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.awhile.util.PositionPageSnapHelper
import com.tortemex.newvideo.business.history.HistoryManager
import com.tortemex.newvideo.business.live.adapter.PlayerAdapter
import com.tortemex.newvideo.business.live.dialog.MoreLiveDialog
import com.tortemex.newvideo.business.live.model.LiveViewModel
import com.tortemex.newvideo.business.live.viewholder.PlayerHolder
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.databinding.ActivityBusinessLiveBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MoreLiveDialog.Callback so the dialog opened from the adapter can report which item
 * was picked.
 */
class BusinessLiveActivity : BaseActivity(), MoreLiveDialog.Callback {

    private lateinit var binding: ActivityBusinessLiveBinding
    private lateinit var adapter: PlayerAdapter
    private lateinit var orientationEventListener: POrientationEventListener
    /**
     * The holder now playing, replaced only in playItemByPosition. Lifecycle, login and
     * configuration callbacks act on it, and its FsIM is stopped before another holder takes over.
     */
    private var currentViewHolder: PlayerHolder? = null
    /**
     * Starts from the intent and is updated on every play request, so detail responses and the
     * dialog compare against it.
     */
    private var currentPosition = 0
    private var resourceType = RESOURCE_TYPE_NORMAL_LIST//列表来源
    private val liveViewModel by lazy { ViewModelProvider(this).get(LiveViewModel::class.java) }
    /**
     * Set false when a load-more returns nothing. Only a refresh that returns data sets it true
     * again.
     */
    private var hasMoreData = true
    /**
     * True only when onPause paused a playing video. onStop then hands it to the float window, and
     * onResume clears it.
     */
    private var videoPauseForLife = false
    /**
     * Only login state 1 restarts the current holder's FsIM. Other states are ignored here.
     */
    private val loginUserChangeListener = object : LoginUserChangeListener() {
        override fun onLoginStateChangeListener(loginState: Int) {
            if (loginState == 1) {
                currentViewHolder?.startFsIM()
            }
        }
    }

    /**
     * Called on the main thread because the activity registers with EventBus in onCreate and
     * unregisters in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        if (loginEvent.isLogin) {
            currentViewHolder?.startFsIM()
        } else {
            currentViewHolder?.stopFsIM()
        }
    }

    override fun setActivityInAnimation() {
        super.setActivityInAnimation()
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }

    override fun setActivityOutAnimation() {
        super.setActivityOutAnimation()
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }

    override fun exitFullScreen() {
        super.exitFullScreen()
        setFullStatusTopBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = ActivityBusinessLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullStatusTopBar()
        //方向监听
        orientationEventListener = POrientationEventListener(this)

        // Order matters: the adapter must exist before getIntentData fills it, and getIntentData
        // must set resourceType and currentPosition before initRefreshView and initSnapHelper read
        // them. If getIntentData calls finish(), the calls after it still run.
        initAdapter()
        loginFsIM()
        getIntentData()
        initRefreshView()//下拉刷新初始化
        initSnapHelper()//RecyclerView item适配寸滑
    }

    private fun initAdapter() {
        adapter = PlayerAdapter(this, orientationEventListener)
        binding.rvLive.layoutManager = LinearLayoutManager(this)
        binding.rvLive.adapter = adapter
        adapter.setCallback(object : PlayerAdapter.Callback {
            override fun requestData(id: String, position: Int) {
                // Each request observes its own LiveData for the activity's lifetime. The id and
                // position are captured so the reply lands on the item that asked.
                liveViewModel.requestLiveDetail(id).observe(this@BusinessLiveActivity) {
                    // A refresh may have replaced the list meanwhile; only the same item is updated.
                    if (adapter.items.getOrNull(position)?.resource_id != id) return@observe
                    // Replaces the entry with the detailed copy. If that item is the current one,
                    // it is played again so the holder picks up the new data.
                    adapter.items[position] = it
                    adapter.notifyItemChanged(position)
                    if (currentPosition == position) {
                        playItemByPosition(position)//需要进行播放
                    }
                }
            }

            override fun showMoreLiveDialog() {
                val items = adapter.items
                // The last flag is true only for the business-live list type.
                MoreLiveDialog.create(items, currentPosition, resourceType == RESOURCE_TYPE_BUSINESS_LIVE).show(supportFragmentManager, "MoreLiveDialog")
            }
        })
    }

    override fun onMoreLiveItemClick(list: List<LiveInfo>, position: Int) {
        // Only a longer list replaces the adapter's items. For example, with 10 items shown, a
        // 20-item list is adopted, while a 10-item list is ignored.
        if (list.size > adapter.itemCount) {
            adapter.setItems(list)
        }
        // Picking the item already playing does nothing.
        if (currentPosition != position) {
            scrollAndPlay(position)
        }
    }

    private fun getIntentData() {
        currentPosition = intent.getIntExtra(PARAM_POSITION, 0)
        //列表类型
        resourceType = intent.getIntExtra(PARAM_TYPE, RESOURCE_TYPE_NORMAL_LIST)
        liveViewModel.page = intent.getIntExtra(PARAM_PAGE, DataInterface.PAGE_1)
        // The list is looked up by the "uuid" extra and cast without a check. A missing key gives
        // null.
        val liveInfoList = IntentUtils.getIntentValue(intent.getStringExtra("uuid"))?.let {
            if (it.containsKey(PARAM_LIST)) {
                it[PARAM_LIST] as List<LiveInfo>
            } else null
        }
        // With no list to show, the screen closes.
        if (liveInfoList.isNullOrEmpty()) {
            finish()
            return
        }
        setAdapterData(liveInfoList, currentPosition)
    }

    private fun setAdapterData(liveInfoList: List<LiveInfo>, position :Int = 0) {
        adapter.setItems(liveInfoList)
        //点击进来播放指定位置的item
        scrollAndPlay(position)
    }

    private fun scrollAndPlay(position: Int) {
        //页首页尾滑动
        binding.rvLive.post {
            //item跳转到指定位置
            binding.rvLive.scrollToPosition(position)
            playItemByPosition(position)
        }
    }

    private fun initRefreshView() {
        // Non-business lists show only what was passed in, so both gestures are disabled and no
        // listeners are attached.
        if (resourceType != RESOURCE_TYPE_BUSINESS_LIVE) {//入口数据列表不需要更新数据
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            return
        }
        //是否启用越界回弹
        binding.refreshLayout.setEnableOverScrollBounce(false)
        //设置是否开启列表滚动到倒数第N个Item的时候自动加载下一页(默认3个)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        //设置是否在加载更多完成之后滚动内容显示新的数据
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        binding.refreshLayout.setOnRefreshListener { requestLiveList(false) }
        binding.refreshLayout.setOnLoadMoreListener {
            if (hasMoreData) {
                requestLiveList(true)
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.refresh_slide_end))
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun initSnapHelper() {
        val positionPageSnapHelper: PositionPageSnapHelper = PositionPageSnapHelper(object : PositionPageSnapHelper.SnapListener {
            override fun onSnap(position: Int) {
                // Each snap plays the snapped item before any paging check.
                playItemByPosition(position)
                if (!hasMoreData) return
                if (resourceType == RESOURCE_TYPE_BUSINESS_LIVE) {//入口数据列表不需要刷新数据
                    // Prefetches the next page when a snap lands on one of the last two items. For
                    // example, with itemCount 10, snapping to 8 or 9 requests again.
                    if (position >= adapter.itemCount - 2) {
                        requestLiveList(true)//获取下一页
                    }
                }
            }
        })
        positionPageSnapHelper.attach(binding.rvLive)
        // Starts the snap helper at the position passed in the intent.
        positionPageSnapHelper.setDefaultPosition(currentPosition)
    }

    private fun playItemByPosition(position: Int) {
        // Stored before the posted lookup, so a later detail reply for this position still
        // triggers playback if no holder is bound yet.
        currentPosition = position
        binding.rvLive.post {
            val holder = binding.rvLive.findViewHolderForAdapterPosition(position)
            // The holder is null until the item is laid out. In that case nothing starts, and the
            // previous holder stays current.
            if (holder is PlayerHolder) {//播放新的item
                currentViewHolder?.stopFsIM()//停止上一个fsIM
                currentViewHolder = holder
                holder.start()
                //记录浏览历史
                HistoryManager.historyCreate((adapter.items[position] as BaseInfo), 0L)
            }
        }
    }

    private fun loginFsIM() {
        //监听IM登录状态
        FsIM.getInstance().userManager.addLoginStateChangeListener(loginUserChangeListener)

        //登录IM
        if (User.isLogin() && !FsIM.getInstance().userManager.isLogin()) {
            // Logs into IM only when the app user is logged in and IM is not. The outcome arrives
            // through loginUserChangeListener.
            FsIM.getInstance().userManager.login(null)
        }
    }

    private fun requestLiveList(loadMore: Boolean) {
        liveViewModel.requestLiveList(loadMore).observe(this) {
            if (loadMore) {
                // An empty page stops further load-more requests. A non-empty page is appended.
                hasMoreData = if (it.hasValue()) {
                    adapter.addAll(it)
                    true
                } else false
                binding.refreshLayout.finishLoadMore()//加载更多
            } else {
                // An empty refresh keeps the old list and the old hasMoreData value.
                if (it.hasValue()) {
                    // Uses the default position 0, so a refresh scrolls back to the top and plays
                    // the first item.
                    setAdapterData(it)
                    hasMoreData = true
                }
                binding.refreshLayout.finishRefresh()//下拉刷新
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //调用enable()方法后，如果当前手机允许根据方向改变，就会回调onOrientationChanged()方法
        orientationEventListener.enable()
    }

    override fun onStop() {
        super.onStop()
        // Orientation callbacks run only between onStart and onStop.
        orientationEventListener.disable()
        if (videoPauseForLife) {
            // Only a video that onPause paused is moved to the float window when the screen stops.
            currentViewHolder?.player?.startFloatWindowPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        videoPauseForLife = false
        currentViewHolder?.let {
            // Resumes only a paused player, so one already playing or stopped is left alone.
            if (it.player.isPaused) {//播放暂停的播放器
                it.restart()
            }
        }
        setDarkTheme()//设置暗黑主题
    }

    override fun onPause() {
        super.onPause()
        currentViewHolder?.let {
            if (it.player.isPlaying) {
                // Marks the pause as caused by the lifecycle so onStop and onResume can tell it
                // apart from a user pause.
                it.pause()
                videoPauseForLife = true
            }
        }
        // Restores the default skin while the screen is not in front, undoing setDarkTheme.
        setDefaultTheme()//设置默认主题
    }

    override fun onDestroy() {
        super.onDestroy()
        val niceVideoPlayerManager = NiceVideoPlayerManager.instance()
        // Releases this activity's players and clears them from the shared manager before stopping
        // FsIM and unregistering listeners.
        niceVideoPlayerManager.releaseNiceVideoPlayer(this)
        niceVideoPlayerManager.clearVideoPlayer(this)
        currentViewHolder?.stopFsIM()//停止fsIM
        //退出当前页面，取消注册监听者
        EventBus.getDefault().unregister(this)
        FsIM.getInstance().userManager.removeLoginStateChangeListener(loginUserChangeListener)
    }


    private fun setDarkTheme() {
        // If the saved skin is already dark, the dark skin is neither loaded here nor removed in
        // setDefaultTheme.
        if (SharePreUtils.getInstance().skinStyle == "dark") {//如果当前是暗黑模版则不进行切换
            return
        }
        SkinManager.getInstance().load("elnonor_dark.skin", false, object : ILoaderListener {
            override fun onStart() {}

            override fun onSuccess() {
                // The skin views are re-applied only after a successful load. A failure changes
                // nothing.
                onThemeUpdate()
            }

            override fun onFailed() {}
        })
    }

    private fun setDefaultTheme() {
        if (SharePreUtils.getInstance().skinStyle == "dark") {//如果当前是暗黑模版则不进行切换
            return
        }
        SkinManager.getInstance().restoreDefaultTheme(false)
    }

    override fun onThemeUpdate() {
        getmSkinInflaterFactory().apply()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The current holder handles the rotation first, then the listener is told the new
        // orientation.
        currentViewHolder?.onConfigurationChanged(newConfig)//配置改变
        //转屏事件日志
        AppLogUtils.d("video details configuration orientation " + newConfig.orientation)
        //屏幕监听更新当前方向
        orientationEventListener.changeOrientation(resources.configuration.orientation)
    }

    companion object {
        const val PARAM_LIST = "list"
        const val PARAM_PAGE = "page"
        const val PARAM_POSITION = "position"
        const val PARAM_TYPE = "type"
        /**
         * Only 274 turns on refresh and paging. RESOURCE_TYPE_NORMAL_LIST and
         * RESOURCE_TYPE_NORMAL_DETAIL share 275, so the code cannot tell them apart.
         */
        const val RESOURCE_TYPE_BUSINESS_LIVE = 274//入口直播间数据
        const val RESOURCE_TYPE_NORMAL_DETAIL = 275//推荐数据
        const val RESOURCE_TYPE_NORMAL_LIST = RESOURCE_TYPE_NORMAL_DETAIL//推荐数据
    }
}
