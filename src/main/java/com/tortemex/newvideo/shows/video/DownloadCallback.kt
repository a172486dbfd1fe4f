/*
 * When the download control reports a tap, builds a "fs_download" GAButtonResourceClickSender
 * event tagged with segment 1, module "video_info" and the VideoDetailFragment page name, then
 * sends it with fireBiuBiu.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.analytics.GAButtonResourceClickSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.widget.DownloadOperateView

class DownloadCallback(private val videoInfo: VideoInfo) : DownloadOperateView.UmengDownloadCallBack {

    /**
     * Ignores its argument and reports the VideoInfo given to the constructor.
     */
    override fun umengDownload(videoInfo: BaseInfo) {
        GAButtonResourceClickSender("fs_download")
                .setBaseInfo(this.videoInfo)
                .addFsLocationSegment(1)
                .addFsLocationModule("video_info")
                .addFsLocationPage(VideoDetailFragment::class.java.simpleName)
                .fireBiuBiu()
    }

}
