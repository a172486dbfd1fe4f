/*
 * Logs fs_play, filling id, title, type and duration from either a BaseInfo or a MaterialInfo.
 */
package com.tortemex.newvideo.analytics

import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.bean.MaterialInfo

class GAPlayVideoSender : FirBaseAnalyticsSender() {

    override fun setBaseInfo(baseInfo: BaseInfo?): FirBaseAnalyticsSender {
        baseInfo?.apply {
            addFsID(_id)
            addFsTitle(title)
            // Live items get fs_duration 0. Other BaseInfo items set no duration here, so
            // fs_duration is sent only if it is added separately.
            if (this is LiveInfo) {
                addFsType("live")
                addFsDuration(0)
            } else {
                addFsType("video")
            }
        }
        return this
    }

    fun setMaterialInfo(materialInfo: MaterialInfo): FirBaseAnalyticsSender {
        addFsID(materialInfo._id)
        addFsTitle(materialInfo.title)
        addFsType("video")
        // fs_type is always "video" on this path. The duration is widened to Long, so 90 becomes
        // 90L.
        addFsDuration(materialInfo.duration.toLong())
        return this
    }

    override fun getLogEvent(): String {
        return "fs_play"
    }


}
