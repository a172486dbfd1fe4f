package com.tortemex.newvideo.common.v6.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.Module

/**
 * Base RecyclerView holder whose subclasses each fill their view from a whole Module.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindData(module: Module)
}
