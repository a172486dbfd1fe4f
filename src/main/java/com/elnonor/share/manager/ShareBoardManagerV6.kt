/*
 * Builds the V6 share board: it creates a ShareBoardFragmentV6 and fills it with built-in save and
 * channel items, then the custom items queued by addCopyLinkItem, addSavePicItem or other callers,
 * then a trailing more item. The builder methods only append entries to customItemList and return
 * the manager, so they must run before createShareBoardFragment for their items to appear. Each
 * item click reads the inherited shareContent, shareBitmap and gaParams state, does its action and
 * fires a button-click analytics event whose ID is a fixed prefix joined to the item's label. The
 * singleLine flag decides which row custom ShareBoardItem entries go to.
 */
package com.elnonor.share.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View

import com.elnonor.commonui.ToastUtils
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.network.impl.FileDownloadListenerImpl
import com.elnonor.share.R
import com.elnonor.share.ui.ShareBoardFragment
import com.elnonor.share.ui.ShareBoardFragmentV6
import com.elnonor.share.ui.ShareBoardItem
import com.elnonor.share.utils.FsSharePlatformUtils
import com.elnonor.utils.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

open class ShareBoardManagerV6(private val context: Context) : ShareBoardManager(context) {
    /**
     * Read only while a fragment is being built, so changing it afterwards does not move items
     * already added.
     */
    private var singleLine: Boolean = false

    override fun setSingleLine(singleLine: Boolean) {
        this.singleLine = singleLine
    }

    override fun createShareBoardFragment(): ShareBoardFragment {
        return ShareBoardFragmentV6().apply {
            setTitle(this@ShareBoardManagerV6.title)
            // Call order sets display order: built-in items first, custom items next, the more
            // item last, since each add appends.
            createNormalItem(this)
            //add custom item
            customItemList.forEach {
                // ShareBoardItem entries go to the top row only in single-line mode; View entries
                // always go to the bottom row, and entries of any other type are skipped without
                // notice.
                if (it is ShareBoardItem) {
                    if(singleLine) {
                        this.addTopItem(it)
                    }else {
                        this.addBottomItem(it)
                    }
                } else if (it is View) {
                    this.addBottomItem(it)
                }
            }
            //add more tips
            addMoreItem(this)
        }
    }


    /**
     * 创建复制链接item
     */
    override fun addCopyLinkItem(): ShareBoardManager {
        // Only queues the item, so it shows up on fragments created after this call.
        customItemList.add(
            ShareBoardItem(
                R.drawable.icon_copy_link_v6,
                getLocalString(R.string.share_share_copyLink)
            ) {
                // With no shareContent the click does nothing at all: no copy, toast, callback or
                // analytics event.
                shareContent?.run {
                    val clipboardManager =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies copyUrl rather than any other field of the content, under a fixed
                    // clip label.
                    val clipData = ClipData.newPlainText("text", this.copyUrl)
                    clipboardManager.setPrimaryClip(clipData)
                    ToastUtils.getInstance().showShortToast(
                        getLocalString(R.string.toast_share_copysuccess)
                    )
                    // Success is reported as soon as the clipboard is set.
                    getShareCallBack()?.onSuccess()
                    val fsID =
                            "分享面板" + "-" + context.getString(R.string.share_share_copyLink)
                    GAButtonClickSender()
                            .addFsID(fsID)
                            .addFsTitle(fsID)
                            .addFsBundle(gaParams)
                            .fireBiuBiu()
                }
            })
        // Returns the manager so builder calls can be chained.
        return this
    }


