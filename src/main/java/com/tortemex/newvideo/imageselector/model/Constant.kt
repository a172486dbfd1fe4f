/*
 * Integer media type codes and a video duration limit in seconds.
 */
package com.tortemex.newvideo.imageselector.model

object Constant {
    //不使用
    const val NONE = 0
    //仅仅图片
    const val IMAGE = 1
    //视频
    const val VIDEO = 3
    const val MAX_VIDEO_DURATION_SECONDS = 150
}
