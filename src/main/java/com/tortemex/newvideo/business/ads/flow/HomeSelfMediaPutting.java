/*
 * Inserts "resources" ads into the MediaActionInfo list of a FollowResourcesJson at their slot
 * numbers, minus an offset for items already shown. One slot past the current end is allowed, so
 * an ad can be appended. The slot just before the offset is sent to the head of the list.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.FollowResourcesJson;
import com.elnonor.core.bean.MediaActionInfo;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeSelfMediaPutting implements PuttingAds<FollowResourcesJson> {
    protected Logger logger = LoggerFactory.getLogger(InfoStreamSourceObservable.class.getSimpleName());

    /**
     * Offset subtracted from slot numbers. It is 0 when i is 1 and dataCount otherwise.
     */
    private int dataSize;

    public HomeSelfMediaPutting(int i, int dataCount) {
        if (i == 1) {
            dataSize = 0;
        } else {
            dataSize = dataCount;
        }
    }

    @Override
    public FollowResourcesJson putting(FollowResourcesJson followResourcesJson, Map<String, AdsStreamBean> adsMapping) {
        if (adsMapping != null && !adsMapping.isEmpty()) {
            List<String> _mappingOrders = new ArrayList<>(adsMapping.keySet().size());
            _mappingOrders.addAll(adsMapping.keySet());
            Collections.sort(_mappingOrders, new AdsTypeSort());
            Collections.sort(_mappingOrders, new AdsIndexSort());
            // The +1 accepts a slot right after the last item.
            int list_size = followResourcesJson.resources.size() + 1 + dataSize;
            for (String key : _mappingOrders) {
                String[] split = key.split("-");
                int round_index = Integer.parseInt(split[1]);
                int real_index = round_index - 1;
                String type = split[0];
                if (type.equals("resources")) {
                    // Example: dataSize 20, ten items, so list_size is 31. "resources-31" gives
                    // 30-20 = 10 and appends, while "resources-32" falls through to the check
                    // below.
                    if (real_index >= dataSize && round_index <= list_size) {
                        real_index -= dataSize;
                        MediaActionInfo data = adsMapping.get(key).convert2MediaActionInfo();
                        followResourcesJson.resources.add(real_index, data);
                        logger.debug("resource insert index " + real_index + " title " + data.title);
                        // Grows with the list so the append slot keeps pointing one past the end.
                        // It also keeps add within range.
                        list_size += 1;
                    } else if (real_index == (dataSize - 1)) {
                        //紧挨已有数据之前的广告位，插到列表开头
                        real_index -= (dataSize - 1);
                        // Reached when round_index equals dataSize, so real_index always ends up
                        // 0. With dataSize 20 this is "resources-20", and with dataSize 0 it is
                        // "resources-0".
                        MediaActionInfo data = adsMapping.get(key).convert2MediaActionInfo();
                        followResourcesJson.resources.add(real_index, data);
                        list_size += 1;
                        logger.debug("resource insert index " + real_index + " title " + data.title);
                    }
                }
            }
        }
        return followResourcesJson;
    }
}
