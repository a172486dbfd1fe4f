/*
 * Sends button clicks under a fixed event, tagging each instance as a button when built.
 */
package com.elnonor.firebase

/**
 * 按钮点击事件上报
 * */
open class GAButtonClickSender : FirBaseAnalyticsSender() {
    override fun getLogEvent(): String {
        return "fs_object_click"
    }

    init {
        addFsType("button")
    }

    override fun addFsID(value: String): FirBaseAnalyticsSender {
        // Every id is also passed on as the title before the parent handles it.
        addFsTitle(value)
        return super.addFsID(value)
    }
}
