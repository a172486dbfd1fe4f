/*
 * Holds a video category with its title, path, light and dark logos and a nested logo config, and
 * carries it across Android parcels. Both the outer class and LogoConfig write and read their
 * string fields in declaration order, and the outer class puts LogoConfig last as a nested
 * parcelable.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**视频类型**/
public class CategoryPathInfo implements Parcelable {

    public String _id = "";//":"_id",
    public String title = "";//":"title"
    public String path = "";//":"path",
    public String logo_light= "";//":"logo_light"
    public String logo_dark= "";//":"logo_dark"
    /**
     * Has no default, so it may be null; writeParcelable stores a null and readParcelable returns
     * it as null.
     */
    public LogoConfig logo_config;

    public CategoryPathInfo() {
    }

    protected CategoryPathInfo(Parcel in) {
        _id = in.readString();
        title = in.readString();
        path = in.readString();
        logo_light = in.readString();
        logo_dark = in.readString();
        // Uses LogoConfig's class loader so its CREATOR can be found while reading.
        logo_config = in.readParcelable(LogoConfig.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(logo_light);
        dest.writeString(logo_dark);
        dest.writeParcelable(logo_config, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryPathInfo> CREATOR = new Creator<CategoryPathInfo>() {
        public CategoryPathInfo createFromParcel(Parcel in) {
            return new CategoryPathInfo(in);
        }

        public CategoryPathInfo[] newArray(int size) {
            return new CategoryPathInfo[size];
        }
    };

    /**
     * 桌标配置
     */
    public static class LogoConfig implements Parcelable {
        /**
         * Holds the resource id and type plus a value for the icon setting, each starting as an
         * empty string.
         */
        public String resource_id="";
        public String resource_type="";
        public String value="";

        public LogoConfig() {
        }

        /**
         * Reads resource_id, resource_type and value in the order writeToParcel writes them.
         */
        protected LogoConfig(Parcel in) {
            resource_id = in.readString();
            resource_type = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resource_id);
            dest.writeString(resource_type);
            dest.writeString(value);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LogoConfig> CREATOR = new Creator<LogoConfig>() {
            public LogoConfig createFromParcel(Parcel in) {
                return new LogoConfig(in);
            }

            public LogoConfig[] newArray(int size) {
                return new LogoConfig[size];
            }
        };
    }

}
