package com.tortemex.newvideo.event

import androidx.annotation.Keep

/**
 * The push server signed this account out; msg is the text to show the user.
 */
@Keep
class JMsgLogoutEvent(val msg: String?)
