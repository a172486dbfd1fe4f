/*
 * Maps one row of the psp table, keyed by a string id that has no setter here.
 */
package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A subscribed program's video item.
 */
@DatabaseTable(tableName = "psp")
public class PSPModel {

    @DatabaseField(id = true)
    private String id;

    public String getId() {
        return id;
    }
}
