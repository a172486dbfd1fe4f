package com.elnonor.core.bean;

import com.google.gson.annotations.SerializedName;

public class ADResourceInfo extends BaseInfo {
    @SerializedName("cover_android")
    public String fullScreenCover;
    public String video_url;
    public String url;
    public String style;
    public String expiredate;
    public String customer_name;
    public String customer_icon;
    public String adMaterialType;

    private int index;

    /**
     * index从1开始计数，为0时按第一个元素处理
     */
    public int getIndex() {
        // Turns the 1-based index into 0-based, e.g. 3 gives 2; both 0 and 1 give 0.
        return index == 0 ? 0 : index - 1;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The feed item for this ad: the same resource, typed as an ad that opens its link.
     */
    public BaseInfo convert2BaseInfo() {
        resource_type = "ad";
        adUrl = url;
        return this;
    }
}
