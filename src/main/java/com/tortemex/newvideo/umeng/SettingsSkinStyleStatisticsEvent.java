/*
 * Sends the skin_style event with the chosen skin under the key skin_style. The id is the
 * interface's SETTINGS_SKIN_STYLE constant.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 换肤的埋点事件
 *
 */
public class SettingsSkinStyleStatisticsEvent implements StatisticsEvent {

    /**
     * Final: fixed at construction and sent as given.
     */
    private final String skin;

    public SettingsSkinStyleStatisticsEvent(String skin) {
        this.skin = skin;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("skin_style", skin);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    @Override
    public String getEventId() {
        return SETTINGS_SKIN_STYLE;
    }
}
