/*
 * Realm model for one video saved into a list, tagged with User.getId() and a list type. The from
 * method fills it from a VideoInfo, and coverToVideoInfo turns it back into one. Each saved entry
 * gets a fresh random uuid as its primary key, while _id keeps the video's own id.
 */
package com.tortemex.newvideo.db.bean;

import android.text.TextUtils;

import com.elnonor.core.bean.User;
import com.elnonor.core.bean.VideoInfo;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.UUID;

@RealmClass
public class PlayListVideoDBBean implements RealmModel {
    public static int LIST_TYPE_LATER_ON = 1;
    @PrimaryKey
    private String uuid;
    private String _id;
    public int duration;
    public String cover;
    public String title;
    public String program_name;
    public String program_id;
    public String modified_time;
    public String material_id;
    public String userId;
    public int list_type;
    public String resource_type;
    public long update_time;

    public PlayListVideoDBBean() {
        this.uuid = "";
        this._id = "";
        this.cover = null;
    }

    /**
     * Leaves the object unchanged when videoInfo is null or User.getId() is empty, so callers
     * cannot assume the fields were set.
     */
    public void from(VideoInfo videoInfo, int type) {
        if (videoInfo == null) return;
        String userId = User.getId();
        if (TextUtils.isEmpty(userId)) return;
        // A new uuid on every call means that saving the same video twice gives two rows rather
        // than replacing one.
        this.uuid = UUID.randomUUID().toString();
        this._id = videoInfo._id;
        this.cover = videoInfo.cover;
        this.duration = videoInfo.duration;
        this.title = videoInfo.title;
        this.program_id = videoInfo.subscription_id;
        this.program_name = videoInfo.program_name;
        this.modified_time = videoInfo.modified_time;
        this.userId = userId;
        this.list_type = type;
        this.resource_type = videoInfo.resource_type;
        this.update_time = System.currentTimeMillis();
    }

    /**
     * program_name and program_id each fill two VideoInfo fields, and the stored modified_time
     * comes back as scheduled_time, not as modified_time.
     */
    public VideoInfo coverToVideoInfo() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo._id = _id;
        videoInfo.cover = cover;
        videoInfo.duration = duration;
        videoInfo.title = title;
        videoInfo.program_name = program_name;
        videoInfo.subscription_name = program_name;
        videoInfo.subscription_id = program_id;
        videoInfo.program_id = program_id;
        videoInfo.scheduled_time = modified_time;
        videoInfo.resource_type = resource_type;
        return videoInfo;
    }
}
