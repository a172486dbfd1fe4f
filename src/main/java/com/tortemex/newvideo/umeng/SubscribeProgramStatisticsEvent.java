/*
 * Sends the same guid, title and type map as ProgramStatisticsEvent, but under SUBSCRIBE_PROGRAM,
 * because the parent's send path asks getEventId for the id.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

/**
 *  订阅节目
 */
public class SubscribeProgramStatisticsEvent extends ProgramStatisticsEvent{


    public SubscribeProgramStatisticsEvent(String guid, String title, String type) {
        super(guid, title, type);
    }


    @Override
    public void statisticsEvent(Context context) {
        super.statisticsEvent(context);
    }

    @Override
    public String getEventId() {
        return SUBSCRIBE_PROGRAM;
    }
}
