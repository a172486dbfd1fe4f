/*
 * Wraps one inflated area row as a LayoutContainer, so synthetic view lookups resolve against it.
 */
package com.tortemex.newvideo.shows.account.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class AreaItemViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer
