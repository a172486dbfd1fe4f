/*
 * Contract for turning an ad response keyed by ad id into ads keyed by position, such as
 * "banner-2", using the ad config.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface MappingAds {
    Map<String, AdsStreamBean> mapping(JSONObject jsonObject, AdsConfigJson configJson) throws JSONException;
}
