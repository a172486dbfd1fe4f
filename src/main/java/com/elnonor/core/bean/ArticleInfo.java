/*
 * Holds one article resource on top of the shared BaseInfo fields and moves it across a Parcel.
 * The parcel constructor first lets BaseInfo read its part, then reads this class's fields in
 * exactly the order writeToParcel writes them after calling the superclass writer, so the two must
 * always be changed together.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

public class ArticleInfo extends BaseInfo {
    public String category_id = "";
    /**
     * 2 or 3 marks an important article, whose title is drawn in the error colour.
     */
    public int importance;
    public String category_name = "";
    public String author = "";
    public String editor = "";
    public String content = "";
    public String event_time = "";
    public String material_id = "";
    /**
     * Separate from importance: it defaults to 1 and is parcelled right after it.
     */
    public int improtance = 1;

    public ArticleInfo() {
        super();
    }

    /**
     * Strings read here may be null when null was written, replacing the empty-string defaults.
     */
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
        importance = in.readInt();
        improtance = in.readInt();

        set_id(in.readString());
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type = in.readInt();
        source = in.readString();
    }

    /**
     * The field must be public static final and named CREATOR for Android to recreate ArticleInfo
     * objects from a parcel.
     */
    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel in) {
            return new ArticleInfo(in);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since nothing written here includes file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(brief);
        parcel.writeString(category_id);
        parcel.writeString(category_name);
        parcel.writeString(author);
        parcel.writeString(editor);
        parcel.writeString(content);
        parcel.writeString(event_time);
        parcel.writeString(material_id);
        // importance and improtance travel as two ints in this order; swapping them on one side
        // only would exchange their values after reading.
        parcel.writeInt(importance);
        parcel.writeInt(improtance);

        parcel.writeString(get_id());
        parcel.writeString(title);
        parcel.writeString(resource_id);
        parcel.writeString(resource_type);
        parcel.writeString(created_time);
        parcel.writeString(modified_time);
        parcel.writeString(cover);
        parcel.writeInt(display_type);
        parcel.writeString(source);
    }


}
