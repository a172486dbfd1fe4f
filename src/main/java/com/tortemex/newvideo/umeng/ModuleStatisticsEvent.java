/*
 * Reports a tab view: statisticsEvent sends the fixed id "tabs_tab_view" with the tab name,
 * refer_tab and a shortened duration through StatisticsEventManager.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ModuleStatisticsEvent implements StatisticsEvent {
    private int duration;
    private String name;
    private String refer_tab;

    public ModuleStatisticsEvent(String name, String refer_tab, int duration) {
        this.name = name;
        this.duration = duration;
        this.refer_tab = refer_tab;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        // Integer division truncates, so 2500 gives 2 and anything under 1000 gives 0.
        int dur = duration / 1000;
        map.put("name", name);
        map.put("duration", dur);
        map.put("refer_tab", refer_tab);
        // exit_tab always repeats name.
        map.put("exit_tab", name);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    @Override
    public String getEventId() {
        return "tabs_tab_view";
    }
}
