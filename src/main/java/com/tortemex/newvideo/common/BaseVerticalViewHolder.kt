/*
 * Base for view holders bound with a module, its BaseInfo and position; the single-argument
 * bindData does nothing.
 */
package com.tortemex.newvideo.common

import android.view.View

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module

/**
 * @property ViewHolder基类
 */
abstract class BaseVerticalViewHolder(itemView: View) : BaseViewHolder(itemView) {

    open override fun bindData(module: Module) {}

    abstract fun bindData(module: Module, baseInfo: BaseInfo, position: Int)
}
