package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tortemex.video.core.utils.DateUtils;

/**
 * One watched or listened item. Its key is the program guid, or the topic id for a topic; the
 * resource ("video" or "audio") says which list it belongs to. updateDate is the day it was last
 * seen (for "today" and "before today"), updateTime the moment (for newest first).
 */
@DatabaseTable(tableName = "history")
public class HistoryModel {

    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String programGuid;
    @DatabaseField
    private String topicId;
    @DatabaseField
    private String type;
    @DatabaseField
    private String resource;
    @DatabaseField
    private String updateDate;
    @DatabaseField
    private long updateTime;

    public String getId() {
        return id;
    }

    public String getProgramGuid() {
        return programGuid;
    }

    public void setProgramGuid(String programGuid) {
        this.programGuid = programGuid;
        this.id = programGuid != null ? programGuid : topicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
        this.id = programGuid != null ? programGuid : topicId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate() {
        this.updateDate = DateUtils.getDateFormat();
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime() {
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "HistoryModel{id='" + id + "', type='" + type + "', resource='" + resource + "', updateDate='"
                + updateDate + "', updateTime=" + updateTime + '}';
    }
}
