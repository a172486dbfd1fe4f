/*
 * List item holding one Module; VerticalModule items are its subtypes.
 */
package com.tortemex.newvideo.common

import com.elnonor.core.bean.Module

open class CommonListModule(val module: Module)
