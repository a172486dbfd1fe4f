/*
 * Holds one live stream entry on top of the shared BaseInfo fields, with a URL per quality tier,
 * schedule strings and branding images. getDefaultPlayUrl picks the tier that matches the player
 * quality saved in SharePreUtils. Parcelable support writes the superclass data first and then
 * this class's fields. The Parcel constructor must read them back in exactly the same order and
 * types, so a field added to one side must be added to the other at the same position.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.SharePreUtils;

public class LiveInfo extends BaseInfo {
    public String live_type = "";// Live type
    public String live_url = "";
    public String live_url_sd = "";
    public String live_url_hd = "";
    public String live_url_fhd = "";
    public String live_url_bd = "";
    public int live_status = 1; // Live start flag
    public String start_time = "";
    public String end_time = "";
    public String trailer = ""; // Preamble animation url
    public String playback = "";
    public String head = "";
    public String logo = ""; // Live logo
    public String icon = "";

    /**
     * Maps the saved player quality to one stream field. For example, "FHD" returns live_url_fhd
     * as stored, with no fallback if it is empty, while null or any unlisted value keeps live_url.
     * Putting the constants first in the equals calls keeps a null preference from throwing.
     */
    public String getDefaultPlayUrl() {
        String player_quality = SharePreUtils.getInstance().getPlayer_quality();
        // Unknown quality falls back to the default stream
        String url = live_url;
        if ("LD".equals(player_quality)) {// Fluency
            url = live_url;
        } else if ("SD".equals(player_quality)) {// Standard definition
            url = live_url_sd;
        } else if ("HD".equals(player_quality)) {// High definition
            url = live_url_hd;
        } else if ("FHD".equals(player_quality)) {// Full HD
            url = live_url_fhd;
        } else if ("BD".equals(player_quality)) {// Super clear
            url = live_url_bd;
        }
        return url;
    }

    public LiveInfo() {
    }

    /**
     * Runs after super(in) has consumed the BaseInfo part, then follows writeToParcel field for
     * field. One mismatched read would shift every later value into the wrong field.
     */
    protected LiveInfo(Parcel in) {
        super(in);
        live_type = in.readString();
        live_url = in.readString();
        live_url_sd = in.readString();
        live_url_hd = in.readString();
        live_url_fhd = in.readString();
        live_url_bd = in.readString();
        live_status = in.readInt();
        start_time = in.readString();
        end_time = in.readString();
        trailer = in.readString();
        playback = in.readString();
        brief = in.readString();
        head = in.readString();
        logo = in.readString();
        icon = in.readString();
        // The id goes through set_id here and get_id on the write side.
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

    public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };

    /**
     * Superclass data is written first because the Parcel constructor calls super(in) before it
     * reads these fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(live_type);
        dest.writeString(live_url);
        dest.writeString(live_url_sd);
        dest.writeString(live_url_hd);
        dest.writeString(live_url_fhd);
        dest.writeString(live_url_bd);
        dest.writeInt(live_status);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(trailer);
        dest.writeString(playback);
        dest.writeString(brief);
        dest.writeString(head);
        dest.writeString(logo);
        dest.writeString(icon);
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

    /**
     * Neither written to nor read from the parcel, so an instance rebuilt from a Parcel keeps the
     * empty default here, as does auth_type.
     */
    private String url_audio_sd = "";

    public int auth_type = 0;

    /**
     * The setter stores its input unchanged, so ConfigUtils.audio_host_replace is applied on every
     * read rather than once on write.
     */
    public String getUrl_audio_sd() {
        return ConfigUtils.audio_host_replace(url_audio_sd);
    }

    public void setUrl_audio_sd(String url_audio_sd) {
        this.url_audio_sd = url_audio_sd;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
