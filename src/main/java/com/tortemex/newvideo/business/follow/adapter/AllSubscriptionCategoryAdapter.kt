/*
 * Binds a list of CategoryInfo items into rows that each show a title. The row at selectedPosition
 * is highlighted with a visible divider and the primary text colour, and every other row gets the
 * secondary colour and a hidden divider. Row clicks go to the base class's onItemViewClick
 * listener along with the clicked position, so the owner must update selectedPosition and refresh
 * the list itself.
 */
package com.tortemex.newvideo.business.follow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.category.CategoryInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemAllSubscriptionCategoryBinding
import com.tortemex.newvideo.utils.setCornerDrawable

class AllSubscriptionCategoryAdapter(context: Context) :
    BaseRecyclerViewAdapter<AllSubscriptionCategoryAdapter.AllSubscriptionCategoryViewHolder, CategoryInfo>(context) {
    /**
     * Index of the highlighted row, 0 by default; assigning it rebinds nothing, so rows repaint
     * only after the adapter is notified.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AllSubscriptionCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_all_subscription_category, viewGroup, false)
        return AllSubscriptionCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: AllSubscriptionCategoryViewHolder, position: Int) {
        holder.tv_category_name.text = items[position]!!.title
        if (position == selectedPosition) {
            holder.view_divide.visibility = View.VISIBLE
            holder.tv_category_name.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        } else {
            holder.view_divide.visibility = View.GONE
            holder.tv_category_name.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
        }
        // The listener is reattached on every bind, so the position it reports is the one from the
        // row's latest binding.
        holder.itemView.setOnClickListener {
            onItemViewClick?.onItemViewClick(it, position)
        }
    }

    inner class AllSubscriptionCategoryViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private val viewBinding = ItemAllSubscriptionCategoryBinding.bind(containerView)

        val tv_category_name: TextView = viewBinding.tvCategoryName
        val view_divide: View = viewBinding.viewDivide

        init {
            // This runs once per holder, so the divider colour is read from SkinManager when the
            // holder is created, not on each bind.
            view_divide.setCornerDrawable(SkinManager.getInstance().getColor(R.color.color_text_primary), 4.0f)
        }
    }

}
