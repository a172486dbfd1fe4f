/*
 * Merges ads into a world page resource object as an RxJava BiFunction by delegating to a
 * PuttingAds strategy. When no strategy is set, the object passes through unchanged.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.VideoPathResourcesJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.Map;

public class WorldPuttingBiFunction implements BiFunction<VideoPathResourcesJson, Map<String, AdsStreamBean>, VideoPathResourcesJson> {

    private PuttingAds<VideoPathResourcesJson> puttingAds;

    /**
     * The raw parameter goes into the typed field without a compile-time check, so callers must
     * pass a strategy that works on VideoPathResourcesJson.
     */
    public WorldPuttingBiFunction(PuttingAds puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public VideoPathResourcesJson apply(VideoPathResourcesJson videoPathResourcesJson, Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {
        if (puttingAds != null) {
            return puttingAds.putting(videoPathResourcesJson, stringAdsStreamBeanMap);
        } else {
            return videoPathResourcesJson;
        }
    }

}
