/*
 * Sends fs_resource_click. Fields are filled only when the data passed in is a BaseInfo.
 */
package com.elnonor.firebase

import com.elnonor.core.bean.BaseInfo

open class GAResourceClickSender : FirBaseAnalyticsSender() {
    /**
     * Any other type is ignored, so the event carries no resource fields.
     */
    fun setResourceInfo(data: Any): FirBaseAnalyticsSender {
        if (data is BaseInfo) {
            setBaseInfo(data)
        }
        return this
    }

    override fun getLogEvent(): String {
        return "fs_resource_click"
    }
}
