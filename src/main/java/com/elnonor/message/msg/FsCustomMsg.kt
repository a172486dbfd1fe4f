/*
 * Mutable holder pairing a sequence number with a type string and text.
 */
package com.elnonor.message.msg

class FsCustomMsg {
    var seq: Long = 0L
    var type: String = ""
    var text: String = ""
}
