/*
 * Sends fs_module_view events whose type is "module". Its addFsID also fills fs_title by looking
 * the id up in a fixed id-to-name table, and falls back to the id itself when there is no match.
 */
package com.elnonor.firebase

/**
 * 事件名称：fs_module_view
 *
 * fs_id：
 *
 * 广告：ad。
 * 轮播图：Banner。
 * 视频信息：video_info。
 * 为你推荐：video_recommend。
 * 节目内容列表：video_program。
 * 更多栏目：random_program。
 */
class GAModuleViewSender : FirBaseAnalyticsSender() {

    override fun getLogEvent(): String {
        return "fs_module_view"
    }

    /**
     * For example, addFsID("video_info") stores the title "视频信息". Ids not listed in the when, such
     * as BANNER, TICKER or VIDEO_WATCHLATER, get their raw id as title, so "Banner" stays
     * "Banner". Through setBaseInfo, the BaseInfo title is written after this mapped title.
     */
    override fun addFsID(value: String): FirBaseAnalyticsSender {
        super.addFsID(value)
        when (value) {
            VIDEO_INFO -> {
                addFsTitle(VIDEO_INFO_NAME)
            }
            VIDEO_RECOMMEND -> {
                addFsTitle(VIDEO_RECOMMEND_NAME)
            }
            RANDOM_PROGRAM -> {
                addFsTitle(RANDOM_PROGRAM_NAME)
            }
            AD -> {
                addFsTitle(AD_NAME)
            }
            VIDEO_EPISODE -> {
                addFsTitle(VIDEO_EPISODE_NAME)
            }

            VIDEO_CLIPS -> {
                addFsTitle(VIDEO_CLIPS_NAME)
            }
            VIDEO_PROGRAM->{
                addFsTitle(VIDEO_PROGRAM_NAME)
            }
            else -> {
                addFsTitle(value)
            }
        }
        return this
    }

    /**
     * Runs on construction, so each instance has its type set before any caller code. A later
     * addFsType call, including the one inside setBaseInfo, writes a new type.
     */
    init {
        addFsType("module")
    }


    companion object {
        const val BANNER = "Banner"
        const val BANNER_NAME = "轮播图"
        const val TICKER = "Ticker"
        const val TICKER_NAME = "快讯轮播"
        const val VIDEO_INFO = "video_info"
        const val VIDEO_INFO_NAME = "视频信息"
        const val VIDEO_RECOMMEND = "video_recommend"
        const val VIDEO_RECOMMEND_NAME = "为你推荐"
        const val VIDEO_PROGRAM = "video_program"

        const val VIDEO_PROGRAM_NAME = "栏目"
        const val RANDOM_PROGRAM = "random_program"
        const val RANDOM_PROGRAM_NAME = "更多栏目"
        const val AD = "ad"
        const val AD_NAME = "广告"
        /**
         * 正片专辑
         */
        const val VIDEO_EPISODE = "video_episode"
        const val VIDEO_EPISODE_NAME = "正片专辑"
        const val VIDEO_CLIPS = "video_clips"
        const val VIDEO_CLIPS_NAME = "片段花絮"


        const val VIDEO_WATCHLATER = "video_watch_later"
        const val VIDEO_WATCHLATER_NAME = "正片专辑"
    }


}
