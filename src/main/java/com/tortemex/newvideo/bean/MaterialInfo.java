/*
 * Describes one media material: identifiers, a base URL with optional per-quality video URLs,
 * audio URLs, dimensions, duration and subtitles. Each per-quality video getter falls back to the
 * base url when its own field is empty, and each URL getter passes its result through ConfigUtils
 * host replacement. getDefaultDownloadUrl and getDefaultPlayUrl choose among those getters using
 * the cache or player quality saved in SharePreUtils. Parcelable support writes and reads the
 * fields in one fixed order that both sides must keep.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.SharePreUtils;

import java.util.List;

public class MaterialInfo implements Parcelable {
    public String _id = "";
    public String title = "";
    public String created_time = "";
    public String modified_time = "";
    public String cover = "";

    /**
     * Read the private URL fields through their getters, which add the fallback and host
     * replacement. url_video_bd and url_audio_hd are public, so direct access to them returns the
     * raw stored value.
     */
    private String url = "";
    private String url_video_sd = "";
    private String url_video_hd = "";
    private String url_video_fhd = "";
    public String url_video_bd = "";

    private String url_audio_sd = "";
    public String url_audio_hd = "";

    public int type = 0;


    // Video material
    public int width = 0;
    public int height = 0;
    public double duration = 0.0;

    //Subtitle
    public int use_subtitle = 0;
    public List<SubTitleInfo> subtitles;

    /**
     * Uses the same mapping as getDefaultPlayUrl but keys on the cache quality. Because the
     * getters fall back, a "BD" preference with an empty url_video_bd still yields the
     * host-replaced base url; null or unlisted values also give getUrl().
     */
    public String getDefaultDownloadUrl() {
        String cache_quality = SharePreUtils.getInstance().getCache_quality();
        // Unknown quality falls back to the default url
        String url = getUrl();
        if ("LD".equals(cache_quality)) {// Fluency
            url = getUrl();
        } else if ("SD".equals(cache_quality)) {// Standard definition
            url = getUrl_video_sd();
        } else if ("HD".equals(cache_quality)) {// High definition
            url = getUrl_video_hd();
        } else if ("FHD".equals(cache_quality)) {// Full HD
            url = getUrl_video_fhd();
        } else if ("BD".equals(cache_quality)) {// Super clear
            url = getUrl_video_bd();
        }
        return url;
    }

    /**
     * Keys on the player quality. The "LD" branch and the default both return getUrl(), so only
     * SD, HD, FHD and BD select a different field.
     */
    public String getDefaultPlayUrl() {
        String player_quality = SharePreUtils.getInstance().getPlayer_quality();
        // Unknown quality falls back to the default url
        String url = getUrl();
        if ("LD".equals(player_quality)) {// Fluency
            url = getUrl();
        } else if ("SD".equals(player_quality)) {// Standard definition
            url = getUrl_video_sd();
        } else if ("HD".equals(player_quality)) {// High definition
            url = getUrl_video_hd();
        } else if ("FHD".equals(player_quality)) {// Full HD
            url = getUrl_video_fhd();
        } else if ("BD".equals(player_quality)) {// Super clear
            url = getUrl_video_bd();
        }
        return url;
    }

    @Override
    public String toString() {
        return "MaterialInfo{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", created_time='" + created_time + '\'' +
                ", modified_time='" + modified_time + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", url_video_sd='" + url_video_sd + '\'' +
                ", url_video_hd='" + url_video_hd + '\'' +
                ", url_video_fhd='" + url_video_fhd + '\'' +
                ", url_video_bd='" + url_video_bd + '\'' +
                ", url_audio_sd='" + url_audio_sd + '\'' +
                ", url_audio_hd='" + url_audio_hd + '\'' +
                ", type=" + type +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", use_subtitle=" + use_subtitle +
                ", subtitles=" + subtitles +
                '}';
    }


    public MaterialInfo() {
    }

    public String getUrl() {
        return ConfigUtils.video_host_replace(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Emptiness is checked on the raw field before replacement, so null and "" both fall back to
     * the base url. The HD, FHD and BD getters below follow the same rule.
     */
    public String getUrl_video_sd() {
        if (TextUtils.isEmpty(url_video_sd)) {
            return ConfigUtils.video_host_replace(url);
        }
        return ConfigUtils.video_host_replace(url_video_sd);
    }

    public void setUrl_video_sd(String url_video_sd) {
        this.url_video_sd = url_video_sd;
    }

    public String getUrl_video_hd() {
        if (TextUtils.isEmpty(url_video_hd)) {
            return ConfigUtils.video_host_replace(url);
        }
        return ConfigUtils.video_host_replace(url_video_hd);
    }

    public void setUrl_video_hd(String url_video_hd) {
        this.url_video_hd = url_video_hd;
    }

    public String getUrl_video_fhd() {
        if (TextUtils.isEmpty(url_video_fhd)) {
            return ConfigUtils.video_host_replace(url);
        }
        return ConfigUtils.video_host_replace(url_video_fhd);
    }

    public void setUrl_video_fhd(String url_video_fhd) {
        this.url_video_fhd = url_video_fhd;
    }

    public String getUrl_video_bd() {
        if (TextUtils.isEmpty(url_video_bd)) {
            return ConfigUtils.video_host_replace(url);
        }
        return ConfigUtils.video_host_replace(url_video_bd);
    }

    public void setUrl_video_bd(String url_video_bd) {
        this.url_video_bd = url_video_bd;
    }

    /**
     * Has no fallback: an empty url_audio_sd is passed to audio_host_replace as it is.
     */
    public String getUrl_audio_sd() {
        return ConfigUtils.audio_host_replace(url_audio_sd);
    }

    public void setUrl_audio_sd(String url_audio_sd) {
        this.url_audio_sd = url_audio_sd;
    }


    /**
     * Reads in the exact order writeToParcel writes. Subtitles come back through
     * SubTitleInfo.CREATOR, and a list written as null is read back as null.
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
        subtitles = in.createTypedArrayList(SubTitleInfo.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeString(url);
        dest.writeString(url_video_sd);
        dest.writeString(url_video_hd);
        dest.writeString(url_video_fhd);
        dest.writeString(url_video_bd);
        dest.writeString(url_audio_sd);
        dest.writeString(url_audio_hd);
        dest.writeInt(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeDouble(duration);
        dest.writeInt(use_subtitle);
        // Writes subtitles as a typed list, which is what createTypedArrayList with
        // SubTitleInfo.CREATOR expects on the read side.
        dest.writeTypedList(subtitles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to rebuild instances, and arrays of them, from a Parcel.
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
}
