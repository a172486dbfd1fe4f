package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A downloaded video kept for offline play.
 */
@DatabaseTable(tableName = "cache_video")
public class CacheVideoModel {

    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {
        return id;
    }
}
