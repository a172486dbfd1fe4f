/*
 * Base RecyclerView view holder whose subclasses fill their views from a Module in bindData.
 */
package com.tortemex.newvideo.common

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.Module

/**
 * @property ViewHolder基类
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(module: Module)
}
