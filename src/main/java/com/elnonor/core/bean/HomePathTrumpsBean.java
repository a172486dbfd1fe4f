/*
 * Groups head video, resource and navigate lists and a head picture; only head_picture starts
 * non-null, as an empty string.
 */
package com.elnonor.core.bean;

import java.util.List;

public class HomePathTrumpsBean {
    public TrumpsHeadVideoBean head_video;
    public List<TrumpsResourceJson> resources;
    public List<BaseInfo> navigates;

    private String head_picture="";

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }
}
