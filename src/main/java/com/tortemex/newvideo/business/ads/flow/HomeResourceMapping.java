/*
 * Maps an ads JSON response onto two kinds of home-page slots: "resources-N" entries from the
 * configured resource slots and "focus-N" entries from the configured focus slots. For each
 * response key, both slot lists are searched by ad id, and each match stores the first ad under
 * that key, parsed with Gson. The loop counter is shared by both searches and is reset at the
 * start of each one.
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

public class HomeResourceMapping implements MappingAds {
    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject jsonObject, AdsConfigJson hostConfig) throws JSONException {
        Map<String, AdsStreamBean> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();

        AdsStreamBean adsInfo = null;
        while (iterator.hasNext()) {
            String key = iterator.next();
            int i;
            // Only the first resource slot with a matching ad id counts, and keys missing from the
            // config are skipped.
            for (i = 0; i < hostConfig.newInfoAD.resources.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = hostConfig.newInfoAD.resources.get(i);
                if (adStreamConfig.adId.equals(key)) {
                    adsInfo = extrasAdsStream(jsonObject.optJSONObject(key));
                    if (adsInfo != null) {
                        map.put("resources-" + adStreamConfig.index, adsInfo);
                    }
                    break;
                }
            }
            // The focus search runs even after a resource match, so an ad id configured in both
            // lists gives two entries, each parsed separately.
            for (i = 0; i < hostConfig.newInfoAD.focus.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig focusAdStream = hostConfig.newInfoAD.focus.get(i);
                if (focusAdStream.adId.equals(key)) {
                    adsInfo = extrasAdsStream(jsonObject.optJSONObject(key));
                    if (adsInfo != null) {
                        // A focus slot with adId "f1" and index 1 matching key "f1" is stored as
                        // "focus-1".
                        map.put("focus-" + focusAdStream.index, adsInfo);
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
        // Without an "ads" field this returns null, and that slot gets no entry.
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
