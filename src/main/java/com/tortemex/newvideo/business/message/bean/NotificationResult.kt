/*
 * Generic wrapper for a nullable list of result items of type T.
 */
package com.tortemex.newvideo.business.message.bean

data class NotificationResult<T>(
    val list: List<T>? = null
)
