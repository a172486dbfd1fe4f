/*
 * Sends fs_segment_view with type "segment". Either form of addFsID also sets the title to the
 * item's position text built from the id.
 */
package com.elnonor.firebase

/**
 * 滚动组件中的项显示事件。
 */
class GASegmentDisplaySender : FirBaseAnalyticsSender () {
    override fun getLogEvent(): String {
        return "fs_segment_view"
    }

    init {
        addFsType("segment")
    }
    /**
     * title:第[value]项
     */
   override fun addFsID(value: String): FirBaseAnalyticsSender {
        super.addFsID(value)
        return  addFsTitle("第${value}项")
    }

    /**
     * addFsID(3) stores fs_id "3" and title "第3项". It calls super directly, so the String override
     * does not add the title a second time.
     */
    fun addFsID(value: Int): FirBaseAnalyticsSender {
        super.addFsID(value.toString())
        return  addFsTitle("第${value}项")
    }


}
