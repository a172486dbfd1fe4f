/*
 * Carries a template's display settings: logo, menu, shortcuts, datasource, show/skip switches,
 * layout and picture style, colours and background URLs for light and dark themes, and the ad
 * switch. @SerializedName maps JSON keys, including hyphenated ones such as background-color and
 * --dark-color. MenuItem rebuilds this class from JSON with Gson, so every name must match the
 * JSON.
 */
package com.elnonor.core.bean

import com.google.gson.annotations.SerializedName

/**
 * Most properties are nullable, and null means the key was absent. showAd is the only non-null
 * property. Only datasource can be reassigned after construction.
 */
class TemplateInfo(
    val logo: String?,
    val menu: Menu?,
    val shortcuts: List<MenuItem>?,
    var datasource: Datasource?,
    private val closeable: Boolean?,
    @SerializedName("is_show_data_duration") private val isShowDataDuration: Int?,
    @SerializedName("is_show_data_publish_time") private val isShowDataPublishTime: Int?,
    @SerializedName("is_show_data_publisher")private val isShowDataPublisher: Int?,
    @SerializedName("is_show_data_title")private val isShowDataTitle: Int?,
    @SerializedName("is_skip_more")private val isSkipMore: Int?,
    private val layout: String?,
    @SerializedName("page_id") val pageId: String?,
    @SerializedName("picture_style")private val pictureStyle: String?,
    @SerializedName("show_brief")private val showBrief: Boolean?,
    @SerializedName("show_resource_num")val showResourceNum: Int?,
    @SerializedName("show_serial_number")private val showSerialNumber: Boolean?,
    @SerializedName("show_title")val showTitle: Boolean?,
    @SerializedName("skip_info") val skipInfo: String?,
    private val style: String?,
    @SerializedName("background-color") val backgroundColor: String?,
    val color: String?,
    @SerializedName("background-url")val backgroundUrl: String?,
    @SerializedName("--dark-background-color")val darkBackgroundColor: String?,
    @SerializedName("--dark-color")val darkColor: String?,
    @SerializedName("--dark-background-url")val darkBackgroundUrl: String?,
    @SerializedName("show_ad") val showAd: Boolean,
) {
    // The private switches are readable only through these getters; they return the raw nullable
    // values.
    fun getCloseable(): Boolean? {
        return closeable
    }

    // The is_show_data_* and is_skip_more getters return the JSON's Int as is, not a Boolean.
    // Callers decide which numbers mean shown, and null means absent.
    fun isShowDataDuration(): Int? {
        return isShowDataDuration
    }

    fun isShowDataPublishTime(): Int? {
        return isShowDataPublishTime
    }

    fun isShowDataPublisher(): Int? {
        return isShowDataPublisher
    }

    fun isShowDataTitle(): Int? {
        return isShowDataTitle
    }

    fun isSkipMore(): Int? {
        return isSkipMore
    }

    // Expression body; it returns the same nullable layout string as an explicit getter would.
    fun getLayout() = layout

    fun getPictureStyle(): String? {
        return pictureStyle
    }

    fun getShowBrief(): Boolean? {
        return showBrief
    }

    fun getShowSerialNumber(): Boolean? {
        return showSerialNumber
    }

    fun getStyle(): String? {
        return style
    }
}
