/*
 * Overlay panel shown over the player with a close button, an auto-stop entry, a small-window
 * entry and rows of share icons. The constructor inflates the layout, wires the fixed buttons,
 * stages the auto-stop labels and values, and adds one icon per available share platform; user
 * choices reach the host through ClickListener. setLive must run before the auto-stop arrays or
 * getAutoStopIndex are used, since the arrays stay empty until then. Share icons do nothing until
 * setBaseInfo is called.
 */
package com.tortemex.newvideo.videoplayer.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.GenerateShareUrl
import com.elnonor.share.OneKeyShareV2
import com.elnonor.share.bean.FsSharePlatform
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.utils.FsSharePlatformUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.hide
import com.elnonor.utils.show
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewVideoFullSettingBinding
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.bean.VideoViewType

class VideoFullSettingView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attributeSet, defStyleAttr) {

    // Set only by setLive; it drives both the auto-stop trimming and whether showView hides the
    // share area.
    private var isLive: Boolean = false

    private lateinit var viewBind: ViewVideoFullSettingBinding

    private var clickListener: ClickListener? = null

    // Filled by setLive from the staging lists; entry i here labels the value at i in
    // autoStopValueArray.
    var autoStopKeyArray: Array<String> = arrayOf()
    private set
    var autoStopValueArray: Array<Int> = arrayOf()
    private set

    private lateinit var autoStopKeyList: MutableList<String>
    private lateinit var autoStopValueList: MutableList<Int>

    private lateinit var shareLayoutParams: LinearLayout.LayoutParams

    private var sharePlatformCount = 0

    private var baseInfo:BaseInfo? = null
    private var gaLocationPage:String? = null

