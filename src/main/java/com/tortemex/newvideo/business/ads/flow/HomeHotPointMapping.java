/*
 * Turns an ads JSON response for the hot-point feed into "resources-N" keyed AdsStreamBean
 * entries. Every response key is compared with the ad ids in the configured resource slots, and a
 * match contributes the first ad under that key, parsed with Gson.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.google.gson.Gson;
import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHotPointMapping implements MappingAds {
    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject jsonObject, AdsConfigJson hostConfig) throws JSONException {
        Map<String, AdsStreamBean> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();

        AdsStreamBean adsInfo = null;
        while (iterator.hasNext()) {
            String key = iterator.next();
            // The search stops at the first slot whose ad id equals the key, and keys with no
            // configured slot are skipped.
            for (int i = 0; i < hostConfig.newInfoAD.resources.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = hostConfig.newInfoAD.resources.get(i);
                if (adStreamConfig.adId.equals(key)) {
                    adsInfo = extrasAdsStream(jsonObject.optJSONObject(key));
                    if (adsInfo != null) {
                        // A slot with adId "h7" and index 2 that matches response key "h7" is
                        // stored as "resources-2".
                        map.put("resources-" + adStreamConfig.index, adsInfo);
                    }
                    break;
                }
            }
        }

        return map;
    }

    /**
     * 提取 Ads数据
     */
    private AdsStreamBean extrasAdsStream(JSONObject infoObject) throws JSONException {
        AdsStreamBean adStream = null;
        // A key whose object lacks "ads" yields null, so no slot entry is added.
        if (infoObject.has("ads")) {
            JSONArray jsonArray = infoObject.optJSONArray("ads");
            // Only the first ad in the array is read. An empty array yields no entry for that
            // slot.
            JSONObject ads = jsonArray.optJSONObject(0);
            if (ads != null) {
                Gson gson = new Gson();
                adStream = gson.fromJson(ads.toString(), AdsStreamBean.class);
            }
        }
        return adStream;
    }
}
