/*
 * Base class for analytics attributes: page name, module id and position in the module, with plain
 * getters and setters for subclasses. Each field has @Expose, so Gson still writes it when built
 * to serialize only exposed fields.
 */
package com.elnonor.core.bean

import com.google.gson.annotations.Expose

/**
 *
 * GA事件属性基类
 *
 */
open class GABase {
    @Expose
    private var gaPageName: String ?= null      // 页面名称
    @Expose
    private var gaModuleId: String? = ""        // 模块在所在页面下的文案名称-保持唯一性, 文案
    @Expose
    private var gaInModulePosition: Int = -1    // 在模块中的位置

    fun getGaModuleId(): String? {
        return gaModuleId
    }

    fun setGaModuleId(gaModuleId: String?) {
        this.gaModuleId = gaModuleId
    }

    fun getGaInModulePosition(): Int {
        return gaInModulePosition
    }

    fun setGaInModulePosition(gaInModulePosition: Int) {
        this.gaInModulePosition = gaInModulePosition
    }

    fun getGaPageName(): String ?{
        return gaPageName
    }

    fun setGaPageName(gaPageName: String ?) {
        this.gaPageName = gaPageName
    }
}
