/*
 * Sends fs_resource_view from BaseInfo data, and suppresses any send whose bundle has no fs_id.
 */
package com.elnonor.firebase

import com.elnonor.core.bean.BaseInfo

class GAResourceViewDisplaySender : FirBaseAnalyticsSender() {
    override fun getLogEvent(): String {
        return "fs_resource_view"
    }

    fun setResourceInfo(data: Any): FirBaseAnalyticsSender {
        if (data is BaseInfo) {
            setBaseInfo(data)
        }
        return this
    }

    /**
     * getString gives null for a missing key, so an absent or empty fs_id means nothing is logged
     * at all.
     */
    override fun fireBiuBiu() {
        bundle.getBundle().getString("fs_id").let {
            if (!it.isNullOrEmpty()) {
                super.fireBiuBiu()
            }
        }
    }
}
