/*
 * Collects share actions, either as ShareBoardItem entries or as plain Views, then builds a
 * ShareBoardFragment from them and shows it inside a ShareBoardDialog. Callers chain the setters
 * and add* methods before calling showShareBoardDialog, because the fragment is built from
 * customItemList and the flags at that moment. Click lambdas read shareContent, shareBitmap and
 * callBack when clicked, not when added. Platform items go through createOneKeyShare into
 * OneKeyShareV2. Save and copy items go to the gallery or clipboard. Most clicks also send a GA
 * button event tagged with gaParams.
 */
package com.elnonor.share.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import androidx.fragment.app.FragmentManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GABundle
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.firebase.GAModuleViewSender
import com.elnonor.firebase.GASegmentDisplaySender
import com.elnonor.log.AppLogUtils
import com.elnonor.network.impl.FileDownloadListenerImpl
import com.elnonor.share.OneKeyShareV2
import com.elnonor.share.R
import com.elnonor.share.content.ShareContent
import com.elnonor.share.ui.ShareBoardDialog
import com.elnonor.share.ui.ShareBoardFragment
import com.elnonor.share.ui.ShareBoardItem
import com.elnonor.share.utils.FsSharePlatformUtils
import com.elnonor.utils.FileUtils
import com.elnonor.utils.hasValue
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

open class ShareBoardManager constructor(private val context: Context) {

    /**
     * Invoked directly by the no-argument copy-link item, the save items and shareImgToOther, and
     * handed to every OneKeyShareV2 this class creates.
     */
    interface ShareCallBack {
        fun onSuccess()
    }

    /**
     * Typed as Any because it mixes ShareBoardItem and View entries; createShareBoardFragment
     * silently skips anything else. Insertion order becomes display order within each row.
     */
    @JvmField
    protected val customItemList = arrayListOf<Any>()

    @JvmField
    protected var gaParams: GABundle? = null
    private var callBack: ShareCallBack? = null
    @JvmField
    protected var shareContent: ShareContent? = null
    /**
     * Only subclasses can set it. When non-null it hides both WeChat items, and Weibo, Twitter and
     * Facebook fall back to it if shareContent is null.
     */
    var shareBitmap: Bitmap? = null
        protected set
    /**
     * Holds the most recently shown dialog; every showShareBoardDialog call replaces it.
     */
    var shareBoardDialog: ShareBoardDialog? = null
        private set
    @JvmField
    protected var title: String? = null
    /**
     * Read only when the fragment is built, so it must be set before showShareBoardDialog. False
     * drops every platform item, including More.
     */
    var showShareChannel = true
    /**
     * Decides which row custom ShareBoardItems go to; View entries ignore it.
     */
    private var singleLine = false
    private var baseInfo: BaseInfo? = null

    private val copyLinkIconId = R.drawable.share_board_copy_link
    private val saveImgIconId = R.drawable.share_board_share_save
    private val wechatIconId = R.drawable.share_board_wechat
    private val wechatMomentIconId = R.drawable.share_board_wechat_moment
    private val twitterIconId = R.drawable.share_board_twitter
    private val faceBookIconId = R.drawable.share_board_facebook
    private val weiboIconId = R.drawable.share_board_weibo
    private val moreIconId = R.drawable.share_board_more

    fun getShareContent() = shareContent
    fun getShareCallBack() = callBack
    fun getTitle() = title

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Affects only fragments created after the call.
     */
    open fun setSingleLine(singleLine: Boolean) {
        this.singleLine = singleLine
    }

    /**
     * Like the other setters below, returns this so configuration can be chained.
     */
    fun setShareCallBack(callBack: ShareCallBack): ShareBoardManager {
        this.callBack = callBack
        return this
    }


    fun setShareContent(shareContent: ShareContent): ShareBoardManager {
        this.shareContent = shareContent
        return this
    }

    fun addCustomItem(shareBoardItem: ShareBoardItem): ShareBoardManager {
        customItemList.add(shareBoardItem)
        return this
    }

