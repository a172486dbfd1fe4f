/*
 * Logs fs_play_complete for a finished item, filling id and title from BaseInfo.
 */
package com.tortemex.newvideo.analytics

import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.LiveInfo

class GAPlayVideoCompleteSender : FirBaseAnalyticsSender() {

    override fun setBaseInfo(baseInfo: BaseInfo?): FirBaseAnalyticsSender {
        baseInfo?.apply {
            addFsID(_id)
            addFsTitle(title)
            // fs_type is chosen by runtime type: "live" for LiveInfo and "video" otherwise. This
            // replaces the resource_type that the base setBaseInfo would send.
            if (this is LiveInfo) {
                addFsType("live")
            } else {
                addFsType("video")
            }
        }
        return this
    }

    override fun getLogEvent(): String {
        return "fs_play_complete"
    }

}
