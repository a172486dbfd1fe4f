/*
 * A category or channel record that Gson can fill from JSON (search_type is mapped through
 * @SerializedName), that Realm can store as a RealmModel, and that Android components can pass to
 * each other as a Parcelable. writeToParcel and the Parcel constructor form a pair: they write and
 * read the same fourteen values in the same order. A field added to one must be added at the same
 * position in the other. Fields outside that set, such as sortIndex, uri or isMovable, come back
 * with their field defaults after a parcel round trip.
 */
package com.tortemex.newvideo.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

public class CategoryInfo implements Parcelable, RealmModel {
    /**
     * These identity and tree fields start as empty strings, so an instance built with the no-arg
     * constructor holds "" rather than null in them, and toString prints '' for unset values.
     */
    public String _id = "";
    public String title = "";
    public String create_time = "";
    public String modified_time = "";
    public String parent_id = "";
    public String path = "";

    /**
     * 菜单背景色、文字颜色和频道图标
     */
    public String menu_bar_background;
    public String menu_bar_text;
    public String menu_bar_text_selected;
    public String channel_image;
    public String channel_unselected_image;

    public String channel_icon;
    /**
     * channel_type travels through the parcel as an int, written between channel_unselected_image
     * and channel_icon.
     */
    public int channel_type = 0;
    public String channelTypeStr;
    public int display_type;
    public int sortIndex;// 排序值
    /**
     * 搜索类型
     */
    @SerializedName("search_type")
    private String searchType;
    /**
     * 是否作为默认频道显示出来
     */
    private boolean is_default_select;

    public String uri;
    /**
     * 弹窗中的图标
     */
    public String icon_on_pop_win = "";
    public String icon_select_on_pop_win = "";
    /**
     * 在app前端是否可以删除
     */
    public int isMovable = 1;
    /**
     * 栏目是否有更新
     */
    public boolean isNew = false;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public boolean isIs_default_select() {
        return is_default_select;
    }

    public void setIs_default_select(boolean is_default_select) {
        this.is_default_select = is_default_select;
    }

    private String icon_at_nav;// 未选中时的图标
    private String icon_selected_at_nav;// 选中时的图标
    public String getIcon_at_nav() {
        return icon_at_nav;
    }
    public void setIcon_at_nav(String icon_at_nav) {
        this.icon_at_nav = icon_at_nav;
    }
    public void setIcon_selected_at_nav(String icon_selected_at_nav) {
        this.icon_selected_at_nav = icon_selected_at_nav;
    }
    public String getIcon_selected_at_nav() {
        return icon_selected_at_nav;
    }

    /**
     * Parcel stores no field names, only a sequence of values, so reads must follow writeToParcel
     * exactly. A mismatch in order shifts values into the wrong fields, or misreads an int as a
     * string, with no error raised. readString gives back null wherever null was written.
     */
    protected CategoryInfo(Parcel in) {
        _id = in.readString();
        title = in.readString();
        create_time = in.readString();
        modified_time = in.readString();
        parent_id = in.readString();
        path = in.readString();
        menu_bar_background = in.readString();
        menu_bar_text = in.readString();
        menu_bar_text_selected = in.readString();
        channel_image = in.readString();
        channel_unselected_image = in.readString();
        channel_type = in.readInt();
        channel_icon = in.readString();
        display_type = in.readInt();
    }

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild one
     * instance and newArray to allocate typed arrays.
     */
    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    /**
     * Leaves every field at its initializer, so the identity strings are "", channel_type is 0 and
     * isMovable is 1.
     */
    public CategoryInfo(){}

    /**
     * Only the six identity and path fields are printed; colours, icons and flags are left out.
     */
    @Override
    public String toString() {
        return "CategoryInfo{" +
                "_id='" + _id + '\'' +
                ", title='" + title + '\'' +
                ", create_time='" + create_time + '\'' +
                ", modified_time='" + modified_time + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the wire layout that the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(create_time);
        dest.writeString(modified_time);
        dest.writeString(parent_id);
        dest.writeString(path);
        dest.writeString(menu_bar_background);
        dest.writeString(menu_bar_text);
        dest.writeString(menu_bar_text_selected);
        dest.writeString(channel_image);
        dest.writeString(channel_unselected_image);
        dest.writeInt(channel_type);
        dest.writeString(channel_icon);
        dest.writeInt(display_type);
    }
}
