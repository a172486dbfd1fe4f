/*
 * Short-video feed card for the V6 subscription page: it sizes the video by its aspect ratio,
 * styles the label chips with skin colors and builds a share board with poster, quote and
 * copy-link actions. The poster action shows a non-cancelable loading dialog while the card is
 * made. The pending work is kept in one disposable field that is disposed whenever the dialog
 * closes, and both result callbacks close it.
 */
package com.tortemex.newvideo.business.subscription.viewholder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.seldato.skin.manager.entity.DynamicAttr
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.MediaActionInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.share.callback.SharePopWindowV3
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ElnoNorShareBoardManagerV6
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.follow.viewholder.FollowActionShortVideoViewHolder
import com.tortemex.newvideo.dialog.LoadingDialog
import com.tortemex.newvideo.umeng.bean.LocationInfo
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.SharedGender
import com.tortemex.newvideo.widget.SharedGenderV6
import io.reactivex.disposables.Disposable

open class FollowActionShortVideoViewHolderV6(view: View) : FollowActionShortVideoViewHolder(view) {

    /**
     * Holds the poster-making work from the latest share so that closing the loading dialog can
     * dispose it; each new poster request replaces it.
     */
    private var disposable: Disposable? = null

    override fun updateView(item: MediaActionInfo, locationInfo: LocationInfo?, shareCallBack: SharePopWindowV3.ShareCallBack?, position: Int) {
        super.updateView(item, locationInfo, shareCallBack, position)
        val width = item.width
        val height = item.height
        val layoutParams = videoView.getLayoutParams()
        // A zero width is routed to this branch, which also keeps the portrait division below from
        // dividing by zero. Example: with a 1080px window and 32dp = 96px at density 3, length is
        // 984 and height is 984*9/16 = 553.
        if (width == 0 || width > height){//横版按16:9计算布局宽高
            val length =DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(videoView.context, 32F)
            layoutParams.width = length
            layoutParams.height = length * 9 / 16
        } else {// 竖版按照高为布局比例
            val length =(DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(videoView.context, 32F)) * 2 / 3
            layoutParams.width = length
            // Multiplying before dividing keeps integer precision: for a 720x1280 video with
            // length 656 (984*2/3), height is 656*1280/720 = 1166.
            layoutParams.height = length * height / width
        }

    }

    override fun createTextView(context: Context?, label: String?): TextView {
        return TextView(context).apply {
            text = label
            setTextColor(SkinManager.getInstance().getColor(R.color.v6_font_gy1))
            setTextAppearance(context, R.style.v6_font_size_mark_medium)
            val dimension = DisplayUtils.convertDipToPixel(context, 10f)
            setPadding(dimension, 0, dimension, 0)
            setSingleLine()
            gravity = Gravity.CENTER
            background = SkinManager.getInstance()
                .getDrawable(R.drawable.page_follow_label_bg_v6)
        }
    }

    override fun createLayoutParams(context: Context?): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DisplayUtils.convertDipToPixel(context, 28f)
        ).apply {
            setMargins(0, 0, DisplayUtils.convertDipToPixel(context, 8f), 0)
        }
    }

    /**
     * Pairs the attribute names with the same drawable and color that createTextView applies, so a
     * skin switch can re-resolve them for each label.
     */
    override fun createDynamicAttr(): MutableList<DynamicAttr?>? {
        val arrayList = ArrayList<DynamicAttr?>()
        arrayList.add(
            DynamicAttr("background", R.drawable.page_follow_label_bg_v6)
        )
        arrayList.add(
            DynamicAttr("textColor", R.color.v6_font_gy1)
        )
        return arrayList
    }

    override fun setOnShareClick(context: Context, item: MediaActionInfo) {
        val shareManager = ElnoNorShareBoardManagerV6(context)
        shareManager.setShareContent(SimpleBaseInfoShareContent(item))
        shareManager.addMarkCard { v ->
            val loadingDialog = LoadingDialog()
            loadingDialog.setTitle(LanguageUtils.getInstance().getString(R.string.make_card_loading))
            loadingDialog.setCancelable(false)
            // context must be a FragmentActivity, or this cast throws.
            loadingDialog.show((context as FragmentActivity).supportFragmentManager, "LoadingDialog")
            // Registered before the work starts, so closing the dialog from either onSuccess or
            // onError disposes the subscription.
            loadingDialog.setOnDismissListener { disposable?.dispose() }
            disposable = SharedGenderV6.startShareCardActivity(
                context,
                item,
                object : SharedGender.MarkCardResultCallBack {
                    override fun onSuccess() {
                        loadingDialog.dismiss()
                        GAButtonClickSender().addFsID("share_海報")
                            .addFsTitle("分享_海報按鈕")
                            .fireBiuBiu()
                    }

                    override fun onError() {
                        loadingDialog.dismiss()
                        ToastUtils.getInstance()
                            .showShortToast(LanguageUtils.getInstance().getString(R.string.make_card_error))
                    }
                })
        }
        // The quote action opens the feed editor with this item.
        shareManager.addQuote { view ->
            IntentUtils.startFeedEditActivityForAny(context, item)
        }
        shareManager.addCopyLinkItem()

        // After a share completes, the small share button in the operate layout is notified so it
        // can update.
        shareManager.setShareCallBack(object : ShareBoardManager.ShareCallBack {
            override fun onSuccess() {
                mFollowActionOperateLayout.mFollowSharedSmall.shareSuccess()
            }
        })
        shareManager.showShareBoardDialog((context as FragmentActivity).supportFragmentManager)
    }
}
