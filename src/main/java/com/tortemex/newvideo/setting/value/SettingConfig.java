/*
 * Names the string keys under which the app's setting switches are stored, such as audio pause,
 * Wi-Fi, push, DLNA and Wi-Fi-only download.
 */
package com.tortemex.newvideo.setting.value;

public class SettingConfig {

    public static final String PAUSE_AUDIO = "pause_audio";

    public static final String WIFI_CONDITION = "wifi_onoff";

    public static final String PUSH_ON = "push_on";

    public static final String DLNA_ON = "dlna_on";

    public static final String DOWNLOAD_VIDEO_ONLY_WIFI = "download_video_only_wifi";
}