    /**
     * Views always land in the bottom row, whatever singleLine is.
     */
    fun addCustomItem(view: View): ShareBoardManager {
        customItemList.add(view)
        return this
    }

    fun setBaseInfo(baseInfo: BaseInfo): ShareBoardManager {
        this.baseInfo = baseInfo
        return this
    }

    fun setGaParams(bundle: GABundle?): ShareBoardManager {
        this.gaParams = bundle
        return this
    }

    /**
     * A new fragment is built on each call, so items added after one show appear on the next. Each
     * show also sends a segment-display event and a module-view event with fixed values.
     */
    fun showShareBoardDialog(
        supportFragmentManager: FragmentManager
    ): ShareBoardDialog {
        val shareBoardFragment = createShareBoardFragment()
        val shareBoardDialog = ShareBoardDialog()
        shareBoardDialog.setShareBoardFragment(shareBoardFragment)
        shareBoardDialog.show(supportFragmentManager, "ShareBoardDialog")
        this.shareBoardDialog = shareBoardDialog

        GASegmentDisplaySender()
            .addFsID("share_module")            // 固定寫死
            .addFsTitle("第0項")            // 第幾項，從0開始，正整數
            .addFsLocationPage("ShareBoardDialog")            // 頁面名稱
            .addFsLocationModule("分享")            // 模組名稱
            .addFsLocationSegment(0)         // 分段點，正整數
            .fireBiuBiu()

        GAModuleViewSender()
            .addFsID("share_module")   // 固定寫死
            .addFsTitle("分享面板")        // UI名稱
            .addFsType("module")        // 模組固定歸類module
            .addFsLocationPage("ShareBoardDialog")    // 模組所在的位置
            .fireBiuBiu()

        return shareBoardDialog
    }

    /**
     * Platform items are added first, so when singleLine is true, custom items follow them in the
     * top row. For example, with WeChat available and addCopyLinkItem() called, the top row reads
     * WeChat, Moments, Weibo, Twitter, Facebook, More, Copy link (each platform only if
     * available).
     */
    open fun createShareBoardFragment(): ShareBoardFragment {
        val shareBoardFragment = ShareBoardFragment()
        shareBoardFragment.setTitle(title)

        createNormalItem(shareBoardFragment)
        customItemList.forEach {
            if (it is ShareBoardItem) {
                if (singleLine) {
                    shareBoardFragment.addTopItem(it)
                } else {
                    shareBoardFragment.addBottomItem(it)
                }

            } else if (it is View) {
                shareBoardFragment.addBottomItem(it)
            }
        }

        return shareBoardFragment
    }

    /**
     * Copies shareContent.copyUrl as it is at click time. With null shareContent the click does
     * nothing at all: no toast, GA event or callback.
     */
    open fun addCopyLinkItem(): ShareBoardManager {
        customItemList.add(
            ShareBoardItem(
                copyLinkIconId,
                context.getString(R.string.share_share_copyLink)
            ) { v: View ->
                if (shareContent != null) {
                    val cm: ClipboardManager =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("text", shareContent!!.copyUrl)
                    cm.setPrimaryClip(mClipData)

                    ToastUtils.getInstance().showShortToast(R.string.toast_share_copysuccess)

                    val title = "分享面板-" + context.getString(R.string.share_share_copyLink)
                    GAButtonClickSender()
                        .addFsID(title)
                        .addFsTitle(title)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()
                    callBack?.onSuccess()
                }

            }
        )

        return this
    }

    /**
     * The link is captured when the item is added. An empty or null link makes the click a no-op.
     * This variant sends its own GA id and title without gaParams and does not call callBack.
     */
    fun addCopyLinkItem(link: String?): ShareBoardManager {
        customItemList.add(
            ShareBoardItem(
                copyLinkIconId,
                context.getString(R.string.share_share_copyLink)
            ) {
                if (hasValue(link)) {
                    val cm: ClipboardManager =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("text", link)
                    cm.setPrimaryClip(mClipData)

                    ToastUtils.getInstance().showShortToast(R.string.toast_share_copysuccess)

                    val title = "複製鏈接"
                    GAButtonClickSender()
                        .addFsID("${title}_button")
                        .addFsTitle("${title}按鈕")
                        .fireBiuBiu()
                }
            }
        )

        return this
    }

