/*
 * Holds the three views of one area row, looked up once when the holder is created so that binding
 * can set the name, the code and the selection mark directly.
 */
package com.tortemex.newvideo.business.account.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R

class AreaItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    val tvAreaName: TextView = containerView.findViewById(R.id.tv_area_name)
    val tvAreaCode: TextView = containerView.findViewById(R.id.tv_area_code)
    val ivSelected: ImageView = containerView.findViewById(R.id.iv_selected)
}
