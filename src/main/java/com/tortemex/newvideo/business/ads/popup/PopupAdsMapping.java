/*
 * Turns a JSON object of ad responses keyed by ad id into a map of parsed ads, keyed by
 * "Interstitial-" plus the index of the matching popup config. Each response key is checked
 * against the popup configs in list order, and the first config with an equal adId decides the
 * slot. Keys with no matching config, or with no parsable first ad, are left out.
 */
package com.tortemex.newvideo.business.ads.popup;

import com.google.gson.Gson;
import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.flow.MappingAds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗广告 映射
 */

public class PopupAdsMapping implements MappingAds {

    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject adsStreamObj, AdsConfigJson adsConfigJson) throws JSONException {
        Map<String, AdsStreamBean> mapping = new HashMap<>();
        Iterator<String> iterator = adsStreamObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();//  对应 adsid
            // Linear scan per key; the break below stops at the first config with this adId, so a
            // duplicate adId further down the list never gets its own slot.
            for (int j = 0; j < adsConfigJson.newInfoAD.popup.size(); j++) {
                AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.popup.get(j);
                if (adStreamConfig.adId.equals(key)) {
                    JSONObject jsonObject = adsStreamObj.optJSONObject(key);
                    AdsStreamBean adsStreamBean = extrasAdsStream(jsonObject);
                    if (adsStreamBean != null) {
                        // Example: key "a1" matching a config with index 3 is stored as
                        // "Interstitial-3"; if two ids share an index, the later put replaces the
                        // earlier one.
                        mapping.put("Interstitial-" + adStreamConfig.index, adsStreamBean);
                    }
                    break;
                }
            }
        }
        return mapping;
    }

    /**
     * Only the first entry of the "ads" array is parsed. Without an "ads" key this returns null
     * and that id is left out, as it is for an empty array.
     */
    private AdsStreamBean extrasAdsStream(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("ads")) {
            JSONObject oj = jsonObject.optJSONArray("ads").optJSONObject(0);
            if (oj == null) {
                return null;
            }
            // Gson maps the first ad's JSON text onto AdsStreamBean.
            return new Gson().fromJson(oj.toString(), AdsStreamBean.class);
        }
        return null;
    }
}
