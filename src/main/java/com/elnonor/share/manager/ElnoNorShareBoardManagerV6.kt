/*
 * Adds extra entries to the share board of ShareBoardManagerV6: a card, a long picture and a
 * quote, each built from an icon, a localized label and the caller's listener and passed to
 * addCustomItem. addCollection instead inflates its own item view and handles the click itself.
 * That click runs the collect action, closes the board dialog and sends a button-click analytics
 * event. addQuote is open so that a subclass can wrap the caller's listener.
 */
package com.elnonor.share.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.R
import com.elnonor.share.databinding.ShareBoardCollectionItemV6Binding
import com.elnonor.share.ui.ShareBoardItem

/**
 * 分享管理
 */

open class ElnoNorShareBoardManagerV6(private val context: Context) :
    ShareBoardManagerV6(context) {

    fun addMarkCard(onClickListener: View.OnClickListener) {
        addCustomItem(
            ShareBoardItem(
                R.drawable.share_board_card_v6,
                getLocalString(R.string.share_share_shareCard),
                onClickListener
            )
        )
    }

    fun addMarkLongPic(onClickListener: View.OnClickListener) {
        addCustomItem(
            ShareBoardItem(
                R.drawable.gen_poster_v6,
                getLocalString(R.string.share_share_drawLongPhoto),
                onClickListener
            )
        )
    }


    open fun addQuote(onClickListener: View.OnClickListener) {
        addCustomItem(
            ShareBoardItem(
                R.drawable.share_board_reference_v6,
                getLocalString(R.string.share_share_quote),
                onClickListener
            )
        )
    }


    fun addCollection(
        baseInfo: BaseInfo
    ) {
        // The view is inflated without a parent, so its root can be handed to addCustomItem as a
        // standalone view.
        val binding = ShareBoardCollectionItemV6Binding.inflate(LayoutInflater.from(context))
        // The icon view receives the title view before the item data is set on it.
        binding.shareBoardItemIcon.setTextView(binding.shareBoardItemTitle)
        binding.shareBoardItemIcon.setBaseInfo(baseInfo)
        binding.shareBoardItemIcon.setOnClickListener {
            // The steps run in order: collect on the icon view, then close the dialog if one
            // exists, then report the click.
            binding.shareBoardItemIcon.collect()

            shareBoardDialog?.dismiss()
            val id = "collect_button"
            val title =
                "\u6536\u85cf\u6309\u9215"
            // Both the ID and the title are fixed values, so every collection click reports the
            // same event.
            GAButtonClickSender().addFsID(id).addFsTitle(title).fireBiuBiu()
        }
        // The whole inflated root is added, not a ShareBoardItem.
        addCustomItem(binding.root)
    }
}
