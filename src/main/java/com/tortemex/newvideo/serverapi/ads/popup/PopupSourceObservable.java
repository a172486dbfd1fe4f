/*
 * Emits one map of popup ad beans for one channel, then completes. It reads the ad config JSON
 * saved in shared preferences and keeps the popup configs whose channelId matches. It joins their
 * ad ids with commas and requests them from the server, then pairs the response with the config
 * and hands both to the MappingAds given to the constructor. A missing config, no popup configs,
 * no mapper, or no config for this channel each give an empty map instead of an error.
 */
package com.tortemex.newvideo.serverapi.ads.popup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.AdsConfigJson;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.serverapi.ads.flow.MappingAds;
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
 *  弹窗广告库存数据
 *  Observable  化
 */

public class PopupSourceObservable implements ObservableOnSubscribe<Map<String, AdsStreamBean>> {
    protected Logger logger = LoggerFactory.getLogger(PopupSourceObservable.class.getSimpleName());

    /** 当前页面的 channel Id */
    private String channelId;

    /** 请求到的广告映射成内部 bean */
    private MappingAds adsMapping;

    public PopupSourceObservable(String channelId, MappingAds adsMapping) {
        this.channelId = channelId;
        this.adsMapping = adsMapping;
    }

    @Override
    public void subscribe(final ObservableEmitter<Map<String, AdsStreamBean>> e) {

        /** 所有可用的广告配置信息 */
        String adsString = SharePreUtils.getInstance().getString("ads_json_key");
        // With no saved config nothing is requested, but subscribers still get one empty map, so
        // they need not handle this case on its own.
        if (TextUtils.isEmpty(adsString)) {
            e.onNext(new HashMap<String, AdsStreamBean>());
            e.onComplete();
            return;
        }

        AdsConfigJson headAdsConfig = new Gson().fromJson(adsString, AdsConfigJson.class);

        if (headAdsConfig == null || headAdsConfig.newInfoAD == null || headAdsConfig.newInfoAD.popup == null || headAdsConfig.newInfoAD.popup.size() == 0     /** 没有弹窗广告配置 */
                ) {
            e.onNext(new HashMap<String, AdsStreamBean>());
            e.onComplete();
            return;
        }

        if (adsMapping == null) {
            e.onNext(new HashMap<String, AdsStreamBean>());
            e.onComplete();
            return;
        }

        /** 本地记录的当前channel下弹窗广告配置 */
        List<AdsConfigJson.InfoAD.AdStreamConfig> rfpAdsPlaceIds = new ArrayList<>();
        for (int i = 0; i < headAdsConfig.newInfoAD.popup.size(); i++) {
            AdsConfigJson.InfoAD.AdStreamConfig bean = headAdsConfig.newInfoAD.popup.get(i);
            // channelId must be non-null, since equals is called on it.
            if (channelId.equals(bean.channelId)) {
                rfpAdsPlaceIds.add(bean);
            }
        }

        /** 此channel 下没有广告配置 */
        if (rfpAdsPlaceIds.isEmpty()) {
            e.onNext(new HashMap<String, AdsStreamBean>());
            e.onComplete();
            return;
        }

        StringBuilder adsPos = new StringBuilder();
        for (int i = 0; i < rfpAdsPlaceIds.size(); i++) {
            AdsConfigJson.InfoAD.AdStreamConfig bean = rfpAdsPlaceIds.get(i);
            adsPos.append(bean.adId).append(",");
        }
        // Drops the trailing comma; the list is known to be non-empty here, so ids a and b give
        // "a,b".
        adsPos.deleteCharAt(adsPos.length() - 1);
        logger.debug("channel " + channelId + "  adsPos " + adsPos.toString() );

        final String multiInterface = headAdsConfig.newInfoAD.multinterface;
        // Keeps the text before "channel" and drops one more character, the separator; for
        // "base/ads?channel=x" the prefix is "base/ads".
        final String priffix = multiInterface.substring(0, multiInterface.indexOf("channel") - 1);
        // The current time in milliseconds, sent as text with the request.
        final String timeStamp = System.currentTimeMillis() + "";

        // Zip pairs the single server response with the config so the mapper gets both.
        // Registering the disposable lets disposal of the emitter cancel the request, which runs
        // on the io scheduler.
        e.setDisposable(Observable.zip(
                ServerV2.getElnoNorContentApi().getHeadAds(priffix,
                        channelId, adsPos.toString(), timeStamp, "", "", ""),
                Observable.just(headAdsConfig),
                (jsonObject, adsConfig) -> {

                    return adsMapping.mapping(jsonObject, adsConfig);

                }).subscribeOn(Schedulers.io()).subscribe(map-> {
            e.onNext(map);
            e.onComplete();
        }, e1 -> {
            e.onError(e1);
            e.onComplete();
        }));

    }
}
