/*
 * Builds a map from position keys to banner ads out of an ad response object whose keys are ad
 * ids. Each key is matched against the banner configs, and the first ad under a matched id becomes
 * an AdsStreamBean stored under "banner-" plus that config's index.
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

public class HomeTrumpsMapping implements MappingAds{
    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject jsonObject, AdsConfigJson ads) throws JSONException {
        Map<String,AdsStreamBean> map = new HashMap<>();

        Iterator<String> iterator = jsonObject.keys();
        while(iterator.hasNext()){
            String adId = iterator.next();

            for (int k = 0; k < ads.newInfoAD.banner.size(); k++) {
                AdsConfigJson.InfoAD.AdStreamConfig config = ads.newInfoAD.banner.get(k);
                // Only the first config with this ad id is used, because the break skips the rest.
                // If two ids share an index, the one iterated later overwrites the earlier entry.
                if(config.adId.equals(adId)){
                    JSONObject ad = jsonObject.optJSONObject(adId);
                    AdsStreamBean adsStreamBean = extrasAdsStream(ad);
                    if(adsStreamBean != null) {
                        map.put("banner-" + config.index, adsStreamBean);
                    }
                    break;
                }
            }

        }
        return map;
    }

    /**
     * Only element 0 of the "ads" array is parsed, with Gson. It returns null when there is no
     * "ads" entry or that element is not a JSON object.
     */
    private AdsStreamBean extrasAdsStream(JSONObject ad) throws JSONException {
        if(ad.has("ads")){
            JSONObject firstAd = ad.optJSONArray("ads").optJSONObject(0);
            if(firstAd == null){
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(firstAd.toString(), AdsStreamBean.class);
        }
        return null;
    }
}
