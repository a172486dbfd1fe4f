/*
 * Holds a module's data source: a type code, its ModuleDataArgs, and three nullable BaseInfo
 * lists.
 */
package com.elnonor.core.bean.program

import com.elnonor.core.bean.BaseInfo

class ModuleData {
    var type = 0    //数据源类型
    var args: ModuleDataArgs? = null
    var top: ArrayList<BaseInfo>? = null
    var recommend: ArrayList<BaseInfo>? = null
    var resources: ArrayList<BaseInfo>? = null
    var page_size = 0
    var order = ""
}
