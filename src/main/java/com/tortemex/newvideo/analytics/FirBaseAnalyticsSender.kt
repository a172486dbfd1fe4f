/*
 * Collects Firebase Analytics parameters in one Bundle through chained setters, and logs them
 * under the event name that a subclass supplies. Each setter writes one key and returns the
 * sender, so calls can be chained. Subclasses fix the event name through getLogEvent, and may
 * preset fs_type in init or override addFsID or setBaseInfo to add derived fields. Callers chain
 * the add calls and then call fireBiuBiu. The bundle lives as long as the sender, so a key written
 * twice keeps its last value, and a reused sender sends every key set earlier.
 */
package com.tortemex.newvideo.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.utils.hasValue

abstract class FirBaseAnalyticsSender {

    companion object {
        private const val Params_fsId = "fs_id"
        private const val Params_fsTitle = "fs_title"
        private const val Params_fsType = "fs_type"
        private const val Params_fsLocationPage = "fs_location_page"
        private const val Params_fsLocationModule = "fs_location_module"
        private const val Params_fsLocationSegment = "fs_location_segment"
        private const val Params_fsEngagedTime = "fs_elpased_time"
        private const val Params_fsDuration = "fs_duration"
    }

    /**
     * Shared by all setters and left public, so subclasses such as GAReadAnalyticsSender can put
     * extra keys straight into it.
     */
    val bundle = Bundle()

    /**
     * A null baseInfo adds nothing. Because addFsID is open, a subclass override also runs from
     * here.
     */
    open fun setBaseInfo(baseInfo: BaseInfo?): FirBaseAnalyticsSender {
        baseInfo?.apply {
            addFsID(_id)
            addFsTitle(title)
            addFsType(resource_type)
        }
        return this
    }

    open fun addFsID(value: String): FirBaseAnalyticsSender {
        bundle.putString(Params_fsId, value)
        return this
    }

    fun addFsTitle(value: String?): FirBaseAnalyticsSender {
        if (value.hasValue()) {
            // Titles longer than 20 characters are cut to their first 20. A 25-character title
            // sends characters 0 to 19, and a title of exactly 20 is sent whole.
            if (value!!.length > 20) {
                val str = value.substring(0, 20)
                bundle.putString(Params_fsTitle, str)
            } else {
                bundle.putString(Params_fsTitle, value)
            }
        }
        return this
    }

    fun addFsType(value: String): FirBaseAnalyticsSender {
        bundle.putString(Params_fsType, value)
        return this
    }

    fun addFsLocationPage(value: String?): FirBaseAnalyticsSender {
        if (value.hasValue()) {
            bundle.putString(Params_fsLocationPage, value)
        }
        return this
    }

    fun addFsLocationModule(value: String?): FirBaseAnalyticsSender {
        if (value.hasValue()) {
            bundle.putString(Params_fsLocationModule, value)
        }
        return this
    }

    /**
     * The segment is stored as a string, not as a number, so 3 is sent as "3".
     */
    fun addFsLocationSegment(value: Int): FirBaseAnalyticsSender {
        bundle.putString(Params_fsLocationSegment, value.toString())
        return this
    }

    fun addFsTime(value: Long): FirBaseAnalyticsSender {
        bundle.putLong(Params_fsEngagedTime, value)
        return this
    }

    fun addFsDuration(value: Long): FirBaseAnalyticsSender {
        bundle.putLong(Params_fsDuration, value)
        return this
    }

    abstract fun getLogEvent(): String

    /**
     * getLogEvent is read only at send time. The application instance is cast to Context to get
     * the Firebase instance.
     */
    open fun fireBiuBiu() {
        FirebaseAnalytics.getInstance(IfengApplication.getInstance() as Context)
            .logEvent(getLogEvent(), bundle)
    }

}
