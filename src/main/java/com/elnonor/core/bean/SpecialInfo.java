/*
 * Represents a special item as BaseInfo with an app_url, sent through a Parcel. The superclass
 * part is written first, then app_url, brief, the id through get_id and set_id, and the shared
 * inherited fields. The counter and favors data follow, with subscription_type last, and the
 * Parcel constructor must read that same sequence. The layout matches SearchInfo's except that
 * app_url takes the place of content and icon.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;

import java.util.ArrayList;

public class SpecialInfo extends BaseInfo {

    /**
     * The no-argument constructor leaves app_url null.
     */
    public SpecialInfo() {
    }
    public String app_url;
    /**
     * Each read uses the type that the matching write used. For example, display_type and
     * allow_comment are ints between strings, and reading them as strings would shift every later
     * value.
     */
    protected SpecialInfo(Parcel in) {
        super(in);
        app_url = in.readString();
        brief = in.readString();
        set_id(in.readString());
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type = in.readInt();
        allow_comment = in.readInt();
        source = in.readString();
        showType = in.readString();
        adUrl = in.readString();
        adVideoUrl = in.readString();
        labels = in.createStringArrayList();
        cover_list = in.createStringArrayList();
        duration = in.readInt();
        // marks is created before readList because that call only adds elements to an existing
        // list.
        marks = new ArrayList<>();
        in.readList(marks,Integer.class.getClassLoader());
        subscription_id = in.readString();
        subscription_name = in.readString();
        subscription_icon = in.readString();
        subscription_brief = in.readString();
        counter = in.readParcelable(CounterInfo.class.getClassLoader());
        favors_detail = in.readParcelable(FavorsDetailBean.class.getClassLoader());
        subscription_type = in.readString();
    }

    public static final Creator<SpecialInfo> CREATOR = new Creator<SpecialInfo>() {
        @Override
        public SpecialInfo createFromParcel(Parcel in) {
            return new SpecialInfo(in);
        }

        @Override
        public SpecialInfo[] newArray(int size) {
            return new SpecialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first because SpecialInfo(Parcel) calls super(in) before reading
        // its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(app_url);
        dest.writeString(brief);
        dest.writeString(get_id());
        dest.writeString(title);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeInt(display_type);
        dest.writeInt(allow_comment);
        dest.writeString(source);
        dest.writeString(showType);
        dest.writeString(adUrl);
        dest.writeString(adVideoUrl);
        dest.writeStringList(labels);
        dest.writeStringList(cover_list);
        dest.writeInt(duration);
        dest.writeList(marks);
        dest.writeString(subscription_id);
        dest.writeString(subscription_name);
        dest.writeString(subscription_icon);
        dest.writeString(subscription_brief);
        dest.writeParcelable(counter, flags);
        dest.writeParcelable(favors_detail, flags);
        dest.writeString(subscription_type);
    }
}
