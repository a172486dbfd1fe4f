/*
 * Maps each list item to a RecyclerView view type through ViewFactory's holder registry, then
 * creates and binds the matching holder. Registry types are shifted up by 100, so known templates
 * get view types of 100 or more. Unknown templates get -9999 and fall back to a blank
 * EmptyViewHolder.
 */
package com.tortemex.newvideo.common.v6

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.viewmodule.ViewFactory
import com.tortemex.newvideo.common.v6.bean.CommonListModule
import com.tortemex.newvideo.common.v6.bean.VerticalModule
import com.tortemex.newvideo.common.v6.viewholder.BaseVerticalViewHolder
import com.tortemex.newvideo.common.v6.viewholder.BaseViewHolder

class CommonListFragmentAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CommonListModule>(context) {
    override fun getItemViewContentType(position: Int): Int {
        val commonListModule = items[position]
        var type =
            ViewFactory.viewHolderCreate.getViewHolderType(commonListModule.module.template_id)
        // -1 means the registry has no holder for this template id; a registry type of 3 becomes
        // view type 103.
        if (type == -1) {
            type = -9999
        } else {
            type += 100
        }
        return type
    }

    override fun getContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        // Types below 100, such as -9999, are not registry types, so the factory is not called for
        // them.
        val itemType = if (viewType < 100) null
        else ViewFactory.viewHolderCreate.createViewHolder(viewType - 100, context, parent)
        return itemType ?: EmptyViewHolder(View(context))
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Vertical holders are checked first and receive the item cast to VerticalModule, with its
        // resource info and position.
        if (viewHolder is BaseVerticalViewHolder) {
            val data = items[position] as VerticalModule
            viewHolder.bindData(data.module,data.resourceInfo,data.position)
        } else if (viewHolder is BaseViewHolder) {
            viewHolder.bindData(items[position].module)
        }
    }
    /**
     * Wraps a plain View so unmatched templates take up a row without content.
     */
    class EmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
