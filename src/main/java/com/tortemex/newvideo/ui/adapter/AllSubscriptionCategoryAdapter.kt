/*
 * Shows category titles as RecyclerView rows and highlights the row at selectedPosition. That row
 * shows its divider and primary-color text, while every other row hides the divider and uses
 * secondary-color text. Each holder inflates its layout once. Each bind then sets the title, the
 * highlight and a click listener that passes the bound position to onItemViewClick.
 */
package com.tortemex.newvideo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.CategoryInfo
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.setCornerDrawable

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_all_subscription_category.*

class AllSubscriptionCategoryAdapter(context: Context) : BaseRecyclerViewAdapter<AllSubscriptionCategoryAdapter.AllSubscriptionCategoryViewHolder, CategoryInfo>(context) {

    // Index of the highlighted row. It starts at 0, so the first row is highlighted until this
    // changes, and a change shows only when the affected rows are bound again.
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AllSubscriptionCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_all_subscription_category, viewGroup, false)
        return AllSubscriptionCategoryViewHolder(view)
    }

    override fun onBindViewHolder(allSubscriptionCategoryViewHolder: AllSubscriptionCategoryViewHolder, position: Int) {
        allSubscriptionCategoryViewHolder.tv_category_name.text = items[position].title
        if (position == selectedPosition) {
            allSubscriptionCategoryViewHolder.view_divide.visibility = View.VISIBLE
            allSubscriptionCategoryViewHolder.tv_category_name.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        } else {
            allSubscriptionCategoryViewHolder.view_divide.visibility = View.GONE
            allSubscriptionCategoryViewHolder.tv_category_name.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
        }
        // The listener captures the position passed to this bind, not the holder's current adapter
        // position.
        allSubscriptionCategoryViewHolder.itemView.setOnClickListener { onItemViewClick?.onItemViewClick(it, position) }
    }

    inner class AllSubscriptionCategoryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // This runs once per holder, so the divider keeps its primary-color drawable with
            // radius 4 across rebinds, and binding only toggles its visibility.
            view_divide.setCornerDrawable(SkinManager.getInstance().getColor(R.color.color_text_primary), 4f)
        }

    }
}
