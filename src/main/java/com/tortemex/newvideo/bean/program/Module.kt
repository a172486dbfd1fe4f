/*
 * Describes one page module with its display flags, module data, link and position; strings
 * default to empty, numbers to zero and nested objects to null.
 */
package com.tortemex.newvideo.bean.program

import com.tortemex.newvideo.bean.BaseInfo

class Module {
    var _id: String = ""
    var modified_time: String = ""
    var created_time: String = ""
    var title_visible: Int = 0
    var available: Int = 0
    /**
     * Kept private and reached through is_show_default() and set_show_default(), which read and
     * write the value unchanged.
     */
    private var is_show_default: Int = 0
    var title: String = ""
    var data: ModuleData? = null
    var type: Int = 0
    var position: Int = 0
    var resource_type: String = ""
    var resource_id: String = ""
    var link: ModuleLink? = null
    var page: String = ""
    var brief: String = ""

    var data_display_type: Int = 0
    //需要数据
    var needListView = true
    //数据
    var dataList: List<BaseInfo>? = null

    var time_display_type = 0

    fun is_show_default(): Int {
        return is_show_default
    }

    fun set_show_default(is_show_default: Int) {
        this.is_show_default = is_show_default
    }
}
