/*
 * Maps rows of the search_history table. Because the word itself is the primary key, the table
 * cannot hold two rows for one word.
 */
package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One searched word, keyed by the word itself. Sorting puts the newest search first.
 */
@DatabaseTable(tableName = "search_history")
public class SearchHistoryModel implements Comparable<SearchHistoryModel> {

    @DatabaseField(id = true)
    private String name;
    @DatabaseField
    private long time;

    public SearchHistoryModel() {
    }

    public SearchHistoryModel(String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(SearchHistoryModel another) {
        // The arguments are reversed to sort newest first. For example, with this.time 200 and
        // another.time 100, Long.compare(100, 200) returns -1, so this entry sorts ahead.
        return Long.compare(another.time, time);
    }
}
