/*
 * Holds a column video listing as a bean tree: a status string, a statusInfo object carrying a
 * message, and a data list of videos. The field names copy the JSON keys in the comment below,
 * underscores included. As a result the accessors carry names such as get_id and getAbstract_desc,
 * and a bean mapper derives keys from these names. Every video field is a String, including
 * duration, air_time, year, month and day, so callers must parse any number or date themselves.
 */
package com.tortemex.video.dao.db.model;

import java.util.List;

/**
 * Each field is null until set. getData returns the held list itself, so a caller's edits change
 * this model.
 */
public class VideoColumnModel {
    /**
     * data : [{"_id":"","guid":"","title":"","abstract_desc":"","url_SD":"","url_HD":"","url_FHD":"","url_BD":"","url_audio":"","programa_id":"","duration":"","pic_cover1":"","air_time":"","year":"","month":"","day":""}]
     */
    private String status;
    private StatusInfoBean statusInfo;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StatusInfoBean getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfoBean statusInfo) {
        this.statusInfo = statusInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Wraps only the message text that comes with status.
     */
    public static class StatusInfoBean {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One video record. The url_ fields hold one address per variant named by the suffix, plus
     * url_audio, and any of them is null when its key is missing from the input.
     */
    public static class DataBean {
        private String _id;
        private String guid;
        private String title;
        private String abstract_desc;
        private String url_SD;
        private String url_HD;
        private String url_FHD;
        private String url_BD;
        private String url_audio;
        private String programa_id;
        private String duration;
        private String pic_cover1;
        private String air_time;
        private String year;
        private String month;
        private String day;

        /**
         * These accessor names set the key a bean mapper binds to, so renaming the field or its
         * accessors breaks the link to _id in the input.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstract_desc() {
            return abstract_desc;
        }

        public void setAbstract_desc(String abstract_desc) {
            this.abstract_desc = abstract_desc;
        }

        public String getUrl_SD() {
            return url_SD;
        }

        public void setUrl_SD(String url_SD) {
            this.url_SD = url_SD;
        }

        public String getUrl_HD() {
            return url_HD;
        }

        public void setUrl_HD(String url_HD) {
            this.url_HD = url_HD;
        }

        public String getUrl_FHD() {
            return url_FHD;
        }

        public void setUrl_FHD(String url_FHD) {
            this.url_FHD = url_FHD;
        }

        public String getUrl_BD() {
            return url_BD;
        }

        public void setUrl_BD(String url_BD) {
            this.url_BD = url_BD;
        }

        public String getUrl_audio() {
            return url_audio;
        }

        public void setUrl_audio(String url_audio) {
            this.url_audio = url_audio;
        }

        public String getPrograma_id() {
            return programa_id;
        }

        public void setPrograma_id(String programa_id) {
            this.programa_id = programa_id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPic_cover1() {
            return pic_cover1;
        }

        public void setPic_cover1(String pic_cover1) {
            this.pic_cover1 = pic_cover1;
        }

        public String getAir_time() {
            return air_time;
        }

        public void setAir_time(String air_time) {
            this.air_time = air_time;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