    /**
     * On click, downloads url into the cache image folder under "image_" plus the current
     * milliseconds with ".png", then decodes the file and inserts it into the gallery. The
     * download is asynchronous, so the GA event below fires right after start(), before any
     * result.
     */
    open fun addSavePicItem(url: String?): ShareBoardManager {
        customItemList.add(
            ShareBoardItem(
                saveImgIconId,
                context.getString(R.string.share_share_savePicture)
            ) {
                AppLogUtils.e("=====start to download pic ${url}")

                val name = "image_${System.currentTimeMillis()}.png"
                val file = File(FileUtils.getCacheImageFolder(), name)
                AppLogUtils.e("=====path ${file.absolutePath}")


                // setup is called before getImpl on every click, so the downloader is initialised
                // before the task is created.
                FileDownloader.setup(context)
                FileDownloader.getImpl().create(url)
                    .setPath(file.absolutePath)
                    .setAutoRetryTimes(3)
                    .setListener(object : FileDownloadListenerImpl() {
                        override fun completed(task: BaseDownloadTask?) {
                            super.completed(task)
                            AppLogUtils.e("=====download success path ${file.absolutePath}")
                            // decodeFile yields null when the downloaded file is not a decodable
                            // image; that is reported as a save failure.
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            if (bitmap == null) {
                                ToastUtils.getInstance().showShortToast(R.string.toast_asset_savePhotoFail)
                                return
                            }
                            if (saveImgToPhone(bitmap) == null) {
                                ToastUtils.getInstance().showShortToast(R.string.toast_asset_savePhotoFail)
                                return
                            }
                            ToastUtils.getInstance().showShortToast(R.string.toast_asset_savePhotoSuccess)
                            // callBack fires only on a successful download and save; the error
                            // paths show a failure toast and nothing else.
                            callBack?.onSuccess()
                        }

                        // Reached after the three automatic retries are used up; only logs and
                        // shows the failure toast.
                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            super.error(task, e)
                            AppLogUtils.e("=====download failed ${e?.message}")

                            ToastUtils.getInstance().showShortToast(R.string.toast_asset_savePhotoFail)
                        }
                    }).start()

                val title = "分享面板-" + context.getString(R.string.share_share_savePicture)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            }
        )

