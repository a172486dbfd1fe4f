/*
 * Sends a view_awhile statistics event built from one AwhileInfo. The object is read only when
 * statisticsEvent runs, so later changes to it are reflected. The info must be non-null, since
 * every field is read without a check.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.awhile.AwhileInfo;

import java.util.HashMap;
import java.util.Map;

public class AwhileStatisticsEvent implements StatisticsEvent {
    
    private AwhileInfo awhileInfo;
    
    public AwhileStatisticsEvent(AwhileInfo awhileInfo) {
        this.awhileInfo = awhileInfo;
    }
    
    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("resource_id", awhileInfo.resource_id);
        params.put("resource_type", awhileInfo.resource_type);
        // guid comes from get_id(), and the program keys are filled from the subscription id and
        // name. No type key is sent, unlike the article event, while labels are joined the same
        // way.
        params.put("guid", awhileInfo.get_id());
        params.put("title", awhileInfo.title);
        params.put("program_id", awhileInfo.subscription_id);
        params.put("program_name", awhileInfo.subscription_name);
        StringBuilder sb = new StringBuilder();
        if (awhileInfo.labels != null) {
            for (int i = 0; i < awhileInfo.labels.size(); i++) {
                sb.append(awhileInfo.labels.get(i));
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
        return "view_awhile";
    }
}
