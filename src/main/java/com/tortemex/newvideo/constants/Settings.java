package com.tortemex.newvideo.constants;

/**
 * Desc: 配置属性相关常量
 */
public class Settings {
    /**
     * 设置type
     */
    public interface Type {
        /**
         * 播放方式
         */
        int PLAYER_MODE = 0x1001;
        /**
         * 4g网络播放自动开始播放
         */
        int PLAYER_AUTOPLAY_CELLUAR = 0x1002;
        /**
         * wifi自动开始播放
         */
        int PLAYER_AUTOPLAY_WIFI = 0x1003;
        /**
         * 自动播放下一个(wifi网络)
         */
        int PLAYER_AUTONEXT_WIFI = 0x1004;
        /**
         * 自动播放下一个(4g网络)
         */
        int PLAYER_AUTONEXT_CELLUAR = 0x1005;
        /**
         * 播放字幕语言
         */
        int PLAYER_SUBTITLE_LANGUAGE = 0x1006;
        /**
         * 播放字幕样式
         */
        int PLAYER_SUBTITLE_STYLE = 0x1007;
        /**
         * 移动网络播放画质
         */
        int PLAYER_QUALITY = 0x1008;
        /**
         * 移动网络缓存画质
         */
        int CACHE_CELLUAR = 0x1009;
        /**
         * 缓存画质
         */
        int CACHE_QUALITY = 0x1010;
        /**
         * 播放速度
         */
        int VIDEO_SPEED = 0x1011;
        /**
         * 文章字体大小
         */
        int ARTICLE_FONT_SIZE = 0x1012;
        /**
         * 皮肤
         */
        int SKIN_STYLE = 0x1013;
        /**
         * 停播节目设置
         */
        int AUTO_STOP = 0x1014;
    }

    /**
     * 播放方式的值
     */
    public interface PlayMode {
        /**
         * 播放模式-音频模式
         */
        String AUDIO = "audio";
        /**
         * 播放模式-视频模式
         */
        String VIDEO = "video";
    }

    /**
     * 清晰度的值
     */
    public interface Clarity {
        /**
         * 分辨率-超清
         */
        String BD = "BD";
        /**
         * 分辨率-全高清
         */
        String FHD = "FHD";
        /**
         * 分辨率-高清
         */
        String HD = "HD";
        /**
         * 分辨率-标清
         */
        String SD = "SD";
        /**
         * 分辨率-流畅
         */
        String LD = "LD";


    }

    /**
     * 字幕语言的值
     */
    public interface SubtitleLanguage {
        /**
         * 字幕语言-中文简体
         */
        String ZHCN = "zhcn";
        /**
         * 字幕语言-英文
         */
        String EN = "en";
        /**
         * 字幕语言-中文繁体
         */
        String ZHHK = "zhhk";
        /**
         * 字幕语言-关闭字幕
         */
        String CLOSE = "close";
    }

    /**
     * 字幕样式值
     */
    public interface SubtitleStyle {
        /**
         * 字幕样式 0-无背景
         */
        int BACKGROUND_NO = 0;
        /**
         * 字幕样式 1-黑色半透明背景
         */
        int BACKGROUND_BLACK = 1;
    }

    /**
     * 评论样式值  1-和awhile一致 2-华丽的分期线-商业直播
     */
    public interface CommentStyle {
        /** 默认值 **/
        int DEFAULT = 0;

        /** 评论样式-同aWhile样式 **/
        int AWHILE = 1;

        /** 华丽的分割线-商业直播 **/
        int BUSINESS_LIVE = 2;
    }

    /**
     * 评论为空页面样式值  0-默认评论的图标icon  1-仅仅展示（评论）文字内容
     */
    public interface CommentEmptyViewStyle {
        /** 默认显示评论的图标 **/
        int EMPTY_DEFAULT = 0;

        /** 显示发表评论的按钮 **/
        int EMPTY_BUTTON = 1;
    }



    /**
     * 字体大小的值
     */
    public interface FontSize {
        /**
         * 字体-普通
         */
        String FONT_SIZE_NORMAL = "font_size_normal";
        /**
         * 字体-特大
         */
        String FONT_SIZE_EXTRA_LARGE = "font_size_extra_large";
        /**
         * 字体-大
         */
        String FONT_SIZE_LARGE = "font_size_large";
        /**
         * 字体-小
         */
        String FONT_SIZE_SMALL = "font_size_small";
    }

    /**
     * 皮肤样式值
     */
    public interface SkinStyle {
        /**
         * 皮肤-日
         */
        String LIGHT = "light";
        /**
         * 皮肤-夜
         */
        String DARK = "dark";
        /**
         * 皮肤-春
         */
        String SPRING = "spring";
    }
}
