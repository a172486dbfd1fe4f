/*
 * Holds the shared fields of list items, such as ids, titles, covers, display flags, ad slots,
 * subscription data and counters, and carries them across Android parcels. Subclasses call the
 * Parcel constructor and writeToParcel first and then add their own fields, so the base order here
 * fixes where theirs start. get_id prefers resource_id over _id, and that choice flows into
 * toString, convert2WatchHistory and subclass parcels. An item can also be turned into a
 * WatchHistory record for Realm, stamped with the time of the call, or into a shallow AwhileInfo
 * copy.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tortemex.newvideo.analytics.GABase;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.db.bean.WatchHistory;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 有意思列表项基类包型
 */
public class BaseInfo extends GABase implements Parcelable {

    public String _id = "";//":"_id",
    public String title = "";//":"title",
    /**
     * When non-empty, this takes priority over _id in get_id.
     */
    public String resource_id = "";//":"resource_id",
    public String resource_type = "";//":"resource_type",
    public String created_time = "";//":"created_time",
    public String modified_time = "";//":"modified_time",
    public String cover = "";//":"cover",
    /**
     * Has no default, so brief is null until set; the base parcel methods skip it and ArticleInfo
     * writes it itself.
     */
    public String brief;//":"brief",
    /**
     * Starts at 10 for new objects.
     */
    public int display_type = 10;//":"display_type",
    @Deprecated
    public int allow_comment = 1;//":"allow_comment",
    public int duanmu_enabled = 0;
    public int comment_enabled = 1;
    public String source = "";//":"source"
    public String showType = "";
    //广告预留
    public String adUrl = "";
    public String adVideoUrl = "";// 视频广告预留
    /**
     * 广告增加的字段
     **/
    public String ad_resource_id = "";//广告的resource_id
    public String ad_resource_type = "";//广告的resource_type
    public String ad_position = "";//广告位置，如“colsAD”
    public String ad_unit = "";//广告位的id，如1,2,3,4,5
    public String ad_imageWidth;
    public String ad_imageHeight;
    public String time;
    public String uri;
    public int certificate;

    public List<String> labels;

    public List<String> cover_list;
    public int duration;

    /**
     * Both lists start empty rather than null; the Parcel constructor replaces marks with a new
     * list before filling it.
     */
    public List<Integer> marks = new ArrayList<Integer>();
    public List<String> flags = new ArrayList<String>();

    public int type = 1;
    public int certification_type = 0;
    public List<MedalInfo> medals;
    public String subscription_id = "";
    public String subscription_name = "";
    public String subscription_icon = "";
    public String subscription_brief = "";
    public CounterInfo counter;
    public FavorsDetailBean favors_detail;
    public String subscription_type = "";
    public String scheduled_time = "";
    public FavorsDetailBean creator_favors_detail;
    public BaseInfo() {
    }
    /**
     * Sets _id through set_id along with the resource type; resource_id stays "", so get_id
     * returns this id.
     */
    public BaseInfo(String id, String resource_type_str) {
        set_id(id);
        resource_type = resource_type_str;
    }
    /**
     * Returns resource_id when it is neither null nor empty, else _id; for example _id "a" with
     * resource_id "" gives "a", and with resource_id "r" gives "r".
     */
    public String get_id() {
        if (!TextUtils.isEmpty(resource_id)) {
            return resource_id;
        }
        return _id;
    }

