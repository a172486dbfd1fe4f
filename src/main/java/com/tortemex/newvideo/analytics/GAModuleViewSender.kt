/*
 * Logs fs_module_view with fs_type preset to "module" and a readable fs_title taken from the
 * module id.
 */
package com.tortemex.newvideo.analytics

class GAModuleViewSender : FirBaseAnalyticsSender() {


    init {
        addFsType("module")
    }

    override fun getLogEvent(): String {
        return "fs_module_view"
    }

    /**
     * Stores the id unchanged, then maps known ids to their display names, and any other id
     * becomes its own title. For example, "video_clips" gives fs_title "片段花絮". "Banner" is not
     * matched here, so its title is "Banner" rather than BANNER_NAME.
     */
    override fun addFsID(value: String): FirBaseAnalyticsSender {
        super.addFsID(value)
        when (value) {
            VIDEO_CLIPS -> {
                addFsTitle(VIDEO_CLIPS_NAME)
            }
            VIDEO_EPISODE -> {
                addFsTitle(VIDEO_EPISODE_NAME)
            }
            VIDEO_PROGRAM -> {
                addFsTitle(VIDEO_PROGRAM_NAME)
            }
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
            else -> {
                addFsTitle(value)
            }
        }
        return this
    }

    /**
     * Module ids paired with their display titles. TICKER, BANNER and VIDEO_WATCHLATER are
     * declared here but are not matched in addFsID.
     */
    companion object {
        const val VIDEO_EPISODE = "video_episode"
        const val VIDEO_EPISODE_NAME = "正片专辑"
        const val VIDEO_CLIPS = "video_clips"
        const val VIDEO_CLIPS_NAME = "片段花絮"
        const val VIDEO_PROGRAM = "video_program"
        const val VIDEO_PROGRAM_NAME = "栏目"
        const val VIDEO_INFO = "video_info"
        const val VIDEO_INFO_NAME = "视频信息"
        const val VIDEO_RECOMMEND = "video_recommend"
        const val VIDEO_RECOMMEND_NAME = "为你推荐"
        const val RANDOM_PROGRAM = "random_program"
        const val RANDOM_PROGRAM_NAME = "更多栏目"
        const val AD = "ad"
        const val AD_NAME = "广告"
        const val TICKER = "Ticker"
        const val TICKER_NAME = "快讯轮播"
        const val BANNER = "Banner"
        const val BANNER_NAME = "轮播图"
        const val VIDEO_WATCHLATER = "video_watch_later"
        const val VIDEO_WATCHLATER_NAME = "正片专辑"
    }
}
