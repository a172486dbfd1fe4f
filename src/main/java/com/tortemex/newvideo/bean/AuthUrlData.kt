/*
 * Holds one nullable live URL, so callers must handle null.
 */
package com.tortemex.newvideo.bean

data class AuthUrlData(val live_url: String?)
