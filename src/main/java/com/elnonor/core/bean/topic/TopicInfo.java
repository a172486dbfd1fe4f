/*
 * Topic entity extending BaseInfo that adds a head picture and an icon, with accessors for the
 * inherited certificate and brief fields.
 */
package com.elnonor.core.bean.topic;

import com.elnonor.core.bean.BaseInfo;

public class TopicInfo extends BaseInfo {
    private String head_picture;
    private String icon;

    /**
     * certificate and brief are inherited from BaseInfo; these accessors only pass them through.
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
