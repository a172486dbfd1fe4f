package com.tortemex.newvideo.business.feed.adapter

import com.elnonor.share.manager.ShareBoardManager

/**
 * A share from a feed row's board counts on that row's share button.
 */
class BaseItemShareCallBack(private val holder: FeedListAdapter.BaseItemViewHolder) : ShareBoardManager.ShareCallBack {

    override fun onSuccess() {
        holder.followActionOperate.mFollowSharedSmall.shareSuccess()
    }
}
