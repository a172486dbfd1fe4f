/*
 * Realm model with a string _id primary key, a remote id, title and content text, image and video
 * strings, a status, resource and location strings, a topic id and a modification time. Its
 * columns match the FeedDraft schema built by migration steps 3 to 5.
 */
package com.tortemex.newvideo.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FeedDraft extends RealmObject {
    @PrimaryKey
    private String _id = "";
    private String _remoteId = "";
    public String title = "";
    public String content = "";
    public String images = "";
    public String videos = "";
    public int status;
    public String resResource = "";
    public String locationInfo = "";

    public long modified_time = 0L;
    public String topicId = "";

    public String get_remoteId() {
        return _remoteId;
    }

    public void set_remoteId(String _remoteId) {
        this._remoteId = _remoteId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
