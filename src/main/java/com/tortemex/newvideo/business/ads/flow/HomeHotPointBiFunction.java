/*
 * RxJava combiner that joins a hot-point HomePathResVideoInfoJson with the slot-keyed ad map. It
 * hands both to the configured PuttingAds and returns whatever that produces.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.HomePathResVideoInfoJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.Map;

public class HomeHotPointBiFunction implements BiFunction<HomePathResVideoInfoJson, Map<String, AdsStreamBean>, HomePathResVideoInfoJson> {

    private PuttingAds<HomePathResVideoInfoJson> puttingAds;

    public HomeHotPointBiFunction(PuttingAds<HomePathResVideoInfoJson> puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public HomePathResVideoInfoJson apply(HomePathResVideoInfoJson homePathResVideoInfoJson,
                                         Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {
        // If no placer was given, the video data comes back unchanged and the ads from the mapping
        // step are not used.
        if (puttingAds != null) {
            return puttingAds.putting(homePathResVideoInfoJson, stringAdsStreamBeanMap);
        }

        return homePathResVideoInfoJson;
    }
}
