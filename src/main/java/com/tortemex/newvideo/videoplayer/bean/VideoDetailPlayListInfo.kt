/*
 * Playlist state for video detail: items, title, current index, next item and a watch-later flag.
 */
package com.tortemex.newvideo.videoplayer.bean

import com.elnonor.core.bean.BaseInfo

/**
 * position defaults to -1, which is never a valid index into dataList.
 */
data class VideoDetailPlayListInfo(
    var dataList: List<BaseInfo>,
    val title: String,
    var position: Int = -1,
) {
    //播放列表中下一个播放项
    var nextPlayItem : BaseInfo? = null
    //播放列表中是否是从稍候再看表单中出来的
    var fromWatchLate = false
}
