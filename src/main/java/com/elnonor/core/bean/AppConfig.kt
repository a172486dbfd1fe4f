/*
 * Holds a configuration id and its Layout, readable only through getters.
 */
package com.elnonor.core.bean

class AppConfig(
) {
    private var _id: String ?= null

    private var layout: Layout ?= null

    fun get_id(): String ?{
        return _id
    }

    fun getLayout(): Layout ?{
        return layout
    }

}
