/*
 * Builds the share panel body from two rows of entries that callers queue up before the view
 * exists. The setters and add methods only fill fields and lists. onViewCreated reads them once,
 * inflating each ShareBoardItem as a tappable icon-and-label cell and hiding any row whose list
 * has no value. The Cancel button calls the shared cancelListener, and so does any item tap while
 * clickItemDismiss is on; the host dialog uses that listener to close itself.
 */
package com.elnonor.share.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import cn.seldato.skin.manager.base.BaseSkinFragment
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.share.R
import com.elnonor.share.databinding.ShareBoardDialogItemBinding
import com.elnonor.utils.hasValue

open class ShareBoardFragment : BaseSkinFragment() {

    protected lateinit var layoutView: View

    /**
     * Items added after onViewCreated are not drawn, because the lists are read only there.
     */
    private val topItemList = ArrayList<ShareBoardItem>()
    /**
     * Holds ShareBoardItem entries and ready-made Views in insertion order. Entries of any other
     * type are skipped when the row is built.
     */
    private val bottomItemList = ArrayList<Any>()

    /**
     * Defaults to true, so a tap on any item also runs cancelListener after the item's own
     * listener.
     */
    private var clickItemDismiss = true
    private var title: String? = null

    private var cancelListener: (() -> Unit)? = null

    fun setCancelClickListener(cancelListener: (() -> Unit)?): ShareBoardFragment {
        this.cancelListener = cancelListener
        return this
    }

    /**
     * 设置点击item后是否自动结束对话框
     */
    fun setClickItemDismiss(clickItemDismiss: Boolean) {
        this.clickItemDismiss = clickItemDismiss
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun addTopItem(shareBoardItem: ShareBoardItem):ShareBoardFragment  {
        topItemList.add(shareBoardItem)
        return this
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what onViewCreated will
     * draw.
     */
    fun getTopItemList(): ArrayList<ShareBoardItem> {
        return topItemList
    }
    fun addBottomItem(shareBoardItem: ShareBoardItem): ShareBoardFragment {
        bottomItemList.add(shareBoardItem)
        return this
    }

    fun addBottomItem(view: View): ShareBoardFragment {
        bottomItemList.add(view)
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = LayoutInflater.from(context)
                .inflate(R.layout.share_board_fragment, container, false)

    return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btCancel = view.findViewById<Button>(R.id.bt_cancel)
        val topScrollView = view.findViewById<HorizontalScrollView>(R.id.top_scrollview)
        val bottomScrollView = view.findViewById<HorizontalScrollView>(R.id.bottom_scrollview)
        val bottomLayout = view.findViewById<LinearLayout>(R.id.ly_bottom)
        val topLayout = view.findViewById<LinearLayout>(R.id.ly_top)
        btCancel.setOnClickListener {
            cancelListener?.invoke()
        }

        // A row with no entries is set to GONE so that no empty strip takes up space.
        if (hasValue(topItemList)) {
            topScrollView.visibility = View.VISIBLE
            for (item in topItemList) {
                createShareBoardItemView(item, topLayout)
            }
        } else {
            topScrollView.visibility = View.GONE
        }

        if (hasValue(bottomItemList)) {
            bottomScrollView.visibility = View.VISIBLE
            for (item in bottomItemList) {
                if (item is ShareBoardItem) {
                    createShareBoardItemView(item, bottomLayout)
                } else if (item is View) {
                    bottomLayout.addView(item)
                }
            }
        } else {
            bottomScrollView.visibility = View.GONE
        }
    }

    /**
     * Open so subclasses can draw items differently. Inflating with attach set to true appends
     * each cell to parentView, which keeps the list order.
     */
    protected open fun createShareBoardItemView(
        item: ShareBoardItem,
        parentView: LinearLayout
    ) {
        val binding = ShareBoardDialogItemBinding
                .inflate(layoutInflater, parentView, true)

        item.apply {
            binding.shareBoardItemIcon.setImageDrawable(SkinManager.getInstance().getDrawable(iconId))
            // Inside apply the item is the innermost receiver, so title here is the item's title,
            // not the fragment's title field.
            binding.shareBoardItemTitle.text = title
            binding.lyShareBoardItem.setOnClickListener {
                // The item's own action runs first and the dismiss callback second, so the action
                // still fires when the panel closes.
                clickListener.onClick(it)
                if (clickItemDismiss) {
                    cancelListener?.invoke()
                }
            }
        }
    }
}
