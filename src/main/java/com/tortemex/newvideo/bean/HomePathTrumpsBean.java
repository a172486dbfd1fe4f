/*
 * Holds the setup of a channel's featured page: resource groups, sub-channel navigation items, a
 * head picture and a head video.
 */
package com.tortemex.newvideo.bean;

import java.util.List;

/**
 * 频道精选页面配置
 */
public class HomePathTrumpsBean {
    public List<TrumpsResourceJson> resources;
    public List<BaseInfo> navigates; // 子频道导航列表
    /**
     * Private, with a getter and setter; starts as an empty string rather than null.
     */
    private String head_picture = "";//头部海报图 地址
    public TrumpsHeadVideoBean head_video; // 头部视频信息

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }
}
