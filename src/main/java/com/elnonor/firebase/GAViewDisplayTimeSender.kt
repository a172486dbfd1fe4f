/*
 * Subclasses FirBaseAnalyticsSender, supplying "fs_user_engagement" as its log event name.
 */
package com.elnonor.firebase

class GAViewDisplayTimeSender: FirBaseAnalyticsSender() {

    override fun getLogEvent(): String {
        return "fs_user_engagement"
    }

}
