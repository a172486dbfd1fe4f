/*
 * Holds one article item of the list and carries it across Android parcels. The Parcel constructor
 * and writeToParcel must move the same values in the same order: BaseInfo's fields first, then the
 * brief and article fields, then a second copy of several base fields.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有意思-图文
 */
public class ArticleInfo extends BaseInfo {

    public String category_id = "";//":"category_id",
    public String category_name = "";//":"category_name",
    public String author = "";//":"author",
    public String editor = "";//":"editor",
    public String content = "";//":"content",
    public String event_time = "";//":"event_time",
    public String material_id = "";//":"material_id"
    /**
     * Starts at 1 for objects made with the no-argument constructor.
     */
    public int improtance = 1;

    public ArticleInfo() {
    }

    protected ArticleInfo(Parcel in) {
        super(in);
        brief = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        author = in.readString();
        editor = in.readString();
        content = in.readString();
        event_time = in.readString();
        material_id = in.readString();
        improtance = in.readInt();
        // These reads overwrite the base values that super already read; _id takes whatever
        // get_id() wrote, so an item with _id "a" and resource_id "r" comes back with _id "r".
        set_id(in.readString());
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type =  in.readInt();
        source = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(brief);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(author);
        dest.writeString(editor);
        dest.writeString(content);
        dest.writeString(event_time);
        dest.writeString(material_id);
        dest.writeInt(improtance);
        // Writes get_id(), which is resource_id when that is non-empty, rather than the raw _id.
        dest.writeString(get_id());
        dest.writeString(title);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeInt(display_type);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel readers rebuild ArticleInfo objects through the Parcel constructor, so they come
     * back as this type and not as BaseInfo.
     */
    public static final Parcelable.Creator<ArticleInfo> CREATOR = new Parcelable.Creator<ArticleInfo>() {
        public ArticleInfo createFromParcel(Parcel in) {
            return new ArticleInfo(in);
        }

        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };
}
