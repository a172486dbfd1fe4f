package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A statistics report kept until it can be sent: the url it goes to and the body it posts.
 */
@DatabaseTable(tableName = "smart_statistic")
public class SmartStatisticModel {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String postUrl;
    @DatabaseField
    private String requestBody;

    public SmartStatisticModel() {
    }

    public SmartStatisticModel(String postUrl, String requestBody) {
        this.postUrl = postUrl;
        this.requestBody = requestBody;
    }

    public int getId() {
        return id;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getRequestBody() {
        return requestBody;
    }
}
