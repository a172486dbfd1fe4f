/*
 * Supplies a generic adapter base whose rows all inflate the vertical program cover layout,
 * whatever the view type, into a bare holder.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.tortemex.newvideo.R
import kotlinx.android.extensions.LayoutContainer

abstract class CoverVerticalAdapter<T>(context: Context) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, T>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves attaching to RecyclerView, while parent still lets the layout
        // parameters resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_program_cover_vertical, parent,
                false
            )
        return CoverVerticalViewHolder(view)
    }


    /**
     * Exposing containerView lets Kotlin Android Extensions find and cache child views through
     * this holder.
     */
    class CoverVerticalViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    }
}
