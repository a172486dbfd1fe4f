package com.tortemex.video.dao.db.model;

/**
 * The app config the server sends. Each switch of it is a Fun: a code or ratio, and the channels,
 * versions and device codes it applies to (empty means all).
 */
public class ConfigModel {

    public static class Fun {
        private String funCode;
        private String ratio;
        private String channelId;
        private String ver;
        private String devCode;

        public String getFunCode() {
            return funCode;
        }

        public void setFunCode(String funCode) {
            this.funCode = funCode;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getDevCode() {
            return devCode;
        }

        public void setDevCode(String devCode) {
            this.devCode = devCode;
        }
    }
}
