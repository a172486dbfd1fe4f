package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One collected item. Its key is the program guid, or the topic id for a topic (a big topic also
 * carries topicMemberType "bigCmppTopic"); the resource ("video" or "audio") says which list it
 * belongs to. updateTime orders the list, newest first.
 */
@DatabaseTable(tableName = "favorites")
public class FavoritesModel {

    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String programGuid;
    @DatabaseField
    private String topicId;
    @DatabaseField
    private String type;
    @DatabaseField
    private String topicMemberType;
    @DatabaseField
    private String resource;
    @DatabaseField
    private Long updateTime;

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

    public String getTopicMemberType() {
        return topicMemberType;
    }

    public void setTopicMemberType(String topicMemberType) {
        this.topicMemberType = topicMemberType;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime() {
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "FavoritesModel{id='" + id + "', type='" + type + "', resource='" + resource + "', updateTime="
                + updateTime + '}';
    }
}
