/*
 * Builds a share board view for a PopupWindow. Builder flags decide which optional rows appear,
 * and each tap goes to a ShareSDK platform, the clipboard, the system chooser, a picker dialog or
 * another screen. Builder.create() passes the builder to the constructor, and init() copies the
 * callback, data object and share URL into fields before setting visibility. The host must hand
 * over the PopupWindow with setPop and may attach a OneKeyShare with setOneKeyShare, which records
 * the chosen platform name; platform shares themselves go through the shared
 * OneKeyShareContainer.oneKeyShare. Both close paths set a flag on the application object and
 * dispose the auto-stop subscription.
 */
package com.tortemex.newvideo.customshare

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.twitter.Twitter
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.SubTitleInfo
import com.tortemex.newvideo.bean.VideoSpeed
import com.tortemex.newvideo.bean.topic.ResourceInfo
import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.FontSizeDialog
import com.tortemex.newvideo.widget.PickViewSimpleDialog
import com.tortemex.newvideo.widget.SharedBoardCollectViewView
import com.tortemex.video.core.utils.NetUtils
import com.tortemex.video.core.utils.ToastUtils
import com.luck.picture.lib.permissions.RxPermissions

import io.reactivex.disposables.Disposable

/**
 * A LinearLayout that is also the click listener for all of its rows and the SharePlatform used
 * for ShareSDK shares. Closing it depends on the PopupWindow given through setPop.
 */
class SharePopWindowV3 : LinearLayout, View.OnClickListener, SharePlatform {

    constructor(context: Context) : this(context, null)

    /**
     * The builder is stored before init() runs because init() reads it. With a null builder,
     * callBack, dataObj and mShareUrl stay null and the rows keep the visibility set in the
     * layout.
     */
    constructor(context: Context?, builder: Builder?) : super(context) {
        this.builder = builder
        init()
    }

    /**
     * The builder stays referenced after init(). onClick reads the subtitle, style, auto-stop,
     * speed and item-click getters when a row is tapped, so builder changes made after create()
     * are seen there.
     */
    private val builder: Builder?
    fun getBuilder(): Builder? {
        return builder
    }

    /**
     * Stays null until setPop is called. While it is null, dismiss() and exitAnimation() leave any
     * window open and only dispose the subscription.
     */
    private var pop: PopupWindow? = null
    private var callBack: ShareCallBack? = null

    /**
     * Holds whatever was passed to Builder.setDataInfo. The card, collect, More, reference and
     * report branches each check its runtime type to decide what to do.
     */
    private var dataObj: Any? = null

    /**
     * Optional. When it is null, the platform-name and success calls below do nothing.
     */
    private var oneKeyShare: OneKeyShare? = null

    /**
     * Copied from the builder once in init(). It is the text put on the clipboard and is appended
     * to the text sent through the system chooser.
     */
    private var mShareUrl: String? = null

    /**
     * Disposed by disposeAutoStopCountDown on every close path.
     */
    private var disposable: Disposable? = null

