/*
 * Feed list page with its own pull-to-refresh turned off; it reloads through refresh() when a host
 * calls onRefresh.
 */
package com.tortemex.newvideo.business.subscription.fragment

import android.os.Bundle
import android.view.View

import com.tortemex.newvideo.business.feed.FeedListFragment
import com.tortemex.newvideo.business.subscription.ISubscriptionRefresh

class MomentFragment : FeedListFragment(), ISubscriptionRefresh {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before calling super.
        setDisplayType(5)
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setEnableRefresh(false)
    }

    override fun onRefresh() {
        refresh()
    }
}
