/*
 * Base for analytics events. A subclass names the event through getLogEvent, and callers chain
 * add* methods that write into one GABundle owned by the instance. fireBiuBiu then sends the
 * underlying Bundle to Firebase Analytics under that name. setBaseInfo maps a BaseInfo onto the
 * fs_* keys. Some setters delegate to GABundle, while others put into the Bundle directly and skip
 * null or empty values. Because each instance keeps its bundle, anything added earlier stays in
 * the bundle through later sends.
 */
package com.elnonor.firebase

import android.os.Bundle
import android.util.Log
import com.elnonor.core.ContextProvider
import com.elnonor.core.bean.BaseInfo
import com.elnonor.log.AppLogUtils
import com.google.firebase.analytics.FirebaseAnalytics

abstract class FirBaseAnalyticsSender {

    /**
     * The same name is used for the debug log line, toString and the Firebase logEvent call.
     */
    abstract fun getLogEvent(): String

    /**
     * Created once per sender and never replaced, so every add* call and every fireBiuBiu on this
     * instance share it.
     */
    val bundle = GABundle()

    /**
     * These strings are the parameter keys actually sent; for example Params_fsEngagedTime sends
     * the key fs_elpased_time.
     */
    companion object {
        const val Params_fs_time = "fs_time"
        const val Params_fs_tag = "fs_tags"
        const val Params_fsId = "fs_id"
        const val Params_fsTitle = "fs_title"
        const val Params_fsType = "fs_type"

        const val Params_fsData_title = "fs_data_title"
        const val Params_fsData_type = "fs_data_type"
        const val Params_fsData_id = "fs_data_id"

        const val Params_fsEngagedTime = "fs_elpased_time"
        const val Params_fsDuration = "fs_duration"
        const val Params_fsLocationModule = "fs_location_module"
        const val Params_fsLocationPage = "fs_location_page"

        const val Params_fsLocationSegment = "fs_location_segment"

        const val Params_fs_protocol_type = "fs_protocol_type"
    }


    /**
     * Builds the debug line only when AppLogUtils is enabled, but sends the event in every case.
     * With fs_id "1" and fs_title "A", the line reads "fs_play--->fs_id:1,fs_title:A," and always
     * ends in a trailing comma.
     */
    open fun fireBiuBiu() {
        val bundle: Bundle = this.bundle.getBundle()
        if (AppLogUtils.isEnable()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(getLogEvent())
            stringBuilder.append("--->")
            for (key in bundle.keySet()) {
                stringBuilder.append(key)
                stringBuilder.append(":")
                // A key holding null prints as "null", because Kotlin's toString accepts a
                // nullable receiver.
                stringBuilder.append(bundle.get(key).toString())
                stringBuilder.append(",")
            }
            Log.i("FirBaseAnalyticsSender", stringBuilder.toString())
        }
        FirebaseAnalytics.getInstance(ContextProvider.getContext()).logEvent(getLogEvent(), bundle)
    }


    /**
     * 把BaseInfo 的字段写入bundle
     */
    open fun setBaseInfo(baseInfo: BaseInfo?): FirBaseAnalyticsSender {
        // A null baseInfo writes nothing and still returns this, so the chain continues.
        baseInfo?.let {
            addFsID(it._id)
            addFsTitle(it.title)
            addFsType(it.resource_type)
            addFsDataId(it.subscription_id)
            addFsDataTitle(it.subscription_name)
            // Joins the labels with commas and no trailing comma, so ["news","sport"] becomes
            // "news,sport"; a null or empty list adds no tag key.
            it.labels?.let {
                if (it.isNotEmpty()) {
                    val builder = StringBuilder()
                    for ((index, label) in it.withIndex()) {
                        if (index == it.size - 1) {
                            builder.append(label)
                        } else {
                            builder.append(label)
                            builder.append(",")
                        }
                    }
                    addFsTags(builder.toString())
                }
            }
            // For ad resources, the data title, id and type are written after the subscription
            // fields, so these ad values are the later writes through the same setters.
            if (it.resource_type == "ad") {
                addFsDataTitle(it.title)
                addFsDataId(it.ad_resource_id)
                addFsDataType(it.ad_resource_type)
            }
        }
        return this
    }


