/*
 * Maps one row of the sp table, keyed by a string id that has no setter here.
 */
package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A subscribed channel's content item.
 */
@DatabaseTable(tableName = "sp")
public class SPModel {

    @DatabaseField(id = true)
    private String id;

    public String getId() {
        return id;
    }
}
