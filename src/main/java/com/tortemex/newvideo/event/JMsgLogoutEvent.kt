package com.tortemex.newvideo.event

import androidx.annotation.Keep

/**
 * The push channel's notice that this account was logged out elsewhere; msg is shown as a toast.
 */
@Keep
class JMsgLogoutEvent(val msg: String?)
