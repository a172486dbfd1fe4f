/*
 * Optional link for a module: visibility flag, title and target uri.
 */
package com.elnonor.core.bean.program

class ModuleLink {
    var visible = 0
    var title = ""
    var uri = ""
}
