/*
 * Wraps a third-party ad object so it can sit in feed and focus lists. Both converters return a
 * bean with resource_type "ad_third" that carries the ad fixed at construction.
 */
package com.tortemex.newvideo.business.ads;

import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FocusInfo;

public class ThirdAdsStreamBean extends AdsStreamBean {

    public ThirdAdsStreamBean(ThirdAdsInfo info) {
        this.thirdAdsInfo = info;
    }

    /**
     * Final, so every converted bean refers to the instance given to the constructor.
     */
    private final ThirdAdsInfo thirdAdsInfo;

    public ThirdAdsInfo getThirdAds() {
        return thirdAdsInfo;
    }

    @Override
    public BaseInfo convert2BaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.resource_type = "ad_third";
        baseInfo.adObject = this.thirdAdsInfo;
        return baseInfo;
    }

    @Override
    public FocusInfo convert2FocusInfo() {
        FocusInfo focusInfo = new FocusInfo();
        focusInfo.resource_type = "ad_third";
        focusInfo.adObject = this.thirdAdsInfo;
        return focusInfo;
    }
}
