/*
 * Maps the content view types 4098 and 4100 to 4104 to V6 view holders and passes every other type
 * to FollowAdapter. Type 4098 inflates a media-list layout for RandomSubscriptionHolderV6. Types
 * 4100 to 4104 all inflate the same subscription text-view layout, but each is paired with a
 * different holder class. Only holder creation changes here, so binding and type assignment stay
 * with the base adapter.
 */
package com.tortemex.newvideo.business.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.follow.adapter.FollowAdapter
import com.tortemex.newvideo.business.follow.viewholder.FollowActionBigPicViewHolderV6
import com.tortemex.newvideo.business.follow.viewholder.FollowActionTextViewHolderV6
import com.tortemex.newvideo.business.subscription.viewholder.FollowActionGridViewHolderV6
import com.tortemex.newvideo.business.subscription.viewholder.FollowActionShortVideoViewHolderV6
import com.tortemex.newvideo.business.subscription.viewholder.FollowActionVideoViewHolderV6
import com.tortemex.newvideo.business.subscription.viewholder.RandomSubscriptionHolderV6

class SubscriptionAdapterV6(context: Context) : FollowAdapter(context) {
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A type not listed here, such as 4099, falls through to the else branch.
        return when (viewType) {
            4098 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_media_list_follow_v6, parent, false)
                RandomSubscriptionHolderV6(view)
            }
            // This layout is shared by all five follow-action types; only the holder class
            // differs.
            4100 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_subscription_follow_text_view_v6, parent, false)
                FollowActionVideoViewHolderV6(view)
            }
            4101 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_subscription_follow_text_view_v6, parent, false)
                FollowActionBigPicViewHolderV6(view)
            }
            4102 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_subscription_follow_text_view_v6, parent, false)
                FollowActionTextViewHolderV6(view)
            }
            4103 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_subscription_follow_text_view_v6, parent, false)
                FollowActionGridViewHolderV6(view)
            }
            4104 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_subscription_follow_text_view_v6, parent, false)
                FollowActionShortVideoViewHolderV6(view)
            }
            else -> {
                // Keeps the base adapter's holder creation for types not matched above.
                super.getContentViewHolder(parent, viewType)
            }
        }
    }
}
