/*
 * Combines a sparse array of search banners with a map of positioned ads as an RxJava BiFunction,
 * and delegates the merge to a PuttingAds strategy.
 */
package com.tortemex.newvideo.business.ads.flow;

import android.util.SparseArray;

import com.tortemex.newvideo.business.ads.AdsStreamBean;

import io.reactivex.functions.BiFunction;

import java.util.Map;

public class SearchBannerBiFunction implements BiFunction<SparseArray<AdsStreamBean>, Map<String, AdsStreamBean>, SparseArray<AdsStreamBean>> {

    private PuttingAds<SparseArray<AdsStreamBean>> puttingAds;

    public SearchBannerBiFunction(PuttingAds<SparseArray<AdsStreamBean>> puttingAds) {
        this.puttingAds = puttingAds;
    }

    @Override
    public SparseArray<AdsStreamBean> apply(SparseArray<AdsStreamBean> sparseArray, Map<String, AdsStreamBean> stringAdsStreamBeanList) throws Exception {
        // With a null strategy the array is returned unchanged and the ad map is dropped.
        if (puttingAds != null) {
            return puttingAds.putting(sparseArray,stringAdsStreamBeanList);
        } else {
            return sparseArray;
        }
    }



}
