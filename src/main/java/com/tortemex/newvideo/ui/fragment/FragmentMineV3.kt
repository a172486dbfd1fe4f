/*
 * Builds the user "mine" screen: a login-dependent header, a watch-later strip and a grid of entry
 * rows that each open a screen or action and send a click event through GAButtonClickSender. The
 * watch-later strip is filled first from the local PLayListDBHelper store, then replaced by the
 * server list when the user is logged in; the local store is the fallback on a non-"0" status or
 * an error. EventBus events for login, profile changes and playlist changes refresh the matching
 * parts, and a local broadcast receiver shows upgrade results. Registration in onCreate is paired
 * with release in onDestroy.
 */
package com.tortemex.newvideo.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.analytics.GAModuleViewSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.response.BaseListResponse
import com.tortemex.newvideo.customshare.OneKeyShare
import com.tortemex.newvideo.customshare.OneKeyShareContainer
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.databinding.FragmentMineV3Binding
import com.tortemex.newvideo.db.PLayListDBHelper
import com.tortemex.newvideo.db.bean.PlayListVideoDBBean
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.event.PlayListModifyEvent
import com.tortemex.newvideo.event.UserInfoUpdateEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.shows.shop.ShopActivity
import com.tortemex.newvideo.ui.adapter.SimpleVideoVerticalAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseNormalFragment
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.CustomScrollView
import com.tortemex.video.core.utils.NetUtils
import com.tortemex.video.core.utils.ToastUtils
import com.tortemex.video.upgrade.IntentConfig
import com.tortemex.newvideo.umeng.UpgradePopStatisticsEvent
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.video.upgrade.model.VersionInfo
import com.tortemex.video.upgrade.ui.UpgradePopupWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own click listener; onClick tells the rows apart by comparing the clicked view
 * with the binding's fields.
 */
