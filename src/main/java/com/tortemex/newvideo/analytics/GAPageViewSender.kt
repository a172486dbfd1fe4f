/*
 * Logs screen_view with whatever the base setters put into the bundle.
 */
package com.tortemex.newvideo.analytics

class GAPageViewSender : FirBaseAnalyticsSender() {

    override fun getLogEvent(): String {
        return "screen_view"
    }
}
