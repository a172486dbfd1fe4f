/*
 * Holds a channel or category with its navigation colors, icons, menu icons and its drag and
 * ordering state, and carries part of it across Android parcels. The Parcel constructor and
 * writeToParcel move the same fourteen fields in the same order, with channel_type and
 * channel_icon before display_type. The nav icon pair, menu icons, isMovable, isNew, sortIndex and
 * ex keep their defaults after a parcel round trip.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类
 */
public class CategoryInfo implements Parcelable {
    public String _id = "";//":"_id",
    public String title = "";//":"title",
    public String create_time = "";//":"create_time",
    public String modified_time = "";//":"modified_time",
    public String parent_id = "";//":"parent_id",
    public String path = "";//":"path",
    public String menu_bar_background;//选中的导航背景颜色
    public String menu_bar_text;//未选中的字体颜色
    public String menu_bar_text_selected;//选中的字体颜色
    public String channel_image;//选中的图标
    public String channel_unselected_image;//未选中的图标
    public int display_type;
    public int channel_type = 0;//":channel_type
    public String channel_icon;//":"channel_icon"

    /**
     * Holds a BaseInfo item alongside the category and is not part of the parcel.
     */
    public BaseInfo ex;

    /**
     * The class has no setters for the two nav icon fields, only these getters.
     */
    public String getIcon_at_nav() {
        return icon_at_nav;
    }

    public String getIcon_selected_at_nav() {
        return icon_selected_at_nav;
    }

    private String icon_at_nav;//导航栏未选中图标
    private String icon_selected_at_nav;//导航栏选中图标

    public String icon_on_pop_win = "";//菜单中未选中的图标
    public String icon_select_on_pop_win = "";//菜单中选中的图标
    /**
     * An int flag, 1 by default.
     */
    public int isMovable = 1;//是否可以被拖动
    public boolean isNew = false;//频道是否更新

    public int sortIndex;

    public CategoryInfo() {
    }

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
        // channel_type is read before channel_icon and display_type, following writeToParcel
        // rather than the field order above.
        channel_type = in.readInt();
        channel_icon =  in.readString();
        display_type =   in.readInt();

    }

    @Override
    public String toString() {
        // Prints only the id, title, times, parent and path.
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
     * Keep this order in step with the Parcel constructor when adding fields.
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

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
