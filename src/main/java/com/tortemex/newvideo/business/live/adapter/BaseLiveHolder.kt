/*
 * Base class for the adapter's holders; each subclass fills its view from one LiveInfo and its
 * position.
 */
package com.tortemex.newvideo.business.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.LiveInfo

abstract class BaseLiveHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(liveInfo: LiveInfo, position: Int)
}
