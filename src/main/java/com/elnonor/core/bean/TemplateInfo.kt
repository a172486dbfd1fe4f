package com.elnonor.core.bean

import com.google.gson.annotations.SerializedName

class TemplateInfo(
    private val logo: String?,
    private val menu: Menu?,
    private val shortcuts: List<MenuItem>?,
    private var datasource: Datasource?,
    private val closeable: Boolean?,
    @SerializedName("is_show_data_duration") private val isShowDataDuration: Int?,
    @SerializedName("is_show_data_publish_time") private val isShowDataPublishTime: Int?,
    @SerializedName("is_show_data_publisher")private val isShowDataPublisher: Int?,
    @SerializedName("is_show_data_title")private val isShowDataTitle: Int?,
    @SerializedName("is_skip_more")private val isSkipMore: Int?,
    private val layout: String?,
    @SerializedName("page_id") private val pageId: String?,
    @SerializedName("picture_style")private val pictureStyle: String?,
    @SerializedName("show_brief")private val showBrief: Boolean?,
    @SerializedName("show_resource_num")private val showResourceNum: Int?,
    @SerializedName("show_serial_number")private val showSerialNumber: Boolean?,
    @SerializedName("show_title")private val showTitle: Boolean?,
    @SerializedName("skip_info") private val skipInfo: String?,
    private val style: String?,
    @SerializedName("background-color") private val backgroundColor: String?,
    private val color: String?,
    @SerializedName("background-url")private val backgroundUrl: String?,
    @SerializedName("--dark-background-color")private val darkBackgroundColor: String?,
    @SerializedName("--dark-color")private val darkColor: String?,
    @SerializedName("--dark-background-url")private val darkBackgroundUrl: String?,
    @SerializedName("show_ad") private val showAd: Boolean,
) {
    // Expression body; the inferred type is String?, the same as getLayout.
    fun getLogo() = logo

    fun getMenu(): Menu? {
        return menu
    }

    fun getShortcuts(): List<MenuItem>? {
        return shortcuts
    }

    fun getDatasource(): Datasource? {
        return datasource
    }

    fun setDatasource(datasource: Datasource?) {
        this.datasource = datasource
    }

    fun getCloseable(): Boolean? {
        return closeable
    }

    // The is_show_* and is_skip_more flags are nullable Int, not Boolean, and are null when their
    // key is absent.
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

    fun getLayout() = layout

    fun getPageId(): String? {
        return pageId
    }

    fun getPictureStyle(): String? {
        return pictureStyle
    }

    fun getShowBrief(): Boolean? {
        return showBrief
    }

    fun getShowResourceNum(): Int? {
        return showResourceNum
    }

    fun getShowSerialNumber(): Boolean? {
        return showSerialNumber
    }

    fun getShowTitle(): Boolean? {
        return showTitle
    }

    fun getSkipInfo(): String? {
        return skipInfo
    }

    fun getStyle(): String? {
        return style
    }

    fun getBackgroundColor(): String? {
        return backgroundColor
    }

    fun getColor(): String? {
        return color
    }

    fun getBackgroundUrl(): String? {
        return backgroundUrl
    }

    fun getDarkBackgroundColor(): String? {
        return darkBackgroundColor
    }

    fun getDarkColor(): String? {
        return darkColor
    }

    fun getDarkBackgroundUrl(): String? {
        return darkBackgroundUrl
    }

    // The only non-null Boolean here. There is no default value, so callers get a plain Boolean
    // and never null.
    fun getShowAd(): Boolean {
        return showAd
    }

}