    /**
     * 创建保存本地图片item
     */
    override fun addSavePicItem(url: String?): ShareBoardManager {
        customItemList.add(
            ShareBoardItem(
                R.drawable.pic_share_save_card_v6,
                getLocalString(R.string.share_share_savePicture)
            ) {
                // The download runs only when shareContent is set, even though the code below uses
                // only url and the shared bitmap state.
                shareContent?.run {
                    AppLogUtils.e("=====start to download pic $url")
                    //create local file
                    val fileName = "image_${System.currentTimeMillis()}.png"
                    // A click at 1234 ms since the epoch gives image_1234.png in the cache image
                    // folder, so repeated clicks write separate files.
                    val file = File(FileUtils.getCacheImageFolder(),fileName)
                    AppLogUtils.e("=====path ${file.absolutePath}")

                    //download pic
                    FileDownloader.setup(context)
                    // setup runs on every click before getImpl; the task retries up to three times
                    // before error is called.
                    FileDownloader.getImpl()
                        .create(url)
                        .setPath(file.absolutePath)
                        .setAutoRetryTimes(3)
                        .setListener(object : FileDownloadListenerImpl() {
                            override fun completed(task: BaseDownloadTask?) {
                                super.completed(task)
                                AppLogUtils.e("=====download success path ${file.absolutePath}")
                                //save file to local
                                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                                // A file that BitmapFactory cannot decode yields null, which is
                                // reported as a save failure without touching shareBitmap.
                                if (bitmap == null) {
                                    ToastUtils.getInstance().showShortToast( getLocalString(R.string.toast_asset_savePhotoFail))
                                    return
                                }
                                // Overwrites the shared shareBitmap, because saveShareBitmap saves
                                // that field rather than taking an argument; the more item and
                                // fragments built afterwards then see this image.
                                shareBitmap = bitmap
                                if (saveShareBitmap() == null) {
                                    ToastUtils.getInstance().showShortToast( getLocalString(R.string.toast_asset_savePhotoFail))
                                    return
                                }
                                ToastUtils.getInstance().showShortToast( getLocalString(R.string.toast_asset_savePhotoSuccess))
                                // The share callback fires only after both decoding and saving
                                // succeed; a download error below only shows a toast.
                                getShareCallBack()?.onSuccess()
                            }

                            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                                super.error(task, e)
                                AppLogUtils.e("=====download failed ${e?.message}")
                                ToastUtils.getInstance().showShortToast( getLocalString(R.string.toast_asset_savePhotoFail))
                            }
                        }).start()

                    // The analytics event is sent right after the download starts, before
                    // completed or error is known.
                    val fsID =
                        "分享面板" + "-" + context.getString(R.string.share_share_savePicture)
                    GAButtonClickSender()
                        .addFsID(fsID)
                        .addFsTitle(fsID)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()

                }
            })
        return this
    }

    override fun createNormalItem(shareBoardFragment: ShareBoardFragment) {
        // Snapshots taken at build time: the click handlers below branch on these copies, so a
        // later change to shareContent or shareBitmap does not change which branch an already
        // built item takes.
        val bitmap = shareBitmap
        val shareContent = shareContent
        // 保存海报
        if (bitmap != null) {
            // The save item exists only when a bitmap was set; its label uses the savePicture
            // string while its event ID uses savePoster.
            shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.pic_share_save_card_v6, getLocalString(R.string.share_share_savePicture))
            {
                // A null result from saveShareBitmap is treated as failure and stops before the
                // callback and analytics event.
                if (saveShareBitmap() == null) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_asset_savePhotoFail))
                    return@ShareBoardItem
                }
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_share_savePhotoSuccess))
                getShareCallBack()?.onSuccess()
                val fsID =
                    "分享面板" + "-" + context.getString(R.string.share_share_savePoster)
                GAButtonClickSender()
                    .addFsID(fsID)
                    .addFsTitle(fsID)
                    .addFsBundle(gaParams)
                    .fireBiuBiu()
            })
        }
        // When showShareChannel is false every channel item is skipped, leaving at most the save
        // item.
        if (showShareChannel) {
            // 微信好友
            if (FsSharePlatformUtils.canShareToWebChat() && bitmap == null) {

                // Both WeChat items are added only when no bitmap is set, so they share only
                // shareContent and, if that is null too, fire just the analytics event.
                shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.pic_share_weixin_v6, getLocalString(R.string.share_share_wechatFriend)) {
                    if (shareContent != null) {
                        // Each channel passes its own code to setChannelUrl before sharing: r03
                        // here, r04 for the moment item.
                        setChannelUrl(shareContent, "r03")
                        createOneKeyShare(shareContent).shareToWechat()
                    }
                    val fsID =
                        "分享面板" + "-" + context.getString(R.string.share_share_wechatFriend)
                    GAButtonClickSender()
                        .addFsID(fsID)
                        .addFsTitle(fsID)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()
                })

                // 微信朋友圈
                shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.pic_share_weixin_moment_v6, getLocalString(R.string.share_share_wechatCircle)) {
                    if (shareContent != null) {
                        setChannelUrl(shareContent, "r04")
                        createOneKeyShare(shareContent).shareToWeChatMoment()
                    }
                    // 微信朋友圈
                    val fsID =
                        "分享面板" + "-" + context.getString(R.string.share_share_wechatCircle)
                    GAButtonClickSender()
                        .addFsID(fsID)
                        .addFsTitle(fsID)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()
                })
            }
            // 新浪微博
            if (FsSharePlatformUtils.canShareToSinaWeibo()) {

                shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.pic_share_weibo_v6, getLocalString(R.string.share_share_weboTitle)) {
                    if (shareContent != null) {
                        // Channels after WeChat prefer shareContent and fall back to the bitmap
                        // through preSharePic, whose callback receives the share object to use;
                        // with neither set, only the analytics event fires.
                        setChannelUrl(shareContent, "r05")
                        createOneKeyShare(shareContent).shareToWeibo()
                    } else if (bitmap != null) {
                        preSharePic {
                            val share = it
                            share.shareToWeibo()
                        }
                    }
                    val fsID =
                        "分享面板" + "-" + context.getString(R.string.share_share_weboTitle)
                    GAButtonClickSender()
                        .addFsID(fsID)
                        .addFsTitle(fsID)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()
                })

            }

            // twitter
            if (FsSharePlatformUtils.canShareToTwitter()) {
                // Uses channel code r11, with the same content-then-bitmap fallback.
                shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.pic_share_twitter_v6, getLocalString(R.string.share_share_twitterTitle)) {
                    if (shareContent != null) {
                        setChannelUrl(shareContent, "r11")
                        createOneKeyShare(shareContent).shareToTwitter()
                    } else if (bitmap != null) {
                        preSharePic {
                            val share = it
                            share.shareToTwitter()
                        }
                    }
                    // twitter
                    val fsID =
                        "分享面板" + "-" + context.getString(R.string.share_share_twitterTitle)
                    GAButtonClickSender()
                        .addFsID(fsID)
                        .addFsTitle(fsID)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()
                })
            }

            // facebook
            if (FsSharePlatformUtils.canShareToFacebook()) {

                // Uses channel code r09, with the same content-then-bitmap fallback.
                shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.pic_share_facebook_v6, getLocalString(R.string.share_share_facebookTitle)) {
                    if (shareContent != null) {
                        setChannelUrl(shareContent, "r09")
                        createOneKeyShare(shareContent).shareToFaceBook()
                    } else if (bitmap != null) {
                        preSharePic {
                            val share = it
                            share.shareToFaceBook()
                        }
                    }

                    // facebook
                    val fsID =
                        "分享面板" + "-" + context.getString(R.string.share_share_facebookTitle)
                    GAButtonClickSender()
                        .addFsID(fsID)
                        .addFsTitle(fsID)
                        .addFsBundle(gaParams)
                        .fireBiuBiu()
                })
            }
        }

    }


    private fun addMoreItem(shareBoardFragment: ShareBoardFragment) {
        // Unlike the items from createNormalItem, this handler reads the shareContent and
        // shareBitmap fields at click time, so it sees a bitmap stored later by addSavePicItem; no
        // channel code is set before shareToOther.
        shareBoardFragment.addTopItem(ShareBoardItem(R.drawable.icon_more_point_v6, getLocalString(R.string.share_share_more)) {
            if (shareContent != null) {
                createOneKeyShare(shareContent!!).shareToOther()
            } else if (shareBitmap != null) {
                preSharePic {
                    val share = it
                    share.shareToOther()
                }
            }
            val fsID =
                "分享面板" + "-" + context.getString(R.string.share_share_more)
            GAButtonClickSender()
                .addFsID(fsID)
                .addFsTitle(fsID)
                .addFsBundle(gaParams)
                .fireBiuBiu()
        })
    }
}
