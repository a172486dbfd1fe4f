package com.elnonor.message.msg

object FsMessageType {

    /**
     * A string tag used in cloud custom data, unlike the integer message types below.
     */
    const val REPLY = "reply"

    //未知消息
    const val UN_KNOW = 0

    //文本消息
    const val TEXT = 1

    //自定义消息,
    const val CUSTOM = 2

    //图片消息
    const val IMAGE = 3

    //文件消息
    const val FILE = 4

    //文本公告消息
    const val ANNOUNCE = 5
}
