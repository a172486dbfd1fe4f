/*
 * Adds one nullable view id on top of BaseInfo; null means none is set.
 */
package com.tortemex.newvideo.bean.program

import com.elnonor.core.bean.BaseInfo

class ModuleDataResource : BaseInfo() {
    //自定义布局用
    var customViewId: Int? = null
}
