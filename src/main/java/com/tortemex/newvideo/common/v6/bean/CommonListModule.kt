/*
 * Holds a Module as the base list row that subclasses extend with more data.
 */
package com.tortemex.newvideo.common.v6.bean

import com.elnonor.core.bean.Module

open class CommonListModule(
    val module: Module
)
