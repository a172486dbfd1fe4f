/*
 * Channel wraps the list of channel entries, and ChannelInfoBean is one entry stored by ORMLite in
 * table "channel" with channelId as primary key. Each bean can also move between Android
 * components as a Parcelable: writeToParcel writes eleven values and CREATOR reads them back in
 * the same order. equals and hashCode look only at channelId, so beans in hash-based collections
 * are deduplicated by id alone.
 */
package com.tortemex.video.dao.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 频道数据
 */
public class Channel {

    /**
     * 频道列表
     */
    private List<ChannelInfoBean> channelInfo;

    /**
     * @return List<ChannelInfoBean>
     */
    public List<ChannelInfoBean> getChannelInfo() {
        // Returns the list as held, with no copy and null until it is set.
        return channelInfo;
    }

    public void setChannelInfo(List<ChannelInfoBean> channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "channelInfo=" + channelInfo +
                '}';
    }

    /**
     * 频道bean
     */
    @DatabaseTable(tableName = "channel")
    public static class ChannelInfoBean implements Parcelable {

        public static final String PID = "pid";
        public static final String SORT_ID = "sortId";
        public static final String CHANNEL_ID = "channelId";
        public static final String STATISTIC_CHANNEL_ID = "statisticChannelId";
        public static final String CHANNEL_NAME = "channelName";
        public static final String SHOW_TYPE = "showType";
        /**
         * The constant name is spelled CHANNEL_LEVLE but its value is the real column name
         * "channelLevel".
         */
        public static final String CHANNEL_LEVLE = "channelLevel";
        public static final String TAG = "tag";
        public static final String PIC = "pic";
        public static final String ITEM_ID = "itemId";
        public static final String SRC_CHANNEL_LEVEL = "srcChannelLevel";

        /**
         * 父频道Id
         */
        @DatabaseField
        private String pid;
        /**
         * 同一级别频道中的排序id
         */
        @DatabaseField
        private int sortId;
        /**
         * channel id
         */
        @DatabaseField(id = true)
        private String channelId;

        /**
         * 统计频道Id
         */
        @DatabaseField
        private String statisticChannelId;
        /**
         * 频道名
         */
        @DatabaseField
        private String channelName;
        /**
         * 该频道在前端的展示类型
         */
        @DatabaseField
        private String showType;
        /**
         * 该频道在cmpp中的层级
         */
        @DatabaseField
        private int channelLevel;
        /**
         * 预留字段，区分cmpp中的频道
         */
        @DatabaseField
        private String tag;
        /**
         * 导航栏目时使用的图片
         */
        @DatabaseField
        private String pic;

        /**
         * 导航栏目时使用的链接
         */
        @DatabaseField
        private String itemId;
        /**
         * 该频道的原始层级
         */
        @DatabaseField
        private int srcChannelLevel;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * @return int
         * @Title: getSrcChannelLevel
         * @describe 获取该频道的原始层级
         */
        public int getSrcChannelLevel() {
            return srcChannelLevel;
        }

        /**
         * @param srcChannelLevel
         * @return void    返回类型
         * @Title: setSrcChannelLevel
         * @describe 设置该频道的原始层级
         */
        public void setSrcChannelLevel(int srcChannelLevel) {
            this.srcChannelLevel = srcChannelLevel;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getStatisticChannelId() {
            return statisticChannelId;
        }

        public void setStatisticChannelId(String statisticChannelId) {
            this.statisticChannelId = statisticChannelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public int getChannelLevel() {
            return channelLevel;
        }

        public void setChannelLevel(int channelLevel) {
            this.channelLevel = channelLevel;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * The write order is the format itself: createFromParcel reads the same eleven values in
         * the same order, so adding, removing or moving a field here needs the same change there.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(pid);
            parcel.writeInt(sortId);
            parcel.writeString(channelId);
            parcel.writeString(statisticChannelId);
            parcel.writeString(channelName);
            parcel.writeString(showType);
            parcel.writeInt(channelLevel);
            parcel.writeString(tag);
            parcel.writeString(pic);
            parcel.writeString(itemId);
            parcel.writeInt(srcChannelLevel);
        }

        public static final Parcelable.Creator<ChannelInfoBean> CREATOR = new Parcelable.Creator<ChannelInfoBean>() {

            // 使用这个方法从parcel中转需要的内容，parcelable需要这个方法来从parcelable恢复数据
            @Override
            public ChannelInfoBean createFromParcel(Parcel parcel) {
                // Fields are assigned directly in the order writeToParcel wrote them; e.g. pid is
                // read first because it was written first.
                ChannelInfoBean channelInfoBean = new ChannelInfoBean();
                channelInfoBean.pid = parcel.readString();
                channelInfoBean.sortId = parcel.readInt();
                channelInfoBean.channelId = parcel.readString();
                channelInfoBean.statisticChannelId = parcel.readString();
                channelInfoBean.channelName = parcel.readString();
                channelInfoBean.showType = parcel.readString();
                channelInfoBean.channelLevel = parcel.readInt();
                channelInfoBean.tag = parcel.readString();
                channelInfoBean.pic = parcel.readString();
                channelInfoBean.itemId = parcel.readString();
                channelInfoBean.srcChannelLevel = parcel.readInt();
                return channelInfoBean;
            }

            // 定义一个长度为i的ChannelInfoBean类型的数组，其中没有初始化任何数据
            @Override
            public ChannelInfoBean[] newArray(int i) {
                // Android uses this to make typed arrays for parcelled lists; the slots start as
                // null.
                return new ChannelInfoBean[i];
            }

        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so the contents flags are 0.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ChannelInfoBean)) return false;

            ChannelInfoBean that = (ChannelInfoBean) o;

            // Equality is by channelId only; "a" equals "a" whatever the other fields hold, two
            // null ids count as equal, and "a" against null is not equal.
            return !(getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null);

        }

        @Override
        public int hashCode() {
            // Hashes only channelId and gives 0 for a null id, matching equals, so equal beans
            // always share a hash.
            return getChannelId() != null ? getChannelId().hashCode() : 0;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public String toString() {
            // srcChannelLevel is not printed, and the leading line break puts each bean on its own
            // line when a list is logged.
            return "\nChannelInfoBean{" +
                    "pid='" + pid + '\'' +
                    ", sortId='" + sortId + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", statisticChannelId='" + statisticChannelId + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", showType='" + showType + '\'' +
                    ", channelLevel=" + channelLevel +
                    ", tag='" + tag + '\'' +
                    ", pic='" + pic + '\'' +
                    ", itemId='" + itemId + '\'' +
                    '}';
        }
    }

}
