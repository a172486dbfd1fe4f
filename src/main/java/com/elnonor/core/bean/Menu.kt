/*
 * Holds a menu id, its MenuItem list and the selected item's id. All are nullable and read only
 * through getters.
 */
package com.elnonor.core.bean

class Menu(
) {
    private var _id: String ?= null

    private var items: List<MenuItem> ?= null

    private var selected_item_id: String ?= null

    fun get_id(): String ?{
        return _id
    }

    fun getItems(): List<MenuItem> ?{
        return items
    }

    fun getSelected_item_id(): String ?{
        return selected_item_id
    }

}
