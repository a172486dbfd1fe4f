/*
 * Sender that always logs under the fixed page view event name.
 */
package com.elnonor.firebase

/**
 * 页面浏览事件上报
 * */
class GAPageViewSender : FirBaseAnalyticsSender() {
    override fun getLogEvent(): String {
        return "screen_view"
    }
}
