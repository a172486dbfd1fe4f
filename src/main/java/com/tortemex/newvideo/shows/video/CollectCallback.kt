/*
 * When the collect control reports a tap, builds a "fs_favor" GAButtonResourceClickSender event
 * tagged with segment 2, module "video_info" and the VideoDetailFragment page name, then sends it
 * with fireBiuBiu.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.analytics.GAButtonResourceClickSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.widget.CollectOperateLayout

class CollectCallback(private val videoInfo: VideoInfo) : CollectOperateLayout.UmengCollectCallBack {

    /**
     * Ignores its argument and reports the VideoInfo given to the constructor.
     */
    override fun umengCollect(videoInfo: BaseInfo) {
        GAButtonResourceClickSender("fs_favor")
                .setBaseInfo(this.videoInfo)
                .addFsLocationSegment(2)
                .addFsLocationModule("video_info")
                .addFsLocationPage(VideoDetailFragment::class.java.simpleName)
                .fireBiuBiu()
    }

}