    private fun init() {
        // Inflates into this view, so the layout's views become children that findViewById can
        // reach.
        View.inflate(context, R.layout.share_vertical_v3, this)
        val layout: LinearLayout = findViewById(R.id.share_container)
        // The enter animation starts at construction, not when the popup is shown. A view built
        // long before it is shown may have finished animating by then.
        layout.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.common_popup_enter
            )
        )

        // Both WeChat rows follow one check, so they are shown or hidden together.
        if (SharePlatformUtils.hasWebChat()) {
            findViewById<LinearLayout>(R.id.ly_WeChat).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ly_WeChat_Moments).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ly_WeChat).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_WeChat_Moments).visibility = View.GONE
        }
        if (SharePlatformUtils.hasFacebook()) {
            findViewById<LinearLayout>(R.id.ly_FaceBook).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ly_FaceBook).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.ly_Twitter).visibility = View.VISIBLE
        // Every row, the cancel button and the background share this one listener. onClick tells
        // them apart by comparing the view's identity.
        findViewById<LinearLayout>(R.id.ly_Sina).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_WeChat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_WeChat_Moments).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_Twitter).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_FaceBook).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_More).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_collect).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_copy_link).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_font_size).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_long_pic).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_card).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_reference).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_subtitle_language).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_report_110).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_auto_stop).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_video_speed).setOnClickListener(this)

        findViewById<Button>(R.id.cancel_Btn).setOnClickListener(this)
        // Tapping the background area, share_parent, closes the board with the exit animation.
        findViewById<RelativeLayout>(R.id.share_parent).setOnClickListener(this)

        // The copy-link row follows the builder flag, which defaults to true. Without a builder,
        // the row keeps its layout visibility.
        if (builder != null) {
            callBack = builder!!.getCallBack()
            dataObj = builder!!.getDataInfo()
            mShareUrl = builder!!.getShareUrl()

            if (builder!!.isShowCopyLink())
                findViewById<LinearLayout>(R.id.ly_copy_link).visibility = View.VISIBLE
            else findViewById<LinearLayout>(R.id.ly_copy_link).visibility = View.GONE

        }

        // These checks only make rows visible and never hide them. A row whose flag is false keeps
        // whatever visibility the layout gives it.
        if (builder != null) {
            if (builder!!.isShowLongCard())
                findViewById<LinearLayout>(R.id.ly_long_pic).visibility = View.VISIBLE
            if (builder!!.isShowCard())
                findViewById<LinearLayout>(R.id.ly_card).visibility = View.VISIBLE
            if (builder!!.isShowAutoStop())
                findViewById<LinearLayout>(R.id.ly_auto_stop).visibility = View.VISIBLE

            // The collect button is given its label view first. It gets the data only when that
            // data is a BaseInfo; otherwise it has no item set, even though the row is shown.
            if (builder!!.isShowCollect()) {
                findViewById<LinearLayout>(R.id.ly_collect).visibility = View.VISIBLE
                val collectButtonView: SharedBoardCollectViewView =
                    findViewById(R.id.iv_collect)
                val descView: TextView = findViewById(R.id.tv_collect)
                collectButtonView.setTextView(descView)
                if (dataObj is BaseInfo) {
                    collectButtonView.setBaseInfo((dataObj as BaseInfo))
                }
            }
            if (builder!!.isShowFontSize())
                findViewById<LinearLayout>(R.id.ly_font_size).visibility = View.VISIBLE
            if (builder!!.isShowQuote())
                findViewById<LinearLayout>(R.id.ly_reference).visibility = View.VISIBLE
            if (builder!!.isShowReport())
                findViewById<LinearLayout>(R.id.ly_report_110).visibility = View.VISIBLE
            if (builder!!.isShowSubtitleLanguage())
                findViewById<LinearLayout>(R.id.ly_subtitle_language).visibility = View.VISIBLE
            if (builder!!.isShowAutoStop())
                findViewById<LinearLayout>(R.id.ly_auto_stop).visibility = View.VISIBLE
            if (builder!!.isShowVideoSpeed())
                findViewById<LinearLayout>(R.id.ly_video_speed).visibility = View.VISIBLE
        }

    }

    /**
     * Collects display flags and data for one board. Every setter returns the same builder so
     * calls can be chained, and create() builds the view from it.
     */
    class Builder constructor(private val context: Context) {

        private var isShowCollect = false
        private var isShowQuote = false
        private var isShowCard = false
        private var isShowLongCard = false
        /**
         * The copy-link row is the only flag that defaults to on.
         */
        private var isShowCopyLink: Boolean = true
        private var shareUrl: String? = null
        private var isShowFontSize: Boolean = false

        private var isShowSubtitleStyle: Boolean = false
        /**
         * Stored as one of the ints in R.array.settings_subtitle_style_value. The subtitle picker
         * looks it up there to preselect a style row.
         */
        private var subtitleStyle: Int = 0
        private var isShowSubtitleLanguage: Boolean = false
        private var currentSubTitle: String? = null
        private var subTitleInfoList: List<SubTitleInfo>? = null
        private var isShowAutoStop: Boolean = false
        private var autoStopTime: Int = 0

        private var isShowVideoSpeed: Boolean = false

        private var videoSpeedList: List<VideoSpeed>? = null
        /**
         * Passed unchanged as the preselected row of the speed picker, so it must be an index into
         * videoSpeedList.
         */
        private var currentSpeedIndex: Int = -1

        private var isShowReport: Boolean = false

        private var dateInfo: Any? = null
        private var callback: ShareCallBack? = null

        private var itemClick: ShareBoardItemClick? = null

        /**
         * The id is later compared with each SubTitleInfo._id to choose the preselected row of the
         * subtitle picker.
         */
        fun setSubTitleInfo(
            subTitleInfoList: List<SubTitleInfo>?,
            currentSubTitleId: String?
        ): Builder {
            this.subTitleInfoList = subTitleInfoList
            this.currentSubTitle = currentSubTitleId
            return this
        }

        fun getSubTitleInfoList(): List<SubTitleInfo>? {
            return subTitleInfoList
        }

        fun getCurrentSubTitleId(): String? {
            return currentSubTitle
        }

        fun setSubtitleStyle(subtitleStyle: Int): Builder {
            this.subtitleStyle = subtitleStyle
            return this
        }

        fun getSubtitleStyle(): Int {
            return subtitleStyle
        }

        /**
         * Should match one of the ints in R.array.settings_auto_stop_value. If it matches none,
         * the auto-stop picker gets index -1 as its selection.
         */
        fun setAutoStopTime(autoStopTime: Int): Builder {
            this.autoStopTime = autoStopTime
            return this
        }

        fun getAutoStopTime(): Int {
            return autoStopTime
        }

        fun setVideoSpeed(videoSpeedList: List<VideoSpeed>?, currentSpeedIndex: Int): Builder {
            this.videoSpeedList = videoSpeedList
            this.currentSpeedIndex = currentSpeedIndex
            return this
        }

        fun getVideoSpeedList(): List<VideoSpeed>? {
            return videoSpeedList
        }

        fun getCurrentVideoSpeedIndex(): Int {
            return currentSpeedIndex
        }

        fun setShowCollect(showCollect: Boolean): Builder {
            isShowCollect = showCollect
            return this
        }

        fun setShowFontSize(showFontSize: Boolean): Builder {
            isShowFontSize = showFontSize
            return this
        }


        fun setShowSubtitleStyle(showSubtitleStyle: Boolean): Builder {
            return this
        }

        fun setShowSubtitleLanguage(showLanguage: Boolean): Builder {
            isShowSubtitleLanguage = showLanguage
            return this
        }

        fun setShowAutoStop(isShowAutoStop: Boolean): Builder {
            this.isShowAutoStop = isShowAutoStop
            return this
        }

        fun setShowVideoSpeed(isShowVideoSpeed: Boolean): Builder {
            this.isShowVideoSpeed = isShowVideoSpeed
            return this
        }


        fun setShowReport(showReport: Boolean): Builder {
            isShowReport = showReport
            return this
        }

        fun setShowQuote(showQuote: Boolean): Builder {
            isShowQuote = showQuote
            return this
        }

        fun setShowCard(showCard: Boolean): Builder {
            isShowCard = showCard
            return this
        }

        fun setShowLongCard(showLongCard: Boolean): Builder {
            isShowLongCard = showLongCard
            return this
        }

        fun setShowCopyLink(showCopyLink: Boolean): Builder {
            isShowCopyLink = showCopyLink
            return this
        }

        /**
         * The runtime type of this object decides which branches in onClick do anything, for
         * example BaseInfo, FengUserInfo, ProgramInfo or MediaInfo.
         */
        fun setDataInfo(dateInfo: Any): Builder {
            this.dateInfo = dateInfo
            return this
        }

        fun setShareUrl(shareUrl: String): Builder {
            this.shareUrl = shareUrl
            return this
        }

        fun setCallBack(shareCallBack: ShareCallBack?): Builder {
            callback = shareCallBack
            return this
        }

        /**
         * Receives the choices confirmed in the subtitle, auto-stop and speed pickers. When it is
         * null, those confirmations are dropped.
         */
        fun setItemClick(itemClick: ShareBoardItemClick?): Builder {
            this.itemClick = itemClick
            return this
        }

        fun isShowCollect(): Boolean {
            return isShowCollect
        }

        fun isShowFontSize(): Boolean {
            return isShowFontSize
        }

        fun isShowSubtitleLanguage(): Boolean {
            return isShowSubtitleLanguage
        }

        fun isShowSubtitleStyle(): Boolean {
            return isShowSubtitleStyle
        }

        fun isShowAutoStop(): Boolean {
            return isShowAutoStop
        }

        fun isShowVideoSpeed(): Boolean {
            return isShowVideoSpeed
        }

        fun isShowReport(): Boolean {
            return isShowReport
        }

        fun isShowQuote(): Boolean {
            return isShowQuote
        }

        fun isShowLongCard(): Boolean {
            return isShowLongCard
        }

        fun isShowCard(): Boolean {
            return isShowCard
        }

        fun isShowCopyLink(): Boolean {
            return isShowCopyLink
        }

        fun getShareUrl(): String? {
            return shareUrl
        }

        fun getDataInfo(): Any? {
            return dateInfo
        }

        fun getCallBack(): ShareCallBack? {
            return callback
        }

        fun getItemClick(): ShareBoardItemClick? {
            return itemClick
        }

        /**
         * init() reads the display flags only once, during this call. Flags changed after create()
         * do not change which rows are visible.
         */
        fun create(): SharePopWindowV3 {
            return SharePopWindowV3(context, this)
        }
    }

    //动态获取读写文件权限
    @TargetApi(Build.VERSION_CODES.M)
    private fun checkWritePermission(): Int {
        // Below API 23, storage access is treated as granted. On newer versions, if it is not yet
        // granted, an RxPermissions request starts only when the context is an Activity, and -1 is
        // returned at once. The request's result is ignored, so the caller must tap again after
        // the user grants access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val checkSelfPermission =
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                if (context is Activity) {
                    val rxPermissions = RxPermissions(context as Activity)
                    rxPermissions.setLogging(true)
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe({ grant: Boolean? -> }
                        ) { obj: Throwable -> obj.printStackTrace() }
                }
                return -1
            }

            return checkSelfPermission
        }

        return PackageManager.PERMISSION_GRANTED
    }

    /**
     * Records the chosen share target on the attached OneKeyShare. It does nothing until
     * setOneKeyShare has supplied one.
     */
    private fun markOneKeySharePlatform(platform: String) {
        if (oneKeyShare != null) {
            oneKeyShare!!.setSharePlatform(platform)
        }
    }

    /**
     * Reports success through the attached OneKeyShare for actions that complete locally, such as
     * copy link, card, long picture and More.
     */
    private fun manualCallShareSuccess() {
        if (oneKeyShare != null) {
            oneKeyShare?.callShareSuccess()
        }
    }

    /**
     * A second success report. Only the card and long-picture branches call it, after
     * manualCallShareSuccess.
     */
    private fun manualCallShareSuccess2() {
        if (oneKeyShare != null) {
            oneKeyShare?.callShareSuccess2()
        }
    }

    /**
     * Each branch looks its view up again with findViewById and compares it with === to the tapped
     * view. A view not matched here does nothing.
     */
    override fun onClick(v: View) {
        if (v === findViewById<View>(R.id.ly_Sina)) {
            // Each network share first checks connectivity and shows a toast when the network is
            // down. In that case no platform is recorded and the board stays open.
            if (!NetUtils.isNetAvailable(context)) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                return
            }
            // 新浪微博
            val sina = ShareSDK.getPlatform(
                SinaWeibo.NAME
            )
            markOneKeySharePlatform("sina")
            // Only the Sina share opens the edit page. Passing true also keeps
            // OneKeyShareContainer.oneKeyShare alive after shareToPlatform.
            shareToPlatform(sina, true)
        } else if (v === findViewById<View>(R.id.ly_WeChat)) {
            if (!NetUtils.isNetAvailable(context)) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                return
            }
            // 微信
            val wechat = ShareSDK.getPlatform(
                Wechat.NAME
            )
            markOneKeySharePlatform("wechatSession")
            shareToPlatform(wechat, false)
        } else if (v === findViewById<View>(R.id.ly_WeChat_Moments)) {
            if (!NetUtils.isNetAvailable(context)) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                return
            }
            // 朋友圈
            val wechatMoments = ShareSDK
                .getPlatform(
                    WechatMoments.NAME
                )
            markOneKeySharePlatform("wechatTimeLine")
            shareToPlatform(wechatMoments, false)
        } else if (v === findViewById<View>(R.id.ly_card)) {
            // The card row has three outcomes: storage not granted, the data is a BaseInfo, or any
            // other data.
            if (!NetUtils.isNetAvailable(context)) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                return
            }
            // This branch does nothing, and the board stays open. Any permission request started
            // by checkWritePermission finishes in the background.
            if (checkWritePermission() != PackageManager.PERMISSION_GRANTED) {
                // 没有获取读取手机存储权限

            } else if (dataObj is BaseInfo) {
                // For a BaseInfo, the card is made by the ShareCallBack. The board is not
                // dismissed here, and nothing is made when no callback was set.
                ToastUtils.getInstance().showShortToast("卡片製作中，請稍等...")
                markOneKeySharePlatform("createImage")
                manualCallShareSuccess()
                manualCallShareSuccess2()
                if (callBack != null) {
                    callBack!!.onCardMakeCallBack(dataObj as BaseInfo, "createImage")
                }
            } else {
                // Without a BaseInfo, the card screen opens directly and the board closes at once,
                // without the exit animation.
                IntentUtils.startShareCardActivity(context)
                markOneKeySharePlatform("createImage")
                manualCallShareSuccess()
                dismiss()
            }

        } else if (v === findViewById<View>(R.id.ly_long_pic)) {
            // This branch only records the platform, reports success twice and closes the board.
            // No image is produced here.
            markOneKeySharePlatform("share_longpic")
            manualCallShareSuccess()
            manualCallShareSuccess2()
            dismiss()

        } else if (v === findViewById<View>(R.id.ly_copy_link)) {
            // Copies the share URL as plain text with the label "text". The board stays open after
            // the toast.
            val copy = context.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
            val copyClip = ClipData.newPlainText("text", mShareUrl)
            copy.setPrimaryClip(copyClip)
            ToastUtils.getInstance().showShortToast(R.string.copy_link_success)
            markOneKeySharePlatform("copyUrl")
            manualCallShareSuccess()

        } else if (v === findViewById<View>(R.id.ly_FaceBook)) {
            if (!NetUtils.isNetAvailable(context)) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                return
            }
            val facebook = ShareSDK.getPlatform(
                Facebook.NAME
            )
            markOneKeySharePlatform("facebook")
            shareToPlatform(facebook, false)

        } else if (v === findViewById<View>(R.id.ly_Twitter)) {
            if (!NetUtils.isNetAvailable(context)) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                return
            }
            val facebook = ShareSDK.getPlatform(
                Twitter.NAME
            )
            markOneKeySharePlatform("facebook")
            shareToPlatform(facebook, false)

        } else if (v === findViewById<View>(R.id.ly_More)) {
            // For BaseInfo data, the text is the title followed by the URL, and trimIndent removes
            // shared leading indentation. For example, title "News " with URL "u" gives "News u".
            // Any other data uses a fixed prefix before the URL.
            var title: String
            if (dataObj != null && dataObj is BaseInfo) {
                title = ((dataObj as BaseInfo).title + mShareUrl).trimIndent()
            } else {
                title = "鳳凰秀" + mShareUrl
            }

            markOneKeySharePlatform("more")
            manualCallShareSuccess()

            // A plain-text ACTION_SEND wrapped in a chooser, so the system's share target list
            // appears every time. The board is not closed by this branch.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, title)
            //设置分享列表的标题，并且每次都显示分享列表
            getContext()!!.startActivity(Intent.createChooser(shareIntent, "分享"))

        } else if (v === findViewById<View>(R.id.ly_font_size)) {
            // The board starts closing before the dialog shows. The cast requires the context to
            // be a BaseFragmentActivity.
            exitAnimation()
            val fontSizeDialog = FontSizeDialog()
            fontSizeDialog.show(
                (context as BaseFragmentActivity).supportFragmentManager,
                "fontSize"
            )
        } else if (v === findViewById<View>(R.id.ly_subtitle_language)) {
            // Requires a builder. A null list, or a list with a single entry, stops here with a
            // toast and no dialog.
            val subTitleList = builder!!.getSubTitleInfoList()
            if (subTitleList == null || subTitleList.size == 1) {
                ToastUtils.getInstance().showShortToast("暫無相關字幕")
                return
            }

            // Starts at row 0 and moves to the entry whose _id equals the current id. For example,
            // ids a, b, c with current b give index 1; with no match it stays 0.
            var selectIndex = 0
            val subTitleInfoNameList = arrayListOf<String>().apply {
                subTitleList.forEachIndexed { index, subTitleInfo ->
                    add(subTitleInfo.title)
                    if (subTitleInfo._id == builder!!.getCurrentSubTitleId()) {
                        selectIndex = index
                    }
                }
            }

            val subTitleListInfo = PickViewSimpleDialog.SimpleListInfo(
                subTitleInfoNameList, selectIndex
            )

            // The style titles and style values are parallel arrays, so a title's position is also
            // the position of its int value.
            val subtitleStyleTitleList =
                resources.getStringArray(R.array.settings_subtitle_style).toList()
            val subtitleStyleValueList = resources.getIntArray(R.array.settings_subtitle_style_value)
            // indexOf returns -1 when the stored style is not in the value array, so the picker
            // gets no valid preselection.
            val selectSubtitleStyle =
                subtitleStyleValueList.indexOf(builder!!.getSubtitleStyle())

            val subtitleStyleListInfo = PickViewSimpleDialog.SimpleListInfo(
                subtitleStyleTitleList, selectSubtitleStyle
            )

            // A two-column picker: column 0 holds subtitle names and column 1 holds subtitle
            // styles.
            val subtitleLanguageDialog = PickViewSimpleDialog().apply {
                setData(subTitleListInfo, subtitleStyleListInfo)
                setListener(object : PickViewSimpleDialog.OnSimplePickDialogListener {
                    // value[0] picks the SubTitleInfo and value[1] is mapped back through the
                    // value array. For example, [2, 1] sends subTitleList[2] and
                    // subtitleStyleValueList[1].
                    override fun onConfirmClick(value: IntArray) {
                        builder!!.getItemClick()?.onSubtitleLanguageClick(
                            subTitleList[value[0]],
                            subtitleStyleValueList[value[1]]
                        )
                    }
                })
                show(
                    (this@SharePopWindowV3.context as FragmentActivity).supportFragmentManager,
                    "PickViewSimpleDialog"
                )
            }
            // The board's exit animation starts after the dialog is shown, so the dialog does not
            // depend on the board staying open.
            exitAnimation()

        } else if (v === findViewById<View>(R.id.ly_auto_stop)) {
            val autoStopTitleList =
                resources.getStringArray(R.array.settings_auto_stop).toList()
            val autoStopValueList = resources.getIntArray(R.array.settings_auto_stop_value)
            // The title and value arrays are parallel. A stored time missing from the values gives
            // -1 as the selection.
            val selectedIndex = autoStopValueList.indexOf(builder!!.getAutoStopTime())
            val subtitleLanguageDialog = PickViewSimpleDialog().apply {
                setData(
                    PickViewSimpleDialog.SimpleListInfo(
                        autoStopTitleList,
                        selectedIndex
                    )
                )
                setListener(object : PickViewSimpleDialog.OnSimplePickDialogListener {
                    // The chosen row is converted back to its int from settings_auto_stop_value
                    // before it is reported.
                    override fun onConfirmClick(value: IntArray) {
                        builder!!.getItemClick()?.onAutoStopTimeClick(
                            autoStopValueList[value[0]]
                        )
                    }
                })
                show(
                    (this@SharePopWindowV3.context as FragmentActivity).supportFragmentManager,
                    "PickViewSimpleDialog"
                )
            }
            exitAnimation()

        } else if (v === findViewById<View>(R.id.ly_video_speed)) {

            val videoSpeedNameList = arrayListOf<String>().apply {
                // Requires both a builder and a non-null speed list. The names keep the list's
                // order, so a row index is also a list index.
                builder!!.getVideoSpeedList()!!.forEach { videoSpeed ->
                    add(videoSpeed.speedName)
                }
            }

            val videoSpeedListInfo = PickViewSimpleDialog.SimpleListInfo(
                videoSpeedNameList,
                builder!!.getCurrentVideoSpeedIndex()
            )
            PickViewSimpleDialog().apply {
                setData(videoSpeedListInfo)
                setListener(object : PickViewSimpleDialog.OnSimplePickDialogListener {
                    override fun onConfirmClick(value: IntArray) {
                        // Reports the raw row index rather than a VideoSpeed, so the receiver must
                        // index the same list it passed to setVideoSpeed.
                        builder!!.getItemClick()?.onVideoSpeedSelect(
                            value[0]
                        )
                    }
                })
                show(
                    (this@SharePopWindowV3.context as FragmentActivity).supportFragmentManager,
                    "PickViewSimpleDialog"
                )
            }
            exitAnimation()

        } else if (v === findViewById<View>(R.id.ly_reference)) {
            // The type checks run in this order, and the first match picks the mapping. Data of
            // any other type does nothing, and in every case this branch leaves the board open.
            if (dataObj is FengUserInfo) {
                val info =
                    ResourceInfo()
                val userInfo: FengUserInfo? =
                    dataObj as FengUserInfo?
                info.resource_title = userInfo!!.nickname
                info.resource_cover = userInfo!!.icon
                info.resource_id = userInfo!!._id
                // A user profile has no resource type of its own, so the fixed "user" type is
                // used.
                info.resource_type = "user"
                IntentUtils.startFeedEditActivity(context, info)
            } else if (dataObj is ProgramInfo) {
                val info =
                    ResourceInfo()
                val baseInfo: ProgramInfo? =
                    dataObj as ProgramInfo?
                info.resource_title = baseInfo!!.title
                info.resource_cover = baseInfo!!.icon
                info.resource_id = baseInfo!!._id
                info.resource_type = baseInfo!!.resource_type
                IntentUtils.startFeedEditActivity(context, info)
            } else if (dataObj is MediaInfo) {
                val info =
                    ResourceInfo()
                val baseInfo: MediaInfo? =
                    dataObj as MediaInfo?
                info.resource_title = baseInfo!!.title
                info.resource_cover = baseInfo!!.icon
                info.resource_id = baseInfo!!._id
                info.resource_type = baseInfo!!.resource_type
                IntentUtils.startFeedEditActivity(context, info)
            } else if (dataObj is BaseInfo) {
                val info =
                    ResourceInfo()
                val baseInfo: BaseInfo? =
                    dataObj as BaseInfo?
                info.resource_title = baseInfo!!.title
                // BaseInfo takes its cover for the resource cover, while the three branches above
                // use icon.
                info.resource_cover = baseInfo!!.cover
                info.resource_id = baseInfo!!._id
                info.resource_type = baseInfo!!.resource_type
                IntentUtils.startFeedEditActivity(context, info)
            }
        } else if (v === findViewById<View>(R.id.ly_collect)) {
            // The collect view performs the collect action itself, using the BaseInfo it may have
            // been given in init().
            findViewById<SharedBoardCollectViewView>(R.id.iv_collect).collect()
            exitAnimation()
        } else if (v === findViewById<View>(R.id.ly_report_110)) {
            // Without data there is nothing to report, and the board stays open.
            if (dataObj == null) return

            // A signed-out user is sent to login, and the board stays open. Only a successful
            // report launch closes it.
            if (!User.isLogin()) {
                IntentUtils.startLoginActivity(context)
            } else {
                if (dataObj is BaseInfo) {
                    IntentUtils.startReportActivity(
                        (context as Context?)!!,
                        (dataObj as BaseInfo).resource_type,
                        (dataObj as BaseInfo)._id,
                        (dataObj as BaseInfo).title
                    )
                    exitAnimation()
                } else if (dataObj is FengUserInfo) {
                    IntentUtils.startReportActivity(
                        (context as Context?)!!, "user",
                        (dataObj as FengUserInfo)._id,
                        (dataObj as FengUserInfo).nickname
                    )
                    exitAnimation()
                }
            }

        } else if (v === findViewById<View>(R.id.cancel_Btn)) {
            exitAnimation()
        } else if (v === findViewById<View>(R.id.share_parent)) {
            exitAnimation()
        }
    }

    /**
     * A configuration change, such as rotation, closes the popup at once, without the exit
     * animation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    /**
     * Closes the popup immediately. The application flag is set only when the popup was showing,
     * but the subscription is disposed in every case.
     */
    private fun dismiss() {
        if (pop != null) {
            if (pop!!.isShowing) {
                IfengApplication.isShareVertialActivityFinish = true
                pop!!.dismiss()
            }
        }
        disposeAutoStopCountDown()
    }

    /**
     * Plays the exit animation on the container and dismisses the popup only in onAnimationEnd, so
     * the slide-out is visible first. If the popup is not showing, only the subscription is
     * disposed.
     */
    private fun exitAnimation() {
        if (pop != null) {
            if (pop!!.isShowing) {
                IfengApplication.isShareVertialActivityFinish = true
                val layout: LinearLayout = findViewById(R.id.share_container)
                val anim: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.common_popup_exit)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        pop!!.dismiss()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                layout.startAnimation(anim)
            }
        }
        disposeAutoStopCountDown()
    }

    private fun disposeAutoStopCountDown() {
        disposable?.dispose()
    }

    /**
     * Consumes every touch that reaches this view, so taps on areas with no handler do not fall
     * through to whatever lies behind the popup.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Must be called with the window that holds this view; without it, neither close path can
     * dismiss anything.
     */
    fun setPop(pop: PopupWindow?) {
        this.pop = pop
    }

    fun setOneKeyShare(oneKeyShare: OneKeyShare?) {
        this.oneKeyShare = oneKeyShare
    }

    /**
     * Implemented by the host to build a share card for BaseInfo data. The second argument is the
     * platform name, "createImage" here.
     */
    interface ShareCallBack {
        fun onCardMakeCallBack(baseInfo: BaseInfo, sharePlatform: String)
    }


    /**
     * Closes the board first, then checks the network through the application context, so a failed
     * check leaves the board closed with a toast. The share goes to the shared
     * OneKeyShareContainer.oneKeyShare, not to this view's field. After a share without the edit
     * page to any platform other than "QQ", the container is cleared, so it serves only one such
     * share.
     */
    override fun shareToPlatform(platform: Platform, isShowEditPage: Boolean) {
        dismiss()
        if (!NetUtils.isNetAvailable(
                IfengApplication.getInstance() as Context?
            )
        ) {
            ToastUtils.getInstance()
                .showShortToast(R.string.common_net_useless_try_again)
            return
        }
        if (OneKeyShareContainer.oneKeyShare != null) {
            OneKeyShareContainer.oneKeyShare?.shareToPlatform(platform, isShowEditPage)
            if (!isShowEditPage && platform.name != "QQ") {
                OneKeyShareContainer.oneKeyShare = null
            }
        }
    }


    /**
     * An abstract class with empty open methods, so a host overrides only the picker results it
     * needs.
     */
    abstract class ShareBoardItemClick {
        /**
         * 自动停止
         */
        open fun onAutoStopTimeClick(time: Int) {}

        /**
         * 字幕语言
         */
        open fun onSubtitleLanguageClick(subTitleInfo: SubTitleInfo, subtitleStyle: Int) {}

        /**
         * 倍速选择
         */
        open fun onVideoSpeedSelect(position: Int) {}
    }

}
