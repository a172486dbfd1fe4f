/*
 * Parses a search ad response keyed by ad id into banner ads keyed by "banner-" plus the index of
 * the banner config whose ad id matches. Only the banner config list is consulted, so an id found
 * only elsewhere is dropped.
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
 * 搜索的广告
 */
public class SearchBannerMapping implements MappingAds{
    @Override
    public Map<String, AdsStreamBean> mapping(JSONObject jsonObject, AdsConfigJson configJson) throws JSONException {
        Map<String, AdsStreamBean> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while(iterator.hasNext()){
            String adId = iterator.next();
            for (int k = 0; k < configJson.newInfoAD.banner.size();k ++){
                AdsConfigJson.InfoAD.AdStreamConfig config = configJson.newInfoAD.banner.get(k);
                // The first matching config wins, and an id whose first ad yields no bean adds
                // nothing. A later id with the same config index replaces the earlier entry.
                if(config.adId.equals(adId)){
                    JSONObject jsonAdsStream = jsonObject.optJSONObject(adId);
                    AdsStreamBean adsStreamBean = extrasAdsStream(jsonAdsStream);
                    if(adsStreamBean != null){
                        map.put("banner-"+config.index,adsStreamBean);
                    }
                    break;
                }
            }
        }
        return map;
    }

    /**
     * Only the first element of the "ads" array becomes a bean, through Gson. A missing "ads"
     * entry or a non-object first element yields null.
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