    init {
        val inflater = LayoutInflater.from(context)
        viewBind = ViewVideoFullSettingBinding.inflate(inflater, this, true)

        // The analytics event is sent before hide() and is tagged with gaLocationPage, which stays
        // null if setGaLocationPage was never called.
        viewBind.close.setOnClickListener {
            GAButtonClickSender()
                .addFsID("close_button")
                .addFsTitle("更多設置_關閉按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("player")
                .fireBiuBiu()
            hide()
        }

        // The panel hides itself before notifying the listener; if no listener is set, the tap
        // only hides the panel.
        viewBind.llCloseTime.setOnClickListener {
            hide()
            clickListener?.onAutoStopSelect()
        }

        viewBind.llTinyWindow.setOnClickListener {
            // Here the location page is the hosting context's class name rather than
            // gaLocationPage.
            GAButtonClickSender()
                .addFsID("小窗播放_button")
                .addFsTitle("小窗播放_按鈕")
                .addFsLocationPage(context.javaClass.simpleName)
                .fireBiuBiu()
            hide()
            clickListener?.onTinyWindowSelect()
        }

        // Five labels; for live content setLive drops the first of these and the first of the
        // values below, keeping labels and values paired by position.
        autoStopKeyList = mutableListOf(
            getLocalString(R.string.player_player_AfterEpisode),
            getLocalString(R.string.player_player_AfterEpisode1),
            getLocalString(R.string.player_player_AfterEpisode2),
            getLocalString(R.string.player_player_AfterEpisode3),
            getLocalString(R.string.player_player_AfterEpisode4)
        )

        val valueArray = resources.getIntArray(R.array.settings_auto_stop_value)
        autoStopValueList = valueArray.toMutableList()

        val size = DisplayUtils.convertDipToPixel(context, 24f)
        // One params object, 24dp square with a 32dp end margin, is passed to every share icon.
        shareLayoutParams = LinearLayout.LayoutParams(size, size)
        shareLayoutParams.marginEnd = DisplayUtils.convertDipToPixel(context, 32f)


        // Platform icons are added only when the matching check passes; the system share icon is
        // always added, and it comes last.
        if (FsSharePlatformUtils.canShareToWebChat()) {
            addShareItem(R.drawable.pic_share_weixin, FsSharePlatform.WECHAT)
            addShareItem(R.drawable.pic_share_weixin_moment, FsSharePlatform.WECHAT_CIRCLE)
        }
        if (FsSharePlatformUtils.canShareToSinaWeibo()) {
            addShareItem(R.drawable.pic_share_weibo, FsSharePlatform.SINA_WEIBO)
        }
        if (FsSharePlatformUtils.canShareToTwitter()) {
            addShareItem(R.drawable.pic_share_twitter, FsSharePlatform.TWITTER)
        }
        if (FsSharePlatformUtils.canShareToFacebook()) {
            addShareItem(R.drawable.pic_share_facebook, FsSharePlatform.FACEBOOK)
        }
        addShareItem(R.drawable.icon_more_point_dark, FsSharePlatform.SYSTEM)

    }

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    fun setGaLocationPage(gaLocationPage: String) {
        this.gaLocationPage = gaLocationPage
    }

    fun setBaseInfo(baseInfo: BaseInfo) {
        this.baseInfo = baseInfo
    }

    // Call before the arrays are read; the staging lists are left intact so it can be called again.
    fun setLive(live: Boolean) {
        isLive = live
        val skip = if (isLive) 1 else 0
        autoStopKeyArray = autoStopKeyList.drop(skip).toTypedArray()
        autoStopValueArray = autoStopValueList.drop(skip).toTypedArray()
    }

    fun getAutoStopIndex():Int{
        // Returns the position of the current auto-stop time in the trimmed array, or -1 when the
        // time is not listed or setLive has not yet filled the array.
        return autoStopValueArray.indexOf(AutoStopManager.getInstance().autoStopTime)
    }

    private fun addShareItem(imgRes:Int, platformName:FsSharePlatform) {
        sharePlatformCount++
        val imageView = ImageView(context)
        imageView.setImageResource(imgRes)
        // Icons 1 to 4 go into the first row and later ones into the second; with every platform
        // available, WeChat, Moments, Weibo and Twitter fill row one, while Facebook and the
        // system icon go to row two.
        if (sharePlatformCount <= 4) {
            viewBind.llShareGroup1.addView(imageView, shareLayoutParams)
        }else{
            viewBind.llShareGroup2.addView(imageView, shareLayoutParams)
        }
        imageView.setOnClickListener{
            // Clicks are ignored until setBaseInfo has supplied content, so no event is sent
            // either.
            if (baseInfo==null) {
                return@setOnClickListener
            }

            GAButtonClickSender()
                .apply {
                // SYSTEM and any other platform without its own branch get the else tags.
                when (platformName) {
                    FsSharePlatform.SINA_WEIBO -> {
                        addFsID("share_微博")
                        addFsTitle("分享_微博按鈕")
                    }
                    FsSharePlatform.WECHAT ->{
                        addFsID("share_微信")
                            addFsTitle("分享_微信按鈕")
                    }
                    FsSharePlatform.WECHAT_CIRCLE -> {
                        addFsID("share_朋友圈")
                        addFsTitle("分享_朋友圈")
                    }
                    FsSharePlatform.TWITTER -> {
                        addFsID("share_Twitter")
                        addFsTitle("分享_Twitter按鈕")
                    }
                    FsSharePlatform.FACEBOOK -> {
                        addFsID("share_Facebook")
                        addFsTitle("分享_Facebook按鈕")
                    }
                    else -> {
                        addFsID("share_更多")
                        addFsTitle("分享_更多按鈕")
                    }

                }

            }.addFsLocationPage(gaLocationPage)
                .addFsLocationModule("player")
                .fireBiuBiu()

            // The system option builds a share URL from the content type and id and offers it as
            // plain text through the Android chooser; every other platform goes through
            // OneKeyShareV2.
            if (platformName == FsSharePlatform.SYSTEM) {
                val contentType = baseInfo!!.resource_type
                val shareUrl = GenerateShareUrl.gen(contentType, baseInfo!!.get_id(), "r06")
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                context.startActivity(Intent.createChooser(intent, "分享"))
            }else{
                share2Platform(platformName)
            }

        }
    }

    private fun share2Platform(platformName: FsSharePlatform) {
        baseInfo?.let{
            val shareTo = OneKeyShareV2(context)
            val simpleBaseInfoShareContent = SimpleBaseInfoShareContent(it)
            shareTo.setShareContent(simpleBaseInfoShareContent)
            shareTo.shareTo(platformName)
        }
    }

    @JvmOverloads
    fun showView(videoViewType: VideoViewType = VideoViewType.UN_KNOW) {

        // The share area is hidden for live content and shown otherwise on every call, so a
        // setLive change between calls takes effect here.
        if (isLive){
            viewBind.llShare.hide()
        } else {
            viewBind.llShare.show()
        }

        show()
    }

    fun hideTinyWindow(){
        viewBind.llTinyWindow.hide()
    }

    // 防穿透
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch that reaches the panel is consumed, so taps on empty areas do not fall
        // through to the player beneath.
        return true
    }

    /**
     * 点击隐藏控制面板
     */
    interface ClickListener {
        /**
         * 自动关闭
         */
        fun onAutoStopSelect()
        fun onTinyWindowSelect()

    }
}
