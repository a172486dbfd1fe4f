/*
 * Maps each share target or entry point to a short string code; the sequence skips r07, so code
 * must not assume the values run contiguously.
 */
package com.tortemex.newvideo.apshare

object ShareChannel {
    //我的分享板块
    const val MINE_SHARE_BOARD = "r01"
    //我的分享海报
    const val MINE_SHARE_POSTER = "r02"
    //微信
    const val WECHAT = "r03"
    //朋友圈
    const val WECHAT_MOMENTS = "r04"
    //微博
    const val WEIBO = "r05"
    //复制
    const val COPY = "r06"
    //长按图片
    const val LONG_PIC = "r08"
    //facebook
    const val FACE_BOOK = "r09"
    //instagram
    const val INS = "r10"

    const val TWITTER = "r11"

    const val YOUTUBE = "r12"

}
