/*
 * Holds the fixed values that settings are stored as, grouped by option in nested objects.
 * SettingSharePreferences uses some of them as defaults, so changing a value here changes the
 * default while values already saved keep the old text.
 */
package com.tortemex.newvideo.preferences

object Settings {

    object PlayMode {
        const val VIDEO = "video"
        const val AUDIO = "audio"
    }

    /**
     * playerQuality and cacheQuality default to the literals "HD" and "LD", which match these
     * constants only because the text is equal.
     */
    object Clarity{
        const val LD = "LD"
        const val SD = "SD"
        const val HD = "HD"
        const val FHD = "FHD"
        const val BD = "BD"
    }

    object FontSize{
        const val FONT_SIZE_EXTRA_LARGE = "font_size_extra_large"
        const val FONT_SIZE_LARGE = "font_size_large"
        const val FONT_SIZE_NORMAL = "font_size_normal"
        const val FONT_SIZE_SMALL = "font_size_small"
    }

    /**
     * Ints, matching the int stored for playerSubtitleStyle.
     */
    object SubtitleStyle {
        const val BACKGROUND_NO = 0
        const val BACKGROUND_BLACK = 1
    }

    object SubtitleLanguage {
        const val ZHHK = "zhhk"
        const val ZHCN = "zhcn"
        const val EN = "en"
        const val CLOSE = "close"
    }

    object SkinStyle {
        const val LIGHT = "light"
        const val DARK = "dark"
        const val SPRING = "spring"
        /**
         * A skin file name, not one of the skinStyle values above.
         */
        const val DARK_FILE_NAME = "elnonor_dark.skin"
    }

    /**
     * 评论列表显示的文案
     */
    object CommentStyle {
        /** 默认的统计文案 参与讨论/2000人讨论/... */
        const val DEFAULT = 0
        /** a while 文案 1000+/... */
        const val AWHILE = 1
        /** 业务直播间 评论区显示 只有直播中才能发言*/
        const val BUSINESS_LIVE = 2
    }

    /**
     * 评论列表 评论为空时的显示
     */
    object CommentEmptyViewStyle {
        /** 默认无按钮 */
        const val EMPTY_DEFAULT = 0
        /** 有按钮 */
        const val EMPTY_BUTTON = 1
    }
}
