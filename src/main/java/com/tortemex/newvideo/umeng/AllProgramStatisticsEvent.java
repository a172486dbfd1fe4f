/*
 * Builds and sends an analytics event for the program list page. A view event carries the
 * referring page; a click event carries an action chosen by an integer label. Each constructor
 * sets only the fields its kind of event reads. statisticsEvent chooses the parameter builder by
 * exact event id and hands the resulting map to StatisticsEventManager.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.tortemex.newvideo.umeng.bean.PageInfo;
import com.tortemex.newvideo.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 闻道节目首页：曝光|点击
 */
public class AllProgramStatisticsEvent implements StatisticsEvent {

    /**
     * Labels read by makeAllProgramClick. Any other label produces an empty map.
     */
    public static final int PROGRAM_HOME = 1;
    public static final int FOLLOW = 2;

    String eventId;
    private PageInfo pageInfo;//页面信息
    private int label;      //点击按钮

    /**
     * 为了曝光的事件类型
     *
     * @param eventId
     */
    public AllProgramStatisticsEvent(String eventId, PageInfo pageInfo) {
        this.eventId = eventId;
        this.pageInfo = pageInfo;
    }

    /**
     * 为了点击的事件类型
     *
     * @param eventId
     * @param label
     */
    public AllProgramStatisticsEvent(String eventId, int label) {
        this.eventId = eventId;
        this.label = label;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public void statisticsEvent(Context context) {
        if (context == null) return;
        Map<String, Object> params = null;
        // The match is case-sensitive. An id that matches neither case leaves params null, and the
        // event is sent with null params.
        switch (eventId) {
            case "allprogram_view"://曝光
                params = makeAllProgramView();
                break;
            case "allprogram_click"://点击
                params = makeAllProgramClick(label);
                break;
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }

    /**
     * 曝光:进入闻道列表页
     *
     * @return 参数集合
     */
    private Map<String, Object> makeAllProgramView() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("refer_page", pageInfo.refer_page);
        // Logs the referrer, time on page and page name, but only refer_page is put into the map.
        LogUtil.Le("AllProgramActivityV2",pageInfo.refer_page + "让我看看" + pageInfo.time_on_page + " " +pageInfo.page_name);
        return params;
    }

    /**
     * @param label 点击的事件类型
     * @return 点击统计集合
     */
    private Map<String, Object> makeAllProgramClick(int label) {
        Map<String, Object> params = new HashMap<>();
        switch (label) {

            case PROGRAM_HOME:
                params.put("action", "program_home");
                break;
            case FOLLOW:
                params.put("action", "follow");
                break;
            default:
                break;
        }
        return params;
    }
}
