/*
 * Builds the "mine" tab: a login header, a set of entry rows, a watch-later playlist strip, a
 * message badge and a feed ad slot. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so login, profile, watch-later and notification events repaint parts
 * of the screen for as long as the instance lives. initViews wires every row to onClick and fills
 * the header, then starts the watch-later load and the ad request. Those RxJava subscriptions
 * share one CompositeDisposable with the message-count request, and that container is disposed in
 * onDestroy. The badge is refreshed on login and notification events, and whenever the fragment
 * becomes displayed after its view exists.
 */
package com.tortemex.newvideo.business.mine

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.api.SimpleRenderListener
import com.elnonor.ads.core.AdParams
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.VideoInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.firebase.GAModuleViewSender
import com.elnonor.flutter.ElnonorFultter
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DisplayUtils
import com.google.gson.Gson
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseNormalFragment
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.business.account.activity.ScanActivity
import com.tortemex.newvideo.business.ads.ThirdAdsCode
import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo
import com.tortemex.newvideo.business.watchlate.WatchLateModel
import com.tortemex.newvideo.databinding.FragmentMineV3Binding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.event.NotificationCountUpdateEvent
import com.tortemex.newvideo.event.UserInfoUpdateEvent
import com.tortemex.newvideo.event.WatchLateListModifyEvent
import com.tortemex.newvideo.route.RouteTestActivity
import com.tortemex.newvideo.upgrade.ElnoNorUpgradeHelper
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener: every clickable row wired in initViews is routed to onClick,
 * which dispatches by view identity.
 */
