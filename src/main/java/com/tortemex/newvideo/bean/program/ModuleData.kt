/*
 * Holds a module's resource lists (top, recommend and resources) and its query arguments; each
 * list stays null until assigned.
 */
package com.tortemex.newvideo.bean.program

class ModuleData {
    var top: ArrayList<ModuleDataResource>? = null
    var recommend: ArrayList<ModuleDataResource>? = null
    var args: ModuleDataArgs? = null
    var resources: ArrayList<ModuleDataResource>? = null
    var page_size: Int = 0
    var type: Int = 0
    var order: String = ""
}
