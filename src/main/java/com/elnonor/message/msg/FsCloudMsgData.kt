package com.elnonor.message.msg

/**
 * Cloud custom data of a sent message: the quoted message and the kind of link, e.g. "reply".
 */
class FsCloudMsgData(var message: FsMessage?, var type: String?)
