/*
 * Builds parameter maps for the follow feed analytics events and sends them through
 * StatisticsEventManager. Each constructor sets the fields that one family of event ids reads, so
 * the caller must pair each id with the constructor that supplies those fields. statisticsEvent
 * matches the id case-insensitively in a fixed order and calls the matching builder. An id that
 * matches nothing is sent with null params.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.umeng.bean.PageInfo;

import java.util.HashMap;
import java.util.Map;

public class FollowCardPageStatisticsEvent implements StatisticsEvent {

    private String eventId;//事件类型
    private BaseInfo info;
    private LocationInfo locationInfo;
    /**
     * Read only for follow_3_detail.
     */
    private String spot;
    private PageInfo pageInfo;
    /**
     * status and count are read only for follow_1_view, and both stay 0 unless the three-argument
     * constructor is used.
     */
    private int status;
    private int count;

    public FollowCardPageStatisticsEvent(String eventId) {
        this.eventId = eventId;
    }

    public FollowCardPageStatisticsEvent(String eventId, PageInfo pageInfo) {
        this.eventId = eventId;
        this.pageInfo = pageInfo;
    }

    /**
     * 关注| 注册账号时 | 点击 关注的该创作者
     *
     * @param eventId
     * @param info
     * @param locationInfo
     */
    public FollowCardPageStatisticsEvent(String eventId, BaseInfo info, LocationInfo locationInfo) {
        this.eventId = eventId;
        this.info = info;
        this.locationInfo = locationInfo;
    }

    public FollowCardPageStatisticsEvent(String eventId, BaseInfo info, LocationInfo locationInfo, String spot) {
        this.eventId = eventId;
        this.info = info;
        this.locationInfo = locationInfo;
        this.spot = spot;
    }

    public FollowCardPageStatisticsEvent(String eventId, int status, int count) {
        this.eventId = eventId;
        this.status = status;
        this.count = count;
    }


    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public void statisticsEvent(Context context) {
        if (context == null) return;

        Map<String, Object> params = null;

        // Matching ignores case, so FOLLOW_3_LIKE matches too. getEventId still passes the id on
        // exactly as it was given.
        if ("page_view".equalsIgnoreCase(eventId)) {
            params = makeFollowPageView();
        } else if ("follow_3_comment".equalsIgnoreCase(eventId)
                || "follow_3_like".equalsIgnoreCase(eventId)
                || "follow_3_share".equalsIgnoreCase(eventId)
                || "follow_3_page".equalsIgnoreCase(eventId)) {
            params = makeFollowCardResourceAndLocation(eventId);
        } else if ("follow_3_detail".equalsIgnoreCase(eventId)) {
            // follow_3_detail adds spot to the shared resource and location map. A null spot is
            // stored as a null value, which HashMap allows.
            params = makeFollowCardResourceAndLocation(eventId);
            params.put("spot", spot);
        } else if ("follow_3_creator".equalsIgnoreCase(eventId)) {
            // Here the creator comes from info's subscription fields, while makeCreator takes it
            // from _id, title and resource_type.
            params = makeFollowCardResourceAndLocation(eventId);
            params.put("creator_id", info.subscription_id);
            params.put("creator_name", info.subscription_name);
            params.put("creator_type", info.subscription_type);
        } else if ("follow_1_login".equalsIgnoreCase(eventId)
                || "follow_1_discover".equalsIgnoreCase(eventId)
                || "follow_1_add".equalsIgnoreCase(eventId)
                || "follow_2_reload".equalsIgnoreCase(eventId)) {
            // These ids send an empty but non-null map, unlike an unmatched id.
            params = makeOnlyEventId();
        } else if ("follow_1_creator".equalsIgnoreCase(eventId)) {
            // follow_1_creator and the two follow_2 ids build the same page, module, location and
            // creator map.
            params = makeCreator();
        } else if ("follow_2_creator".equalsIgnoreCase(eventId)
                || "follow_2_follow".equalsIgnoreCase(eventId)) {
            params = makeCreator();
        } else if ("follow_1_view".equalsIgnoreCase(eventId)) {
            params = makeFollowSubscriptionView();
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }

    @SuppressWarnings("WeakerAccess")
    private Map<String, Object> makeFollowSubscriptionView() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("count", count);
        return params;
    }

    private Map<String, Object> makeCreator() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", locationInfo.page);
        params.put("module", locationInfo.module);
        params.put("location", locationInfo.location);
        params.put("creator_id", info.get_id());
        params.put("creator_name", info.title);
        params.put("creator_type", info.resource_type);
        return params;
    }

    private Map<String, Object> makeOnlyEventId() {
        return new HashMap<>();
    }

    private Map<String, Object> makeFollowPageView() {
        Map<String, Object> params = new HashMap<>();
        // Copies all five page fields, so this path needs the constructor that takes a PageInfo.
        params.put("refer_page", pageInfo.refer_page);
        params.put("exit_page", pageInfo.exit_page);
        params.put("time_on_page", pageInfo.time_on_page);
        params.put("page_id", pageInfo.page_id);
        params.put("page_name", pageInfo.page_name);
        return params;
    }

    /**
     * For follow_3_page only page, module and location are added. Every other id also gets title,
     * resource_id, resource_type and duration from info, so info must be set.
     */
    @SuppressWarnings("WeakerAccess")
    private Map<String, Object> makeFollowCardResourceAndLocation(String eventId) {
        Map<String, Object> params = new HashMap<>();
        if (!eventId.equalsIgnoreCase("follow_3_page")) {
            params.put("title", info.title);
            params.put("resource_id", info.get_id());
            params.put("resource_type", info.resource_type);
            params.put("duration", info.duration);
        }
        params.put("page", locationInfo.page);
        params.put("module", locationInfo.module);
        params.put("location", locationInfo.location);
        return params;
    }

    private void makeCommonParameter(Map<String, Object> params, Context context) {
        if (params == null) {
            params = new HashMap<>();
        }


    }
}
