package com.tortemex.newvideo.business.setting.value;

/**
 * 定义配置文件中记录下的配置项
 */
public class SettingConfig {
    // Wi-Fi条件下播放视频
    public static final String WIFI_CONDITION = "wifi_onoff";
    // 音频与视频同时播放时，暂停音频
    public static final String PAUSE_AUDIO = "pause_audio";
    // 仅在Wi-Fi条件下下载视频
    public static final String DOWNLOAD_VIDEO_ONLY_WIFI = "download_video_only_wifi";
    //新消息推送
    public static final String PUSH_ON = "push_on";
    //投屏
    public static final String DLNA_ON = "dlna_on";
}
