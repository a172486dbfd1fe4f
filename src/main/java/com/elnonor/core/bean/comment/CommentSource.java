/*
 * Moves the comment that a reply answers between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the six fields in one fixed order, with created_time written
 * as a long between the text and the creator fields. CREATOR rebuilds each instance through that
 * constructor, and the getters and setters expose the fields unchanged.
 */
package com.elnonor.core.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The comment that a reply answers: its id, text, time and author.
 */
public class CommentSource implements Parcelable {
    private String _id;
    private String content;
    private long created_time;
    private String creator_id;
    private String creator_name;
    private String creator_icon;

    public CommentSource() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. Reading created_time
     * with readString, or swapping two string fields, would shift every later value into the wrong
     * field.
     */
    protected CommentSource(Parcel in) {
        _id = in.readString();
        content = in.readString();
        created_time = in.readLong();
        creator_id = in.readString();
        creator_name = in.readString();
        creator_icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(content);
        // created_time is the only non-string field, so it is written with writeLong and read back
        // with readLong.
        dest.writeLong(created_time);
        dest.writeString(creator_id);
        dest.writeString(creator_name);
        dest.writeString(creator_icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up by the name CREATOR when it rebuilds the object from a Parcel, so it
     * must stay public static final.
     */
    public static final Creator<CommentSource> CREATOR = new Creator<CommentSource>() {
        @Override
        public CommentSource createFromParcel(Parcel in) {
            return new CommentSource(in);
        }

        @Override
        public CommentSource[] newArray(int size) {
            return new CommentSource[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreator_icon() {
        return creator_icon;
    }

    public void setCreator_icon(String creator_icon) {
        this.creator_icon = creator_icon;
    }
}
