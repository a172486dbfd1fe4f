/*
 * Extends BaseInfo with head_picture and icon strings and gives accessors for them and for two
 * inherited fields.
 */
package com.tortemex.newvideo.topic.bean;

import com.tortemex.newvideo.bean.BaseInfo;

public class TopicFocusBean extends BaseInfo {

        private String head_picture;
        private String icon;
        /**
         * certificate and brief are not declared in this class, so these accessors read and write
         * fields inherited from BaseInfo.
         */
        public int getCertificate() {
            return certificate;
        }

        public void setCertificate(int certificate) {
            this.certificate = certificate;
        }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

        public String getHead_picture() {
            return head_picture;
        }

        public void setHead_picture(String head_picture) {
            this.head_picture = head_picture;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }


    }
