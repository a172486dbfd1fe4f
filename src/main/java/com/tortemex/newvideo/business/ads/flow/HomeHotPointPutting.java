/*
 * Inserts mapped ads into the resources list of a HomePathResVideoInfoJson at the 1-based
 * positions given in their "resources-N" keys. It changes the passed object and returns it.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.HomePathResVideoInfoJson;
import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HomeHotPointPutting implements PuttingAds<HomePathResVideoInfoJson> {

    @Override
    public HomePathResVideoInfoJson putting(HomePathResVideoInfoJson data, Map<String, AdsStreamBean> adsInfoMap) {

        if (adsInfoMap == null || adsInfoMap.isEmpty()) {
            return data;
        }
        List<String> indexKeys = new ArrayList<>(adsInfoMap.keySet().size());
        indexKeys.addAll(adsInfoMap.keySet());
        // The first sort groups keys by prefix. The second, stable sort orders keys that share a
        // prefix by ascending number, so earlier inserts shift the list before the later ads are
        // placed.
        Collections.sort(indexKeys, new AdsTypeSort());
        Collections.sort(indexKeys, new AdsIndexSort());
        int index;
        int dataCount = data.resources.size();
        for (String key : indexKeys) {
            String keys[] = key.split("-");
            // "resources-3" becomes position 2. With ads at 1 and 3 on five items, the inserts go
            // to 0 and then 2.
            index = Integer.parseInt(keys[1]) - 1;
            // Other prefixes are skipped. dataCount is the size before any insert.
            if (keys[0].equals("resources") && dataCount >= index) {
                VideoInfo info = adsInfoMap.get(key).convert2VideoInfo();
                data.resources.add(index, info);
            }

        }
        return data;
    }
}