    /**
     * Open because subclasses override it to derive a title from the id, or to handle an empty id
     * themselves.
     */
    open fun addFsID(value: String): FirBaseAnalyticsSender {
        bundle.addFsID(value)
        return this
    }

    fun addFsTitle(value: String?): FirBaseAnalyticsSender {
        bundle.addFsTitle(value)
        return this
    }

    fun addFsType(value: String?): FirBaseAnalyticsSender {
        bundle.addFsType(value)
        return this
    }

    fun addFsLocationPage(value: String?): FirBaseAnalyticsSender {
        bundle.addFsLocationPage(value)
        return this
    }

    fun addFsLocationModule(value: String?): FirBaseAnalyticsSender {
        bundle.addFsLocationModule(value)
        return this
    }

    /**
     * Called with no argument, this records segment 0.
     */
    fun addFsLocationSegment(value: Int = 0): FirBaseAnalyticsSender {
        bundle.addFsLocationSegment(value)
        return this
    }

    fun addFsElpasedTime(value: Long): FirBaseAnalyticsSender {
        bundle.addFsElpasedTime(value)
        return this
    }

    fun addFsDuration(value: Long): FirBaseAnalyticsSender {
        bundle.addFsDuration(value)
        return this
    }

    fun addFsDataId(value: String?): FirBaseAnalyticsSender {
        bundle.addFsDataId(value)
        return this
    }

    fun addFsDataTitle(value: String?): FirBaseAnalyticsSender {
        bundle.addFsDataTitle(value)
        return this

    }

    /**
     * Hands another GABundle to this sender's bundle; the parameter shadows the field, hence
     * this.bundle.
     */
    fun addFsBundle(bundle: GABundle?): FirBaseAnalyticsSender {
        this.bundle.addFsBundle(bundle)
        return this
    }

    fun addFsDataType(value: String?): FirBaseAnalyticsSender {
        bundle.addFsDataType(value)
        return this
    }

    /**
     * Null or empty tags leave the key absent instead of storing an empty string.
     */
    fun addFsTags(value: String?): FirBaseAnalyticsSender {
        if (!value.isNullOrEmpty()) {
            bundle.getBundle().putString(Params_fs_tag, value)
        }
        return this
    }


    /**
     * The pair is dropped without notice unless both key and value are non-empty.
     */
    fun addKeyValue(key: String?, value: String?): FirBaseAnalyticsSender {
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            bundle.getBundle().putString(key, value)
        }

        return this
    }

    fun addFsProtocolType(value: String?): FirBaseAnalyticsSender {
        if (!value.isNullOrEmpty()) {
            bundle.getBundle().putString(Params_fs_protocol_type, value)
        }

        return this
    }

    /**
     * A null time leaves fs_time unset; otherwise the value is stored as a Long.
     */
    fun addFsTime(value: Long?): FirBaseAnalyticsSender {
        if (value != null) {
            bundle.getBundle().putLong(Params_fs_time, value)
        }
        return this
    }


    /**
     * Gives the same text as the debug line in fireBiuBiu, but without checking whether logging is
     * enabled.
     */
    override fun toString(): String {
        val bundle: Bundle = this.bundle.getBundle()
        val stringBuilder = StringBuilder()
        stringBuilder.append(getLogEvent())
        stringBuilder.append("--->")
        for (key in bundle.keySet()) {
            stringBuilder.append(key)
            stringBuilder.append(":")
            stringBuilder.append(bundle.get(key).toString())
            stringBuilder.append(",")
        }
        return stringBuilder.toString()
    }
}
