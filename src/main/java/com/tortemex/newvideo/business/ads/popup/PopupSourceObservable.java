/*
 * Emits one map of popup ads for a single channel, built from the ads configuration JSON cached in
 * shared preferences. When the cache, the popup config list, the mapper or this channel's configs
 * are missing or empty, it emits an empty map and completes at once so callers take the no-ad
 * path. Otherwise it joins the channel's ad ids with commas and requests them through AdApi, using
 * a prefix cut from the multinterface string. It then zips the response with the parsed config so
 * the MappingAds builds the map. The request is subscribed on the io scheduler, and that
 * subscription becomes the emitter's disposable.
 */
package com.tortemex.newvideo.business.ads.popup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.api.AdApi;
import com.tortemex.newvideo.business.ads.flow.MappingAds;
import com.tortemex.newvideo.utils.SharePreUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 一个频道
 */

public class PopupSourceObservable implements ObservableOnSubscribe<Map<String, AdsStreamBean>> {

    protected Logger logger = LoggerFactory.getLogger("PopupSourceObservable");

    private String channelId;
    private MappingAds adsMapping;

    public PopupSourceObservable(String channelId, MappingAds adsMapping) {
        this.channelId = channelId;
        this.adsMapping = adsMapping;
    }

    @Override
    public void subscribe(ObservableEmitter<Map<String, AdsStreamBean>> emitter) {
        // The whole ads configuration comes from this cached JSON string, not from a request.
        String adsJson = SharePreUtils.getInstance().getJsonString("ads_json_key");
        if (TextUtils.isEmpty(adsJson)) {
            emitter.onNext(new HashMap<>());
            emitter.onComplete();
            return;
        }
        AdsConfigJson adsConfigJson = new Gson().fromJson(adsJson, AdsConfigJson.class);
        if (adsConfigJson == null || adsConfigJson.newInfoAD == null || adsConfigJson.newInfoAD.popup == null || adsConfigJson.newInfoAD.popup.size() == 0) {
            //走非广告展示流程。
            emitter.onNext(new HashMap<>());
            emitter.onComplete();
            return;
        }
        if (adsMapping == null) {
            emitter.onNext(new HashMap<>());
            emitter.onComplete();
            return;
        }
        // 筛选只属于在这个频道内展示的广告。
        List<AdsConfigJson.InfoAD.AdStreamConfig> adStreamConfigList = new ArrayList<>();
        for (int i = 0; i < adsConfigJson.newInfoAD.popup.size(); i++) {
            AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.popup.get(i);
            // channelId must be non-null here, since equals is called on it; configs whose
            // channelId differs or is null are skipped.
            if (channelId.equals(adStreamConfig.channelId)) {
                adStreamConfigList.add(adStreamConfig);
            }
        }
        if (adStreamConfigList.isEmpty()) {
            emitter.onNext(new HashMap<>());
            emitter.onComplete();
            return;
        }
        StringBuilder adsIds = new StringBuilder();
        for (int i = 0; i < adStreamConfigList.size(); i++) {
            adsIds.append(adStreamConfigList.get(i).adId).append(",");
        }
        // Drops the trailing comma; the list is known to be non-empty, so one is always there.
        // Example: ids "a" and "b" give "a,b," and then "a,b".
        adsIds.deleteCharAt(adsIds.length() - 1);

        logger.debug("channel " + channelId + "  adsPos " + adsIds.toString());

        String adPopupConfig = adsConfigJson.newInfoAD.multinterface;
        // Keeps the text before the character just ahead of "channel", e.g. "base?channel=1" gives
        // "base". multinterface must contain "channel" at position 1 or later, or substring
        // throws.
        String prefix = adPopupConfig.substring(0, adPopupConfig.indexOf("channel") - 1);

        // Current time in milliseconds, sent as text in the st argument.
        String st = System.currentTimeMillis() + "";
        Observable<JSONObject> adsStream = AdApi.getInstance().getHeadAds(prefix, channelId, adsIds.toString(), st, "", "", "");
        // Observable.just emits the config once, so zip pairs it with only the first response and
        // produces at most one map.
        emitter.setDisposable(Observable
                .zip(adsStream, Observable.just(adsConfigJson), (objects, adsConfigJson1) -> adsMapping.mapping(objects, adsConfigJson1))
                .subscribeOn(Schedulers.io())
                .subscribe(adsStreamBeans -> {
                    // One map per subscription, then completion.
                    emitter.onNext(adsStreamBeans);
                    emitter.onComplete();
                }, throwable -> {
                    emitter.onError(throwable);
                    emitter.onComplete();
                }));
    }

}
