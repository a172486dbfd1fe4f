/*
 * Builds the view_article statistics event from values captured in the constructor and sends it
 * through StatisticsEventManager. The resource, program, guid, title and type values go into the
 * map as given, including nulls, which HashMap accepts.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleStatisticsEvent implements StatisticsEvent {
    private String guid;
    private String title;
    private String type;
    private final String programId;
    private final String programName;
    private List<String> labels;
    private String resourceId;
    private String resourceType;

    /**
     * No argument is validated, and the labels list is kept by reference, so changes made to it
     * later show up when the event is sent.
     */
    public ArticleStatisticsEvent(String guid, String title, String type, String programId, String programName, List<String> labels, String resourceId, String resourceType) {
        this.guid = guid;
        this.title = title;
        this.type = type;
        this.programId = programId;
        this.programName = programName;
        this.labels = labels;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("resource_id", resourceId);
        params.put("resource_type", resourceType);
        params.put("guid", guid);
        params.put("title", title);
        params.put("type", type);
        params.put("program_id", programId);
        params.put("program_name", programName);
        // Labels are joined with commas and the trailing comma is cut, so ["news", "tech"] becomes
        // "news,tech". A null or empty list adds no labels key at all.
        StringBuilder sb = new StringBuilder();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                sb.append(labels.get(i));
                sb.append(",");
            }
            if (sb.length() > 0) {
                params.put("labels", sb.substring(0, sb.length() - 1));
            }
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }
    
    @Override
    public String getEventId() {
        return "view_article";
    }
}
