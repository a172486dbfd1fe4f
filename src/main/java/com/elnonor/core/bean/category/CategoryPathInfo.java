/*
 * Describes a category with an id, title, path, light and dark logos and a nested logo
 * configuration, and carries it across Android Parcels. The outer writeToParcel writes five
 * strings, then hands the nested LogoConfig to writeParcelable, which calls that class's own
 * writeToParcel. Each Parcel constructor reads its values back in the same order they were
 * written.
 */
package com.elnonor.core.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryPathInfo implements Parcelable {
    public String _id = "";
    public String title = "";
    public String path = "";
    public String logo_light = "";
    public String logo_dark = "";
    /**
     * Unlike the string fields, this starts as null until assigned.
     */
    public LogoConfig logo_config;


    /**
     * Static nested, so it can be built without an outer CategoryPathInfo, which its own CREATOR
     * relies on.
     */
    public static class LogoConfig implements Parcelable{
        public String resource_id = "";
        public String resource_type = "";
        public String value = "";

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.resource_id);
            dest.writeString(this.resource_type);
            dest.writeString(this.value);
        }

        public LogoConfig() {
        }

        protected LogoConfig(Parcel in) {
            this.resource_id = in.readString();
            this.resource_type = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<LogoConfig> CREATOR = new Parcelable.Creator<LogoConfig>() {
            @Override
            public LogoConfig createFromParcel(Parcel source) {
                return new LogoConfig(source);
            }

            @Override
            public LogoConfig[] newArray(int size) {
                return new LogoConfig[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeString(this.logo_light);
        dest.writeString(this.logo_dark);
        // A null logo_config is allowed; writeParcelable records it and readParcelable returns
        // null for it.
        dest.writeParcelable(this.logo_config, flags);
    }

    public CategoryPathInfo() {
    }

    protected CategoryPathInfo(Parcel in) {
        // The empty-string defaults are overwritten here, so a field written as null reads back as
        // null, not empty.
        this._id = in.readString();
        this.title = in.readString();
        this.path = in.readString();
        this.logo_light = in.readString();
        this.logo_dark = in.readString();
        // The LogoConfig class loader lets readParcelable resolve that class's CREATOR.
        this.logo_config = in.readParcelable(LogoConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<CategoryPathInfo> CREATOR = new Parcelable.Creator<CategoryPathInfo>() {
        @Override
        public CategoryPathInfo createFromParcel(Parcel source) {
            return new CategoryPathInfo(source);
        }

        @Override
        public CategoryPathInfo[] newArray(int size) {
            return new CategoryPathInfo[size];
        }
    };
}
