/*
 * Turns one content item into an analytics event under an id the caller chooses. statisticsEvent
 * copies the item's id, type, title and subscription fields into a map, lets a video or program
 * subclass override the program fields, joins the labels with commas and passes the map to
 * StatisticsEventManager.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 *  内容操作埋点，事件名由调用方传入
 */
public class OperateStatisticsEvent implements StatisticsEvent{
    private BaseInfo info;
    private String event;

    public OperateStatisticsEvent(BaseInfo info,String event) {
        this.info = info;
        this.event = event;
    }


    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();

        map.put("resource_id",info.get_id());
        map.put("resource_type",info.resource_type);
        map.put("title", info.title);
        map.put("program_name", info.subscription_name);
        map.put("program_id", info.subscription_id);
        StringBuilder sb = new StringBuilder();
        // A VideoInfo replaces program_name with its own and adds category_id. A ProgramInfo is
        // itself the program, so its title and id overwrite program_name and program_id. Other
        // BaseInfo types keep the subscription values put above.
        if(info instanceof VideoInfo){
            VideoInfo info = (VideoInfo) this.info;
            map.put("program_name", info.program_name);
            map.put("category_id", info.category_id);
        }
        else  if(info instanceof ProgramInfo){
            ProgramInfo info = (ProgramInfo) this.info;
            map.put("program_name", info.title);
            map.put("program_id", info.get_id());
        }
        // For example, labels ["a","b"] build "a,b," here, which the trim below turns into "a,b".
        // With no labels the key is left out entirely.
        if(info.labels!=null&&info.labels.size()>0){
            for(int i=0;i<info.labels.size();i++){
                sb.append(info.labels.get(i));
                sb.append(",");
            }
        }
        // 去掉末尾的逗号
        if (sb.length() > 0) {
            map.put("labels", sb.substring(0, sb.length() - 1));
        }
        StatisticsEventManager.sendStatisticsEvent(context,getEventId(),map);
    }

    @Override
    public String getEventId() {
        return event;
    }
}
