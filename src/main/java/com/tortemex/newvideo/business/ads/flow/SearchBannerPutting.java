/*
 * Places banner ads into a sparse array keyed by zero-based position, taken from each
 * "banner-number" key of the ad map. The array is changed in place, or created when null, and then
 * returned.
 */
package com.tortemex.newvideo.business.ads.flow;

import android.util.SparseArray;

import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SearchBannerPutting implements PuttingAds<SparseArray<AdsStreamBean>> {
    @Override
    public SparseArray<AdsStreamBean> putting(SparseArray<AdsStreamBean> sparseArray, Map<String, AdsStreamBean> stringAdsStreamBeanList) {
        if((stringAdsStreamBeanList == null) || stringAdsStreamBeanList.isEmpty()){
            return sparseArray;
        }
        // Creating the array here means a non-empty ad map gives a non-null result.
        if(sparseArray == null){
            sparseArray = new SparseArray<>();
        }
        List<String> posKeys = new ArrayList<>(stringAdsStreamBeanList.keySet().size());
        posKeys.addAll(stringAdsStreamBeanList.keySet());

        Collections.sort(posKeys, new AdsTypeSort());
        Collections.sort(posKeys, new AdsIndexSort());
        for (String pos : posKeys ){
            String keys[] = pos.split("-");
            int index = Integer.parseInt(keys[1]) - 1;
            String type = keys[0];
            // For "banner-1" the ad goes to key 0, replacing any entry there. Keys of other types
            // are skipped.
            if(type.equals("banner")){
                sparseArray.put(index,stringAdsStreamBeanList.get(pos));
            }
        }
        return sparseArray;
    }
}
