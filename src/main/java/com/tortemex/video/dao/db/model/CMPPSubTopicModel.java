/*
 * Plain data holders for a topic that has a title, description, two posters, sub-topics and extra
 * link entries. Each sub-topic holds a list of TopicDetail entries, each detail may carry a
 * MemberItem, and each member item lists VideoFile entries. Every class exposes public fields with
 * no validation or persistence annotations, and the toString methods are for logging only and
 * leave some fields out.
 */
package com.tortemex.video.dao.db.model;

import java.util.List;

/**
 * topicShareURL and the nested lists are not checked for null; they stay null until something
 * assigns them.
 */
public class CMPPSubTopicModel {
    public String title;
    public String desc;
    public String smallPoster;
    public String largePoster;
    public List<SubTopicList> subTopicList;
    public List<ExtendData> extendData;

    /*
     * 稿件中用于分享的url
     */
    public String topicShareURL;

    @Override
    public String toString() {
        // topicShareURL is not included in this text.
        return "SubTopicInfo [title=" + title + ", desc=" + desc + ", smallPoster=" + smallPoster + ", largePoster="
                + largePoster + ", subTopicList=" + subTopicList + ", extendData=" + extendData + "]";
    }

    /**
     * A static nested class, so instances are created without an outer CMPPSubTopicModel.
     */
    public static class ExtendData {
        public String image;
        public String linkType;
        public String url;
        public String sys_publisher;
        public String extTitle;
        public String sys_publishDateTime;

        @Override
        public String toString() {
            return "ExtendData [sys_publisher=" + sys_publisher + ", extTitle=" + extTitle
                    + ", sys_publishDateTime=" + sys_publishDateTime + ", image=" + image + ", linkType=" + linkType
                    + ", url=" + url + "]";
        }

    }

    /**
     * One sub-topic inside subTopicList; detailList holds its entries in list order.
     */
    public static class SubTopicList {
        public String subId;
        public String subTitle;
        public String subStyle;
        public int orderCount;
        public List<TopicDetail> detailList;

        @Override
        public String toString() {
            return "SubTopicList [subId=" + subId + ", subTitle=" + subTitle + ", subStyle=" + subStyle
                    + ", orderCount=" + orderCount + ", detailList=" + detailList + "]";
        }

        /**
         * currentUrlType and level start at 2 and hasLevelMid starts at false, so an object that
         * is never assigned these fields keeps those values.
         */
        public static class TopicDetail {
            public String title;
            public String abstractDesc;
            public String createTime;
            public String thumbImageUrl;
            public int currentUrlType = 2;
            public int level = 2;
            public boolean hasLevelMid = false;

            public String statisticID;
            public String memberType;
            public String memberId;
            public MemberItem memberItem;

            @Override
            public String toString() {
                // Leaves out abstractDesc, createTime, currentUrlType, level and hasLevelMid.
                return "TopicDetail [title=" + title + ", thumbImageUrl=" + thumbImageUrl + ", memberId=" + memberId
                        + ", memberType=" + memberType + ", statisticID=" + statisticID
                        + ", memberItem=" + memberItem + "]";
            }

            /**
             * The media item behind a detail; files lists its video files and duration is a plain
             * int with no unit given here.
             */
            public static class MemberItem {
                public int duration;
                public String guid;
                public String name;
                public String createDate;
                public String cpName;
                public String searchPath;
                public String itemId;
                public String statisticID;
                public String liveUrl;
                public List<VideoFile> files;
                //视频播放时间
                public String playTime;
                public String title;

                /**
                 * playTime is the only field here with accessors; the other fields are read and
                 * written directly.
                 */
                public String getPlayTime() {
                    return playTime;
                }

                public void setPlayTime(String playTime) {
                    this.playTime = playTime;
                }

                @Override
                public String toString() {
                    // liveUrl and title are not printed.
                    return "MemberItem [duration=" + duration + ", guid=" + guid + ", name=" + name + ", createDate="
                            + createDate + ", cpName=" + cpName + ", searchPath=" + searchPath + ", itemId=" + itemId
                            + ", statisticID=" + statisticID + ", files=" + files + ", playTime=" + playTime + "]";
                }

                /**
                 * One playable file of a member item; useType and filesize are ints taken as
                 * assigned.
                 */
                public static class VideoFile {
                    public int useType;
                    public int filesize;
                    public String mediaUrl;
                    public String itemId;

                    @Override
                    public String toString() {
                        return "VideoFile [useType=" + useType + ", filesize=" + filesize + ", mediaUrl=" + mediaUrl
                                + ", itemId=" + itemId + "]";
                    }
                }

            }
        }
    }
}
