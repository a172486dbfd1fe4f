/*
 * Sends a ShareContent either to a social platform through the Umeng ShareAction API or to the
 * system share chooser. Callers set the content, and optionally a callback, before sharing. Every
 * share method returns silently while the content is null. shareTo maps an FsSharePlatform to a
 * SHARE_MEDIA constant and shares one of two things: the bitmap as an image, or a web card built
 * from the URL, title, thumbnail and description. Results for shareTo arrive in shareListener,
 * which shows a toast and calls shareCallback.onSuccess only on success; shareToOther reports
 * success itself.
 */
package com.elnonor.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcelable

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.elnonor.share.bean.FsSharePlatform
import com.elnonor.share.content.ShareContent
import com.elnonor.share.manager.ShareBoardManager
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class OneKeyShareV2(private val context: Context) {
    /**
     * Set through setShareContent before any share call; while it is null, shareTo and
     * shareToOther do nothing.
     */
    private var shareContent: ShareContent? = null
    /**
     * Receives onSuccess from shareListener.onResult or from shareToOther; error and cancel
     * results are not passed on to it.
     */
    private var shareCallback: ShareBoardManager.ShareCallBack? = null

    fun setShareCallBack(shareCallback: ShareBoardManager.ShareCallBack?) {
        this.shareCallback = shareCallback
    }


    fun setShareContent(shareContent: ShareContent) {
        this.shareContent = shareContent
    }


    /**
     * Each shareToX method hands one fixed platform to shareTo, so the same Activity and content
     * checks apply to all of them.
     */
    fun shareToWechat() {

        shareTo(FsSharePlatform.WECHAT);

    }

    fun shareToWeChatMoment() {

        shareTo(FsSharePlatform.WECHAT_CIRCLE);
    }

    fun shareToWeibo() {

        shareTo(FsSharePlatform.SINA_WEIBO)
    }

    fun shareToFaceBook() {

        shareTo(FsSharePlatform.FACEBOOK)
    }

    fun shareToTwitter() {

        shareTo(FsSharePlatform.TWITTER);
    }

    fun shareToOther() {
        shareContent ?: return
        // A local picture URI takes priority: it is sent as an image stream, and the title and URL
        // are not included.
        if (shareContent!!.localPicUri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareContent!!.localPicUri!! as Parcelable)
            shareIntent.type = "image/*"
            context.startActivity(Intent.createChooser(shareIntent, "分享" as CharSequence))

        } else {

            // Without a picture, the title and share URL go out as one text line; for example,
            // title "News" and URL "u" give "News u".
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareContent!!.title + " " + shareContent!!.shareUrl
            )
            context.startActivity(Intent.createChooser(shareIntent, "分享" as CharSequence))
        }
        // onSuccess fires as soon as the chooser is launched, whatever the user then picks.
        shareCallback?.onSuccess()
    }

    fun shareTo(platformName: FsSharePlatform) {
        // ShareAction is built from an Activity, so with any other Context shareTo returns without
        // sharing or calling back.
        if (context !is Activity) {
            return
        }
        shareContent ?: return

        val share_media = when (platformName) {
            FsSharePlatform.WECHAT -> {
                SHARE_MEDIA.WEIXIN
            }
            FsSharePlatform.WECHAT_CIRCLE -> {
                SHARE_MEDIA.WEIXIN_CIRCLE
            }
            FsSharePlatform.SINA_WEIBO -> {
                SHARE_MEDIA.SINA
            }
            FsSharePlatform.FACEBOOK -> {
                SHARE_MEDIA.FACEBOOK
            }
            FsSharePlatform.TWITTER -> {
                SHARE_MEDIA.TWITTER
            }
            else -> {
                SHARE_MEDIA.WEIXIN
            }
        }

        // A bitmap wins over the link: only the image is shared, and the title, URL and
        // description are ignored.
        if (shareContent!!.shareBitmap != null) {
            val image = UMImage(context, shareContent!!.shareBitmap)
            ShareAction(context).withMedia(image).setPlatform(share_media).setCallback(shareListener).share();


        } else {
            //withMedia: 为需要设置的内容，比如网址
            //setPlatform: 用于设置具体平台的分享
            //share: 用于 立即调用分享并且发送
            val web = UMWeb(shareContent!!.shareUrl)
            // A null title becomes an empty string, and the thumbnail is loaded from imageUrl.
            web.setTitle(if (shareContent!!.title == null) "" else shareContent!!.title)
            web.setThumb(UMImage(context, shareContent!!.imageUrl))
            // Null or empty content is replaced by the localized share_share_tapLookMore text;
            // content types that set no description end up here.
            if (shareContent!!.content == null || shareContent!!.content!!.isEmpty()) {
                web.setDescription(getLocalString(R.string.share_share_tapLookMore)) // 描述
            } else {
                web.setDescription(shareContent!!.content) // 描述
            }

            // For SINA, the description becomes the title and the description joined by a space;
            // for example, title "A" and content "B" give "A B".
            if (share_media == SHARE_MEDIA.SINA) web.setDescription(web.getTitle() + " " + web.getDescription())
            ShareAction(context).withMedia(web).setPlatform(share_media)
                .setCallback(shareListener).share()
        }
    }

    /**
     * Each callback checks whether it runs on the main thread and otherwise posts its toast
     * through runOnUiThread, which needs the context to be an Activity.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {

        }

        override fun onResult(platform: SHARE_MEDIA) {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.share_share_sharesuccess))
                shareCallback?.onSuccess()
            } else {
                if (context is Activity) {
                    context.runOnUiThread {
                        ToastUtils.getInstance()
                            .showShortToast(getLocalString(R.string.share_share_sharesuccess))
                        shareCallback?.onSuccess()

                    }
                } else {
                    // Without an Activity no toast is shown, but onSuccess is still delivered on
                    // the calling thread.
                    shareCallback?.onSuccess()
                }
            }

        }

        // onError and onCancel only show toasts; shareCallback is not notified of either.
        override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.share_share_sharefailed))
            } else {
                if (context is Activity) {
                    context.runOnUiThread {
                        ToastUtils.getInstance()
                            .showShortToast(getLocalString(R.string.share_share_sharefailed))

                    }
                }
            }
            t?.printStackTrace()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.share_share_sharecancel))
            } else {
                if (context is Activity) {
                    context.runOnUiThread {
                        ToastUtils.getInstance()
                            .showShortToast(getLocalString(R.string.share_share_sharecancel))

                    }
                }
            }
        }

    }
}
