/*
 * Holds one channel's data together with its list of content items (BodyList), each of which
 * carries its own list of playable files (Files). It is a plain bean with no persistence
 * annotations, filled and read only through its setters and getters. Equality works at three
 * nested levels. Two models match on channel name, statistic channel id and the first content
 * item. Items match on name, guid and their whole file list. Files match on media URL and use
 * type. Each hashCode uses the same fields as its equals, so the objects can serve as HashSet or
 * HashMap keys as long as those fields are not changed while stored.
 */
package com.tortemex.video.dao.db.model;

import java.util.List;

public class DocInfoModel {
    /**
     * May be null or empty; equals and hashCode treat both cases alike, and beyond that they look
     * only at element 0.
     */
    private List<BodyList> bodyList;
    private String channelPicPressUrl;
    private String channelPicUrl;
    private String statisticChannelId;
    private int useType;
    private String channelName;
    /**
     * Held as an int here, while ChannelInfoModel keeps channelId as a String, so moving a value
     * between the two needs a conversion. It takes no part in equals or hashCode.
     */
    private int channelId;
    private String zhHantName;
    private String channelPicSelectUrl;

    public void setBodyList(List<BodyList> bodyList) {
        this.bodyList = bodyList;
    }

    public List<BodyList> getBodyList() {
        return bodyList;
    }

    public void setChannelPicPressUrl(String channelPicPressUrl) {
        this.channelPicPressUrl = channelPicPressUrl;
    }

