/*
 * Sets the type to error at construction and gives the event name fs_error.
 */
package com.elnonor.firebase

open class GAError : FirBaseAnalyticsSender() {
    init {
        addFsType("error")
    }

    override fun getLogEvent(): String {
        return "fs_error"
    }
}
