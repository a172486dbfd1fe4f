/*
 * When the share control reports a tap, builds a "fs_share" GAButtonResourceClickSender event
 * tagged with segment 3, module "video_info" and the VideoDetailFragment page name, then sends it
 * with fireBiuBiu.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.analytics.GAButtonResourceClickSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.widget.SharedSmall

class ShareCallback(private val videoInfo: VideoInfo) : SharedSmall.UmengShareCallback {

    /**
     * Ignores its argument and reports the VideoInfo given to the constructor.
     */
    override fun shareClick(videoInfo: BaseInfo) {
        GAButtonResourceClickSender("fs_share")
                .setBaseInfo(this.videoInfo)
                .addFsLocationSegment(3)
                .addFsLocationModule("video_info")
                .addFsLocationPage(VideoDetailFragment::class.java.simpleName)
                .fireBiuBiu()
    }

}
