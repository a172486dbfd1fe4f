package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A statistics report kept until it can be sent: the url it goes to.
 */
@DatabaseTable(tableName = "statistic")
public class StatisticModel {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String postUrl;

    public StatisticModel() {
    }

    public StatisticModel(String postUrl) {
        this.postUrl = postUrl;
    }

    public int getId() {
        return id;
    }

    public String getPostUrl() {
        return postUrl;
    }
}
