/*
 * Combines a home content list with a map of positioned ads as an RxJava BiFunction, passing both
 * to a PuttingAds strategy whose result becomes the output.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

public class HomeTrumpsBiFunction implements BiFunction<List<Object>, Map<String, AdsStreamBean>, List<Object>> {

    private PuttingAds<List<Object>> puttingAds;

    public HomeTrumpsBiFunction(PuttingAds<List<Object>> puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public List<Object> apply(List<Object> arrayList, Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {

        // Without a strategy the list passes through unchanged and the ad map is ignored.
        if (puttingAds != null) {
            return puttingAds.putting(arrayList, stringAdsStreamBeanMap);
        } else {
            return arrayList;
        }
    }


}
