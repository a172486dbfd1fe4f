/*
 * Stream ad identified only by an id given at construction. Its BaseInfo and FocusInfo conversions
 * carry just that id and type "ad_hw". Its other conversions are inherited and still read
 * adMaterials.
 */
package com.tortemex.newvideo.business.ads;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FocusInfo;

/**
 * 华为广告使用的数据bean
 */
public class HWAdsStreamBean extends AdsStreamBean {

    private final String id;

    public HWAdsStreamBean(String adid) {
        id = adid;
    }

    @Override
    public BaseInfo convert2BaseInfo() {
        BaseInfo base = new BaseInfo();
        base.resource_id = id;
        base.resource_type = "ad_hw";
        return base;
    }

    @Override
    public FocusInfo convert2FocusInfo() {
        FocusInfo bean = new FocusInfo();
        bean.resource_id = id;
        bean.resource_type = "ad_hw";
        return bean;
    }
}
