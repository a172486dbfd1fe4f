/*
 * Holds one media material and moves it across a Parcel: identity and cover, private addresses for
 * the source and for video and audio at several qualities, size, duration and subtitles. Unlike
 * the BaseInfo subclasses, it writes every field itself, and the parcel constructor reads them
 * back in the same order that writeToParcel writes them. The no-arg constructor keeps the
 * empty-string and zero defaults, and subtitles starts null.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaterialInfo implements Parcelable {
    public String _id = "";
    public String title = "";
    public String created_time = "";
    public String modified_time = "";
    public String cover = "";
    /**
     * Address fields are private and reached only through their getters and setters below.
     */
    private String url = "";
    private String url_video_sd = "";
    private String url_video_hd = "";
    private String url_video_fhd = "";
    private String url_video_bd = "";
    private String url_audio_sd = "";
    private String url_audio_hd = "";
    public int type = 0;
    public int width = 0;
    public int height = 0;
    /**
     * A double that travels with writeDouble and readDouble; reading it as an int would misalign
     * every later field.
     */
    public double duration = 0;
    public int use_subtitle = 0;  //字幕

    public List<SubTitleInfo> subtitles;

    public String getUrl() {
        return url;
    }

    public String getUrl_video_sd() {
        return url_video_sd;
    }

    public String getUrl_video_hd() {
        return url_video_hd;
    }

    public String getUrl_video_fhd() {
        return url_video_fhd;
    }

    public String getUrl_video_bd() {
        return url_video_bd;
    }

    public String getUrl_audio_sd() {
        return url_audio_sd;
    }
    public String getUrl_audio_hd() {
        return url_audio_hd;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setUrl_video_sd(String url_video_sd) {
        this.url_video_sd = url_video_sd;
    }
    public void setUrl_video_hd(String url_video_hd) {
        this.url_video_hd = url_video_hd;
    }
    public void setUrl_video_fhd(String url_video_fhd) {
        this.url_video_fhd = url_video_fhd;
    }
    public void setUrl_video_bd(String url_video_bd) {
        this.url_video_bd = url_video_bd;
    }

    public void setUrl_audio_sd(String url_audio_sd) {
        this.url_audio_sd = url_audio_sd;
    }
    public void setUrl_audio_hd(String url_audio_hd) {
        this.url_audio_hd = url_audio_hd;
    }



    /**
     * Each read must match the write at the same position; adding a field means adding it to both
     * methods at the same place.
     */
    protected MaterialInfo(Parcel in) {
        _id = in.readString();
        title = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();

        url = in.readString();
        url_video_sd = in.readString();
        url_video_hd = in.readString();
        url_video_fhd = in.readString();
        url_video_bd = in.readString();
        url_audio_sd = in.readString();
        url_audio_hd = in.readString();

        type = in.readInt();
        width = in.readInt();
        height = in.readInt();
        duration = in.readDouble();
        use_subtitle = in.readInt();
        // createTypedArrayList pairs with writeTypedList and uses SubTitleInfo.CREATOR to rebuild
        // each element; a null list written there comes back as null.
        subtitles = in.createTypedArrayList(SubTitleInfo.CREATOR);
    }

    public MaterialInfo() {
    }


    /**
     * Must stay public static final and named CREATOR for Android to rebuild MaterialInfo objects
     * from a parcel.
     */
    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(title);
        parcel.writeString(created_time);
        parcel.writeString(modified_time);
        parcel.writeString(cover);

        parcel.writeString(url);
        parcel.writeString(url_video_sd);
        parcel.writeString(url_video_hd);
        parcel.writeString(url_video_fhd);
        parcel.writeString(url_video_bd);
        parcel.writeString(url_audio_sd);
        parcel.writeString(url_audio_hd);

        parcel.writeInt(type);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeDouble(duration);
        parcel.writeInt(use_subtitle);
        // Written last, so the list's length and elements follow every scalar field.
        parcel.writeTypedList(subtitles);

    }

}
