/*
 * Bean extending BaseInfo with getters and setters for an icon, a head picture, a certificate int
 * and a brief. Certificate and brief are not declared here, so they come from BaseInfo's
 * hierarchy.
 */
package com.tortemex.newvideo.business.topic.bean;

import com.elnonor.core.bean.BaseInfo;

public class TopicFocusBean extends BaseInfo {

    /**
     * icon:用户图标
     * head_picture：专辑图标
     * brief简介
     */
    private String icon;
    private String head_picture;

    /**
     * Reads the inherited int directly. Neither this getter nor its setter checks the range.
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
