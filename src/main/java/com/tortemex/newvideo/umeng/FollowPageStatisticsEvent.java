/*
 * Builds follow-page analytics events. A constructor stores an event id plus the fields that event
 * needs. statisticsEvent then picks a payload builder by matching the id case-insensitively and
 * hands the id and map to StatisticsEventManager. The builders read shared instance fields, so the
 * constructor used must fill every field the chosen builder reads. Most item events share one
 * item-description payload (subscription, resource, labels, display type, marks), which
 * makeFollowPraise builds and two other builders repeat inline.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;

import java.util.HashMap;
import java.util.Map;

public class FollowPageStatisticsEvent implements StatisticsEvent {
    /**
     * Kept in its given case and returned as is by getEventId, while matching in statisticsEvent
     * ignores case, so "Follow_Play" selects the play payload but is sent as "Follow_Play".
     */
    private String eventId;
    private String platform;//分享的平台
    /**
     * Most builders read this item's subscription and resource fields. It is null after the
     * page-number constructor, so that instance fits only ids whose builder never reads info, such
     * as follow_slide_page or follow_change.
     */
    private BaseInfo info;
    /**
     * Read only by makeFollowPlay and zero unless the long constructor set it.
     */
    private long playDuration;

    /**
     * Read only by makeFollowSlidePage; other constructors leave it 0, which would be sent as
     * "p_0".
     */
    private int page_number;//页码
    /**
     * Read only by makeFollowSlideMineFollow and null unless the four-argument constructor set it.
     */
    private String process;//滑动进度
    /**
     * Read by the view_mp, view_all_follow and view_content builders; any field left null is put
     * into the map as a null value, which HashMap allows.
     */
    private String location;//我的关注组件

    /**
     * Sets only the id and info, which covers follow_praise and follow_comment; follow_play built
     * this way reports a duration of 0.
     */
    public FollowPageStatisticsEvent(String eventId, BaseInfo info) {
        this.eventId = eventId;
        this.info = info;
    }

    /**
     * The only constructor that fills location and process, needed by the view builders and by
     * follow_slide_mine_follow.
     */
    public FollowPageStatisticsEvent(String eventId, BaseInfo info, String process, String location) {
        this.eventId = eventId;
        this.info = info;
        this.process = process;
        this.location = location;
    }

    /**
     * Leaves info null, so it suits follow_slide_page, whose builder reads page_number and nothing
     * else.
     */
    public FollowPageStatisticsEvent(String eventId, int page_number) {
        this.eventId = eventId;
        this.page_number = page_number;
    }

    public FollowPageStatisticsEvent(String eventId, BaseInfo info, String platform) {
        this.eventId = eventId;
        this.info = info;
        this.platform = platform;
    }

    public FollowPageStatisticsEvent(String eventId, BaseInfo info, long playDuration) {
        this.eventId = eventId;
        this.info = info;
        this.playDuration = playDuration;
    }


    @Override
    public void statisticsEvent(Context context) {
        // Stays null when no id matches, and that null map is still passed to sendStatisticsEvent
        // below.
        Map<String, Object> map = null;
        if ("follow_view_mp".equalsIgnoreCase(eventId)) {
            map = makeFollowViewMp();
        } else if ("follow_view_all_follow".equalsIgnoreCase(eventId)) {
            map = makeFollowViewAllFollow();
        } else if ("follow_slide_page".equalsIgnoreCase(eventId)) {
            map = makeFollowSlidePage();
        } else if ("follow_view_content".equalsIgnoreCase(eventId)) {
            map = makeFollowViewContent();
        } else if ("follow_change".equalsIgnoreCase(eventId)) {
            map = makeFollowChange();
        } else if ("follow_share".equalsIgnoreCase(eventId)) {
            map = makeFollowShare();
        } else if ("follow_praise".equalsIgnoreCase(eventId)) {
            map = makeFollowPraise();
        } else if ("follow_comment".equalsIgnoreCase(eventId)) {
            map = makeFollowComment();
        } else if ("follow_play".equalsIgnoreCase(eventId)) {
            map = makeFollowPlay();
        } else if ("follow_slide_mine_follow".equalsIgnoreCase(eventId)) {
            map = makeFollowSlideMineFollow();
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    /**
     * Sends the single key process; info is not read, so it may be null.
     */
    private Map<String, Object> makeFollowSlideMineFollow() {
        Map<String, Object> map = new HashMap<>();
        map.put("process", process);
        return map;
    }

    /**
     * Adds play_duration to the praise payload using integer division, which truncates: 65400
     * gives 65.
     */
    private Map<String, Object> makeFollowPlay() {
        Map<String, Object> map = makeFollowPraise();
        map.put("play_duration", playDuration / 1000);
        return map;
    }

    /**
     * Comment events carry exactly the praise payload.
     */
    private Map<String, Object> makeFollowComment() {
        return makeFollowPraise();
    }

    /**
     * Shared item description, also reused by makeFollowPlay and makeFollowComment; info must be
     * non-null here.
     */
    private Map<String, Object> makeFollowPraise() {
        Map<String, Object> map = new HashMap<>();
        map.put("subscription_id", info.subscription_id);
        map.put("subscription_name", info.subscription_name);
        map.put("subscription_type", info.subscription_type);
        map.put("title", info.title);
        map.put("resource_id", info.get_id());
        map.put("resource_type", info.resource_type);
        if (info.labels != null && info.labels.size() > 0) {
            // Each label is followed by ", " and only the final space is later deleted, so labels
            // a and b give "[ a, b, ]".
            StringBuilder sb = new StringBuilder("[ ");
            for (int i = 0; i < info.labels.size(); i++) {
                sb.append(info.labels.get(i));
                sb.append(", ");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(" ]");
            map.put("labels", sb.toString());
        }
        // Display types 3, 5 and 6 each get their own label; every other value, including the int
        // default 0, falls to the last label.
        if (info.display_type == 3) {
            map.put("display_type", "小圖");
        } else if (info.display_type == 5) {
            map.put("display_type", "大圖");
        } else if (info.display_type == 6) {
            map.put("display_type", "三圖");
        } else {
            map.put("display_type", "無圖");
        }
        // When marks is null or empty the key is left out rather than sent empty.
        if (info.marks != null && info.marks.size() > 0) {
            StringBuilder marks = new StringBuilder("[ ");
            for (int i = 0; i < info.marks.size(); i++) {
                // Codes 1, 3 and 2 resolve to string resources in the app's current language
                // through LanguageUtils. Any other code appends no text but still adds a comma, so
                // codes 1 and 4 give "[ <text for 1>, ]".
                int mark = info.marks.get(i);
                if (mark == 1) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_exclusive1));
                } else if (mark == 3) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_news_flash));
                } else if (mark == 2) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_original1));
                }
                marks.append(",");
            }
            // The size check guarantees at least one comma was appended, so this always removes a
            // comma.
            marks.deleteCharAt(marks.length() - 1);
            marks.append(" ]");
            map.put("marks", marks.toString());
        }
        return map;
    }

    /**
     * Same item description as makeFollowPraise, with the sharing platform added.
     */
    private Map<String, Object> makeFollowShare() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("subscription_id", info.subscription_id);
        map.put("subscription_name", info.subscription_name);
        map.put("subscription_type", info.subscription_type);
        map.put("title", info.title);
        map.put("resource_id", info.get_id());
        map.put("resource_type", info.resource_type);
        if (info.labels != null && info.labels.size() > 0) {
            StringBuilder sb = new StringBuilder("[ ");
            for (int i = 0; i < info.labels.size(); i++) {
                sb.append(info.labels.get(i));
                sb.append(", ");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(" ]");
            map.put("labels", sb.toString());
        }
        if (info.display_type == 3) {
            map.put("display_type", "小圖");
        } else if (info.display_type == 5) {
            map.put("display_type", "大圖");
        } else if (info.display_type == 6) {
            map.put("display_type", "三圖");
        } else {
            map.put("display_type", "無圖");
        }
        if (info.marks != null && info.marks.size() > 0) {
            StringBuilder marks = new StringBuilder("[ ");
            for (int i = 0; i < info.marks.size(); i++) {
                int mark = info.marks.get(i);
                if (mark == 1) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_exclusive1));
                } else if (mark == 3) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_news_flash));
                } else if (mark == 2) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_original1));
                }
                marks.append(",");
            }
            marks.deleteCharAt(marks.length() - 1);
            marks.append(" ]");
            map.put("marks", marks.toString());
        }
        return map;
    }

    /**
     * Sends a fixed client tag and reads no instance fields.
     */
    private Map<String, Object> makeFollowChange() {
        Map<String, Object> map = new HashMap<>();
        map.put("client", "android");
        return map;
    }

    /**
     * Same item description as makeFollowPraise, with location added.
     */
    private Map<String, Object> makeFollowViewContent() {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);
        map.put("subscription_id", info.subscription_id);
        map.put("subscription_name", info.subscription_name);
        map.put("subscription_type", info.subscription_type);
        map.put("title", info.title);
        map.put("resource_id", info.get_id());
        map.put("resource_type", info.resource_type);
        if (info.labels != null && info.labels.size() > 0) {
            StringBuilder sb = new StringBuilder("[ ");
            for (int i = 0; i < info.labels.size(); i++) {
                sb.append(info.labels.get(i));
                sb.append(", ");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(" ]");
            map.put("labels", sb.toString());
        }
        if (info.display_type == 3) {
            map.put("display_type", "小圖");
        } else if (info.display_type == 5) {
            map.put("display_type", "大圖");
        } else if (info.display_type == 6) {
            map.put("display_type", "三圖");
        } else {
            map.put("display_type", "無圖");
        }
        if (info.marks != null && info.marks.size() > 0) {
            StringBuilder marks = new StringBuilder("[ ");
            for (int i = 0; i < info.marks.size(); i++) {
                int mark = info.marks.get(i);
                if (mark == 1) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_exclusive1));
                } else if (mark == 3) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_news_flash));
                } else if (mark == 2) {
                    marks.append(LanguageUtils.getInstance().getString(R.string.home_article_original1));
                }
                marks.append(",");
            }
            marks.deleteCharAt(marks.length() - 1);
            marks.append(" ]");
            map.put("marks", marks.toString());
        }
        return map;
    }

    private Map<String, Object> makeFollowSlidePage() {
        Map<String, Object> map = new HashMap<>();
        map.put("client", "android");
        // The page number is prefixed, so page 3 is sent as "p_3".
        map.put("page_numbers", "p_" + page_number);
        return map;
    }

    private Map<String, Object> makeFollowViewAllFollow() {
        Map<String, Object> map = new HashMap<>();
        // Reads only location, so info may be null for this id.
        map.put("location", location);
        return map;
    }

    private Map<String, Object> makeFollowViewMp() {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);//我的关注组件/推荐关注组件/信息流列表组件

        // A null resource_type fails both case-insensitive checks and takes this first branch.
        if (!("program".equalsIgnoreCase(info.resource_type) || "subscription".equalsIgnoreCase(info.resource_type))) {
            map.put("subscription_id", info.subscription_id);
            map.put("subscription_name", info.subscription_name);
            map.put("subscription_type", info.subscription_type);
            map.put("title", info.title);
            map.put("resource_id", info.get_id());
            map.put("resource_type", info.resource_type);
        } else { //当为节目icon和推荐专辑有节目信息
            // Here info itself is the subscription: its id, title and type fill the subscription
            // keys, and the resource keys are sent as empty strings so both branches yield the
            // same key set.
            map.put("subscription_id", info.get_id());
            map.put("subscription_name", info.title);
            map.put("subscription_type", info.resource_type);
            map.put("title", "");
            map.put("resource_id", "");
            map.put("resource_type", "");
        }

        // The separator is "," with no space, so deleting the last character drops the final
        // comma: a and b give "[ a,b ]". Neither display_type nor marks is added by this builder.
        if (info.labels != null && info.labels.size() > 0) {
            StringBuilder sb = new StringBuilder("[ ");
            for (int i = 0; i < info.labels.size(); i++) {
                sb.append(info.labels.get(i));
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(" ]");
            map.put("labels", sb.toString());
        }
        return map;
    }

    @Override
    public String getEventId() {
        return eventId;
    }
}
