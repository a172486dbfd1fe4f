/*
 * Holds a section header row and shows a Module's title in its tv_title view.
 */
package com.tortemex.newvideo.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.video.R
import com.elnonor.core.bean.Module

class ModuleTitleViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    /**
     * Looked up once per holder; !! throws at creation if the layout has no tv_title.
     */
    private val tv = containerView.findViewById<TextView>(R.id.tv_title)!!

    fun setTitle(module: Module) {
        tv.text = module.title
    }
}
