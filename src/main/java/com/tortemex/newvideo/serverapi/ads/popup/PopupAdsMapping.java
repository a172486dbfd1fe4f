/*
 * Maps a popup ad response, a JSON object keyed by ad id, to beans keyed by local slot. Each
 * response key is checked against the popup configs in AdsConfigJson. On a match, Gson reads the
 * first element of that entry's "ads" array and stores it under "Interstitial-" plus the config's
 * index. Keys with no matching config, or whose entry yields no bean, are left out, so the map may
 * be empty.
 */
package com.tortemex.newvideo.serverapi.ads.popup;

import com.google.gson.Gson;
import com.tortemex.newvideo.serverapi.ads.AdsConfigJson;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.serverapi.ads.flow.MappingAds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @see AdsStreamBean
 *
 * Popup 流广告请求结果转模型
 */

public class PopupAdsMapping  implements MappingAds {

    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject response, AdsConfigJson config) throws JSONException {
        /** 返回的数据的广告映射结果 */
        Map<String, AdsStreamBean> adsStreamBeenMap = new HashMap<>();

        /** 循环遍历返回的广告数据 */
        Iterator iterator = response.keys();
        while (iterator.hasNext()) {
            /** 当前广告 id */
            String adsId = (String) iterator.next();

            /** 广告本地配置信息，根据广告id判断 */
            for (int i = 0; i < config.newInfoAD.popup.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig adStreamBean = config.newInfoAD.popup.get(i);
                // Only the first config with this ad id counts, since the break below ends the
                // search there.
                if (adStreamBean.adId.equals(adsId)) {
                    /** 广告库存映射成对应的模型 */
                    AdsStreamBean adsStreamBean = extrasAdsStream(response.optJSONObject(adsId));
                    /** 如果不为null放入最终的map，即映射的结果 */
                    if (adsStreamBean != null) {
                        // For example, a config with index 2 puts its bean under "Interstitial-2";
                        // configs that share an index overwrite each other.
                        adsStreamBeenMap.put("Interstitial-" + adStreamBean.index, adsStreamBean);
                    }

                    break;
                }
            }

        }

        return adsStreamBeenMap;
    }

    /**
     *  广告返回的 json 解析， 只是取 ads 里边的第一个元素
     */
    private AdsStreamBean extrasAdsStream(JSONObject adsResponse) throws JSONException {

        AdsStreamBean adsStreamBean = null;
        if (adsResponse.has("ads")) {
            JSONArray infoStreamArray = adsResponse.optJSONArray("ads");
            // This is null when the array is empty or its first item is not an object; later items
            // are never read.
            JSONObject json = infoStreamArray.optJSONObject(0);
            if (json == null) {
                return null;
            }

            Gson gson = new Gson();
            adsStreamBean = gson.fromJson(json.toString(), AdsStreamBean.class);
        }
        return adsStreamBean;
    }
}
