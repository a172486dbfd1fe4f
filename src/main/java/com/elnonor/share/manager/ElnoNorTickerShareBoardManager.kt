/*
 * Adapts the V6 share board for tickers. Copy link puts the shared title and copy URL on the
 * clipboard, shows a toast, reports success and logs an event. Quote saves the share bitmap before
 * running the caller's listener. When the board fragment is built, its title is cleared and the
 * entries whose icons are the Facebook, Weibo and more-point drawables are removed. A "share to"
 * entry is then inserted at position 1.
 */
package com.elnonor.share.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.elnonor.commonui.ToastUtils
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.R
import com.elnonor.share.ui.ShareBoardFragment
import com.elnonor.share.ui.ShareBoardItem

class ElnoNorTickerShareBoardManager(private val context: Context) :
    ElnoNorShareBoardManagerV6(context) {

    /**
     * Appends to customItemList directly and returns this, so calls can be chained.
     */
    override fun addCopyLinkItem(): ShareBoardManager {
        customItemList.add(
            ShareBoardItem(
                R.drawable.icon_copy_link_v6,
                getLocalString(R.string.share_share_copyLink),
                clickListener = {
                    shareContent?.let {
                        // If shareContent is null, the click does nothing: no copy, no toast, no
                        // callback and no event.
                        val cmb =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Title and URL are joined with no separator, for example title "Q" and
                        // copyUrl "u" give "Qu".
                        val title = shareContent?.let { "${it.title}${it.copyUrl}" }
                        cmb.setPrimaryClip(
                            ClipData.newPlainText(
                                "text",
                                title
                            )
                        )
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_share_copysuccess))
                        // Success is reported only after the clipboard is set and the toast is
                        // shown.
                        getShareCallBack()?.onSuccess()

                        // A fixed prefix plus the copy-link label forms the ID, which also serves
                        // as the event title, with gaParams attached.
                        val id = "分享面板-" + context.getString(R.string.share_share_copyLink)
                        GAButtonClickSender().addFsID(id).addFsTitle(id).addFsBundle(gaParams).fireBiuBiu()
                    }
                })
        )
        return this
    }

    override fun addQuote(onClickListener: View.OnClickListener) {
        super.addQuote {
            // The listener is called with a null view, so it must not use its argument.
            saveShareBitmap()
            onClickListener.onClick(null)
        }
    }
    override fun createShareBoardFragment(): ShareBoardFragment {
        val shareBoardFragment = super.createShareBoardFragment()
        shareBoardFragment.setTitle("")
        // An explicit iterator lets entries be removed from the list while it is walked.
        val iterator = shareBoardFragment.getTopItemList().iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.iconId == R.drawable.pic_share_facebook_v6 || item.iconId == R.drawable.pic_share_weibo_v6 || item.iconId == R.drawable.icon_more_point_v6) {
                iterator.remove()
            }
        }
        // The item is inserted after filtering, so [A, B] becomes [A, share-to, B]. At least one
        // entry must remain, or add(1, ...) throws.
        addMoreItem(shareBoardFragment)
        return shareBoardFragment
    }

    private fun addMoreItem(shareBoardFragment: ShareBoardFragment) {
        shareBoardFragment.getTopItemList().add(
            1,
            ShareBoardItem(
                R.drawable.icon_ticker_share_v6,
                getLocalString(R.string.share_to),
                clickListener = {
                    if (shareBitmap != null) {
                        preSharePic {
                            it.shareToOther()
                        }
                    } else {
                        shareContent?.let {
                            createOneKeyShare(it).shareToOther()
                        }
                    }
                    val id: String = "分享面板-" + context.getString(R.string.share_share_more)
                    GAButtonClickSender().addFsID(id).addFsTitle(id).addFsBundle(gaParams).fireBiuBiu()
                })
        )
    }
}
