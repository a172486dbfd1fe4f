/*
 * Records analytics for a program page. Each constructor fills a different subset of fields (page
 * info, duration or a click label), and statisticsEvent picks which to read from the event id. The
 * switch builds the attribute map for that id and passes it to StatisticsEventManager unless the
 * context is null. The constructor used must therefore match the id: VIDEO_MODULE_VIEW reads
 * pageInfo and duration, and VIDEO_MODULE_CLICK reads lable.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.tortemex.newvideo.umeng.bean.PageInfo;

import java.util.HashMap;
import java.util.Map;

public class ProgramPageStatisticsEvent implements StatisticsEvent {
    /**
     * The lable values 0 to 12, each of which makeProgramClick sends as its own action.
     */
    public static final int RECOMMEND = 0;
    public static final int LASTED = 1;
    public static final int TITBITS = 2;
    public static final int PROGRAM_HOME = 3;
    public static final int OPERATION = 4;
    public static final int BANNER_1 = 5;
    public static final int BANNER_2 = 6;
    public static final int BANNER_3 = 7;
    public static final int BANNER_4 = 8;
    public static final int FOLLOW = 9;
    public static final int VIDEO = 10;
    public static final int ALLPROGRAM = 11;
    public static final int PROGRAM_ICON = 12;

    /**
     * Set by the caller and used as the switch key in statisticsEvent. It must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    String eventId;
    /**
     * Stays 0 under constructors that don't take it. It is added to the map only for
     * VIDEO_MODULE_VIEW and VIDEO_MODULE_TITBITS_DURATION.
     */
    private long duration;
    /**
     * One of the int constants above; read only for VIDEO_MODULE_CLICK.
     */
    private int lable;

    @Override
    public String getEventId() {
        return eventId;
    }

    public ProgramPageStatisticsEvent(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Supplies the page fields for VIDEO_MODULE_VIEW; only the three-argument constructor sets it.
     */
    private PageInfo pageInfo;

    public ProgramPageStatisticsEvent(String eventId, PageInfo pageInfo, long duration) {
        this.eventId = eventId;
        this.pageInfo = pageInfo;
        this.duration = duration;
    }

    public ProgramPageStatisticsEvent(String eventId, int lable) {
        this.eventId = eventId;
        this.lable = lable;
    }

    public ProgramPageStatisticsEvent(String eventId, long duration) {
        this.eventId = eventId;
        this.duration = duration;
    }


    @Override
    public void statisticsEvent(Context context) {
        // Without a context nothing is sent.
        if (context == null) {
            return;
        }
        Map<String, Object> map = null;
        // An id matched by no case leaves map null, and that null is what gets passed to
        // sendStatisticsEvent.
        switch (eventId) {
            case StatisticsEvent.VIDEO_MODULE_VIEW:
                map = makeFollowPageView();
                map.put("duration", duration);
                break;
            case StatisticsEvent.VIDEO_MODULE_SECTION_SHOW:
                map = makeSectionShowV1();// 最近更新
                break;
            case StatisticsEvent.VIDEO_MODULE_CLICK:
                map = makeProgramClick(lable);
                break;

            case StatisticsEvent.VIDEO_MODULE_TITBITS_DURATION:
                map = makeTitbitsDuration();
                map.put("duration", duration);
                break;
            // The nine channel page views carry no attributes, so they share one empty map.
            case StatisticsEvent.VIDEO_MODEULE_VIEW_HOME:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_HORIZON:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_CULTURE:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_CEREMONY:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_FINANCE:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_DIALOGUE:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_HEALTH:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_MILLITARY:
            case StatisticsEvent.VIDEO_MODEULE_VIEW_DOCUMENTARY:
                map = new HashMap<>();
                break;
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    /**
     * Maps a click label to its action string. For example, BANNER_2, which is 6, gives action
     * "banner 2". A value outside 0 to 12 returns an empty map.
     */
    private Map<String, Object> makeProgramClick(int lable) {
        Map<String, Object> map = new HashMap<>();
        switch (lable) {
            case RECOMMEND:
                map.put("action", "recommend");
                break;
            case LASTED:
                map.put("action", "lasted");
                break;
            case TITBITS:
                map.put("action", "titbits");
                break;
            case PROGRAM_HOME:
                map.put("action", "program_home");
                break;
            case OPERATION:
                map.put("action", "operation");
                break;
            case BANNER_1:
                map.put("action", "banner 1");
                break;
            case BANNER_2:
                map.put("action", "banner 2");
                break;
            case BANNER_3:
                map.put("action", "banner 3");
                break;
            case BANNER_4:
                map.put("action", "banner 4");
                break;
            case FOLLOW:
                map.put("action", "follow");
                break;
            case VIDEO:
                map.put("action", "video");
                break;
            case ALLPROGRAM:
                map.put("action", "allprogram");
                break;
            case PROGRAM_ICON:
                map.put("action", "program_icon");
                break;
        }
        return map;
    }


    /**
     * Copies five page fields. pageInfo must be set, and only the constructor taking PageInfo sets
     * it.
     */
    private Map<String, Object> makeFollowPageView() {
        Map<String, Object> map = new HashMap<>();
        map.put("refer_page", pageInfo.refer_page);
        map.put("exit_page", pageInfo.exit_page);
        map.put("time_on_page", pageInfo.time_on_page);
        map.put("page_id", pageInfo.page_id);
        map.put("page_name", pageInfo.page_name);
        return map;
    }

    /**
     * Has no attributes of its own; the caller adds duration afterwards.
     */
    private Map<String, Object> makeTitbitsDuration() {
        return new HashMap<>();
    }

    /**
     * Tags the section-show event with module "latest".
     */
    private Map<String, Object> makeSectionShowV1() {//最近更新
        Map<String, Object> map = new HashMap<>();
        map.put("module", "latest");
        return map;
    }
}
