/*
 * Holds a module link's title and uri plus an integer visible flag.
 */
package com.tortemex.newvideo.bean.program

class ModuleLink {
    var visible: Int = 0
    var title: String = ""
    var uri: String = ""
}
