/*
 * Bean for topic data that adds icon and head_picture strings to BaseInfo; certificate and brief
 * are not declared here, so their accessors read and write fields inherited from BaseInfo.
 */
package com.tortemex.newvideo.business.topic.bean;

import com.elnonor.core.bean.BaseInfo;

public class TopicInfo extends BaseInfo {

    private String icon;

    public int getCertificate() {
        return certificate;
    }

    public void setCertificate(int certificate) {
        this.certificate = certificate;
    }

    private String head_picture;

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
