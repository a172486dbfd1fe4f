package com.tortemex.newvideo.videoplayer.bean

/**
 * Kind of page or source that hosts the video player.
 */
enum class VideoViewType {
    UN_KNOW,
    ARTICLE,//文章页
    VIDEO_DETAIL,//视频详情页
    LIVE,//直播页
    BUSINESS_LIVE,//业务直播
    BUSINESS_VIDEO,//业务点播
    HOTPOINT,//热点视频
    LIVE_PLAYBACK,//直播回看
    LOCAL_VIDEO//本地
}