        return this
    }

    /**
     * Sends the GA event first, then forwards the clicked View to the caller's listener.
     */
    fun add110Item(onClickListener: View.OnClickListener): ShareBoardManager {

        customItemList.add(
            ShareBoardItem(
                R.drawable.share_board_110,
                context.getString(R.string.program_report)
            ) {
                val title = "分享面板-" + context.getString(R.string.program_report)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()

                onClickListener.onClick(it)
            }
        )

        return this
    }

    /**
     * The call order fixes the top-row order: the WeChat pair, Weibo, Twitter, Facebook, then
     * More. More is added whenever showShareChannel is true, with no platform check.
     */
    protected open fun createNormalItem(
        shareBoardFragment: ShareBoardFragment
    ) {
        if (showShareChannel) {
            addWeixinShare(shareBoardFragment)
            addWeiboShare(shareBoardFragment)
            addTwitterShare(shareBoardFragment)
            addFacebookShare(shareBoardFragment)
            addMoreShare(shareBoardFragment)
        }
    }

    /**
     * Saves the bitmap captured here, with no download. callBack fires before the GA event, and
     * the GA title uses the savePoster label while the item shows the savePicture label.
     */
    fun addSaveImg(bitmap: Bitmap) {
        addCustomItem(
            ShareBoardItem(saveImgIconId, context.getString(R.string.share_share_savePicture)) {
                if (saveImgToPhone(bitmap) == null) {
                    ToastUtils.getInstance().showShortToast(R.string.toast_asset_savePhotoFail)
                    return@ShareBoardItem
                }
                ToastUtils.getInstance()
                    .showShortToast(R.string.toast_share_savePhotoSuccess)

                callBack?.onSuccess()

                val title = "分享面板-" + context.getString(R.string.share_share_savePoster)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })
    }

    /**
     * Defers all work to shareImgToOther when clicked.
     */
    fun addShareImage(bitmap: Bitmap) {
        addCustomItem(
            ShareBoardItem(R.drawable.share_board_share_to, context.getString(R.string.share_to)) {
                shareImgToOther(bitmap)
            })
    }

    /**
     * If the gallery insert fails it returns quietly, with no toast, callback or GA event.
     * Otherwise callBack fires here right after the share is launched, and it is also given to the
     * OneKeyShareV2.
     */
    fun shareImgToOther(bitmap: Bitmap) {
        val imgPath = saveImgToPhone(bitmap) ?: return
        createLocalImageShare(imgPath).shareToOther()
        callBack?.onSuccess()
        val title = "分享面板-" + context.getString(R.string.share_to)
        GAButtonClickSender()
            .addFsID(title)
            .addFsTitle(title)
            .addFsBundle(gaParams)
            .fireBiuBiu()
    }

    /**
     * Both WeChat items appear only when WeChat is shareable and there is no shareBitmap. With
     * null shareContent, a click still sends the GA event but shares nothing.
     */
    private fun addWeixinShare(
        shareBoardFragment: ShareBoardFragment
    ) {

        if (FsSharePlatformUtils.canShareToWebChat() && shareBitmap == null) {
            shareBoardFragment.addTopItem(ShareBoardItem(
                wechatIconId,
                context.getString(R.string.share_share_wechatFriend)
            ) {
                if (shareContent != null) {
                    // Changes the shared ShareContent in place. Once one channel's id is appended,
                    // later clicks on other channels keep that first id (see setChannelUrl).
                    setChannelUrl(shareContent!!, "r03")
                    createOneKeyShare(shareContent!!).shareToWechat()
                }
                val title = "分享面板-" + context.getString(R.string.share_share_wechatFriend)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })

            shareBoardFragment.addTopItem(ShareBoardItem(
                wechatMomentIconId,
                context.getString(R.string.share_share_wechatCircle)
            ) {
                if (shareContent != null) {
                    setChannelUrl(shareContent!!, "r04")
                    createOneKeyShare(shareContent!!).shareToWeChatMoment()
                }
                val title = "分享面板-" + context.getString(R.string.share_share_wechatCircle)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })
        }
    }

    private fun addWeiboShare(shareBoardFragment: ShareBoardFragment) {

        if (FsSharePlatformUtils.canShareToSinaWeibo()) {
            shareBoardFragment.addTopItem(ShareBoardItem(
                weiboIconId,
                context.getString(R.string.share_share_weboTitle)
            ) {
                // shareContent wins over shareBitmap. The bitmap fallback builds a fresh
                // ShareContent and gets no channel parameters.
                if (shareContent != null) {
                    setChannelUrl(shareContent!!, "r05")
                    createOneKeyShare(shareContent!!).shareToWeibo()
                } else if (shareBitmap != null) {
                    createOneKeyShare(ShareContent(shareBitmap!!)).shareToWeibo()
                }
                val title = "分享面板-" + context.getString(R.string.share_share_weboTitle)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })
        }
    }

    private fun addTwitterShare(shareBoardFragment: ShareBoardFragment) {

        if (FsSharePlatformUtils.canShareToTwitter()) {
            shareBoardFragment.addTopItem(ShareBoardItem(
                twitterIconId,
                context.getString(R.string.share_share_twitterTitle)
            ) {
                // Same precedence as Weibo: shareContent with a channel id first, then the bitmap
                // fallback without one.
                if (shareContent != null) {
                    setChannelUrl(shareContent!!, "r11")
                    createOneKeyShare(shareContent!!).shareToTwitter()
                } else if (shareBitmap != null) {
                    createOneKeyShare(ShareContent(shareBitmap!!)).shareToTwitter()
                }
                val title = "分享面板-" + context.getString(R.string.share_share_twitterTitle)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })
        }
    }

    private fun addFacebookShare(shareBoardFragment: ShareBoardFragment) {

        if (FsSharePlatformUtils.canShareToFacebook()) {
            shareBoardFragment.addTopItem(ShareBoardItem(
                faceBookIconId,
                context.getString(R.string.share_share_facebookTitle)
            ) {
                // Same precedence as Weibo: shareContent with a channel id first, then the bitmap
                // fallback without one.
                if (shareContent != null) {
                    setChannelUrl(shareContent!!, "r09")
                    createOneKeyShare(shareContent!!).shareToFaceBook()
                } else if (shareBitmap != null) {
                    createOneKeyShare(ShareContent(shareBitmap!!)).shareToFaceBook()
                }
                val title = "分享面板-" + context.getString(R.string.share_share_facebookTitle)
                GAButtonClickSender()
                    .addFsID(title)
                    .addFsTitle(title)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })
        }
    }

    /**
     * Unlike the other platforms there is no bitmap fallback; with null shareContent only the GA
     * event is sent.
     */
    private fun addMoreShare(shareBoardFragment: ShareBoardFragment) {
        shareBoardFragment.addTopItem(ShareBoardItem(
            moreIconId,
            context.getString(R.string.share_share_more)
        ) {
            shareContent?.apply {
                createOneKeyShare(this).shareToOther()
            }
            val title = "分享面板-" + context.getString(R.string.share_share_more)
            GAButtonClickSender()
                .addFsID(title)
                .addFsTitle(title)
                .addFsBundle(gaParams)
                .fireBiuBiu()
        })
    }

    /**
     * Inserts into the device gallery under the title "elnonor_" plus the current milliseconds,
     * with "screenshot" as the description. The string returned by MediaStore is parsed into a
     * Uri; null when the gallery did not take the picture.
     */
    fun saveImgToPhone(bitmap: Bitmap): Uri? {
        // insertImage returns the new entry's content string, or null when the insert fails; that
        // null passes straight through as a null Uri.
        val localImgPath = MediaStore.Images.Media.insertImage(
            context.contentResolver, bitmap,
            "elnonor_" + System.currentTimeMillis(), "screenshot"
        )

        return localImgPath?.let { Uri.parse(it) }
    }

    /**
     * Reads callBack at call time, and items call this on click, so a later setShareCallBack still
     * reaches shares started afterwards.
     */
    protected fun createOneKeyShare(shareContent: ShareContent): OneKeyShareV2 {
        val oneKeyShare = OneKeyShareV2(context)
        oneKeyShare.setShareCallBack(callBack)
        oneKeyShare.setShareContent(shareContent)
        return oneKeyShare
    }

    /**
     * Saves the board's bitmap to the gallery; null when the board has no bitmap or the gallery
     * did not take it.
     */
    fun saveShareBitmap(): Uri? = shareBitmap?.let { saveImgToPhone(it) }

    /**
     * Saves the board's bitmap and hands a share of that local picture to the caller's channel.
     */
    fun preSharePic(share: (OneKeyShareV2) -> Unit) {
        val uri = saveShareBitmap() ?: return
        share(createLocalImageShare(uri))
    }

    /**
     * Wraps the gallery Uri in a ShareContent so OneKeyShareV2 shares the stored picture, not a
     * bitmap.
     */
    private fun createLocalImageShare(imgPath: Uri): OneKeyShareV2 {
        val oneKeyShare = OneKeyShareV2(context)
        oneKeyShare.setShareCallBack(callBack)
        oneKeyShare.setShareContent(ShareContent(imgPath))
        return oneKeyShare
    }

    // Appends the channel parameters to the share url once
    protected fun setChannelUrl(shareContent: ShareContent, channelId: String) {
        // An empty or null shareUrl is left alone. The check looks for "channelID" anywhere in the
        // url. For example, a url ending in "?id=1" shared to Weibo becomes
        // "?id=1&channelID=r05&channelCode=r05", and a later Twitter click leaves it unchanged.
        if (hasValue(shareContent.shareUrl)) {
            if (!shareContent.shareUrl!!.contains("channelID")) {
                shareContent.shareUrl += "&channelID=$channelId&channelCode=$channelId"
            }
        }
    }
}
