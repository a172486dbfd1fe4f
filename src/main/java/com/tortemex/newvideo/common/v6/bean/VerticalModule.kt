/*
 * A list row that pairs its Module with one BaseInfo and that item's position.
 */
package com.tortemex.newvideo.common.v6.bean

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module

class VerticalModule(
    module: Module,
    val resourceInfo: BaseInfo,
    val position: Int
) : CommonListModule(module)
