/*
 * Replaces the base subscription adapter's row layout with a V6 layout. After the base binding, it
 * gives the last row an arrow avatar drawable from the skin manager. All other rows keep the base
 * binding unchanged.
 */
package com.tortemex.newvideo.business.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.follow.adapter.FollowSubscriptionRecyclerViewAdapter

class FollowSubscriptionRecyclerViewAdapterV6(context: Context, channle_id: String) : FollowSubscriptionRecyclerViewAdapter(context, channle_id) {



    /**
     * The view type i is ignored, so every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SubscriptionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_wedia_info_follow_v6, viewGroup, false)
        return SubscriptionViewHolder(view)
    }

    override fun onBindViewHolder(programViewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(programViewHolder, position)
        when {
            // itemCount is read at bind time, so with four items only position 3 gets the arrow.
            position == itemCount - 1 -> {
                if (programViewHolder is SubscriptionViewHolder) {
                    programViewHolder.setAvatar(SkinManager.getInstance().getDrawable(R.drawable.icon_right_follow_angle_v6))
                }
            }
        }
    }
}
