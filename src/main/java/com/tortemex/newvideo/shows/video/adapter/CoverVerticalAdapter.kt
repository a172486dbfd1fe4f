/*
 * Provides a base for adapters whose rows all use the vertical program cover layout. It creates
 * the holders, and each subclass binds its own item type T in onBindViewHolder.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter

import kotlinx.android.extensions.LayoutContainer

abstract class CoverVerticalAdapter<T>(context: Context) :
        BaseRecyclerViewAdapter<RecyclerView.ViewHolder, T>(context) {

    /**
     * viewType is ignored, so subclasses that add more view types need their own
     * onCreateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_program_cover_vertical, parent, false
        )
        return CoverVerticalViewHolder(view)
    }

    /**
     * LayoutContainer lets synthetic view lookups on this holder go through containerView.
     */
    class CoverVerticalViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
