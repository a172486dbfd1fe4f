/*
 * Reports that an item was shared. The constructor turns the item's resource_type into an event
 * id, and statisticsEvent builds a payload of common item fields plus extras for each type, then
 * sends it through StatisticsEventManager. info must be non-null, because the constructor reads it
 * at once.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.ArticleInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.awhile.AwhileInfo;

import java.util.HashMap;
import java.util.Map;

public class InfoSharedStatisticsEvent implements StatisticsEvent {
    private BaseInfo info;
    private String platform;
    private String eventId;

    public InfoSharedStatisticsEvent(BaseInfo info, String platform) {
        this.info = info;
        this.platform = platform;

        // Matching is case-sensitive; program and subscription both map to share_program, and any
        // other or null type leaves eventId null.
        if ("article".equals(info.resource_type)) {
            eventId = "share_article";
        } else if ("video".equals(info.resource_type)) {
            eventId = "share_video";
        }
        else if ("awhile".equals(info.resource_type)) {
            eventId = "share_awhile";
        }
        else if ("ticker".equals(info.resource_type)) {
            eventId = "share_ticker";
        }
        else if ("live".equals(info.resource_type)) {
            eventId = "share_live";
        }
        else if ("program".equals(info.resource_type)) {
            eventId = "share_program";
        }
        else if ("subscription".equals(info.resource_type)) {
            eventId = "share_program";
        }
        else if ("special".equals(info.resource_type)) {
            eventId = "share_special";
        }
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("_id", info.get_id());
        map.put("title", info.title);
        map.put("platform", platform);
        map.put("resource_type", info.resource_type);
        map.put("subscription_id", info.subscription_id);
        map.put("subscription_name", info.subscription_name);
        // program_id and program_name repeat the subscription values; the video branch below
        // overwrites program_name with the VideoInfo value.
        map.put("program_id", info.subscription_id);
        map.put("program_name", info.subscription_name);
        map.put("subscription_type", info.subscription_type);

        // Extras need the type string and the runtime class to agree; on a mismatch only the
        // common fields are sent.
        if ("article".equals(info.resource_type) && info instanceof ArticleInfo) {
            StringBuilder sb = new StringBuilder();
            ArticleInfo articleInfo = (ArticleInfo) info;
            // Labels are joined with "," and the trailing comma is removed, so a and b give "a,b"
            // and an empty list gives "". This list is read with no null check, so it must be
            // non-null here.
            for (int i = 0; i < articleInfo.labels.size(); i++) {
                sb.append(articleInfo.labels.get(i));
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            map.put("labels", sb.toString());
            map.put("category_name", ((ArticleInfo) info).category_name);
        }else if("video".equals(info.resource_type) && info instanceof VideoInfo){
            map.put("program_name", ((VideoInfo) info).program_name);
            map.put("category_name", ((VideoInfo) info).category_name);
        }else if ("awhile".equals(info.resource_type) && info instanceof AwhileInfo) {
            StringBuilder sb = new StringBuilder();
            AwhileInfo awhileInfo = (AwhileInfo) info;
            // Unlike the article branch, a null list leaves out the labels key.
            if (awhileInfo.labels != null) {
                for (int i = 0; i < awhileInfo.labels.size(); i++) {
                    sb.append(awhileInfo.labels.get(i));
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                map.put("labels", sb.toString());
            }
        }else if ("program".equals(info.resource_type) && info instanceof ProgramInfo) {
            map.put("category_name", ((ProgramInfo) info).category_name);
        }

        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    @Override
    public String getEventId() {
        return eventId;
    }
}