    /**
     * Changes only _id, so get_id keeps returning resource_id while that is non-empty.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by plain concatenation, showing get_id() under "_id".
        return "{" +
                "\"_id\":" + "\"" + get_id() + "\"" +
                ", \"title\":" + "\"" + title + "\"" +
                ", \"resource_id\":" + "\"" + resource_id + "\"" +
                ", \"resource_type\":" + "\"" + resource_type + "\"" +
                ", \"created_time\":" + "\"" + created_time + "\"" +
                ", \"modified_time\":" + "\"" + modified_time + "\"" +
                ", \"cover\":" + "\"" + cover + "\"" +
                ", \"source\":" + "\"" + source + "\"" +
                ", \"display_type\":" + display_type +
                '}';
    }


    //转换
    public WatchHistory convert2WatchHistory() {
        // Copies the display fields into a new WatchHistory, using get_id() for its id.
        WatchHistory watchHistory = new WatchHistory();
        watchHistory.set_id(get_id());
        watchHistory.realmSet$resource_id(resource_id);
        watchHistory.realmSet$resource_type(resource_type);
        watchHistory.realmSet$allow_comment(allow_comment);
        watchHistory.realmSet$cover(cover);
        watchHistory.realmSet$created_time(created_time);
        watchHistory.realmSet$display_type(display_type);
        watchHistory.realmSet$duration(duration);
        watchHistory.realmSet$modified_time(modified_time);
        watchHistory.realmSet$showType(showType);
        watchHistory.realmSet$source(source);
        watchHistory.realmSet$title(title);

        // The lists are copied into arrays and wrapped in new RealmLists, so the record does not
        // share these lists with this object.
        String[] labelString = new String[labels.size()];
        labels.toArray(labelString);
        watchHistory.realmSet$labels(new RealmList<>(labelString));
        Integer[] intMarks = new Integer[marks.size()];
        marks.toArray(intMarks);
        watchHistory.realmSet$marks(new RealmList<>(intMarks));

        watchHistory.realmSet$subscription_id(subscription_id);
        watchHistory.realmSet$subscription_name(subscription_name);
        watchHistory.realmSet$subscription_icon(subscription_icon);

        // Stamps the record with the time of this call, formatted in GMT+8; the Z pattern letter
        // appends the offset as "+0800".
        long current = System.currentTimeMillis();
        Date date = new Date(current);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        formater.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        watchHistory.realmSet$act_time(formater.format(date));

        return watchHistory;
    }

    /**
     * 转换为有意思列表数据类型
     */
    public AwhileInfo cloneToAwhileInfo() {
        // Makes a shallow copy: strings and numbers are copied, but labels, cover_list, marks,
        // flags, medals, counter and favors_detail refer to the same objects, so changing one in
        // place changes both; fields not assigned here keep AwhileInfo's defaults.
        AwhileInfo awhileInfo = new AwhileInfo();
        awhileInfo._id = this._id;
        awhileInfo.title = this.title;
        awhileInfo.resource_id = this.resource_id;
        awhileInfo.resource_type = this.resource_type;
        awhileInfo.created_time = this.created_time;
        awhileInfo.modified_time = this.modified_time;
        awhileInfo.cover = this.cover;
        awhileInfo.display_type = this.display_type;
        awhileInfo.allow_comment = this.allow_comment;
        awhileInfo.duanmu_enabled = this.duanmu_enabled;
        awhileInfo.comment_enabled = this.comment_enabled;
        awhileInfo.source = this.source;
        awhileInfo.showType = this.showType;
        //广告预留
        awhileInfo.adUrl = this.adUrl;
        awhileInfo.adVideoUrl = this.adVideoUrl;// 视频广告预留
        /**广告增加的字段**/
        awhileInfo.ad_resource_id = this.ad_resource_id;//广告的resource_id
        awhileInfo.ad_resource_type = this.ad_resource_type;//广告的resource_type
        awhileInfo.ad_position = this.ad_position;//广告位置，如“colsAD”
        awhileInfo.ad_unit = this.ad_unit;//广告位的id，如1,2,3,4,5

        awhileInfo.labels = this.labels;
        awhileInfo.cover_list = this.cover_list;
        awhileInfo.duration = this.duration;
        awhileInfo.marks = this.marks;
        awhileInfo.flags = this.flags;
        awhileInfo.subscription_id = this.subscription_id;
        awhileInfo.subscription_name = this.subscription_name;
        awhileInfo.subscription_icon = this.subscription_icon;
        awhileInfo.subscription_brief = this.subscription_brief;
        awhileInfo.counter = this.counter;
        awhileInfo.favors_detail = this.favors_detail;
        awhileInfo.subscription_type = this.subscription_type;
        awhileInfo.type = this.type;
        awhileInfo.certification_type = this.certification_type;
        awhileInfo.medals = this.medals;
        awhileInfo.scheduled_time =  this.scheduled_time;
        return awhileInfo;
    }

    protected BaseInfo(Parcel in) {
        // Must read in exactly the order writeToParcel writes; one mismatch shifts every later
        // value onto the wrong field.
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
        labels = in.createStringArrayList();
        cover_list = in.createStringArrayList();
        duration = in.readInt();
        // marks gets a fresh list because readList appends into an existing list; Integer's class
        // loader lets it rebuild the boxed values.
        marks = new ArrayList<>();
        in.readList(marks, Integer.class.getClassLoader());
        flags = in.createStringArrayList();
        subscription_id = in.readString();
        subscription_name = in.readString();
        subscription_icon = in.readString();
        subscription_brief = in.readString();
        // readParcelable needs the class loader of the stored type; a null written by
        // writeParcelable reads back as null.
        counter = in.readParcelable(CounterInfo.class.getClassLoader());
        favors_detail = in.readParcelable(FavorsDetailBean.class.getClassLoader());
        subscription_type = in.readString();
        type = in.readInt();
        certification_type = in.readInt();
        // Pairs with writeTypedList below and uses MedalInfo.CREATOR to rebuild each entry.
        medals = in.createTypedArrayList(MedalInfo.CREATOR);
        scheduled_time = in.readString();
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
        // The this. prefix is needed because the int parameter named flags hides the list field.
        dest.writeStringList(this.flags);
        dest.writeString(subscription_id);
        dest.writeString(subscription_name);
        dest.writeString(subscription_icon);
        dest.writeString(subscription_brief);
        // Here flags is the int parameter, passed on to the nested writes.
        dest.writeParcelable(counter, flags);
        dest.writeParcelable(favors_detail, flags);
        dest.writeString(subscription_type);
        dest.writeInt(type);
        dest.writeInt(certification_type);
        dest.writeTypedList(medals);
        dest.writeString(scheduled_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds plain BaseInfo objects; subclasses supply their own CREATOR so they come back as
     * their own type.
     */
    public static final Creator<BaseInfo> CREATOR = new Creator<BaseInfo>() {
        public BaseInfo createFromParcel(Parcel in) {
            return new BaseInfo(in);
        }

        public BaseInfo[] newArray(int size) {
            return new BaseInfo[size];
        }
    };
}
