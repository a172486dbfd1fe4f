/*
 * Wraps one optional Menu, readable through getMenu and never set here.
 */
package com.elnonor.core.bean

class Layout(
){
    private var menu:Menu ?= null

    fun getMenu(): Menu ?{
        return menu
    }
}
