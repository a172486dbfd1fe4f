/*
 * Carries one content item with author, text, media and creator fields on top of the shared
 * BaseInfo fields, and moves part of that state across Android Parcels. writeToParcel lets
 * BaseInfo write first and then appends six values, and the Parcel constructor must read them back
 * in that exact order after super(in). images, videos, topic, related_topic, creator,
 * play_backtime and page are not written, so a copy rebuilt from a Parcel has them at their Java
 * defaults.
 */
package com.elnonor.core.bean.awhile;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.topic.ImageInfo;
import com.elnonor.core.bean.topic.VideoInfo;

public class AwhileInfo extends BaseInfo implements Parcelable {
    public String author;
    public String content;
    public String material_id;
    /**
     * Private, unlike its neighbours, so outside code reads and changes it only through getUrl and
     * setUrl.
     */
    private String url;
    public ImageInfo[] images;
    public VideoInfo[] videos;
    public String topic;
    public String[] related_topic;
    public UserInfo creator;
    public long play_backtime;
    public int page;

    public AwhileInfo() {
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public String toString() {
        // Begins with hashCode() in hex so instances can be told apart in logs, then lists the own
        // string fields and many inherited BaseInfo fields; images, videos, topic, related_topic,
        // creator, play_backtime and page are not printed.
        return "AwhileInfo{address " + Integer.toHexString(hashCode()) + ", " +
                "author='" + author + '\'' +
                ", content='" + content + '\'' +
                ", material_id='" + material_id + '\'' +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", title='" + title + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", created_time='" + created_time + '\'' +
                ", modified_time='" + modified_time + '\'' +
                ", cover='" + cover + '\'' +
                ", display_type=" + display_type +
                ", allow_comment=" + allow_comment +
                ", source='" + source + '\'' +
                ", showType='" + showType + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", adVideoUrl='" + adVideoUrl + '\'' +
                ", labels=" + labels +
                ", cover_list=" + cover_list +
                ", duration=" + duration +
                ", marks=" + marks +
                ", subscription_id='" + subscription_id + '\'' +
                ", subscription_name='" + subscription_name + '\'' +
                ", subscription_icon='" + subscription_icon + '\'' +
                ", subscription_brief='" + subscription_brief + '\'' +
                ", counter=" + counter +
                ", favors_detail=" + favors_detail +
                ", subscription_type='" + subscription_type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first; moving this call after the writes below would shift every
        // value the Parcel constructor reads back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeString(this.material_id);
        dest.writeString(this.url);
        // width and height are not declared in this class, so they come from BaseInfo.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected AwhileInfo(Parcel in) {
        // Mirrors writeToParcel: super(in) consumes the BaseInfo part before the six own values
        // are read in the same order they were written.
        super(in);
        this.author = in.readString();
        this.content = in.readString();
        this.material_id = in.readString();
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * The Parcel machinery finds this field by name to rebuild AwhileInfo instances and arrays of
     * them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AwhileInfo createFromParcel(Parcel source) {
            return new AwhileInfo(source);
        }

        @Override
        public AwhileInfo[] newArray(int size) {
            return new AwhileInfo[size];
        }
    };
}
