package com.elnonor.firebase

/**
 * GA 数据上报点公用字段
 * */
open class GABase {
    //在指定模块中的位置
    var inModulePosition = -1
    //所属模块 Id
    var belongModuleId : String = ""
}
