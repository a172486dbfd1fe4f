/*
 * Holds one ad position's data as a tree of mutable beans. The top-level model carries the
 * position id, material type, cache time, creation time, a description and a list of materials.
 * Each material nests an icon, an action holding the jump and report link lists, and display
 * conditions. Nothing here computes anything: values go in through setters (or the public list
 * fields on AdAction) and are read back through getters. A top-level model's identity comes only
 * from adPositionId, which drives both equals and hashCode. Each material can also hold a scroll
 * callback set by the caller.
 */
package com.tortemex.video.dao.db.model;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Top-level record for one ad position; only adPositionId takes part in equality, and the other
 * fields are plain data.
 */
public class MainAdInfoModel {
    private static final Logger logger = LoggerFactory.getLogger(MainAdInfoModel.class);
    /**
     * Read and written only through its accessors; it stays 0 until setCacheTime is called, and
     * toString prints it.
     */
    private int cacheTime;
    private String adPositionId;//广告位ID
    private String adMaterialType;//广告类型
    private AdDescription adDescription;
    private List<AdMaterial> adMaterials;
    /**
     * Kept apart from equality and left out of toString, so two models that differ only here
     * compare equal and print the same.
     */
    private long create_time;


    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }


    public String getAdMaterialType() {
        return adMaterialType;
    }

    public void setAdMaterialType(String adMaterialType) {
        this.adMaterialType = adMaterialType;
    }


    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }


    public AdDescription getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(AdDescription adDescription) {
        this.adDescription = adDescription;
    }

    public List<AdMaterial> getAdMaterials() {
        return adMaterials;
    }

    public void setAdMaterials(List<AdMaterial> adMaterials) {
        this.adMaterials = adMaterials;
    }

    /**
     * Compares only adPositionId, ignoring type, cache time, description and materials. For
     * example, two models with id "A" but different material lists are equal. When this model's
     * adPositionId is null the result is false whatever o is, while a null id on o gives false
     * through String.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            if (o instanceof MainAdInfoModel) {
                if (adPositionId != null) {
                    return adPositionId.equals(((MainAdInfoModel) o).getAdPositionId());
                } else {
                    return false;
                }

            } else {
                return false;
            }
        }
    }

    /**
     * Matches equals by hashing only adPositionId; a null id hashes to 0. Changing adPositionId
     * after the model is placed in a hash-based collection changes its hash, so the collection may
     * no longer find it.
     */
    @Override
    public int hashCode() {
        return adPositionId != null ? adPositionId.hashCode() : 0;
    }

    /**
     * The leading newline and arrow runs set each model apart in log output. The material list
     * prints through each AdMaterial's own toString, so one call can print the whole tree.
     */
    @Override
    public String toString() {
        return "\n>>>>>>>>>>>>>>>>>>>>>>>>>MainAdInfoModel{" +
                "adPositionId='" + adPositionId + '\'' +
                ", adMaterialType='" + adMaterialType + '\'' +
                ", cacheTime=" + cacheTime +
                ", adDescription=" + adDescription +
                ", adMaterials=" + adMaterials +
                "}<<<<<<<<<<<<<<<<<<<<<<<<\n";
    }

    /**
     * Small holder of two strings for the whole position, printed inside the parent's toString.
     */
    public static class AdDescription {

        private String index;//广告时间
        private String type;//广告类型

        public String getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "AdDescription{" +
                    "index='" + index + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * One ad creative within a position, with its own adPositionId that is separate from the
     * parent's field. Nested objects stay null until set, so a reader has to null-check icon,
     * adAction and adConditions before reaching into them.
     */
    public static class AdMaterial {
        private String adId;//素材ID
        private String adStartTime;//素材开始时间
        private String adEndTime;//素材结束时间
        private String imageURL;//开机主广告链接
        private String text;//广告标题
        private String kkrand;
        private String vdescription;//标题
        private String adPositionId;
        private List<String> photos;
        private Icon icon;
        private AdAction adAction;
        private AdConditions adConditions;
        /**
         * Starts false and changes only through setHave_content; toString does not print it.
         */
        private boolean have_content = false;//是否包含广告内容
        /**
         * Starts at -100 rather than 0, and keeps that value, which toString also shows, until
         * setNeedMoreAd is called.
         */
        private int NeedMoreAd = -100;

        public boolean isHave_content() {
            return have_content;
        }

        public void setHave_content(boolean have_content) {
            this.have_content = have_content;
        }

        public String getKkrand() {
            return kkrand;
        }

        public void setKkrand(String kkrand) {
            this.kkrand = kkrand;
        }


        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public Icon getIcon() {
            return icon;
        }

        public void setIcon(Icon icon) {
            this.icon = icon;
        }


        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdStartTime() {
            return adStartTime;
        }

        public void setAdStartTime(String adStartTime) {
            this.adStartTime = adStartTime;
        }

        public String getAdEndTime() {
            return adEndTime;
        }

        public void setAdEndTime(String adEndTime) {
            this.adEndTime = adEndTime;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getVdescription() {
            return vdescription;
        }

        public void setVdescription(String vdescription) {
            this.vdescription = vdescription;
        }

        public AdAction getAdAction() {
            return adAction;
        }

        public void setAdAction(AdAction adAction) {
            this.adAction = adAction;
        }


        public AdConditions getAdConditions() {
            return adConditions;
        }

        public void setAdConditions(AdConditions adConditions) {
            this.adConditions = adConditions;
        }

        public int getNeedMoreAd() {
            return NeedMoreAd;
        }

        public void setNeedMoreAd(int NeedMoreAd) {
            this.NeedMoreAd = NeedMoreAd;
        }

        public String getAdPositionId() {
            return adPositionId;
        }

        public void setAdPositionId(String adPositionId) {
            this.adPositionId = adPositionId;
        }

        /**
         * Prints the material's data fields and nested objects through their own toString methods.
         * It leaves out adPositionId, have_content and the listener.
         */
        @Override
        public String toString() {
            return "\n\nAdMaterial{" +
                    "adId='" + adId + '\'' +
                    ", adStartTime='" + adStartTime + '\'' +
                    ", adEndTime='" + adEndTime + '\'' +
                    ", imageURL='" + imageURL + '\'' +
                    ", text='" + text + '\'' +
                    ", kkrand='" + kkrand + '\'' +
                    ", vdescription='" + vdescription + '\'' +
                    ", photos=" + photos +
                    ", icon=" + icon +
                    ", adAction=" + adAction +
                    ", adConditions=" + adConditions +
                    ", NeedMoreAd=" + NeedMoreAd +
                    '}';
        }

        /**
         * Stored per material and not printed by toString; it stays null unless a caller sets one,
         * so getCheckForExposureListener can return null.
         */
        private CheckForExposureListener mCheckForExposureListener;

        public CheckForExposureListener getCheckForExposureListener(){
            return mCheckForExposureListener;
        }

        public void setCheckForExposureListener(CheckForExposureListener checkForExposureListener){
            mCheckForExposureListener = checkForExposureListener;
        }

        /**
         * Single-method callback with no arguments; a caller that holds a material can invoke
         * onViewScroll on whatever listener was set.
         */
        public interface CheckForExposureListener {
            void onViewScroll();
        }

        /**
         * Display settings for a material; videotime is an int and defaults to 0, while the string
         * fields default to null.
         */
        public static class AdConditions {
            private String index;//轮播索引
            private String showType;//类型
            private int videotime;//显示时长
            private String videourl;//视频链接
            private String videopage;//跳转页链接

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public int getVideotime() {
                return videotime;
            }

            public void setVideotime(int videotime) {
                this.videotime = videotime;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public String getVideopage() {
                return videopage;
            }

            public void setVideopage(String videopage) {
                this.videopage = videopage;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            @Override
            public String toString() {
                return "AdConditions{" +
                        "index='" + index + '\'' +
                        ", showType='" + showType + '\'' +
                        ", videotime=" + videotime +
                        ", videourl='" + videourl + '\'' +
                        ", videopage='" + videopage + '\'' +
                        '}';
            }
        }

        /**
         * Jump target plus several lists of report links. Each list is stored by reference, so
         * changes made to a list passed to a setter show up through the getter.
         */
        public static class AdAction {

            private String type;//跳页类型
            private String url;
            //点击链接
            private List<String> async_click;
            //下载链接
            private List<String> async_download;
            //下载完成链接
            private List<String> downloadCompletedurl;



            //下单扣量 到app获取曝光的地方进行上报
            private String loadingurl;

            //全景曝光链接
            public List<String> adpvurl;

            /**
             * adpvurl and async_downloadCompletedurl are public fields as well as having
             * accessors, so they can be changed without the setters. Neither appears in this
             * class's toString.
             */
            public List<String> getAdpvurl() {
                return adpvurl;
            }

            public void setAdpvurl(List<String> adpvurl) {
                this.adpvurl = adpvurl;
            }

            //全景下载完成链接
            public List<String> async_downloadCompletedurl;

            public List<String> getAsync_downloadCompletedurl() {
                return async_downloadCompletedurl;
            }

            public void setAsync_downloadCompletedurl(List<String> async_downloadCompletedurl) {
                this.async_downloadCompletedurl = async_downloadCompletedurl;
            }

            //下单购买其他 曝光链接
            private List<String> pvurl;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getAsync_click() {
                return async_click;
            }

            public void setAsync_click(List<String> async_click) {
                this.async_click = async_click;
            }

            public List<String> getPvurl() {
                return pvurl;
            }

            public void setPvurl(List<String> pvurl) {
                this.pvurl = pvurl;
            }

            public String getLoadingurl() {
                return loadingurl;
            }

            public void setLoadingurl(String loadingurl) {
                this.loadingurl = loadingurl;
            }

            public List<String> getAsync_download() {
                return async_download;
            }

            public void setAsync_download(List<String> async_download) {
                this.async_download = async_download;
            }

            public List<String> getDownloadCompletedurl() {
                return downloadCompletedurl;
            }

            public void setDownloadCompletedurl(List<String> downloadCompletedurl) {
                this.downloadCompletedurl = downloadCompletedurl;
            }

            /**
             * Prints type, url and five of the link fields; adpvurl and async_downloadCompletedurl
             * are not included.
             */
            @Override
            public String toString() {
                return "AdAction{" +
                        "type='" + type + '\'' +
                        ", url='" + url + '\'' +
                        ", async_click=" + async_click +
                        ", pvurl=" + pvurl +
                        ", loadingurl='" + loadingurl + '\'' +
                        ", async_download=" + async_download +
                        ", downloadCompletedurl=" + downloadCompletedurl +
                        '}';
            }
        }

        /**
         * Badge data for a material. showIcon is an int that defaults to 0, while text and buyer
         * default to null.
         */
        public static class Icon {
            private int showIcon;
            private String text;
            private String buyer;

            public int getShowIcon() {
                return showIcon;
            }

            public void setShowIcon(int showIcon) {
                this.showIcon = showIcon;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getBuyer() {
                return buyer;
            }

            public void setBuyer(String buyer) {
                this.buyer = buyer;
            }

            @Override
            public String toString() {
                return "Icon{" +
                        "showIcon=" + showIcon +
                        ", text='" + text + '\'' +
                        ", buyer='" + buyer + '\'' +
                        '}';
            }
        }
    }


}
