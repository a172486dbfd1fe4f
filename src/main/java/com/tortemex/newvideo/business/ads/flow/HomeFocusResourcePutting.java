/*
 * Places "resources" ads into the resources list and "focus" ads into the focuses list of a
 * HomePathResourcesJson. It first moves the tops items to the head of resources, which happens
 * only when the mapping holds at least one ad. Resource slots are shifted by an offset for items
 * already shown. Focus slots are not shifted, and a focus slot past the end is appended instead.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FocusInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeFocusResourcePutting implements PuttingAds<HomePathResourcesJson> {
    protected Logger logger = LoggerFactory.getLogger(InfoStreamSourceObservable.class.getSimpleName());

    /**
     * Offset for resource slots only. It is 0 when i is 1 and dataCount otherwise.
     */
    private int dataSize;

    public HomeFocusResourcePutting(int i, int dataCount) {
        if (i == 1) {
            dataSize = 0;
        } else {
            dataSize = dataCount;
        }
    }

    @Override
    public HomePathResourcesJson putting(HomePathResourcesJson homePathResourcesJson, Map<String, AdsStreamBean> adsMapping) {
        if (adsMapping != null && !adsMapping.isEmpty()) {
            // Merging first makes resource slot numbers count the tops items. Clearing afterwards
            // keeps them from appearing twice.
            homePathResourcesJson.resources.addAll(0, homePathResourcesJson.tops);
            homePathResourcesJson.tops.clear();
            //处理list和focus插入
            List<String> _mappingOrders = new ArrayList<>(adsMapping.keySet().size());
            _mappingOrders.addAll(adsMapping.keySet());
            Collections.sort(_mappingOrders, new AdsTypeSort());
            // Stable sort: AdsIndexSort decides the order, and AdsTypeSort only breaks ties.
            Collections.sort(_mappingOrders, new AdsIndexSort());
            for (String key : _mappingOrders) {
                // Recomputed on every pass, so each inserted ad raises the limit for the keys
                // after it.
                int list_size = homePathResourcesJson.resources.size() + dataSize;
                String[] split = key.split("-");
                int round_index = Integer.parseInt(split[1]);
                int real_index = round_index - 1;
                String type = split[0];
                // Example: dataSize 0, five resources after the merge and "resources-3" give
                // real_index 2, so the ad goes in at index 2. Slots below dataSize or beyond the
                // current size are skipped.
                if (type.equals("resources") && real_index >= dataSize && round_index <= list_size) {
                    real_index -= dataSize;
                    BaseInfo data = adsMapping.get(key).convert2BaseInfo();
                    homePathResourcesJson.resources.add(real_index, data);
                    logger.debug("resource insert index " + real_index + " title " + data.title);
                }
                if (type.equals("focus")) {
                    // A slot past the end becomes an append. With two focuses, "focus-5" gives
                    // real_index 4, which is clamped to 2.
                    if (homePathResourcesJson.focuses.size() < real_index + 1) {
                        real_index = homePathResourcesJson.focuses.size();
                    }
                    FocusInfo data = adsMapping.get(key).convert2FocusInfo();
                    homePathResourcesJson.focuses.add(real_index, data);
                    logger.debug("focuses insert index " + real_index + " title " + data.title);
                }
            }
        }
        return homePathResourcesJson;
    }
}
