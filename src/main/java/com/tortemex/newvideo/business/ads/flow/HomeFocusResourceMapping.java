/*
 * Turns the ad response, keyed by ad id, into a map keyed "resources-<index>" or "focus-<index>".
 * The index comes from the config entry whose adId matches, and the putting classes split these
 * keys on "-" to place each ad. Each id is looked up in the resources configs and then in the
 * focus configs, so one id can produce an entry of each type. Ids with no match, and banner
 * configs, add nothing.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeFocusResourceMapping implements MappingAds {

    /**
     * Logs under InfoStreamSourceObservable's name, so these messages appear alongside the
     * stream's own.
     */
    protected Logger logger = LoggerFactory.getLogger(InfoStreamSourceObservable.class.getSimpleName());

    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject object, AdsConfigJson adsConfigJson) throws JSONException {
        Map<String, AdsStreamBean> adsBeenMapping = new HashMap<>();

        Iterator<String> iterator = object.keys();

        while (iterator.hasNext()) {
            String adId = iterator.next();
            // Only the first resources entry with this id is used. The break below ends the search
            // even when parsing returned no bean.
            for (int i = 0; i < adsConfigJson.newInfoAD.resources.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.resources.get(i);
                if (adStreamConfig.adId.equals(adId)) {
                    AdsStreamBean adsStreamBeen = extrasAdsStream(object.optJSONObject(adId));
                    if (adsStreamBeen!=null) {
                        logger.debug("resources adStreamConfig " + adStreamConfig);
                        // Two ids configured with the same index produce the same key, and the one
                        // iterated later replaces the earlier.
                        adsBeenMapping.put("resources-" + adStreamConfig.index, adsStreamBeen);
                    }
                    break;
                }
            }
            for (int i = 0; i < adsConfigJson.newInfoAD.focus.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.focus.get(i);
                if (adStreamConfig.adId.equals(adId)) {
                    AdsStreamBean adsStreamBeen = extrasAdsStream(object.optJSONObject(adId));
                    if (adsStreamBeen!=null) {
                        logger.debug("focus adStreamConfig " + adStreamConfig);
                        adsBeenMapping.put("focus-" + adStreamConfig.index, adsStreamBeen);
                    }
                    break;
                }
            }
        }
        return adsBeenMapping;
    }

    /**
     * Returns null when there is no "ads" key or its first element is not a JSON object. The
     * caller then skips the slot without adding a null value.
     */
    private AdsStreamBean extrasAdsStream(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("ads")) {
            JSONArray jsonArray = jsonObject.optJSONArray("ads");
            // Takes the first element of "ads". An empty array gives no entry for that slot.
            JSONObject adObject = jsonArray.optJSONObject(0);
            if (adObject != null) {
                // Gson copies the matching JSON fields of the first ad onto a new AdsStreamBean.
                return new Gson().fromJson(adObject.toString(), AdsStreamBean.class);
            }
        }
        return null;
    }
}
