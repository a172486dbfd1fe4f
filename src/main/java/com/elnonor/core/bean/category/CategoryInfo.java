/*
 * Holds one content category (a channel) as read from JSON and passed between Android components
 * as a Parcelable. Gson fills the fields by their names, except searchType, which is read from
 * "search_type". The Parcel constructor and writeToParcel must list the same 18 values in the same
 * order: 16 strings and 2 ints. Fields left out of that list are not carried over, so a parceled
 * copy holds their initial values, for example isMovable 1, icon_on_pop_win "" and searchType
 * null.
 */
package com.elnonor.core.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryInfo implements Parcelable {
    public String _id = "";
    public String title = "";
    public String create_time = "";
    public String modified_time = "";
    public String parent_id = "";
    public String path = "";

    public int channel_type = 0;
    public String channelTypeStr;

    public int sortIndex;
    public int isMovable = 1;    //1可操控，0-不可操作
    public boolean isNew = false;
    public String uri;
    /**
     * Gson reads this field from the JSON key "search_type" instead of the Java field name, so
     * renaming the field does not change the JSON mapping.
     */
    @SerializedName("search_type")
    private String searchType; //搜索结果类型

    private boolean is_default_select;//是否是默认选中的分类
    private String icon_at_nav; //导航栏icon
    private String icon_selected_at_nav; //导航栏icon 选中
    private String icon_at_nav_dark; //导航栏icon 暗黑模式
    private String icon_selected_at_nav_dark; //导航栏icon 选中 暗黑模式

    public String icon_on_pop_win = "";
    public String icon_select_on_pop_win = "";

    /**
     * 显示类型
     */
    public int display_type;
    /**
     * 栏目背景颜色
     */
    public String menu_bar_background;
    /**
     * 栏目文字颜色
     */
    public String menu_bar_text;
    /**
     * 选中状态文字颜色
     */
    public String menu_bar_text_selected;
    /**
     * 栏目图片
     */
    public String channel_image;

    /**
     * 未选中状态
     */
    public String channel_unselected_image;

    public String channel_icon; //栏目图标

    /**
     * Gson uses this no-argument constructor, so field initializers apply and the string fields
     * that have initializers stay "" when the JSON omits them.
     */
    public CategoryInfo() {
    }


    /**
     * Reads values back in the exact order writeToParcel wrote them, because a Parcel has no keys.
     * Inserting, dropping or reordering a read shifts every later value into the wrong field.
     * Field initializers run before this body, so fields not read here keep those initial values.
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
        // The 12th value is an int, so it needs readInt to match the writeInt in writeToParcel;
        // readString here would misread the rest of the stream.
        channel_type = in.readInt();
        channel_icon = in.readString();
        display_type = in.readInt();
        icon_at_nav = in.readString();
        icon_selected_at_nav = in.readString();
        icon_at_nav_dark = in.readString();
        icon_selected_at_nav_dark = in.readString();

    }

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

    public String getIcon_at_nav_dark() {
        return icon_at_nav_dark;
    }

    public String getIcon_selected_at_nav_dark() {
        return icon_selected_at_nav_dark;
    }

    public void setIcon_at_nav_dark(String icon_at_nav_dark) {
        this.icon_at_nav_dark = icon_at_nav_dark;
    }

    public void setIcon_selected_at_nav_dark(String icon_selected_at_nav_dark) {
        this.icon_selected_at_nav_dark = icon_selected_at_nav_dark;
    }

    @Override
    public String toString() {
        // Prints only the six identity and path fields, not the display or icon fields.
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances and
     * arrays from a Parcel, so its name and modifiers must stay as they are.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format shared with the Parcel constructor. Any field added
        // here must also be read at the matching position there.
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
        dest.writeString(icon_at_nav);
        dest.writeString(icon_selected_at_nav);
        dest.writeString(icon_at_nav_dark);
        dest.writeString(icon_selected_at_nav_dark);

    }

}
