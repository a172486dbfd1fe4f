/*
 * Holds a parsed list of account pages: each InfoListEntity pairs one account header
 * (WeMediaEntity) with its list of body items, and each body item can carry images and a
 * MemberItemEntity with its video files. All nested types are non-static inner classes, so code
 * that builds them by hand needs an enclosing instance, for example list.new InfoListEntity() and
 * then info.new BodyListEntity(). The classes hold only fields with getters, setters and toString.
 * WeMediaEntity alone defines equals and hashCode. No class here copies or checks the lists it is
 * given.
 */
package com.tortemex.video.dao.db.model.subscribe;

import java.util.List;

/**
 * @ClassName: WeMediaInfoList
 * @Description: 存储 WeMedia 信息列表的实体类
 */
public class WeMediaInfoList {

    /**
     * Held as a String, so callers should compare it with equals rather than ==.
     */
    public static final String WE_MEDIA_CID_IFENG = "5";

    /**
     * Null until setInfoList is called; getInfoList returns the stored reference itself, so
     * callers read and change the same list.
     */
    private List<InfoListEntity> infoList;

    /**
     * One account block: its header and the items listed under it; both fields stay null unless
     * set.
     */
    public class InfoListEntity {

        private WeMediaEntity weMedia;
        /**
         * Null until setBodyList is called; an empty list and a null list are both passed through
         * as given.
         */
        private List<BodyListEntity> bodyList;

        public void setWeMedia(WeMediaEntity weMedia) {
            this.weMedia = weMedia;
        }

        public void setBodyList(List<BodyListEntity> bodyList) {
            this.bodyList = bodyList;
        }

        public WeMediaEntity getWeMedia() {
            return weMedia;
        }

        public List<BodyListEntity> getBodyList() {
            return bodyList;
        }

        @Override
        public String toString() {
            // Prints the header and every item through their own toString, so a null header or
            // list shows as null and the text grows with the whole tree.
            return "InfoListEntity{" + "weMedia=" + weMedia + ", bodyList=" + bodyList + '}';
        }

        public class WeMediaEntity {

            /**
             * Counts and page numbers are kept as raw Strings, so callers must parse them and
             * handle null or non-numeric text themselves.
             */
            private String totalNum;
            private String followNo;
            private String weMediaID;
            private String desc;
            private String name;
            private String headPic;
            private String totalPage;
            /**
             * Reads 0 when never set, since an int field cannot be null.
             */
            private int followed;//是否关注
            private String banner;//背景图

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setFollowNo(String followNo) {
                this.followNo = followNo;
            }

