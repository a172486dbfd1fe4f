package com.tortemex.newvideo.common.v6.viewholder

import android.view.View
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module

/**
 * Row holders for vertical lists bind each item with its Module, BaseInfo and position, and the
 * single-argument bindData does nothing here.
 */
abstract class BaseVerticalViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bindData(module: Module) {}

    abstract fun bindData(module: Module, baseInfo: BaseInfo, position: Int)
}
