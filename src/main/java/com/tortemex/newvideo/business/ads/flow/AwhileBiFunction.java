/*
 * RxJava combiner that joins a list of AwhileInfo with a slot-keyed ad map. It passes both to the
 * configured AwhilePutting and returns that result.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.awhile.AwhileInfo;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

public class AwhileBiFunction implements BiFunction<List<AwhileInfo>, Map<String, AdsStreamBean>, List<AwhileInfo>> {

    private AwhilePutting puttingAds;

    public AwhileBiFunction(AwhilePutting puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public List<AwhileInfo> apply(List<AwhileInfo> awhileInfos,
                                  Map<String, AdsStreamBean> stringAdsStreamBeanMap) throws Exception {
        // With no placer set, the list is returned unchanged and the ad map is dropped.
        if (puttingAds != null) {
            return puttingAds.putting(awhileInfos, stringAdsStreamBeanMap);
        }

        return awhileInfos;
    }
}
