/*
 * Maps each CommonListModule to a view holder built by ViewFactory, using the module's
 * template_id. getItemViewContentType turns the template into a view type, getContentViewHolder
 * reverses that offset to create the holder, and bindContentViewHolder feeds the item's data to
 * the holder by its kind.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.viewmodule.ViewFactory

class CommonListFragmentAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CommonListModule>(context) {

    // Known template types are shifted by 100; unknown ones map to -9999
    override fun getItemViewContentType(position: Int): Int {
        val moduleInfo = items[position]
        val localViewType = ViewFactory.viewHolderCreate.getViewHolderType(moduleInfo.module.template_id)
        return when {
            localViewType == -1 -> {
                -9999
            }
            else -> {
                localViewType + 100
            }
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder =
            when (viewType) {
                in 100..Int.MAX_VALUE -> {
                    // Removes the offset again, so view type 103 asks the factory for template
                    // type 3.
                    ViewFactory.viewHolderCreate.createViewHolder(viewType - 100, context, parent)
                }
                else -> {
                    // Covers -9999 and any other type below 100.
                    null
                }
            }
        // A null holder is replaced by one around an empty View, which neither branch of
        // bindContentViewHolder binds.
        return viewHolder ?: object : RecyclerView.ViewHolder(View(context)) {}
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // BaseVerticalViewHolder is checked first, and its item must be a VerticalModule or the
        // cast throws.
        when (viewHolder) {
            is BaseVerticalViewHolder -> {
                (items[position] as VerticalModule).let {
                    viewHolder.bindData(it.module, it.resourceInfo, it.position)
                }
            }
            is BaseViewHolder -> {
                viewHolder.bindData(items[position].module)
            }
        }
    }
}
