/*
 * Sends fs_play_complete. Its setBaseInfo writes only id, title, type and duration, and skips the
 * subscription, label and ad fields of the base version.
 */
package com.elnonor.firebase

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo

class GAPlayVideoCompleteSender : FirBaseAnalyticsSender() {
    override fun getLogEvent(): String {
        return "fs_play_complete"
    }


    override fun setBaseInfo(baseInfo: BaseInfo?): FirBaseAnalyticsSender {
        baseInfo?.let {
            addFsID(it._id)
            addFsTitle(it.title)
            // Live content has no fixed length, so it is typed "live" with duration 0; every other
            // BaseInfo is typed "video" with its own duration.
            if (it is LiveInfo){
                addFsType("live")
                addFsDuration(0)
            }else{
                addFsType("video")
                addFsDuration(it.duration.toLong())
            }

        }
        return this
    }


}
