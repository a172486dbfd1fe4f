/*
 * Records upgrade prompt views and clicks for one of four upgrade ids chosen by the caller. View
 * ids send an empty map, and click ids send action yes or no taken from the update flag.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UpgradePopStatisticsEvent implements StatisticsEvent {

    private String eventId;

    /**
     * Defaults to false under the one-argument constructor, which a click id then reports as
     * action no.
     */
    private boolean update;

    public UpgradePopStatisticsEvent(String eventId) {
        this.eventId = eventId;
    }

    public UpgradePopStatisticsEvent(String eventId, boolean update) {
        this.eventId = eventId;
        this.update = update;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public void statisticsEvent(Context context) {
        if (context == null) {
            return;
        }
        Map<String, Object> map = null;
        // Any id other than the four upgrade ids leaves map null, and null is passed to
        // sendStatisticsEvent. A null context returns before this point.
        switch (eventId) {
            case StatisticsEvent.UPGRADE_ALERT_VIEW:
                map = new HashMap<>();
                break;
            case StatisticsEvent.UPGRADE_ALERT_CLICK:
                map = makeAlertClick(update);
                break;
            case StatisticsEvent.UPGRADE_MINE_VIEW:
                map = new HashMap<>();
                break;
            case StatisticsEvent.UPGRADE_MINE_CLICK:
                map = makeAlertClick(update);
                break;
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    private Map<String, Object> makeAlertClick(boolean update) {
        Map<String, Object> map = new HashMap<>();
        if (update) {
            map.put("action", "yes");
        } else {
            map.put("action", "no");
        }
        return map;
    }
}
