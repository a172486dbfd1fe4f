/*
 * Event that carries the new login state; @Keep keeps it from being shrunk away.
 */
package com.tortemex.newvideo.event

import androidx.annotation.Keep

@Keep
class LoginEvent(val isLogin: Boolean)