class FragmentMineV3 : BaseNormalFragment<Any?>(), View.OnClickListener {
    private lateinit var viewBinding: FragmentMineV3Binding
    private var lastPlayListAdapter: SimpleVideoVerticalAdapter? = null
    /**
     * Handles the two upgrade actions registered in onCreate: a VersionInfo under "upgrade_info"
     * opens the upgrade popup, and the ".last" action only shows the already-newest-version toast.
     */
    private val upgradeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            if ("ifeng.video.upgrade" == intent.action) {
                val info = intent.getParcelableExtra<VersionInfo?>("upgrade_info")
                // With no parcelable extra, the broadcast is ignored and no popup is shown.
                if (info != null) {
                    val popWindow = UpgradePopupWindow(getContext())
                    popWindow.setOnUpgradeNowListener(object : UpgradePopupWindow.OnUpgradeListener {
                        override fun upgradeNow() {
                            LogUtil.Le("FragmentMineV2", " PopWindow  UpgradeNow")
                            UpgradePopStatisticsEvent("upgrade_mine_click", true).statisticsEvent(getContext())
                        }

                        override fun upgradeLater() {
                            LogUtil.Le("FragmentMineV2", " PopWindow  UpgradeLater")
                            UpgradePopStatisticsEvent("upgrade_mine_click", false).statisticsEvent(getContext())
                        }
                    })
                    // The popup is anchored to the bottom of the activity's decor view, so the
                    // fragment must still be attached when the broadcast arrives.
                    popWindow.init(info).showAtLocation(activity!!.window.decorView, Gravity.BOTTOM, 0, 0)
                }
            } else if ("ifeng.video.upgrade.last" == intent.action) {
                ToastUtils.getInstance().showShortToast(R.string.setting_already_new_version)
            }
        }
    }
    /**
     * Holds the watch-later request so onDestroy can dispose it; once disposed, it is not
     * recreated.
     */
    private var disposable = CompositeDisposable()
    /**
     * The view is inflated from FragmentMineV3Binding in onCreateView rather than from a layout
     * id.
     */
    override fun getLayoutResource(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter("ifeng.video.upgrade")
        filter.addAction("ifeng.video.upgrade.last")
        // The receiver is tied to the fragment's lifetime, not its view's, and is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(upgradeBroadcastReceiver, filter)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewBinding is lateinit, so every method that touches it expects onCreateView to have
        // run first.
        viewBinding = FragmentMineV3Binding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun initViews(view: View) {
        viewBinding.lyUserCenter.setOnClickListener(this)
        viewBinding.ivAvatar.setOnClickListener(this)
        viewBinding.lyUnLogin.setOnClickListener(this)
        viewBinding.lyLogin.setOnClickListener(this)
        viewBinding.lyMyFollow.setOnClickListener(this)
        viewBinding.lyMyCollection.setOnClickListener(this)
        viewBinding.lyHistory.setOnClickListener(this)
        viewBinding.lyDownload.setOnClickListener(this)
        viewBinding.lyShare.setOnClickListener(this)
        viewBinding.lyTeam.setOnClickListener(this)
        viewBinding.lyMall.setOnClickListener(this)
        viewBinding.lySetting.setOnClickListener(this)
        viewBinding.lyVersion.setOnClickListener(this)
        viewBinding.lyAbout.setOnClickListener(this)
        viewBinding.lyAgreement.setOnClickListener(this)
        setUserInfo()
        viewBinding.tvVersion.text = "V5.2.2.1"
        setMallIcon()
        // A recreated view needs a new adapter bound to its own list view, so the old one is
        // dropped before the list is filled.
        lastPlayListAdapter = null
        // Shows cached local data at once; synchroWatchLater at the end may replace it with the
        // server list.
        setPlayListViewData()
        // Posted so that it runs after layout and after the scroll listener below is attached; the
        // scroll y of 1 lies above the list's bottom, so the view event can fire if the scroll
        // view reports this scroll.
        viewBinding.root.post {
            viewBinding.root.scrollTo(0, 1)
        }
        // isSelected on the list view serves as an "already reported" flag, so the module-view
        // event fires once each time the list scrolls back into range. For example, scrolling past
        // the bottom clears it, and scrolling back up sends the event again. A y exactly equal to
        // bottom changes nothing.
        viewBinding.root.setOnScrollListener(object : CustomScrollView.OnScrollListener {
            override fun onScroll(view: CustomScrollView?, x: Int, y: Int, oldX: Int, oldY: Int) {
                if (y > viewBinding.playListView.bottom) {
                    viewBinding.playListView.isSelected = false
                } else if (y < viewBinding.playListView.bottom) {
                    if (!viewBinding.playListView.isSelected && viewBinding.playListView.visibility == View.VISIBLE) {
                        viewBinding.playListView.isSelected = true
                        GAModuleViewSender().addFsID("稍後觀看")
                            .addFsTitle("稍後觀看")
                            .addFsLocationPage(gaPageName).fireBiuBiu()
                    }
                }
            }
        })
        synchroWatchLater()
    }

    fun setMallIcon() {
        // Only the skin value "dark" picks the dark icon; any other value, including none, uses
        // the normal one.
        val iconId: Int = if (SharePreUtils.getInstance().getSkin_style() == "dark") {
            R.mipmap.icon_shop_dark
        } else {
            R.mipmap.icon_shop
        }
        // The icon is loaded as an animated GIF with full disk caching; this is also called from
        // onThemeUpdate, so a skin change swaps the icon.
        Glide.with(requireActivity()).asGif()
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .load(iconId).into(viewBinding.ivMall)
    }

    /**
     * 设置用户信息
     */
    private fun setUserInfo() {
        // Toggles between the logged-in and logged-out header layouts; logged out, the avatar gets
        // an empty source.
        if (User.isLogin()) {
            viewBinding.lyUnLogin.visibility = View.GONE
            viewBinding.lyLogin.visibility = View.VISIBLE
            viewBinding.tvNickName.text = User.getNickname()
            viewBinding.ivAvatar.setData(User.getIcon())
        } else {
            viewBinding.lyUnLogin.visibility = View.VISIBLE
            viewBinding.lyLogin.visibility = View.GONE
            viewBinding.ivAvatar.setData("")
        }
    }

    /**
     * 同步稍后观看数据
     */
    private fun synchroWatchLater() {
        // When logged in, the server list is the source of truth and is also written to the local
        // store. When logged out, the strip is hidden and emptied without a request.
        if (User.isLogin()) {
            val helper = PLayListDBHelper()
            disposable.add(ServerV2.getElnoNorContentApi().watchLaterList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { watchLaterListResponse: BaseListResponse<VideoInfo> ->
                    if ("0" == watchLaterListResponse.status) {
                        // The local copy is stored in reverse server order, while the strip itself
                        // shows the server order below.
                        helper.updatePlayListVideo(User.getId(), watchLaterListResponse.data?.reversed(), PlayListVideoDBBean.LIST_TYPE_LATER_ON)
                        // Items with a program name have their subscription id and name replaced
                        // by the program's, so later screens show the program as the source.
                        for (videoInfo in watchLaterListResponse.data!!) {
                            if (hasValue(videoInfo.program_name)) {
                                videoInfo.subscription_id = videoInfo.program_id
                                videoInfo.subscription_name = videoInfo.program_name
                            }
                        }
                        initPlayListAdapter(watchLaterListResponse.data)
                    } else {
                        // A non-"0" status falls back to the locally stored list, as does the
                        // error consumer, so a failed sync keeps the last known data.
                        initPlayListAdapter(helper.findPlayListVideoList(User.getId(), PlayListVideoDBBean.LIST_TYPE_LATER_ON))
                    }
                }, Consumer<Throwable> { throwable: Throwable? -> initPlayListAdapter(helper.findPlayListVideoList(User.getId(), PlayListVideoDBBean.LIST_TYPE_LATER_ON)) })
            )
        } else {
            viewBinding.playListView.visibility = View.GONE
            viewBinding.linePlayList.visibility = View.GONE
            if (lastPlayListAdapter != null) {
                lastPlayListAdapter!!.clear()
            }
        }
    }

    /**
     * 设置观看队列列表
     */
    private fun setPlayListViewData() {
        // Reads only the local store, so it is cheap enough to run on every playlist change event.
        val helper = PLayListDBHelper()
        initPlayListAdapter(helper.findPlayListVideoList(User.getId(), PlayListVideoDBBean.LIST_TYPE_LATER_ON))
    }

    /**
     * 初始化观看队列
     */
    private fun initPlayListAdapter(data: List<BaseInfo?>?) {
        // Null and empty are treated alike: the strip and its divider line are hidden, and any
        // existing adapter is cleared, so stale items do not return when the strip is shown again.
        if (data == null || data.isEmpty()) {
            viewBinding.playListView.visibility = View.GONE
            viewBinding.linePlayList.visibility = View.GONE
            if (lastPlayListAdapter != null) {
                lastPlayListAdapter!!.clear()
            }
        } else {
            viewBinding.playListView.visibility = View.VISIBLE
            viewBinding.linePlayList.visibility = View.VISIBLE
            // The adapter and its listeners are created only once per view. The listeners read
            // lastPlayListAdapter.items at click time, so they always see the latest data.
            if (lastPlayListAdapter == null) {
                lastPlayListAdapter = SimpleVideoVerticalAdapter(requireContext())
                lastPlayListAdapter!!.setShowDuration(true)
                viewBinding.playListView.setAdapter(lastPlayListAdapter)
                viewBinding.playListView.setGAPParam(true, gaPageName, "稍後觀看")
                viewBinding.playListView.setMoreClickListener {
                    // The "more" action copies the adapter's current items into a new list before
                    // opening the watch-later screen.
                    val items: MutableList<BaseInfo> = ArrayList()
                    for (item in lastPlayListAdapter!!.items) {
                        items.add(item)
                    }
                    IntentUtils.startWatchLaterActivity(requireContext(), items)
                }
                lastPlayListAdapter!!.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo?> {
                    override fun onItemViewClick(view: View, info: BaseInfo?, position: Int) {
                        val items: MutableList<BaseInfo> = ArrayList()
                        for (item in lastPlayListAdapter!!.items) {
                            items.add(item)
                        }
                        // The clicked item's _id and a copy of the whole list are passed together,
                        // so the detail screen can continue through the queue.
                        val info1 = VideoDetailPlayListInfo(items, "稍後觀看")
                        IntentUtils.toVideoDetailActivityForPlayList(requireContext(), info!!._id, info1)
                    }
                })
            }
            // Refills the single adapter for both the first fill and later refreshes.
            lastPlayListAdapter!!.addAll(data, 0, true)
        }
    }

    //点击处理
    override fun onClick(v: View) {
        // Each branch first opens the target screen or action, then sends a click event whose
        // location page is this class's simple name.
        when (v) {
            viewBinding.lyUserCenter -> {
                if (User.isLogin()) {
                    IntentUtils.startUserCenterActivity(context, null)
                } else {
                    IntentUtils.startLoginActivity(context)
                }
                GAButtonClickSender().addFsID("個人主頁").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            // The avatar opens profile editing for a logged-in user and login otherwise, with a
            // different event id for each case.
            viewBinding.ivAvatar -> if (User.isLogin()) {
                IntentUtils.startUserInfomationActivity(context)
                GAButtonClickSender().addFsID("編輯個人信息").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            } else {
                IntentUtils.startLoginActivity(context)
                GAButtonClickSender().addFsID("未登錄").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyUnLogin -> {
                IntentUtils.startLoginActivity(context)
                GAButtonClickSender().addFsID("未登錄").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyLogin -> {
                IntentUtils.startUserInfomationActivity(context)
                GAButtonClickSender().addFsID("編輯個人信息").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyMyFollow -> {
                IntentUtils.startAllSubscriptionActivity(context)
                GAButtonClickSender().addFsID("我的關注").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyMyCollection -> {
                IntentUtils.startCollectionActivity(context)
                GAButtonClickSender().addFsID("我的收藏").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyHistory -> {
                IntentUtils.startHistoryActivity(activity)
                GAButtonClickSender().addFsID("觀看紀錄").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyDownload -> {
                IntentUtils.gotoDownloadActivity(activity)
                GAButtonClickSender().addFsID("視頻緩存").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                    fireBiuBiu()
            }
            viewBinding.lyShare -> {
                share(viewBinding.lyShare)
                GAButtonClickSender().addFsID("推薦好友").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                    fireBiuBiu()
            }
            viewBinding.lyTeam -> {
                // Opens a media detail screen for a fixed id.
                IntentUtils.toMediaDetailActivity(activity, "b77cf210-d954-11e9-b3eb-1f624e2a0b83")
                GAButtonClickSender().addFsID("反饋").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyMall -> {
                startActivity(Intent(activity, ShopActivity::class.java))
                GAButtonClickSender().addFsID("商城").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lySetting -> {
                IntentUtils.startSettingsActivity(context)
                GAButtonClickSender().addFsID("設置").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyVersion -> {
                checkNewAppVersion()
                GAButtonClickSender().addFsID("當前版本號").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyAbout -> {
                IntentUtils.startAboutUsActivity(activity)
                GAButtonClickSender().addFsID("關於鳳凰秀").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
            viewBinding.lyAgreement -> {
                IntentUtils.startRegisterAgreementActivity(activity)
                GAButtonClickSender().addFsID("《用戶協議》和《隱私政策》").
                addFsLocationPage(FragmentMineV3::class.java.simpleName).
                fireBiuBiu()
            }
        }
    }

    private fun share(v: View) {
        // The share object is put in OneKeyShareContainer before showing the popup, so it stays
        // reachable while the popup is open. Each download link carries the current time, and the
        // two links differ only in their channel parameters.
        val oneKeyShare = OneKeyShare(activity)
        val builder = SharePopWindowV3.Builder(activity!!)
        builder.setShowCard(true)
        OneKeyShareContainer.oneKeyShare = oneKeyShare
        oneKeyShare.shareWithPopWindowV3("我正在使用【鳳凰秀】，時刻關注鳳凰內容  ，推薦你下載看看",
        "鳳凰衛視的互聯網平台，承載資訊、節目、短視頻、直播等高端、精品、深度內容>>",
        "http://cdn.example/app/2019/06/13/b7e106e0-8dac-11e9-bd55-d1685ca09dc5.png",
        "https://mobile.example/share/download.html?channelID=r01&channelCode=r01&time=${System.currentTimeMillis()}",
        "https://mobile.example/share/download.html?channelID=r06&channelCode=r06&time=${System.currentTimeMillis()}",
        v, null, builder)
    }

    /**
     * 检查更新
     */
    private fun checkNewAppVersion() {
        // Returns early when no network is available, with a toast, so no upgrade check is started
        // offline.
        if ("elnonor" == "google") { // google渠道
            return
        }
        if (!NetUtils.isNetAvailable(activity)) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
            return
        }
        // The upgrade result is expected as one of the two broadcasts handled by
        // upgradeBroadcastReceiver.
        IntentConfig.startCheckUpgrade(activity)
    }

    /**
     * Runs on the main thread because it updates views; a login change refreshes the header and
     * resyncs the strip, and a logout hides the strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent?) {
        setUserInfo()
        synchroWatchLater()
    }

    /**
     * An overload of the same name, which EventBus tells apart by parameter type; a profile update
     * refreshes only the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: UserInfoUpdateEvent?) {
        setUserInfo()
    }

    /**
     * Playlist edits made elsewhere are read back from the local store and are not fetched from
     * the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playListModify(modifyEvent: PlayListModifyEvent?) {
        setPlayListViewData()
    }

    /**
     * Reloads the avatar and mall icon after a theme change, following the same login rule as
     * setUserInfo.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if (User.isLogin()) {
            viewBinding.ivAvatar.setData(User.getIcon())
        } else {
            viewBinding.ivAvatar.setData("")
        }
        setMallIcon()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations from onCreate and cancels any pending watch-later request, so
        // no callback touches the fragment after it is destroyed.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(upgradeBroadcastReceiver)
        EventBus.getDefault().unregister(this)
        disposable.dispose()
    }
}
