/*
 * Switches playback to an episode picked in the popup, then moves the episode list highlight to
 * that episode and clears the feature list highlight.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.widget.CustomColumnPopupWindowV2

/**
 * 剧集内容点击
 */
class EpisodeItemClickListener(private val fragment: VideoDetailFragment) : CustomColumnPopupWindowV2.OnItemClickListener {

    override fun onItemClick(info: VideoInfo) {
        // Picking the video that is already shown does nothing.
        if (info._id == fragment.videoInfo?._id) return

        val videoInfo = info

        (fragment.activity as VideoDetailActivityV2).onEpisodeVideoClick(videoInfo)

        // The selection is cleared first so no row stays highlighted when the id is missing; every
        // item must be a VideoInfo, and with duplicate ids the last match wins.
        fragment.episodeListAdapter.setSelectPosition(-1)
        fragment.episodeListAdapter.items.forEachIndexed { index, it ->
            it as VideoInfo
            if (it._id == info._id) {
                fragment.episodeListAdapter.setSelectPosition(index)
                fragment.viewBinding.lyEpisode.scrollToPosition(index)
            }
        }
        fragment.featureListAdapter.setSelectPosition(-1)
    }

}
