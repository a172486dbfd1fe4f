/*
 * Logs fs_resource_click for a clicked resource.
 */
package com.tortemex.newvideo.analytics

import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.program.ModuleDataResource

class GAResourceClickSender : FirBaseAnalyticsSender() {

    companion object {
        /**
         * One shared instance, created lazily under a lock. Its bundle keeps values from earlier
         * clicks until they are overwritten.
         */
        val instance: GAResourceClickSender by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GAResourceClickSender()
        }
    }

    /**
     * A ModuleDataResource fills id, title and type from its own fields. A BaseInfo goes through
     * setBaseInfo, and any other object adds nothing.
     */
    fun setResourceInfo(data: Any): FirBaseAnalyticsSender {
        when (data) {
            is ModuleDataResource -> {

                addFsID(data.resource_id)
                addFsTitle(data.title)
                addFsType(data.resource_type)
            }
            is BaseInfo -> {
                setBaseInfo(data)
            }

        }

        return this
    }

    override fun getLogEvent(): String {
        return "fs_resource_click"
    }


}
