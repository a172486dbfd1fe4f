/*
 * Random-subscription row for V6 that swaps in the V6 subscription adapter, built with the item
 * view's context and the fixed tag "video_all".
 */
package com.tortemex.newvideo.business.subscription.viewholder

import android.view.View
import com.tortemex.newvideo.business.follow.adapter.FollowSubscriptionRecyclerViewAdapter
import com.tortemex.newvideo.business.follow.viewholder.RandomSubscriptionHolder
import com.tortemex.newvideo.business.subscription.adapter.FollowSubscriptionRecyclerViewAdapterV6

class RandomSubscriptionHolderV6(view: View) : RandomSubscriptionHolder(view) {

    override fun createAdapter(): FollowSubscriptionRecyclerViewAdapter {
        return FollowSubscriptionRecyclerViewAdapterV6(itemView.context, "video_all")
    }
}
