/*
 * Statistics event whose id comes from the constructor, with extra parameters written straight
 * into the inherited mParams map.
 */
package com.tortemex.newvideo.umeng

class SimpleStatisticsEvent(private val eventId: String) : BaseStatisticsEvent() {

    override fun createCustomParams(params: HashMap<String, Any?>) {
        super.createCustomParams(params)
    }

    override fun getEventId(): String {
        return eventId
    }

    /**
     * Returns this so inserts can be chained; a repeated key overwrites the earlier value.
     */
    fun insertParam(key: String, value: Any): SimpleStatisticsEvent {
        mParams[key] = value
        return this
    }
}
