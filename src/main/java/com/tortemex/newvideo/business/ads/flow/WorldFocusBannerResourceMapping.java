/*
 * Parses a world-page ad response keyed by ad id into ads keyed by slot type and config index,
 * such as "resources-", "focus-" or "banner-" plus the index. Each ad id is looked up in the
 * resources, focus and banner config lists in turn. An id listed in several lists therefore yields
 * one entry per list.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.google.gson.Gson;
import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 世界轮播牌,焦点图，资源位的广告
 */
public class WorldFocusBannerResourceMapping implements MappingAds {
    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject jsonObject, AdsConfigJson configJson) throws JSONException {
        Map<String, AdsStreamBean> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String adId = iterator.next();
            // Within each list only the first config with a matching id counts. The break ends
            // that list's scan but not the scans of the lists that follow.
            for (int k = 0; k < configJson.newInfoAD.resources.size(); k++) {
                AdsConfigJson.InfoAD.AdStreamConfig config = configJson.newInfoAD.resources.get(k);
                if (config.adId.equals(adId)) {
                    JSONObject jsonAdsStream = jsonObject.optJSONObject(adId);
                    AdsStreamBean adsStreamBean = extrasAdsStream(jsonAdsStream);
                    if (adsStreamBean != null) {
                        // For an ad id configured at resources index 2 the key is "resources-2". A
                        // later id with the same index replaces this entry.
                        map.put("resources-" + config.index, adsStreamBean);
                    }
                    break;
                }
            }

            for (int k = 0; k < configJson.newInfoAD.focus.size(); k++) {
                AdsConfigJson.InfoAD.AdStreamConfig config = configJson.newInfoAD.focus.get(k);
                if (config.adId.equals(adId)) {

                    JSONObject jsonAdsStream = jsonObject.optJSONObject(adId);
                    // The first ad is parsed again for every list that matches, so each entry
                    // holds its own bean instance.
                    AdsStreamBean adsStreamBean = extrasAdsStream(jsonAdsStream);
                    if (adsStreamBean != null) {
                        map.put("focus-" + config.index, adsStreamBean);
                    }
                    break;
                }
            }

            for (int k = 0; k < configJson.newInfoAD.banner.size(); k++) {
                AdsConfigJson.InfoAD.AdStreamConfig config = configJson.newInfoAD.banner.get(k);
                if (config.adId.equals(adId)) {
                    JSONObject jsonAdsStream = jsonObject.optJSONObject(adId);
                    AdsStreamBean adsStreamBean = extrasAdsStream(jsonAdsStream);
                    if (adsStreamBean != null) {
                        map.put("banner-" + config.index, adsStreamBean);
                    }
                    break;
                }
            }

        }
        return map;
    }

    /**
     * Returns the first element of the "ads" array converted with Gson. It returns null when "ads"
     * is absent or that element is not a JSON object.
     */
    private AdsStreamBean extrasAdsStream(JSONObject ad) throws JSONException {
        if (ad.has("ads")) {
            JSONObject firstAd = ad.optJSONArray("ads").optJSONObject(0);
            if (firstAd == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(firstAd.toString(), AdsStreamBean.class);
        }
        return null;
    }
}
