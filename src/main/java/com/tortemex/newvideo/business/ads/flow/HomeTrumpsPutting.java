/*
 * Inserts banner ads into a content list at positions taken from their "type-number" map keys,
 * where the number is one-based. The same list is changed and returned.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HomeTrumpsPutting implements PuttingAds<List<Object>> {
    @Override
    public List<Object> putting(List<Object> adDatas, Map<String, AdsStreamBean> stringAdsStreamBeanMap) {
        if((stringAdsStreamBeanMap == null) || stringAdsStreamBeanMap.isEmpty()){
            return adDatas;
        }
        List<String> posKeys = new ArrayList<>(stringAdsStreamBeanMap.keySet().size());
        posKeys.addAll(stringAdsStreamBeanMap.keySet());

        // Collections.sort is stable, so the second sort sets the final order and the first only
        // decides ties.
        Collections.sort(posKeys, new AdsTypeSort());
        Collections.sort(posKeys, new AdsIndexSort());
        for (String pos : posKeys ){
            String keys[] = pos.split("-");
            int index = Integer.parseInt(keys[1]) - 1;
            String type = keys[0];
            // For "banner-3" the index is 2, so the ad goes before the current third item and
            // shifts later items right. An index equal to the size appends, and a larger one is
            // skipped.
            if(type.equals("banner") && index <= adDatas.size()){
                adDatas.add(index,stringAdsStreamBeanMap.get(pos));
            }
        }


        return adDatas;
    }
}