class FragmentMineV3  :
    BaseNormalFragment<Any>() ,View.OnClickListener  {

    /**
     * Assigned in onCreateView, so every method that reads it, event handlers included, relies on
     * the view already having been created; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentMineV3Binding

    /**
     * Collects the message-count, watch-later and ad subscriptions so one dispose call in
     * onDestroy cancels them all; after that, RxJava disposes anything added immediately.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created lazily on the first non-empty watch-later list and reused afterwards, so the
     * playlist view receives its adapter and listeners only once.
     */
    private var lastPlayListAdapter: SimpleVideoVerticalAdapter? = null
    /**
     * Last known unread counts, from either the count request or a NotificationCountUpdateEvent;
     * null until one of those arrives, and handed to the message center on click.
     */
    private var notificationCountInfo: NotificationCountInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events keep arriving across view
        // recreation while the fragment instance exists.
        EventBus.getDefault().register(this)
    }

    /**
     * The layout comes from the view binding inflated in onCreateView, so no layout resource id is
     * supplied.
     */
    override fun getLayoutResource(): Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        viewBinding = FragmentMineV3Binding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun initViews(root: View) {
        // The route-test row gets a click listener but starts hidden, so its onClick branch is
        // reachable only if this visibility is changed.
        viewBinding.lyRouteTest.visibility = View.GONE
        viewBinding.lyRouteTest.setOnClickListener(this)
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
        viewBinding.lySetting.setOnClickListener(this)
        viewBinding.lyVersion.setOnClickListener(this)
        viewBinding.lyAbout.setOnClickListener(this)
        viewBinding.lyAgreement.setOnClickListener(this)
        viewBinding.lyMessage.setOnClickListener(this)
        viewBinding.lyScan.setOnClickListener(this)
        // Header state is set from the current login state before any asynchronous loading starts.
        setUserInfo()
        viewBinding.tvVersion.setText("V5.5.11.1")
        // Posted so it runs after the first layout; moving to scrollY 1 fires the scroll listener
        // below once, which can log the playlist module view without any user scroll.
        viewBinding.root.post {
            viewBinding.root.scrollTo(0,1)
        }
        // playListView.isSelected doubles as an "already logged" flag: it is cleared once scrollY
        // passes the strip's bottom and set again when the strip comes back, so the module-view
        // event fires once per reappearance. Example: with bottom 600, scrollY 700 clears it; a
        // later scrollY 500 with the strip visible sets it and sends one event. scrollY exactly
        // 600 changes nothing.
        viewBinding.root.setOnScrollListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY>viewBinding.playListView.bottom){
                viewBinding.playListView.isSelected = false
            }
            else if (scrollY<viewBinding.playListView.bottom&&!viewBinding.playListView.isSelected){
                if (viewBinding.playListView.visibility== View.VISIBLE){
                    viewBinding.playListView.isSelected = true
                    // The localized playlist title is used as both the module id and the module
                    // title of the event.
                    LanguageUtils.getInstance().getString(R.string.mine_mine_playlist).run {
                        GAModuleViewSender().addFsID(this)
                            .addFsTitle(this)
                            .addFsLocationPage(getGAPageName())
                            .fireBiuBiu()
                    }
                }
            }
        }
        // The watch-later strip and the ad slot are loaded after the views are wired; both
        // callbacks write into the binding.
        synchroWatchLater()
        requestThirdAds()
    }

    /**
     * A logged-out user gets a zero badge without a network call. Otherwise the count is fetched
     * on the io scheduler and applied on the main thread; a response with null data leaves both
     * the badge and the cached info untouched, and errors are only printed.
     */
    private fun updateMsgCount() {
        if (!User.isLogin()) {
            viewBinding.messageRedPoint.setCount(0)
            return
        }
        disposable.add(
            MsgApi.getInstance().msgCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.let {
                        notificationCountInfo = response.data
                        viewBinding.messageRedPoint.setCount(response.data!!.total)

                    }
                }, { it.printStackTrace() })
        )
    }

    /**
     * Switches between the logged-in and logged-out header blocks; when logged out, the avatar is
     * reset with an empty string.
     */
    private fun setUserInfo() {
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
     * Logged in: fetches the list through WatchLateModel, and a failure is handled like an empty
     * list, hiding the strip. Logged out: hides the strip and its divider and empties any existing
     * adapter without a request.
     */
    private fun synchroWatchLater() {
        if (User.isLogin()) {
            disposable.add(
                WatchLateModel.getList(
                    success = {
                        initWatchLateAdapter(it)
                    },
                    fail = {
                        initWatchLateAdapter(null)
                    })
            )
        } else {
            viewBinding.playListView.visibility = View.GONE
            viewBinding.linePlayList.visibility = View.GONE
            lastPlayListAdapter?.clear()
        }
    }

    /**
     * Null or empty hides the strip and divider and clears the adapter. Otherwise it shows both,
     * builds the adapter on first use, and passes the list to it.
     */
    private fun initWatchLateAdapter(list: List<VideoInfo>?) {
        if (list.isNullOrEmpty()) {
            viewBinding.playListView.visibility = View.GONE
            viewBinding.linePlayList.visibility = View.GONE
            lastPlayListAdapter?.clear()
        } else {
            viewBinding.playListView.visibility = View.VISIBLE
            viewBinding.linePlayList.visibility = View.VISIBLE
            if (lastPlayListAdapter == null) {
                // The apply block configures the playlist view once: adapter, GA parameters, the
                // "more" link to the watch-later screen, and item clicks.
                lastPlayListAdapter = SimpleVideoVerticalAdapter(requireContext()).apply {
                    showDuration = true
                    viewBinding.playListView.setAdapter(this)
                    viewBinding.playListView.setGAPParam(
                        true,
                        getGAPageName(),
                        getString(R.string.mine_mine_playlist)
                    )
                    viewBinding.playListView.setMoreClickListener {
                        IntentUtils.startWatchLaterActivity(requireContext())
                    }
                    // An item click copies the adapter's current items into a playlist, so the
                    // detail screen opens at the tapped video's id with the whole watch-later
                    // list; fromWatchLate marks where it came from. Each item is cast to BaseInfo,
                    // and any other type would throw ClassCastException.
                    setOnItemViewDataClick { _, data, pos ->
                        ArrayList<BaseInfo>().run {
                            lastPlayListAdapter?.items?.forEach {
                                add(it as BaseInfo)
                            }
                            VideoDetailPlayListInfo(
                                this,
                                LanguageUtils.getInstance()
                                    .getString(R.string.mine_mine_playlist)
                            ).apply {
                                fromWatchLate = true
                            }
                        }.let {
                            IntentUtils.toVideoDetailActivityForPlayList(
                                requireContext(),
                                data._id,
                                it
                            )
                        }
                    }
                }
            }
            // Runs on every non-empty update, including playListModify events; the adapter always
            // exists at this point because it is created just above when null.
            lastPlayListAdapter?.addAll(list, 0, true)
        }
    }

    /**
     * Compares the clicked view against the binding's views. Most branches open a screen and then
     * send a GA button-click event with a fixed id and this page name; views that match no branch
     * are ignored.
     */
    override fun onClick(view: View?) {

        when (view) {
            // Opens the user center when logged in and the login screen otherwise; the click event
            // is sent in both cases.
            viewBinding.lyUserCenter -> {
                if (User.isLogin()) {
                    IntentUtils.startUserCenterActivity(context, null)
                } else {
                    IntentUtils.startLoginActivity(context)
                }
                GAButtonClickSender().addFsID("個人主頁")
                    .addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            // The avatar opens profile editing or login, and the event id recorded follows which
            // one opened.
            viewBinding.ivAvatar -> {
                if (User.isLogin()) {
                    IntentUtils.startUserInfomationActivity(context)
                    GAButtonClickSender().addFsID("編輯個人信息").addFsLocationPage("FragmentMineV3")
                        .fireBiuBiu()
                } else {
                    IntentUtils.startLoginActivity(context)
                    GAButtonClickSender().addFsID("未登錄").addFsLocationPage("FragmentMineV3")
                        .fireBiuBiu()
                }
            }
            viewBinding.lyUnLogin -> {
                IntentUtils.startLoginActivity(context)
                GAButtonClickSender().addFsID("未登錄").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyLogin -> {
                IntentUtils.startUserInfomationActivity(context)
                GAButtonClickSender().addFsID("編輯個人信息").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyMyFollow -> {
                IntentUtils.startAllSubscriptionActivity(context)
                GAButtonClickSender().addFsID("我的關注").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyMyCollection -> {
                IntentUtils.startCollectionActivity(context)
                GAButtonClickSender().addFsID("我的收藏").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyHistory -> {
                IntentUtils.startHistoryActivity(activity)
                GAButtonClickSender().addFsID("觀看紀錄").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyDownload -> {
                IntentUtils.gotoDownloadActivity(activity)
                GAButtonClickSender().addFsID("離線觀看").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            // The early return means a logged-out tap opens only the login screen and sends no
            // click event. notificationCountInfo may still be null when it is passed on.
            viewBinding.lyMessage -> {
                if (!User.isLogin()) {
                    IntentUtils.startLoginActivity(context)
                    return
                }
                IntentUtils.startMessageCenterActivity(activity, notificationCountInfo)
                GAButtonClickSender().addFsID("消息中心").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyShare -> {
                share(viewBinding.lyShare)

                GAButtonClickSender().addFsID("推薦好友").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            // Opens a media detail page for one fixed media id.
            viewBinding.lyTeam -> {
                IntentUtils.toMediaDetailActivity(
                    activity, "b77cf210-d954-11e9-b3eb-1f624e2a0b83"
                )
                GAButtonClickSender().addFsID("反饋").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lySetting -> {
                IntentUtils.startSettingsActivity(context)
                GAButtonClickSender().addFsID("設置").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            // Tapping the version row runs the upgrade check instead of opening a screen.
            viewBinding.lyVersion -> {
                checkNewAppVersion()
                GAButtonClickSender().addFsID("當前版本號").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyAbout -> {
                IntentUtils.startAboutUsActivity(activity)
                GAButtonClickSender().addFsID("關於鳳凰秀").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }
            viewBinding.lyAgreement -> {
                IntentUtils.startRegisterAgreementActivity(activity)
                GAButtonClickSender().addFsID("《用戶協議》和《隱私政策》").addFsLocationPage("FragmentMineV3")
                    .fireBiuBiu()
            }

            viewBinding.lyRouteTest->{
                startActivity(Intent(requireContext(),RouteTestActivity::class.java))
            }
            // The camera permission is requested first, and RxLogin must then emit true before the
            // scanner opens. A denied permission shows a toast; a false login result does nothing.
            viewBinding.lyScan->{
                RxPermissions(this@FragmentMineV3)
                    .request(Manifest.permission.CAMERA)
                    .subscribe { hasPermission->
                        if (hasPermission){
                            RxLogin(this@FragmentMineV3)
                                .login()
                                .subscribe {
                                if (it){
                                    startActivity(Intent(requireContext(),ScanActivity::class.java))
                                }
                            }

                        }
                        else {
                            ToastUtils.getInstance().showShortToast("使用掃一掃功能需要開啟相機權限")
                        }
                    }

            }

        }
    }

    private fun share(view: View) {
        // Opens the app share card screen from the host activity.
        IntentUtils.startShareAppCardActivity(requireActivity())
    }

    /**
     * 检查新版本
     */
    private fun checkNewAppVersion() {
        // requireActivity throws if the fragment is not attached to an activity.
        ElnoNorUpgradeHelper.checkUpGrade(requireActivity())
    }

    /**
     * 请求第三方广告
     */
    private fun requestThirdAds() {
        val adParams = AdParams()
        // The ad width is 343 dp converted to pixels by DisplayUtils for this device.
        adParams.width = DisplayUtils.convertDipToPixel(requireContext(), 343f)
        val adInfoSingle = ThirdAdFactory.getInstance().getAdApi().loadFeedAdsRx(
            requireActivity(),
            ThirdAdsCode.FRAGMENT_MINE_SETTING_ABOVE, adParams
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A null result leaves the slot as it is. Otherwise a native overlay view fills the slot
        // (-1 is MATCH_PARENT for both width and height) and the slot is shown; closing the ad
        // removes the view and hides the slot again. The !! throws if the creator returns null,
        // and any error only goes to printStackTrace.
        disposable.add(
            adInfoSingle.subscribe({
                if (it != null) {
                    val ads = ThirdAdFactory.getInstance().getAdViewCreator()
                        .createNativeOverlayView(requireActivity())!!
                    viewBinding.lyThirdAds.visibility = View.VISIBLE
                    viewBinding.lyThirdAds.addView(ads, -1, -1)
                    ads.adRenderListener = object : SimpleRenderListener() {
                        override fun onAdClose() {
                            viewBinding.lyThirdAds.removeAllViews()
                            viewBinding.lyThirdAds.visibility = View.GONE
                        }
                    }
                    ads.bindData(it)
                }
            }, {
                it.printStackTrace()
            })
        )
    }

    /**
     * A login state change refreshes the header, the watch-later strip and the badge together.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        setUserInfo()
        synchroWatchLater()
        updateMsgCount()
    }

    /**
     * Shares its name with the handler above; EventBus dispatches by parameter type, so only
     * profile updates reach this method, and it refreshes just the header.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun loginEvent(loginEvent: UserInfoUpdateEvent) {
        setUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playListModify(modifyEvent: WatchLateListModifyEvent) {
        // Reads WatchLateModel.localList instead of fetching again, so the strip follows local
        // edits right away.
        initWatchLateAdapter(WatchLateModel.localList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationCount(event: NotificationCountUpdateEvent) {
        // An event that carries counts updates the badge and the cached info, and sends the counts
        // as JSON to the Flutter channel. An event without counts falls back to a fresh request
        // instead.
        if (event.countInfo != null) {
            notificationCountInfo = event.countInfo
            viewBinding.messageRedPoint.setCount(event.countInfo!!.total)
            val countInfo = Gson().toJson(event.countInfo)
            ElnonorFultter.getInstance()
                .fsChannelHelper.updateMessageCenterCounterDidChange(countInfo)
        } else {
            this.updateMsgCount()
        }
    }

    /**
     * The avatar is set again so it redraws with the new theme, and the badge refreshes itself.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if (User.isLogin()) {
            viewBinding.ivAvatar.setData(User.getIcon())
        } else {
            viewBinding.ivAvatar.setData("")
        }
        viewBinding.messageRedPoint.onThemeUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops event handlers from reaching viewBinding; disposing then cancels the
        // pending count, watch-later and ad callbacks.
        EventBus.getDefault().unregister(this)
        disposable.dispose()
    }

    override fun setDisplaying(isDisplaying: Boolean) {
        super.setDisplaying(isDisplaying)
        // Refreshes the badge each time the fragment becomes displayed, but only once its view
        // exists, since updateMsgCount writes to viewBinding.
        if (isViewCreate && isDisplaying) {
            this.updateMsgCount()
        }
    }

    /**
     * 跳转到消息中心列表
     */
    fun startMessageCenter() {
        // Runs the message row's click branch, so a logged-out user is sent to login instead, and
        // the click event is sent only when logged in.
        viewBinding.lyMessage.performClick()
    }
}
