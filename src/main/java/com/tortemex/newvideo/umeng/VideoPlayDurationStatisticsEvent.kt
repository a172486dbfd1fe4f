/*
 * Statistics event reporting a play duration under the same string used as its event id.
 */
package com.tortemex.newvideo.umeng

class VideoPlayDurationStatisticsEvent(private val playDuration: Long) : BaseStatisticsEvent() {

    override fun createCustomParams(params: HashMap<String, Any?>) {
        super.createCustomParams(params)
        // Set after the base call, so it replaces any same-named entry the base added.
        params["video_playduration"] = playDuration
    }

    override fun getEventId(): String {
        return "video_playduration"
    }

}
