/*
 * Sends a click_logo statistics event describing the logo configuration of a category path, with
 * the category's _id sent under the type key.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.category.CategoryPathInfo;

import java.util.HashMap;
import java.util.Map;

public class CategoryPathStatisticsEvent implements StatisticsEvent {
    
    private CategoryPathInfo categoryPathInfo;
    
    public CategoryPathStatisticsEvent(CategoryPathInfo categoryPathInfo) {
        this.categoryPathInfo = categoryPathInfo;
    }
    
    @Override
    public void statisticsEvent(Context context) {
        // No event is sent when either the info or its logo_config is null, because every other
        // parameter comes from logo_config.
        if (categoryPathInfo == null || categoryPathInfo.logo_config == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", categoryPathInfo._id);
        params.put("resource_id", categoryPathInfo.logo_config.resource_id);
        params.put("resource_type", categoryPathInfo.logo_config.resource_type);
        params.put("value", categoryPathInfo.logo_config.value);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }
    
    @Override
    public String getEventId() {
        return "click_logo";
    }
}
