/*
 * Gson-mapped navigation bar configuration: a selected tab index plus a list of tab items. Items
 * parsed from JSON carry icon URLs for normal and selected states in light and dark variants;
 * items built in code through the secondary constructors carry a local icon id and open either a
 * uri or an activity class.
 */
package com.elnonor.core.bean

import com.google.gson.annotations.SerializedName

class NavigationTabData {
    class NavigationTabItem {
        /**
         * Stays -1 unless one of the secondary constructors supplies an id.
         */
        var localIconId = -1//本地导航栏图标
        var uri: String? = null//打开卷标的uri
        var clazz: Class<*>? = null//打开卷标对应的activity
        var icon: String? = null
        var title: String? = null

        @SerializedName("dark_icon")
        var darkIcon: String? = null

        @SerializedName("selected_dark_icon")
        var darkSelectIcon: String? = null

        @SerializedName("selected_icon")
        var selectIcon: String? = null
        var _id: String? = null

        constructor()

        /**
         * Activity-target tab; uri stays null, whereas the next constructor sets uri and leaves
         * clazz null.
         */
        constructor(title: String?, localIconId: Int, clazz: Class<*>) {
            this.title = title
            this.localIconId = localIconId
            this.clazz = clazz
        }

        constructor(title: String?, localIconId: Int, uri: String) {
            this.title = title
            this.localIconId = localIconId
            this.uri = uri
        }
    }

    var _id: String? = null

    @SerializedName(value = "selected_index")
    var selectIndex = 0
    var tabs: MutableList<NavigationTabItem>? = null
}
