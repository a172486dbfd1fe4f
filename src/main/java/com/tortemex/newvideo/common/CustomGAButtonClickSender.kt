/*
 * Lets callers set the event name that getLogEvent reports through addLogEvent, which returns this
 * sender so calls can be chained.
 */
package com.tortemex.newvideo.common

import com.elnonor.firebase.GAButtonClickSender

class CustomGAButtonClickSender : GAButtonClickSender() {

    private var logEvent = ""

    fun addLogEvent(logEvent: String): CustomGAButtonClickSender {
        this.logEvent = logEvent
        return this
    }

    override fun getLogEvent(): String {
        return logEvent
    }

}
