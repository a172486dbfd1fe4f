package com.tortemex.newvideo.analytics

/**
 * Open so that subclasses inherit the module position and module id fields.
 */
open class GABase {

    /**
     * 所在模块中的位置, 默认值为 -1
     */
    var inModulePosition: Int = -1

    /**
     * 所在模块的id, 默认值为 空字符串
     */
    var belongModuleId = ""

}
