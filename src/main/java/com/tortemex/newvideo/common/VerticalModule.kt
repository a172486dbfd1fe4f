/*
 * Wraps a Module as a CommonListModule together with one resource and its position.
 */
package com.tortemex.newvideo.common

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module

class VerticalModule(module: Module, val resourceInfo: BaseInfo, val position: Int) :
    CommonListModule(module)
