/*
 * Holds a live stream resource on top of BaseInfo, with stream addresses at several qualities, an
 * audio address, status, timing and artwork, and moves it across a Parcel. After super(in), the
 * parcel constructor reads this class's fields in the same order writeToParcel writes them after
 * the superclass writer, so both must be edited together. auth_type and play_backtime are not
 * written, so a copy read from a parcel has both at 0.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

public class LiveInfo extends BaseInfo {
    public String live_type = "";
    public String live_url = "";
    public String live_url_sd = "";
    public String live_url_hd = "";
    public String live_url_fhd = "";
    public String live_url_bd = "";
    /**
     * Defaults to 1 for objects built with the no-arg constructor; a parcelled copy takes the
     * written value instead.
     */
    public int live_status = 1;
    public String start_time = "";
    public String end_time = "";
    public String trailer = "";
    public String playback = "";
    public String head = "";
    public String logo = "";
    public String icon = ""; //小图标
    public long play_backtime;

    public String getLive_url() {
        return live_url;
    }

    public String getLive_url_sd() {
        return live_url_sd;
    }

    public String getLive_url_hd() {
        return live_url_hd;
    }

    public String getLive_url_fhd() {
        return live_url_fhd;
    }

    public String getLive_url_bd() {
        return live_url_bd;
    }

    /**
     * url_audio_sd is private, so this getter and the setter below are its only access from
     * outside.
     */
    public String getUrl_audio_sd() {
        return url_audio_sd;
    }

    public void setUrl_audio_sd(String url_audio_sd) {
        this.url_audio_sd = url_audio_sd;
    }

    /**
     * Declared after the accessors, but it is still set to an empty string before any constructor
     * body runs, like every field initializer.
     */
    private String url_audio_sd = "";//直播的音频播放地址
    // 身份验证类型
    public int auth_type = 0;

    public LiveInfo() {
        super();
    }

    /**
     * The order below is a contract with writeToParcel: brief comes after playback and before head
     * on both sides; moving one read without its write shifts every later field.
     */
    protected LiveInfo(Parcel in) {
        super(in);
        live_type = in.readString();
        live_url = in.readString();
        live_url_sd = in.readString();
        live_url_hd = in.readString();
        live_url_fhd = in.readString();
        live_url_bd = in.readString();
        url_audio_sd = in.readString();

        live_status = in.readInt();
        start_time = in.readString();
        end_time = in.readString();
        trailer = in.readString();

        playback = in.readString();

        brief = in.readString();

        head = in.readString();
        logo = in.readString();
        icon = in.readString();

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
     * A public static final field named CREATOR is what Android uses to rebuild LiveInfo objects
     * and arrays from a parcel.
     */
    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(live_type);
        parcel.writeString(live_url);
        parcel.writeString(live_url_sd);
        parcel.writeString(live_url_hd);
        parcel.writeString(live_url_fhd);
        parcel.writeString(live_url_bd);
        parcel.writeString(url_audio_sd);
        parcel.writeInt(live_status);
        parcel.writeString(start_time);
        parcel.writeString(end_time);
        parcel.writeString(trailer);

        parcel.writeString(playback);

        parcel.writeString(brief);
        parcel.writeString(head);
        parcel.writeString(logo);
        parcel.writeString(icon);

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

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }
}
