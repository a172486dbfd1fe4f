/*
 * Describes one menu entry: ids, title, uri, normal and dark icons with selected variants, bar
 * colours and texts, a movable flag and an optional TemplateInfo. Values come in through the
 * setters, through Gson (page_id, template_id and template_data are renamed by @SerializedName),
 * or through CREATOR rebuilding the item from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same order. A field added to one and not the other shifts every later read.
 * templateData is sent as a single JSON string, so it goes through Gson on both ends.
 */
package com.elnonor.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from JSON and it is also passed as a Parcelable. The parcel holds 15 values in a
 * fixed order, with isMovable as the only Int (13th).
 */
class MenuItem() : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * reading looks up for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
            return MenuItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which Android then fills.
         */
        override fun newArray(size: Int): Array<MenuItem?> {
            return arrayOfNulls(size)
        }
    }
    //底部菜单栏的背景色
    private var menu_bar_background: String ?= null

    private var menu_bar_text:String  ?= null

    private var menu_bar_text_selected: String ?= null

    /**
     * Kept as an Int that defaults to 1 rather than a Boolean. The getter isMovable therefore
     * returns that Int.
     */
    private var isMovable:Int = 1

    private var icon_on_pop_win: String ?= null

    private var _id: String ?= null

    @SerializedName("page_id")
    private var pageId: String ?= null

    private var dark_icon: String ?= null

    private var icon: String ?= null

    private var selected_dark_icon: String ?= null

    private var selected_icon: String ?= null

    private var title: String ?= null

    @SerializedName("template_id")
    private var templateId: String ?= null

    private var uri: String ?= null

    // The tab's module template (show_ad and the like), read by the V6 ticker home tabs.
    @SerializedName("template_data")
    var templateData: TemplateInfo? = null

    fun get_id(): String ?{
        return _id
    }

    fun set_id(_id: String ?){
        this._id = _id
    }

    fun getPageId(): String ?{
        return pageId
    }

    fun setPageId(pageId: String ?){
        this.pageId = pageId
    }

    fun getDark_icon(): String ?{
        return dark_icon
    }

    fun setDark_icon(dark_icon: String ?) {
        this.dark_icon = dark_icon
    }

    fun getIcon(): String ?{
        return icon
    }

    fun setIcon(icon: String ?) {
        this.icon = icon
    }

    fun getSelected_dark_icon(): String ?{
        return selected_dark_icon
    }

    fun setSelected_dark_icon(selectedDarkIcon: String ?) {
        this.selected_dark_icon = selectedDarkIcon
    }

    fun getSelected_icon(): String ?{
        return selected_icon
    }

    fun setSelected_icon(selectedIcon: String ?) {
        this.selected_icon = selectedIcon
    }

    fun getTitle(): String ?{
        return title
    }

    fun setTitle(title: String ?) {
        this.title = title
    }

    fun getTemplateId(): String ?{
        return templateId
    }

    fun setTemplateId(templateId: String ?) {
        this.templateId = templateId
    }

    fun getUri(): String ?{
        return uri
    }

    fun setUri(uri: String ?) {
        this.uri = uri
    }

    fun getMenu_bar_background(): String ?{
        return menu_bar_background
    }

    fun setMenu_bar_background(menu_bar_background: String ?) {
        this.menu_bar_background = menu_bar_background
    }

    fun getMenu_bar_text(): String ?{
        return menu_bar_text
    }

    fun setMenu_bar_text(menu_bar_text: String ?) {
        this.menu_bar_text = menu_bar_text
    }

    fun getMenu_bar_text_selected(): String ?{
        return menu_bar_text_selected
    }

    fun setMenu_bar_text_selected(menu_bar_text_selected: String ?) {
        this.menu_bar_text_selected = menu_bar_text_selected
    }

    fun isMovable(): Int {
        return isMovable
    }

    fun setMovable(movable: Int) {
        isMovable = movable
    }

    fun getIcon_on_pop_win(): String ?{
        return icon_on_pop_win
    }

    fun setIcon_on_pop_win(iconOnPopWin: String ?) {
        this.icon_on_pop_win = iconOnPopWin
    }

    /**
     * Calls this() first so every field has its default, then overwrites each in the exact order
     * writeToParcel used. A null string written for a field reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        _id = parcel.readString()
        pageId = parcel.readString()
        dark_icon = parcel.readString()
        icon = parcel.readString()
        selected_dark_icon = parcel.readString()
        selected_icon = parcel.readString()
        title = parcel.readString()
        templateId = parcel.readString()
        uri = parcel.readString()
        menu_bar_background = parcel.readString()
        menu_bar_text = parcel.readString()
        menu_bar_text_selected = parcel.readString()
        // This must stay a readInt between the twelfth and fourteenth reads. Reading it as a
        // string would misalign icon_on_pop_win and templateData.
        isMovable = parcel.readInt()
        icon_on_pop_win = parcel.readString()
        // A null templateData was written by Gson as the text "null", which Gson parses back to
        // null. A present one comes back as a new TemplateInfo built from its JSON.
        templateData = Gson().fromJson(parcel.readString(), TemplateInfo::class.java)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(pageId)
        parcel.writeString(dark_icon)
        parcel.writeString(icon)
        parcel.writeString(selected_dark_icon)
        parcel.writeString(selected_icon)
        parcel.writeString(title)
        parcel.writeString(templateId)
        parcel.writeString(uri)
        parcel.writeString(menu_bar_background)
        parcel.writeString(menu_bar_text)
        parcel.writeString(menu_bar_text_selected)
        parcel.writeInt(isMovable)
        parcel.writeString(icon_on_pop_win)
        // Writes templateData as one JSON string so TemplateInfo needs no Parcelable support of
        // its own.
        parcel.writeString(Gson().toJson(templateData))
    }

    /**
     * Returns 0 because the parcel carries only strings and an int, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
