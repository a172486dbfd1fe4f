/*
 * Inserts "resources" ads into a list of AwhileInfo items and ignores keys of any other type. Each
 * ad goes at the slot named in its "type-index" key, minus an offset for items that come before
 * this list.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.elnonor.core.bean.awhile.AwhileInfo;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AwhilePutting implements PuttingAds<List<AwhileInfo>> {

    /**
     * Offset subtracted from every slot number. It is 0 when i is 1 and dataCount otherwise.
     */
    private int dataSize;

    public AwhilePutting(int i, int dataCount) {
        if (i == 1) {
            dataSize = 0;
        } else {
            dataSize = dataCount;
        }
    }

    @Override
    public List<AwhileInfo> putting(List<AwhileInfo> list, Map<String, AdsStreamBean> adsMapping) {
        if (adsMapping != null && !adsMapping.isEmpty()) {
            List<String> _mappingOrders = new ArrayList<>(adsMapping.keySet().size());
            _mappingOrders.addAll(adsMapping.keySet());
            // Collections.sort is stable, so the second sort (AdsIndexSort) sets the final order,
            // and AdsTypeSort only settles ties between equal indexes.
            Collections.sort(_mappingOrders, new AdsTypeSort());
            Collections.sort(_mappingOrders, new AdsIndexSort());
            // Taken once before the loop, so ads inserted earlier do not widen the accepted range
            // for later keys.
            int list_size = list.size() + dataSize;
            for (String key : _mappingOrders) {
                String[] split = key.split("-");
                int round_index = Integer.parseInt(split[1]);
                int real_index = round_index - 1;
                String type = split[0];
                // Example: dataSize 20, ten items and key "resources-25" give real_index 24 and
                // list_size 30, so the ad goes in at index 4. tmp_index is never more than the
                // original size minus one, so add always stays in range.
                if (type.equals("resources") && dataSize <= real_index && list_size >= round_index) {
                    int tmp_index = real_index - dataSize;
                    AwhileInfo awhileInfo = adsMapping.get(key).convert2AwhileInfo();
                    list.add(tmp_index, awhileInfo);
                    System.out.println("awhile insert index " + tmp_index + " title " + awhileInfo.title);
                }
            }
        }
        return list;
    }
}
