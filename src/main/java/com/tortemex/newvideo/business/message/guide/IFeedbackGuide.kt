/*
 * Callbacks that FeedbackGuide fires as the user steps through its overlays.
 */
package com.tortemex.newvideo.business.message.guide

interface IFeedbackGuide {

    fun onMeClick()

    fun onMessageClick()
}
