/*
 * Holds one route entry: the ARouter target path, plus an optional display type and fragment id.
 */
package com.tortemex.newvideo.route

data class RouteInfo(
        val classPath: String,
        val displayType: Int?,
        val fragmentId: String?
)
