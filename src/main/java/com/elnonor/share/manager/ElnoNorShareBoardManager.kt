/*
 * Builds the entries of a share board: most add methods wrap an icon, a localized label and a
 * click action into a ShareBoardItem and pass it to the inherited addCustomItem. The collection
 * entry works differently. It inflates its own layout and links the icon view to the title view.
 * On click it collects, dismisses the board's dialog if there is one, and sends a button-click
 * analytics event.
 */
package com.elnonor.share.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.R
import com.elnonor.share.databinding.ShareBoardCollectionItemBinding
import com.elnonor.share.ui.ShareBoardItem

open class ElnoNorShareBoardManager (private val context: Context) : ShareBoardManager(context) {
  fun addMarkCard(onClickListener: View.OnClickListener) =
          addCustomItem(
                  ShareBoardItem(R.drawable.share_board_card, getLocalString(R.string.share_share_shareCard), onClickListener)
          )

  fun addMarkLongPic(onClickListener: View.OnClickListener) =
          addCustomItem(
                  ShareBoardItem(R.drawable.share_board_long_pic, getLocalString(R.string.share_share_drawLongPhoto),
                          onClickListener)
          )

  fun addQuote(onClickListener: View.OnClickListener) =
          addCustomItem(
                  ShareBoardItem(R.drawable.share_board_quote, getLocalString(R.string.share_share_quote), onClickListener)
          )

  fun addBlock(onClickListener: View.OnClickListener) =
      addCustomItem(
          ShareBoardItem(R.drawable.share_board_block, getLocalString(R.string.share_board_block), onClickListener)
      )

  fun addCollection(baseInfo: BaseInfo) {
    // The inflater comes from the constructor's context, so the entry takes that context's theme
    // and resources.
    val binding = ShareBoardCollectionItemBinding.inflate(LayoutInflater.from(context))
    binding.shareBoardItemIcon.setTextView(binding.shareBoardItemTitle)
    binding.shareBoardItemIcon.setBaseInfo(baseInfo)
    binding.shareBoardItemIcon.setOnClickListener {
      binding.shareBoardItemIcon.collect()
      // shareBoardDialog is nullable, so the dismiss is skipped when no dialog is set, while
      // collect() above has already run.
      shareBoardDialog?.dismiss()
      // GA 按鈕點擊上報
      GAButtonClickSender()
          .addFsID("collect_button")
          .addFsTitle("收藏按鈕")
          .fireBiuBiu()
    }
    // The inflated root view is added as is, not wrapped in a ShareBoardItem.
    addCustomItem(binding.root)
  }
}
