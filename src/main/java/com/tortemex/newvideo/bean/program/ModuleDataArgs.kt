/*
 * Holds four string arguments for a module's data, each empty by default.
 */
package com.tortemex.newvideo.bean.program

class ModuleDataArgs {
    var resource_type: String = ""
    var category_id: String = ""
    var labels: String = ""
    var auto_data: String = ""
}
