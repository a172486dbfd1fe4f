/*
 * Realm model holding a string _id primary key and an int index, matching the table created by the
 * version 6 migration step; the two fields default to an empty string and zero.
 */
package com.tortemex.newvideo.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CategoryDBBean extends RealmObject {
    @PrimaryKey
    private String _id = "";
    private int index= 0;

    public String get_id() {
        return _id;
    }

    public int getIndex() {
        return index;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
