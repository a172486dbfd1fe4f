/*
 * Sends a view_program event carrying the program's guid, title and type.
 * SubscribeProgramStatisticsEvent reuses the same map under its own id by overriding getEventId.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 *  打开节目
 */
public class ProgramStatisticsEvent implements StatisticsEvent{
    public String guid;
    public String title;
    public String type;


    public ProgramStatisticsEvent(String guid, String title, String type) {
        this.guid = guid;
        this.title = title;
        this.type = type;
    }


    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();

        map.put("guid",guid);
        map.put("title",title);
        map.put("type", type);

        // getEventId is called instead of the literal, so a subclass override changes the id sent
        // with this same map.
        StatisticsEventManager.sendStatisticsEvent(context,getEventId(),map);
    }

    @Override
    public String getEventId() {
        return "view_program";
    }
}
