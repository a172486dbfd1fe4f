/*
 * Logs fs_resource_view. setResourceInfo fills the bundle only for BaseInfo data and ignores any
 * other type.
 */
package com.tortemex.newvideo.analytics

import com.tortemex.newvideo.bean.BaseInfo

class GAResourceViewDisplaySender : FirBaseAnalyticsSender() {

    fun setResourceInfo(data: Any): FirBaseAnalyticsSender {
        when (data) {
            is BaseInfo -> {
                setBaseInfo(data)
            }

        }
        return this
    }

    override fun getLogEvent(): String {
        return "fs_resource_view"
    }

}
