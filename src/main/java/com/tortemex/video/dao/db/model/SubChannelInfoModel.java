/*
 * Holds a sub channel page as fastjson reads it. A page has lists, each list has entries, each
 * entry points to one member item, and that item's files carry a url and a size per quality. Every
 * level is a plain bean whose private fields are reached only through getters and setters, which
 * is the path fastjson uses to fill them. PlayerInfoModel.parseJson reads a single entry straight
 * into VideoList, so that nested class also serves as the top of a parse on its own.
 */
package com.tortemex.video.dao.db.model;

import java.util.List;

/**
 * A picture/video page of a sub channel: lists of entries, each with its video's files by quality.
 * The files keyed by quality code are filled in by SubChannelPicInfoDao.parsePicInfo.
 */
public class SubChannelInfoModel {
    /**
     * Stays null when the JSON has no bodyList key; an absent list is not replaced by an empty
     * one, so callers must check before iterating.
     */
    private List<BodyList> bodyList;

    /**
     * Returns the list itself, so changes the caller makes to it show in the model.
     */
    public List<BodyList> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<BodyList> bodyList) {
        this.bodyList = bodyList;
    }

    /**
     * One list of the page.
     */
    public static class BodyList {
        /**
         * Follows the same rule: it stays null when a list has no videoList key.
         */
        private List<VideoList> videoList;

        public List<VideoList> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoList> videoList) {
            this.videoList = videoList;
        }

        /**
         * One entry of a list: its title, image, play count and the video behind it.
         */
        public static class VideoList {
            /**
             * All entry fields are plain strings or one nested object, copied as received with no
             * checks.
             */
            private String title;
            private String image;
            /**
             * memberId and memberType belong to the entry itself; nothing here ties memberType to
             * what memberItem holds.
             */
            private String memberId;
            private String memberType;
            /**
             * Kept as text, not as a number.
             */
            private String playTime;
            /**
             * Null when the entry has no memberItem key; PlayerInfoModel.parseJson checks for that
             * before touching the files.
             */
            private MemberItem memberItem;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberType() {
                return memberType;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            /**
             * Returns the live object, which PlayerInfoModel.parseJson passes on to
             * SubChannelPicInfoDao.
             */
            public MemberItem getMemberItem() {
                return memberItem;
            }

            public void setMemberItem(MemberItem memberItem) {
                this.memberItem = memberItem;
            }

        }
    }

    /**
     * The video behind a list entry.
     */
    public static class MemberItem {
        /**
         * The guid identifies the video in PlayerInfoModel after conversion.
         */
        private String guid;
        /**
         * duration is an int, so a missing key leaves 0, which looks the same as a real zero
         * length.
         */
        private int duration;
        /**
         * shareUrl and newShareUrl come from separate keys and are both kept; this class picks
         * neither.
         */
        private String shareUrl;
        private String newShareUrl;
        /**
         * createDate stays as the server's string; nothing here parses it.
         */
        private String createDate;
        /**
         * Null when the key is absent, in which case PlayerInfoModel.parseJson skips its extra
         * file step.
         */
        private VideoFiles videoFiles;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getNewShareUrl() {
            return newShareUrl;
        }

        public void setNewShareUrl(String newShareUrl) {
            this.newShareUrl = newShareUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the live object, so whatever SubChannelPicInfoDao writes into it is seen through
         * this model.
         */
        public VideoFiles getVideoFiles() {
            return videoFiles;
        }

        public void setVideoFiles(VideoFiles videoFiles) {
            this.videoFiles = videoFiles;
        }

        /**
         * The files of a video by quality, with their sizes, plus its posters and stage photo.
         */
        public static class VideoFiles {
            /**
             * Each quality has a url paired with an int size, in the order original, supper, high,
             * middle and low. These match the five codes that PlayerInfoModel stores sizes under.
             */
            private String media_url_original;
            /**
             * A missing size reads as 0, and the field holds sizes only up to 2147483647.
             */
            private int media_original_filesize;
            private String media_url_supper;
            private int media_supper_filesize;
            private String media_url_high;
            private int media_high_filesize;
            private String media_url_middle;
            private int media_middle_filesize;
            private String media_url_low;
            private int media_low_filesize;
            /**
             * The poster and stage photo pairs follow the same url and size layout, but they have
             * no quality code and so get no slot in PlayerInfoModel's fileSizes.
             */
            private String poster_url_big;
            private int poster_big_filesize;
            private String poster_url_small;
            private int poster_small_filesize;
            private String stage_url_photo;
            private int stage_photo_filesize;

            /**
             * Accessor names keep the underscores of the JSON keys. For example,
             * setMedia_url_original names the property media_url_original, the same as the key.
             */
            public String getMedia_url_original() {
                return media_url_original;
            }

            public void setMedia_url_original(String media_url_original) {
                this.media_url_original = media_url_original;
            }

            public int getMedia_original_filesize() {
                return media_original_filesize;
            }

            public void setMedia_original_filesize(int media_original_filesize) {
                this.media_original_filesize = media_original_filesize;
            }

            public String getMedia_url_supper() {
                return media_url_supper;
            }

            public void setMedia_url_supper(String media_url_supper) {
                this.media_url_supper = media_url_supper;
            }

            public int getMedia_supper_filesize() {
                return media_supper_filesize;
            }

            public void setMedia_supper_filesize(int media_supper_filesize) {
                this.media_supper_filesize = media_supper_filesize;
            }

            /**
             * The high quality pair, stored in PlayerInfoModel under
             * SubChannelPicInfoDao.MEDIA_HIGH.
             */
            public String getMedia_url_high() {
                return media_url_high;
            }

            public void setMedia_url_high(String media_url_high) {
                this.media_url_high = media_url_high;
            }

            public int getMedia_high_filesize() {
                return media_high_filesize;
            }

            public void setMedia_high_filesize(int media_high_filesize) {
                this.media_high_filesize = media_high_filesize;
            }

            public String getMedia_url_middle() {
                return media_url_middle;
            }

            public void setMedia_url_middle(String media_url_middle) {
                this.media_url_middle = media_url_middle;
            }

            public int getMedia_middle_filesize() {
                return media_middle_filesize;
            }

            public void setMedia_middle_filesize(int media_middle_filesize) {
                this.media_middle_filesize = media_middle_filesize;
            }

            /**
             * The low quality pair, the last of the five media qualities.
             */
            public String getMedia_url_low() {
                return media_url_low;
            }

            public void setMedia_url_low(String media_url_low) {
                this.media_url_low = media_url_low;
            }

            public int getMedia_low_filesize() {
                return media_low_filesize;
            }

            public void setMedia_low_filesize(int media_low_filesize) {
                this.media_low_filesize = media_low_filesize;
            }

            /**
             * Poster and stage photo accessors follow the same naming as the media ones.
             */
            public String getPoster_url_big() {
                return poster_url_big;
            }

            public void setPoster_url_big(String poster_url_big) {
                this.poster_url_big = poster_url_big;
            }

            public int getPoster_big_filesize() {
                return poster_big_filesize;
            }

            public void setPoster_big_filesize(int poster_big_filesize) {
                this.poster_big_filesize = poster_big_filesize;
            }

            public String getPoster_url_small() {
                return poster_url_small;
            }

            public void setPoster_url_small(String poster_url_small) {
                this.poster_url_small = poster_url_small;
            }

            public int getPoster_small_filesize() {
                return poster_small_filesize;
            }

            public void setPoster_small_filesize(int poster_small_filesize) {
                this.poster_small_filesize = poster_small_filesize;
            }

            public String getStage_url_photo() {
                return stage_url_photo;
            }

            public void setStage_url_photo(String stage_url_photo) {
                this.stage_url_photo = stage_url_photo;
            }

            public int getStage_photo_filesize() {
                return stage_photo_filesize;
            }

            /**
             * This is the last accessor pair. A new private field needs its own getter and setter
             * like these before fastjson can fill or write it.
             */
            public void setStage_photo_filesize(int stage_photo_filesize) {
                this.stage_photo_filesize = stage_photo_filesize;
            }

        }
    }
}