    public String getChannelPicPressUrl() {
        return channelPicPressUrl;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    public String getChannelPicUrl() {
        return channelPicUrl;
    }

    public void setStatisticChannelId(String statisticChannelId) {
        this.statisticChannelId = statisticChannelId;
    }

    public String getStatisticChannelId() {
        return statisticChannelId;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getUseType() {
        return useType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setZhHantName(String zhHantName) {
        this.zhHantName = zhHantName;
    }

    public String getZhHantName() {
        return zhHantName;
    }

    public void setChannelPicSelectUrl(String channelPicSelectUrl) {
        this.channelPicSelectUrl = channelPicSelectUrl;
    }

    public String getChannelPicSelectUrl() {
        return channelPicSelectUrl;
    }

    /**
     * One content entry of the channel. Most fields are carried only for display and toString;
     * equals and hashCode read only name, guid and files.
     */
    public static class BodyList {
        private String keyWord;
        private int duration;
        private int publishYear;
        private String cpName;
        private String playTime;
        private String actor;
        private int episodeNum;
        private int seVersion;
        private String columnName;
        private int categoryId;
        /**
         * The list as a whole takes part in equality. List.equals compares element by element in
         * order, so the same files in a different order make two items unequal.
         */
        private List<Files> files;
        private String createDate;
        private String guid;
        private int isSplit;
        private String spId;
        private String seTitle;
        private String categoryName;
        private int teleplayIndex;
        private String author;
        private int recommLevel;
        private String summary;
        private String cpId;
        private String searchPath;
        private String name;
        private int splitNum;
        private String telDescripton;

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public void setPublishYear(int publishYear) {
            this.publishYear = publishYear;
        }

        public int getPublishYear() {
            return publishYear;
        }

        public void setCpName(String cpName) {
            this.cpName = cpName;
        }

        public String getCpName() {
            return cpName;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public String getActor() {
            return actor;
        }

        public void setEpisodeNum(int episodeNum) {
            this.episodeNum = episodeNum;
        }

        public int getEpisodeNum() {
            return episodeNum;
        }

        public void setSeVersion(int seVersion) {
            this.seVersion = seVersion;
        }

        public int getSeVersion() {
            return seVersion;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public List<Files> getFiles() {
            return files;
        }

        public void setFiles(List<Files> files) {
            this.files = files;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getGuid() {
            return guid;
        }

        public void setIsSplit(int isSplit) {
            this.isSplit = isSplit;
        }

        public int getIsSplit() {
            return isSplit;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getSpId() {
            return spId;
        }

        public void setSeTitle(String seTitle) {
            this.seTitle = seTitle;
        }

        public String getSeTitle() {
            return seTitle;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setTeleplayIndex(int teleplayIndex) {
            this.teleplayIndex = teleplayIndex;
        }

        public int getTeleplayIndex() {
            return teleplayIndex;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }

        public void setRecommLevel(int recommLevel) {
            this.recommLevel = recommLevel;
        }

        public int getRecommLevel() {
            return recommLevel;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public String getCpId() {
            return cpId;
        }

        public void setSearchPath(String searchPath) {
            this.searchPath = searchPath;
        }

        public String getSearchPath() {
            return searchPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSplitNum(int splitNum) {
            this.splitNum = splitNum;
        }

        public int getSplitNum() {
            return splitNum;
        }

        public void setTelDescripton(String telDescripton) {
            this.telDescripton = telDescripton;
        }

        public String getTelDescripton() {
            return telDescripton;
        }

        /**
         * Counts two items as equal when name, guid and files are all equal, treating two nulls as
         * a match. Every other field, such as duration or summary, may differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BodyList)) return false;

            BodyList bodyList = (BodyList) o;

            // The null-safe pattern used on each line: a null field matches only another null. A
            // non-null field must be equals() to the other side.
            if (name != null ? !name.equals(bodyList.name) : bodyList.name != null) return false;
            if (guid != null ? !guid.equals(bodyList.guid) : bodyList.guid != null) return false;
            if (files != null ? !files.equals(bodyList.files) : bodyList.files != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals in the order files, guid, name, so equal
            // items hash alike. Example: files null and guid null give 0 after two steps; then 31
            // * 0 + name.hashCode() leaves just the name's hash.
            int result = files != null ? files.hashCode() : 0;
            result = 31 * result + (guid != null ? guid.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "BodyList{" +
                    "keyWord='" + keyWord + '\'' +
                    ", duration=" + duration +
                    ", publishYear=" + publishYear +
                    ", cpName='" + cpName + '\'' +
                    ", playTime='" + playTime + '\'' +
                    ", actor='" + actor + '\'' +
                    ", episodeNum=" + episodeNum +
                    ", seVersion=" + seVersion +
                    ", columnName='" + columnName + '\'' +
                    ", categoryId=" + categoryId +
                    ", createDate='" + createDate + '\'' +
                    ", guid='" + guid + '\'' +
                    ", isSplit=" + isSplit +
                    ", spId='" + spId + '\'' +
                    ", seTitle='" + seTitle + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    ", teleplayIndex=" + teleplayIndex +
                    ", author='" + author + '\'' +
                    ", recommLevel=" + recommLevel +
                    ", summary='" + summary + '\'' +
                    ", cpId='" + cpId + '\'' +
                    ", searchPath='" + searchPath + '\'' +
                    ", name='" + name + '\'' +
                    ", splitNum=" + splitNum +
                    ", telDescripton='" + telDescripton + '\'' +
                    ", files=" + files +
                    '}';
        }

        /**
         * A single media file of an item. Only mediaUrl and useType decide its equality, so two
         * entries that differ only in programId, size or split fields are treated as the same
         * file.
         */
        public static class Files {
            private String programId;
            private String mediaUrl;
            private int isSplite;
            private int filesize;
            private int spliteNo;
            private String useTypeName;
            private int useType;

            public void setProgramId(String programId) {
                this.programId = programId;
            }

            public String getProgramId() {
                return programId;
            }

            public void setMediaUrl(String mediaUrl) {
                this.mediaUrl = mediaUrl;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            public void setIsSplite(int isSplite) {
                this.isSplite = isSplite;
            }

            public int getIsSplite() {
                return isSplite;
            }

            public void setFilesize(int filesize) {
                this.filesize = filesize;
            }

            public int getFilesize() {
                return filesize;
            }

            public void setSpliteNo(int spliteNo) {
                this.spliteNo = spliteNo;
            }

            public int getSpliteNo() {
                return spliteNo;
            }

            public void setUseTypeName(String useTypeName) {
                this.useTypeName = useTypeName;
            }

            public String getUseTypeName() {
                return useTypeName;
            }

            public void setUseType(int useType) {
                this.useType = useType;
            }

            public int getUseType() {
                return useType;
            }

            /**
             * Compares the int useType first because it is cheaper, then mediaUrl with the same
             * null-matches-null rule used in BodyList.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof Files)) return false;

                Files files = (Files) o;

                if (useType != files.useType) return false;
                if (mediaUrl != null ? !mediaUrl.equals(files.mediaUrl) : files.mediaUrl != null)
                    return false;

                return true;
            }

            @Override
            public int hashCode() {
                // Matches equals by combining mediaUrl and useType. Example: mediaUrl null and
                // useType 2 give 31 * 0 + 2 = 2.
                int result = mediaUrl != null ? mediaUrl.hashCode() : 0;
                result = 31 * result + useType;
                return result;
            }

            @Override
            public String toString() {
                return "Files{" +
                        "programId='" + programId + '\'' +
                        ", mediaUrl='" + mediaUrl + '\'' +
                        ", isSplite=" + isSplite +
                        ", filesize=" + filesize +
                        ", spliteNo=" + spliteNo +
                        ", useTypeName='" + useTypeName + '\'' +
                        ", useType=" + useType +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "DocInfo{" +
                "bodyList=" + bodyList +
                ", channelPicPressUrl='" + channelPicPressUrl + '\'' +
                ", channelPicUrl='" + channelPicUrl + '\'' +
                ", statisticChannelId='" + statisticChannelId + '\'' +
                ", useType=" + useType +
                ", channelName='" + channelName + '\'' +
                ", channelId=" + channelId +
                ", zhHantName='" + zhHantName + '\'' +
                ", channelPicSelectUrl='" + channelPicSelectUrl + '\'' +
                '}';
    }

    /**
     * Two models are equal when channelName and statisticChannelId match, both null-safe, and
     * their body lists agree under the first-element rule below. Example: lists [A, B] and [A, C]
     * compare as equal, while [A] and [] do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocInfoModel)) return false;

        DocInfoModel docInfoModel = (DocInfoModel) o;

        if (channelName != null ? !channelName.equals(docInfoModel.channelName) : docInfoModel.channelName != null)
            return false;
        if (statisticChannelId != null ? !statisticChannelId.equals(docInfoModel.statisticChannelId) : docInfoModel.statisticChannelId != null)
            return false;

        // A null list and an empty list count as the same, so either side may be null or empty. In
        // that case the models are equal only when the other list is also null or empty.
        if (bodyList == null || bodyList.size() <= 0) {
            return docInfoModel.bodyList == null || docInfoModel.bodyList.size() <= 0;
        }
        // This side has an element, so an absent or empty list on the other side cannot match.
        if (docInfoModel.bodyList == null || docInfoModel.bodyList.size() <= 0) {
            return false;
        }

        // Only the first item of the body lists is compared
        return bodyList.get(0).equals(docInfoModel.bodyList.get(0));
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing only element 0, or 0 when the list is null or empty, so models
        // that compare equal always hash alike. Example: with an empty list the result is 31 *
        // statisticChannelId hash + channelName hash, with nulls contributing 0.
        BodyList first = bodyList != null && bodyList.size() > 0 ? bodyList.get(0) : null;
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (statisticChannelId != null ? statisticChannelId.hashCode() : 0);
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        return result;
    }
}
