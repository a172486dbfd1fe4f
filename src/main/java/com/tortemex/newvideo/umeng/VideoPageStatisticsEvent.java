/*
 * Records video detail events. The constructor used decides which fields are set, and
 * statisticsEvent picks the attributes by event id. VIDEO_VIEW sends the resource fields and the
 * refer page when present, VIDEO_CLICK sends an action for the label plus the resource fields, and
 * VIDEO_DURATION sends only duration. The map then goes to StatisticsEventManager.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.umeng.bean.PageInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoPageStatisticsEvent implements StatisticsEvent {
    /**
     * Click labels for makeVideoClick. Inside this class, PRAISE and COLLECT name these ints and
     * hide the interface's String constants of the same names.
     */
    public static final int LABEL = 0;
    public static final int COMMENT = 1;
    public static final int PRAISE = 2;
    public static final int DOWNLOAD = 3;
    public static final int COLLECT = 4;
    public static final int SHARE = 5;
    public static final int FOLLOW = 6;
    public static final int VIDEO_LIST = 7;
    public static final int MORE_VIDEO_LIST = 8;
    public static final int MORE_PROGRAM_FOLLOW = 9;
    public static final int MORE_PROGRAM_CHANGE = 10;
    public static final int MORE_PROGRAM_MORE = 11;
    public static final int PROGRAM_HOME = 12;
    public static final int MORE_PROGRAM_POSTER = 13;

    private String eventId;
    private int label;
    private BaseInfo baseInfo;
    private PageInfo pageInfo;
    private long duration;
    /**
     * Only this constructor replaces a null baseInfo with a new empty BaseInfo. That keeps
     * VIDEO_CLICK's unchecked reads of the resource fields off null.
     */
    public VideoPageStatisticsEvent(BaseInfo baseInfo, String eventId, int label) {
        if (baseInfo != null) {
            this.baseInfo = baseInfo;
        } else {
            this.baseInfo = new BaseInfo();
        }
        this.eventId = eventId;
        this.label = label;
    }
    /**
     * Stores baseInfo as given, possibly null; VIDEO_VIEW checks it and pageInfo before reading
     * them.
     */
    public VideoPageStatisticsEvent(BaseInfo baseInfo, String eventId,PageInfo pageInfo) {
        this.baseInfo = baseInfo;
        this.eventId = eventId;
        this.pageInfo = pageInfo;
    }

    /**
     * Leaves baseInfo and pageInfo null, so this form suits VIDEO_DURATION, the case that reads
     * neither.
     */
    public VideoPageStatisticsEvent(String eventId,long duration) {
        this.eventId = eventId;
        this.duration =duration;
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
        // The case labels are the interface's String ids, reached unqualified. An unmatched id
        // sends a null map.
        switch (eventId) {
            case VIDEO_VIEW:
                map =new HashMap<>();
                if (baseInfo != null) {
                    map.put("resource_id", baseInfo.resource_id);
                    map.put("title", baseInfo.title);

                    map.put("resource_type", baseInfo.resource_type);

                }
                // Only the constructor taking PageInfo sets it, so refer_page is added only for
                // events built that way.
                if(pageInfo!=null){
                    map.put("refer_page",pageInfo.refer_page);
                }
                break;
            case VIDEO_CLICK:
                // makeVideoClick puts the action first, and the resource fields join the same map.
                // For example, label SHARE, which is 5, gives action share plus resource_id, title
                // and resource_type.
                map = makeVideoClick(label);
                map.put("resource_id", baseInfo.resource_id);
                map.put("title", baseInfo.title);
                map.put("resource_type", baseInfo.resource_type);
                break;
            case VIDEO_DURATION:
                map=makeVideoDuration(duration);
                break;
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    /**
     * Labels outside 0 to 13 match no case and return an empty map, so the click is still sent
     * with only the resource fields.
     */
    private Map<String, Object> makeVideoClick(int label) {
        Map<String, Object> map  = new HashMap<>();
        switch (label){
            case LABEL:
                map.put("action","label");
                break;
            case COMMENT:
                map.put("action","comment");
                break;
            case PRAISE:
                map.put("action","praise");
                break;
            case DOWNLOAD:
                map.put("action","download");
                break;
            case COLLECT:
                map.put("action","collect");
                break;
            case SHARE:
                map.put("action","share");
                break;
            case FOLLOW:
                map.put("action","follow");
                break;
            case VIDEO_LIST:
                map.put("action","video_list");
                break;
            case MORE_VIDEO_LIST:
                map.put("action","more_video_list");
                break;
            case MORE_PROGRAM_FOLLOW:
                map.put("action","more_program_follow");
                break;
            case MORE_PROGRAM_CHANGE:
                map.put("action", "more_program_change");
                break;
            case MORE_PROGRAM_MORE:
                map.put("action", "more_program_more");
                break;
            case PROGRAM_HOME:
                map.put("action", "program_home");
                break;
            case MORE_PROGRAM_POSTER:
                map.put("action","more_program_poster");
                break;
        }
        return map;
    }

    /**
     * Wraps the duration in a one-entry map. The value is whatever the caller passed, or 0 if a
     * constructor without duration was used.
     */
    private Map<String, Object> makeVideoDuration(long duration) {
        Map<String,Object> map  =new HashMap<>();
        map.put("duration",duration);
        return  map;
    }

}
