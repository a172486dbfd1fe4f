/*
 * Places only "resources" ads into a HomePathResourcesJson after moving the tops items to the head
 * of resources. Focus and other keys are ignored, and the size limit is fixed before any insert.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeResourcePutting implements PuttingAds<HomePathResourcesJson> {
    protected Logger logger = LoggerFactory.getLogger(InfoStreamSourceObservable.class.getSimpleName());

    /**
     * Offset subtracted from resource slots. It is 0 when i is 1 and dataCount otherwise.
     */
    private int dataSize;

    public HomeResourcePutting(int i, int dataCount) {
        if (i == 1) {
            dataSize = 0;
        } else {
            dataSize = dataCount;
        }
    }

    @Override
    public HomePathResourcesJson putting(HomePathResourcesJson homePathResourcesJson, Map<String, AdsStreamBean> adsMapping) {
        if (adsMapping != null && !adsMapping.isEmpty()) {
            // Tops are merged first so that slot numbers count them. This happens only when there
            // is at least one ad.
            homePathResourcesJson.resources.addAll(0, homePathResourcesJson.tops);
            homePathResourcesJson.tops.clear();
            List<String> _mappingOrders = new ArrayList<>(adsMapping.keySet().size());
            _mappingOrders.addAll(adsMapping.keySet());
            Collections.sort(_mappingOrders, new AdsTypeSort());
            Collections.sort(_mappingOrders, new AdsIndexSort());
            // Fixed before the loop. Example: dataSize 10 and five resources give list_size 15.
            // Then "resources-15" goes in at 14-10 = 4, while "resources-16" is skipped even if
            // earlier inserts have already grown the list.
            int list_size = homePathResourcesJson.resources.size() + dataSize;
            for (String key : _mappingOrders) {
                String[] split = key.split("-");
                int round_index = Integer.parseInt(split[1]);
                int real_index = round_index - 1;
                String type = split[0];
                if (type.equals("resources") && real_index >= dataSize && round_index <= list_size) {
                    real_index -= dataSize;
                    BaseInfo data = adsMapping.get(key).convert2BaseInfo();
                    homePathResourcesJson.resources.add(real_index, data);
                    logger.debug("resource insert index " + real_index + " title " + data.title);
                }
            }
        }
        return homePathResourcesJson;
    }
}
