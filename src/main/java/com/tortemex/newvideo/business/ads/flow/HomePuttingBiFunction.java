/*
 * RxJava combiner that joins HomePathResourcesJson with the slot-keyed ad map. It delegates to the
 * PuttingAds given at construction and returns its output.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.HomePathResourcesJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.Map;

public class HomePuttingBiFunction implements BiFunction<HomePathResourcesJson, Map<String, AdsStreamBean>, HomePathResourcesJson> {

    private PuttingAds<HomePathResourcesJson> puttingAds;

    public HomePuttingBiFunction(PuttingAds puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public HomePathResourcesJson apply(HomePathResourcesJson homePathResourcesJson,
                                       Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {
        // When the placer is null, the resources JSON is returned as it is and the ad map is
        // ignored.
        if (puttingAds != null) {
            return puttingAds.putting(homePathResourcesJson, stringAdsStreamBeanMap);
        }

        return homePathResourcesJson;
    }
}
