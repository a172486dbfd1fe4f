/*
 * Reuses the video history list, changing only the resource type to "live".
 */
package com.tortemex.newvideo.business.history.v6

class HistoryLiveFragmentV6: HistoryVideoFragmentV6() {

    override fun getResourceType(): String = "live"

}
