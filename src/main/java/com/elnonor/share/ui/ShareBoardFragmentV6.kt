/*
 * Shows the share board with its own root layout and its own button rows. onCreateView stores the
 * inflated root in the inherited layoutView field. Each ShareBoardItem is then turned into a
 * separate item binding and appended to the given parent row.
 */
package com.elnonor.share.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.share.databinding.ShareBoardDialogItemV6Binding
import com.elnonor.share.databinding.ShareBoardFragmentV6Binding

class ShareBoardFragmentV6 : ShareBoardFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is assigned to layoutView before it is returned, so the parent class code that
        // reads layoutView sees this layout.
        layoutView = ShareBoardFragmentV6Binding.inflate(inflater, container, false).root
        return layoutView
    }

    /**
     * 创建分享按钮
     */
    override fun createShareBoardItemView(shareBoardItem: ShareBoardItem, parentView: LinearLayout) {
        // 添加分享按钮
        val shareBoardDialogItemV6Binding = ShareBoardDialogItemV6Binding.inflate(layoutInflater)
        // 设置 图标
        shareBoardDialogItemV6Binding.shareBoardItemIcon.background = SkinManager.getInstance().getDrawable(shareBoardItem.iconId)
        // 设置 文字
        shareBoardDialogItemV6Binding.shareBoardItemTitle.text = shareBoardItem.title

        // The whole item container, not just the icon, forwards the click to the item's own
        // listener.
        shareBoardDialogItemV6Binding.lyShareBoardItem.setOnClickListener {
            shareBoardItem.clickListener.onClick(it)
        }
        // Buttons appear in the order this method is called, since each is added at the end of
        // parentView.
        parentView.addView(shareBoardDialogItemV6Binding.root)
    }
}
