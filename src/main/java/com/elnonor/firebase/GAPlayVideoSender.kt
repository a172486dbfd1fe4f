/*
 * Sends fs_play events and fills them from either a BaseInfo or a MaterialInfo. Each path writes
 * id, title, type and duration only.
 */
package com.elnonor.firebase

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo

class GAPlayVideoSender : FirBaseAnalyticsSender() {

    override fun getLogEvent(): String {
        return "fs_play"
    }

    /**
     * 填充信息。
     */
    override fun setBaseInfo(baseInfo: BaseInfo?): FirBaseAnalyticsSender {
        baseInfo?.let {
            addFsID(it._id)
            addFsTitle(it.title)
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

    /**
     * A MaterialInfo is always typed "video", and no live check is made.
     */
    fun setMaterialInfo(materialInfo: MaterialInfo): FirBaseAnalyticsSender {
        addFsID(materialInfo._id)
        addFsTitle(materialInfo.title)
        addFsType("video")
        addFsDuration(materialInfo.duration.toLong())
        return this
    }
}
