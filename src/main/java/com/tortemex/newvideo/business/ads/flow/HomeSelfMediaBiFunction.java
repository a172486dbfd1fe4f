/*
 * RxJava combiner that joins FollowResourcesJson with the slot-keyed ad map. It returns the result
 * of the PuttingAds supplied at construction.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.FollowResourcesJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.Map;

public class HomeSelfMediaBiFunction implements BiFunction<FollowResourcesJson, Map<String, AdsStreamBean>, FollowResourcesJson> {

    private PuttingAds<FollowResourcesJson> puttingAds;

    public HomeSelfMediaBiFunction(PuttingAds puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public FollowResourcesJson apply(FollowResourcesJson homePathResourcesJson,
                                       Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {
        // If the placer is null, the follow data passes through unchanged and the ad map is not
        // used.
        if (puttingAds != null) {
            return puttingAds.putting(homePathResourcesJson, stringAdsStreamBeanMap);
        }

        return homePathResourcesJson;
    }
}
