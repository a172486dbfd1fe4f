/*
 * Places ads into a VideoPathResourcesJson. Resource ads go at shifted slots, within a size limit
 * fixed before the loop. Focus ads go at their slot, clamped to an append past the end. Banner ads
 * are stored by slot number in a SparseArray, which is created if needed. Only resources slots are
 * shifted by the offset.
 */
package com.tortemex.newvideo.business.ads.flow;

import android.util.SparseArray;

import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.VideoPathResourcesJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldFocusBannerResourcePutting implements PuttingAds<VideoPathResourcesJson> {

    protected Logger logger = LoggerFactory.getLogger(InfoStreamSourceObservable.class.getSimpleName());

    /**
     * Offset for resource slots only. It is 0 when i is 1 and dataCount otherwise.
     */
    private int dataSize;

    public WorldFocusBannerResourcePutting(int i, int dataCount) {
        if (i == 1) {
            dataSize = 0;
        } else {
            dataSize = dataCount;
        }
    }

    @Override
    public VideoPathResourcesJson putting(VideoPathResourcesJson videoPathResourcesJson, Map<String, AdsStreamBean> adsMapping) {
        if (adsMapping != null && !adsMapping.isEmpty()) {
            // Created only when there is at least one ad, so an empty mapping leaves banner null.
            if (videoPathResourcesJson.banner == null) {
                videoPathResourcesJson.banner = new SparseArray<VideoInfo>();
            }
            //处理list和focus插入
            List<String> _mappingOrders = new ArrayList<>(adsMapping.keySet().size());
            _mappingOrders.addAll(adsMapping.keySet());
            Collections.sort(_mappingOrders, new AdsTypeSort());
            Collections.sort(_mappingOrders, new AdsIndexSort());
            // Fixed before the loop, so earlier inserts do not allow later slots further out.
            int list_size = videoPathResourcesJson.resources.size() + dataSize;
            for (String key : _mappingOrders) {
                String[] split = key.split("-");
                int round_index = Integer.parseInt(split[1]);
                int real_index = round_index - 1;
                String type = split[0];
                // Converted for every key before its type is checked, so it is also converted when
                // the key matches no branch or is skipped.
                VideoInfo data = adsMapping.get(key).convert2VideoInfo();
                if (type.equals("resources") && real_index >= dataSize && round_index <= list_size) {
                    real_index -= dataSize;
                    videoPathResourcesJson.resources.add(real_index, data);
                    logger.debug("resource insert index " + real_index + " title " + data.title);
                }
                if (type.equals("focus")) {
                    // Clamp example: with three focuses, "focus-7" gives real_index 6, which
                    // becomes 3 and appends.
                    if (videoPathResourcesJson.focuses.size() < real_index + 1) {
                        real_index = videoPathResourcesJson.focuses.size();
                    }
                    logger.debug("focuses insert index " + real_index + " title " + data.title);
                    videoPathResourcesJson.focuses.add(real_index, data);
                }
                // real_index + 1 is the configured slot itself, so "banner-2" is stored under key
                // 2 and replaces any banner already there.
                if (type.equals("banner")) {
                    //banner按配置位置直接放入SparseArray
                    videoPathResourcesJson.banner.put(real_index + 1, adsMapping.get(key).convert2VideoInfo());
                }
            }
        }
        return videoPathResourcesJson;
    }
}
