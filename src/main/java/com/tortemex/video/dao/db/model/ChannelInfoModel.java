/*
 * Maps one row of the ORMLite table "channel_new" to a Java object, one row per channel.
 * Column-name constants sit next to the annotated fields so that queries can name columns without
 * literal strings. ORMLite builds instances with the no-argument constructor and fills the fields
 * directly. Callers can also construct rows themselves with the full constructor. getShowType
 * never returns the stored text as-is; it folds it into one of three fixed values.
 */
package com.tortemex.video.dao.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ChannelInfoModel.TABLE_NAME)
public class ChannelInfoModel {

    public static final String TABLE_NAME = "channel_new";
    public static final String ID = "id";
    public static final String CHANNEL_NAME = "channelName";
    public static final String CHANNEL_ID = "channelId";
    public static final String STATISTICCHANNEL_ID = "statisticChannelId";
    public static final String CHANNELPICPRESS_URL = "channelPicPressUrl";
    public static final String CHANNELPICSELECT_URL = "channelPicSelectUrl";
    public static final String CHANNELPIC_URL = "channelPicUrl";
    public static final String ZHHANTNAME = "zhHantName";
    public static final String SHOWTYPE = "showType";
    public static final String ISBOOKED = "isBooked";

    @DatabaseField
    private int isBooked;

    /**
     * Plain column, not the key; it keeps -100 unless a constructor argument, setId or a loaded
     * row replaces it.
     */
    @DatabaseField
    private int id = -100;
    @DatabaseField
    private String channelName;
    /**
     * Primary key of the table, so a create-or-update with an existing channelId overwrites that
     * row rather than adding a second one.
     */
    @DatabaseField(id = true)
    private String channelId;
    @DatabaseField
    private String statisticChannelId;

    @DatabaseField
    private String channelPicPressUrl;
    @DatabaseField
    private String channelPicSelectUrl;
    @DatabaseField
    private String channelPicUrl;

    @DatabaseField
    private String zhHantName;
    /**
     * Stored exactly as given by setShowType, including unknown or mixed-case text; only the
     * getter normalises it.
     */
    @DatabaseField
    private String showType;

    public static final String SHOWTYPE_SINGLE = "single";
    public static final String SHOWTYPE_DOUBLE = "double";
    public static final String SHOWTYPE_PICTURE = "picture";

    /**
     * Required by ORMLite, which creates an empty object and then sets each column field on it.
     */
    public ChannelInfoModel() {
    }

    /**
     * showType is not a parameter, so objects built here keep it null, and getShowType reports
     * "double" until setShowType is called.
     */
    public ChannelInfoModel(String channelName, String channelId, String statisticChannelId, String channelPicPressUrl, String channelPicSelectUrl, String channelPicUrl, String zhHantName, int id, int isBooked) {
        this.isBooked = isBooked;
        this.id = id;
        this.channelName = channelName;
        this.channelId = channelId;
        this.statisticChannelId = statisticChannelId;
        this.channelPicPressUrl = channelPicPressUrl;
        this.channelPicSelectUrl = channelPicSelectUrl;
        this.channelPicUrl = channelPicUrl;
        this.zhHantName = zhHantName;
    }

    public int getIsBooked() {
        return isBooked;
    }

    public void setIsBooked(int IsBooked) {
        this.isBooked = IsBooked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getStatisticChannelId() {
        return statisticChannelId;
    }

    public String getChannelPicPressUrl() {
        return channelPicPressUrl;
    }

    public String getChannelPicSelectUrl() {
        return channelPicSelectUrl;
    }

    public String getChannelPicUrl() {
        return channelPicUrl;
    }

    public String getZhHantName() {
        return zhHantName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setStatisticChannelId(String statisticChannelId) {
        this.statisticChannelId = statisticChannelId;
    }

    public void setChannelPicPressUrl(String channelPicPressUrl) {
        this.channelPicPressUrl = channelPicPressUrl;
    }

    public void setChannelPicSelectUrl(String channelPicSelectUrl) {
        this.channelPicSelectUrl = channelPicSelectUrl;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    public void setZhHantName(String zhHantName) {
        this.zhHantName = zhHantName;
    }

    /**
     * Maps the raw text to one of the three SHOWTYPE constants, ignoring case; null, empty and any
     * other text give "double". Example: "Picture" returns "picture", "grid" returns "double".
     */
    public String getShowType() {
        if (TextUtils.isEmpty(showType)) {
            return SHOWTYPE_DOUBLE;
        }
        if (showType.equalsIgnoreCase(SHOWTYPE_SINGLE)) {
            return SHOWTYPE_SINGLE;
        } else if (showType.equalsIgnoreCase(SHOWTYPE_DOUBLE)) {
            return SHOWTYPE_DOUBLE;
        } else if (showType.equalsIgnoreCase(SHOWTYPE_PICTURE)) {
            return SHOWTYPE_PICTURE;
        } else {
            return SHOWTYPE_DOUBLE;
        }
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        return "ChannelInfoModel{" +
        	   "id=" + id +
               ", channelName='" + channelName + '\'' +
               ", channelId='" + channelId + '\'' +
               ", statisticChannelId='" + statisticChannelId + '\'' +
               ", channelPicPressUrl='" + channelPicPressUrl + '\'' +
               ", channelPicSelectUrl='" + channelPicSelectUrl + '\'' +
               ", channelPicUrl='" + channelPicUrl + '\'' +
               ", zhHantName='" + zhHantName + '\'' +
               ", showType='" + showType + '\'' +
               ", isBooked=" + isBooked +
               '}';
    }
}
