/*
 * Logs fs_user_engagement with whatever the base setters put into the bundle.
 */
package com.tortemex.newvideo.analytics

class GAViewDisplayTimeSender : FirBaseAnalyticsSender() {

    override fun getLogEvent(): String {
        return "fs_user_engagement"
    }
}