            public void setWeMediaID(String weMediaID) {
                this.weMediaID = weMediaID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public void setTotalPage(String totalPage) {
                this.totalPage = totalPage;
            }

            public void setFollowed(int followed) {
                this.followed = followed;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getFollowNo() {
                return followNo;
            }

            public String getWeMediaID() {
                return weMediaID;
            }

            public String getName() {
                return name;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getTotalPage() {
                return totalPage;
            }

            public int getFollowed() {
                return followed;
            }

            public String getBanner() {
                return banner;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            @Override
            public String toString() {
                return "WeMediaEntity{" + "totalNum=" + totalNum + ", followNo='" + followNo + '\'' + ", weMediaID=" + weMediaID + ", desc='" + desc + '\'' + ", name='" + name + '\'' + ", headPic='" + headPic + '\'' + ", totalPage=" + totalPage + ", followed=" + followed + ", banner='" + banner + '\'' + '}';
            }

            /**
             * Two accounts are equal when weMediaID and name both match, each counted as matching
             * when both are null; follow state, counts and pictures are ignored, so a refreshed
             * copy of the same account still matches in contains or indexOf.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // The instanceof test also makes a null argument return false, and lets entities
                // under different InfoListEntity objects compare equal.
                if (!(o instanceof WeMediaEntity)) {
                    return false;
                }
                WeMediaEntity weMediaEntity1 = (WeMediaEntity) o;

                // Null-safe comparison: a null ID on this side only matches a null ID on the other
                // side.
                if (this.getWeMediaID() != null ? !this.getWeMediaID().equals(weMediaEntity1.getWeMediaID()) : weMediaEntity1.getWeMediaID() !=null){
                    return false;
                }

                if (this.getName()!=null? !this.getName().equals(weMediaEntity1.getName()) : weMediaEntity1.getName() !=null){
                    return false;
                }

                return true;
            }

            /**
             * Built from the same two fields as equals, so equal entities hash alike; for example
             * ID "a" (hash 97) with a null name gives 31*97+0 = 3007. Changing weMediaID or name
             * after the entity is used as a HashSet entry or HashMap key strands it under the old
             * hash.
             */
            @Override
            public int hashCode() {
                int result = weMediaID != null ? weMediaID.hashCode() : 0;
                result = 31 * result + (name != null ? name.hashCode() : 0);
                return result;
            }
        }

        /**
         * One item under an account: text fields, an optional image list and an optional
         * MemberItemEntity with the media details.
         */
        public class BodyListEntity {

            private String title;

            /**
             * Null until setImageList is called; read through either getImageList or getImagelist.
             */
            private List<ImageListEntity> imageList;

            private String abstractDesc;

            private String showType;

            private String memberType;

            private String itemId;

            private String tag;

            public List<ImageListEntity> getImageList() {
                return imageList;
            }

            /**
             * Stays null for an item whose member details were never set, so callers must check
             * before reading video files.
             */
            private MemberItemEntity memberItem;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public void setAbstractDesc(String abstractDesc) {
                this.abstractDesc = abstractDesc;
            }

            public void setMemberItem(MemberItemEntity memberItem) {
                this.memberItem = memberItem;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public String getMemberType() {
                return memberType;
            }

            public String getShowType() {
                return showType;
            }

            /**
             * Returns the same field as getImageList; both names read one list.
             */
            public List<ImageListEntity> getImagelist() {
                return imageList;
            }

            public void setImageList(List<ImageListEntity> imageList) {
                this.imageList = imageList;
            }

            public String getAbstractDesc() {
                return abstractDesc;
            }

            public MemberItemEntity getMemberItem() {
                return memberItem;
            }


            @Override
            public String toString() {
                return "BodyListEntity{" + "title='" + title + "', imageList=" + imageList + ", abstractDesc='" + abstractDesc + "', showType='" + showType + "', memberType='" + memberType + "', itemId='" + itemId + "', tag='" + tag + "', memberItem=" + memberItem + '}';
            }

            /**
             * Details of one media item; dates, play time and counts are kept as raw Strings, and
             * only duration is an int, reading 0 if never set.
             */
            public class MemberItemEntity {

                private int duration;
                private String guid;
                private String createDate;
                private String updateDate;
                private String playTime;
                private String searchPath;
                private String shareTimes;
                private String cpName;
                private String commentNo;
                private String name;
                private String mUrl;
                private String pcUrl;
                /**
                 * Starts as an empty string rather than null, so getSimId returns non-null unless
                 * setSimId(null) is called.
                 */
                private String simId = "";//资讯id
                /**
                 * Null until setVideoFiles is called; each entry describes one file of the item.
                 */
                private List<VideoFilesEntity> videoFiles;

                public String getSimId() {
                    return simId;
                }

                public void setSimId(String simId) {
                    this.simId = simId;
                }

                public String getGuid() {
                    return guid;
                }

                public void setGuid(String guid) {
                    this.guid = guid;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public String getCommentNo() {
                    return commentNo;
                }

                public void setCommentNo(String commentNo) {
                    this.commentNo = commentNo;
                }


                public String getmUrl() {
                    return mUrl;
                }

                public void setmUrl(String mUrl) {
                    this.mUrl = mUrl;
                }

                public String getPcUrl() {
                    return pcUrl;
                }

                public void setPcUrl(String pcUrl) {
                    this.pcUrl = pcUrl;
                }


                public String getPlayTime() {
                    return playTime;
                }

                public void setPlayTime(String playTime) {
                    this.playTime = playTime;
                }

                public String getSearchPath() {
                    return searchPath;
                }

                public void setSearchPath(String searchPath) {
                    this.searchPath = searchPath;
                }


                public void setVideoFiles(List<VideoFilesEntity> videoFiles) {
                    this.videoFiles = videoFiles;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getShareTimes() {
                    return shareTimes;
                }

                public void setShareTimes(String shareTimes) {
                    this.shareTimes = shareTimes;
                }

                public String getCpName() {
                    return cpName;
                }

                public void setCpName(String cpName) {
                    this.cpName = cpName;
                }


                public void setName(String name) {
                    this.name = name;
                }

                public List<VideoFilesEntity> getVideoFiles() {
                    return videoFiles;
                }

                public int getDuration() {
                    return duration;
                }

                public String getName() {
                    return name;
                }


                /**
                 * One playable file of an item; filesize, spliteNo and isSplite are ints that read
                 * 0 when never set, while spliteTime is kept as a String.
                 */
                public class VideoFilesEntity {
                    private String useType;
                    private String mediaUrl;
                    private int filesize;
                    private String spliteTime;//总共多少就几段
                    private int spliteNo;//多少段中的第一段，第二段.......
                    private int isSplite;//是否是拼接

                    public String getUseType() {
                        return useType;
                    }

                    public void setUseType(String useType) {
                        this.useType = useType;
                    }

                    public String getMediaUrl() {
                        return mediaUrl;
                    }

                    public void setMediaUrl(String mediaUrl) {
                        this.mediaUrl = mediaUrl;
                    }

                    public int getFilesize() {
                        return filesize;
                    }

                    public void setFilesize(int filesize) {
                        this.filesize = filesize;
                    }

                    public String getSpliteTime() {
                        return spliteTime;
                    }

                    public void setSpliteTime(String spliteTime) {
                        this.spliteTime = spliteTime;
                    }

                    public int getSpliteNo() {
                        return spliteNo;
                    }

                    public void setSpliteNo(int spliteNo) {
                        this.spliteNo = spliteNo;
                    }

                    public int getIsSplite() {
                        return isSplite;
                    }

                    public void setIsSplite(int isSplite) {
                        this.isSplite = isSplite;
                    }

                    @Override
                    public String toString() {
                        return "VideoFilesEntity{" + "useType='" + useType + "', mediaUrl='" + mediaUrl + "', filesize=" + filesize + ", spliteTime='" + spliteTime + "', spliteNo=" + spliteNo + ", isSplite=" + isSplite + '}';
                    }
                }

                @Override
                public String toString() {
                    return "MemberItemEntity{" + "duration=" + duration + ", guid='" + guid + "', createDate='" + createDate + "', updateDate='" + updateDate + "', playTime='" + playTime + "', searchPath='" + searchPath + "', shareTimes='" + shareTimes + "', cpName='" + cpName + "', commentNo='" + commentNo + "', name='" + name + "', mUrl='" + mUrl + "', pcUrl='" + pcUrl + "', simId='" + simId + "', videoFiles=" + videoFiles + '}';
                }
            }

            /**
             * Wraps one image address; the field has package access, so classes in this package
             * can read it without getImage.
             */
            public class ImageListEntity {
                String image;

                public void setImage(String iamge) {
                    this.image = iamge;
                }

                public String getImage() {
                    return image;
                }

                @Override
                public String toString() {
                    return "ImageListEntity{" + "image='" + image + '\'' + '}';
                }
            }
        }
    }

    /**
     * Stores the given list as is; passing null makes getInfoList and toString see null.
     */
    public void setInfoList(List<InfoListEntity> infoList) {
        this.infoList = infoList;
    }

    public List<InfoListEntity> getInfoList() {
        return infoList;
    }

    @Override
    public String toString() {
        return "WeMediaInfoList{" + "infoList=" + infoList + '}';
    }
}
