/*
 * Holds one content or ad item as read from JSON (Gson's SerializedName maps currentLanguage) and
 * carries it between components as a Parcelable. writeToParcel and the Parcel constructor mirror
 * each other field by field, so they must change together and in the same order; ProgramInfo calls
 * both first and appends its own fields. get_id resolves the item's id from resource_id and _id.
 * Fields left out of the parcel, such as uri, brief, customId, template_data, resources,
 * currentLanguage and adObject, come back at their field defaults after a round trip.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseInfo extends GABase implements Parcelable {
    public String _id = "";//以后统一用get_id()获取
    public String title = "";
    public String resource_id = "";//以后统一用get_id()获取
    public String resource_type = "";
    public String created_time = "";
    public String modified_time = "";
    public String cover = "";

    public int display_type = 10;
    @Deprecated
    public int allow_comment = 1;
    public int duanmu_enabled = 0;
    public int comment_enabled = 1;
    public String source = "";
    public String showType = "";//for 聚合
    public String adUrl = "";//for display_type==BaseDisplayType.AD
    public String adVideoUrl = "";//for display_type==BaseDisplayType.AD

    public String ad_resource_id = "";//for ad_tracker 用于广告上报用，参考数据库adtracker表
    public String ad_resource_type = ""; //for ad_tracker 用于广告上报用，参考数据库adtracker表
    public String ad_position = "";//上报中用于区分广告位置（广告类型）參考数据库adtracker表
    public String ad_unit = "";//参考ads表 item_pos 字段
    public String ad_imageHeight;//图片尺寸
    public String ad_imageWidth;//图片尺寸

    public List<Integer> marks = new ArrayList<>();
    public List<String> flags = new ArrayList<>();
    //认证信息：0=>默认 1=>fc人 2=>凤凰认证演员 3=>凤凰认证导演 4=>凤凰认证监制 22=>凤凰认证品牌/组织 23=>凤凰认证主持人
    public int certification_type = 0;
    public int certificate;
    public String subscription_id = "";
    public String subscription_name = "";
    public String subscription_icon = "";
    public String subscription_brief = "";
    public String subscription_type = "";
    public int type = 1;
    public CounterInfo counter;
    public FavorsDetailBean favors_detail;
    public String scheduled_time = "";//预约时间
    public TemplateInfo template_data;//自定义模板
    public String templateId;//自定义模板ID
    public int height; //feedImageModule contentType
    public int width;
    public boolean region_unauthorized = false;//true=no auth
    @SerializedName("current_language")
    public String currentLanguage = "";
    public List<BaseInfo> resources;
    public List<String> labels;
    public List<MedalInfo> medals;

    //ads
    public String uri;
    public String brief;
    public String time;
    public String customId = null;//主要用来过滤重复显示的广告

    public List<String> cover_list;


    public int duration;

    public Object adObject;//cloud-ads js回调原数据

    public BaseInfo() {
    }

    /**
     * Stores id in _id only; resource_id stays empty, so get_id returns this id.
     */
    public BaseInfo(String id, String type) {
        set_id(id);
        this.resource_type = type;
    }

    /**
     * resource_id wins whenever it is non-empty and _id is the fallback: with _id "a" and
     * resource_id "b" this returns "b"; with resource_id "" or null it returns "a".
     */
    public String get_id() {
        return TextUtils.isEmpty(resource_id) ? _id : resource_id;
    }

    /**
     * Writes only _id, so while resource_id is non-empty get_id keeps returning resource_id and
     * this call has no visible effect through it.
     */
    public void set_id(String id) {
        this._id = id;
    }

    /**
     * Field initializers run before this body, so every field not read here keeps its declared
     * default, for example currentLanguage stays "" and customId stays null. Each read must match
     * the type and position of the matching write in writeToParcel.
     */
    protected BaseInfo(Parcel in) {
        _id = in.readString();
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type = in.readInt();
        allow_comment = in.readInt();
        duanmu_enabled = in.readInt();
        comment_enabled = in.readInt();
        source = in.readString();
        showType = in.readString();
        adUrl = in.readString();
        adVideoUrl = in.readString();
        ad_resource_id = in.readString();
        ad_resource_type = in.readString();
        ad_position = in.readString();
        ad_unit = in.readString();
        // createStringArrayList yields null when a null list was written, so labels, cover_list
        // and flags can be null after unparcelling despite the ArrayList defaults.
        labels = in.createStringArrayList();
        cover_list = in.createStringArrayList();
        duration = in.readInt();
        // readList adds into an existing list, so a fresh list is made first; the class loader
        // lets it rebuild the Integer elements.
        marks = new ArrayList<>();
        in.readList(marks, Integer.class.getClassLoader());
        flags = in.createStringArrayList();
        subscription_id = in.readString();
        subscription_name = in.readString();
        subscription_icon = in.readString();
        subscription_brief = in.readString();
        // Nested objects are read with their own class loader; a null written by writeParcelable
        // reads back as null.
        counter = in.readParcelable(CounterInfo.class.getClassLoader());
        favors_detail = in.readParcelable(FavorsDetailBean.class.getClassLoader());
        subscription_type = in.readString();
        type = in.readInt();
        certification_type = in.readInt();
        medals = in.createTypedArrayList(MedalInfo.CREATOR);
        scheduled_time = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false.
        region_unauthorized = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeInt(display_type);
        dest.writeInt(allow_comment);
        dest.writeInt(duanmu_enabled);
        dest.writeInt(comment_enabled);
        dest.writeString(source);
        dest.writeString(showType);
        dest.writeString(adUrl);
        dest.writeString(adVideoUrl);
        dest.writeString(ad_resource_id);
        dest.writeString(ad_resource_type);
        dest.writeString(ad_position);
        dest.writeString(ad_unit);
        dest.writeStringList(labels);
        dest.writeStringList(cover_list);
        dest.writeInt(duration);
        dest.writeList(marks);
        dest.writeStringList(this.flags);
        dest.writeString(subscription_id);
        dest.writeString(subscription_name);
        dest.writeString(subscription_icon);
        dest.writeString(subscription_brief);
        dest.writeParcelable(counter, flags);
        dest.writeParcelable(favors_detail, flags);
        dest.writeString(subscription_type);
        dest.writeInt(type);
        dest.writeInt(certification_type);
        dest.writeTypedList(medals);
        dest.writeString(scheduled_time);
        dest.writeInt(region_unauthorized ? 1 : 0);
    }

    /**
     * Always builds a plain BaseInfo; a subclass needs its own CREATOR to be rebuilt as that
     * subclass.
     */
    public static final Creator<BaseInfo> CREATOR = new Creator<BaseInfo>() {
        @Override
        public BaseInfo createFromParcel(Parcel in) {
            return new BaseInfo(in);
        }

        @Override
        public BaseInfo[] newArray(int size) {
            return new BaseInfo[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Prints a JSON-shaped summary of selected fields; the _id entry comes from get_id, so
        // with resource_id "b" both _id and resource_id show "b".
        return "{\"_id\":\"" + get_id() + "\", " +
                "\"title\":\"" + title + "\", " +
                "\"resource_id\":\"" + resource_id + "\", " +
                "\"resource_type\":\"" + resource_type + "\", " +
                "\"created_time\":\"" + created_time + "\", " +
                "\"modified_time\":\"" + modified_time + "\", " +
                "\"cover\":\"" + cover + "\", " +
                "\"source\":\"" + source + "\", " +
                "\"display_type\":" + display_type + "}"
                ;
    }
}
