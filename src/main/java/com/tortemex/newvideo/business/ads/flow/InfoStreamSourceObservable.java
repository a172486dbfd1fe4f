/*
 * Emits the map of ads for one channel on each subscription. It loads the ad config from a bundled
 * asset and caches it statically, then gathers the ad ids configured for the channel. It requests
 * those ids, tags each returned ad, and passes the response with the config to the given
 * MappingAds to build the map. An invalid config, or a request or mapping error, produces an empty
 * map and completion instead of an error.
 */
package com.tortemex.newvideo.business.ads.flow;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.business.ads.AdsConfigJson;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.api.AdApi;
import com.tortemex.newvideo.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoStreamSourceObservable implements ObservableOnSubscribe<Map<String, AdsStreamBean>> {


    /**
     * Shared by all instances. volatile lets the double-checked load in getAdsConfig hand a fully
     * built object to other threads.
     */
    private static volatile AdsConfigJson cachedAdsConfig = null;


    protected Logger logger = LoggerFactory.getLogger(InfoStreamSourceObservable.class.getSimpleName());

    /**
     * The asset is read and parsed at most once after a successful load. If the file is empty the
     * field stays null, so the next call tries again.
     */
    private static AdsConfigJson getAdsConfig() {
        if (cachedAdsConfig == null) {
            synchronized (InfoStreamSourceObservable.class) {
                if (cachedAdsConfig == null) {
                    String readAssetsFile = FileUtils.readAssetsFile(IfengApplication.getAppContext(), "vm_phone_show.js");
                    if (!TextUtils.isEmpty(readAssetsFile)) {
                        cachedAdsConfig = new Gson().fromJson(readAssetsFile, AdsConfigJson.class);
                    }
                }
            }
        } else {
            // Logged only when the config is already cached.
            Log.d("adsConfig ", "读取缓存数据");
        }
        return cachedAdsConfig;
    }

    private final String channelId;

    /**
     * Builds the keyed ad map from the tagged response. If it is null, every subscription fails
     * inside zip and so emits an empty map.
     */
    private final MappingAds mappingAds;

    public InfoStreamSourceObservable(String channelId, MappingAds mappingAds) {
        this.channelId = channelId;
        this.mappingAds = mappingAds;
    }

    @Override
    public void subscribe(final ObservableEmitter<Map<String, AdsStreamBean>> emitter) throws Exception {
        AdsConfigJson adsConfigJson = getAdsConfig();

        // With an invalid config no request is made; subscribers get an empty map and completion
        // right away.
        if (!checkValid(adsConfigJson)) {
            emitter.onNext(new HashMap<>());
            emitter.onComplete();//发送完成事件
            return;
        }

        //频道对应的广告位
        List<AdsConfigJson.InfoAD.AdStreamConfig> mAdsStreamConfig = new ArrayList<>();
        // Collects the matching banner, focus and resources entries, in that order, for this
        // channel.
        for (int i = 0; i < adsConfigJson.newInfoAD.banner.size(); i++) {
            AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.banner.get(i);
            if (channelId.equals(adStreamConfig.channelId)) {
                mAdsStreamConfig.add(adStreamConfig);
            }
        }

        for (int i = 0; i < adsConfigJson.newInfoAD.focus.size(); i++) {
            AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.focus.get(i);
            if (channelId.equals(adStreamConfig.channelId)) {
                mAdsStreamConfig.add(adStreamConfig);
            }
        }
        for (int i = 0; i < adsConfigJson.newInfoAD.resources.size(); i++) {
            AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.resources.get(i);
            if (channelId.equals(adStreamConfig.channelId)) {
                mAdsStreamConfig.add(adStreamConfig);
            }
        }
        //拼接请求参数
        StringBuilder adPos = new StringBuilder();
        // Ids "a" and "b" become "a,b". With no matching ids the string stays empty and the
        // request is still sent.
        for (int i = 0; i < mAdsStreamConfig.size(); i++) {
            adPos.append(mAdsStreamConfig.get(i).adId);
            adPos.append(",");
        }
        if (adPos.length() > 0) {
            adPos.deleteCharAt(adPos.length() - 1);
        }
        logger.debug("channel " + channelId + "  adsPos " + adPos.toString());
        String requestUrl = adsConfigJson.newInfoAD.multinterface;
        String substring = requestUrl.substring(0, requestUrl.indexOf("channel") - 1);
        logger.info("sub url " + substring);
        // Current time in milliseconds, sent with the request.
        String t = System.currentTimeMillis() + "";

        Observable<JSONObject> headObservable = AdApi.getInstance()
                .getHeadAds(substring, channelId, adPos.toString(), t, "", "", "")
                .map(jsonObject -> {
                    // Edits the response in place: each position's first ad gets its position id
                    // and a position name. When the ad has a nested "data" object, that object is
                    // the one tagged. A JSONException stops tagging the remaining positions, but
                    // the response still goes on.
                    try {
                        Iterator<String> carIter = jsonObject.keys();
                        while (carIter.hasNext()) {
                            String adsId = carIter.next();
                            JSONObject singleAds = jsonObject.getJSONObject(adsId);
                            if (singleAds.has("ads") && singleAds.optJSONArray("ads").length() > 0) {
                                JSONObject jsonAdObject = singleAds.optJSONArray("ads").getJSONObject(0);
                                //如果有嵌套data，就拿掉data
                                if (jsonAdObject.has("data")) {
                                    jsonAdObject = jsonAdObject.getJSONObject("data");
                                }
                                //统计加上
                                jsonAdObject.put("adPosition", adsId);
                                jsonAdObject.put("ads_position_name", "信息流");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return jsonObject;
                })
                .subscribeOn(Schedulers.io());

        // Emits one item, so zip pairs the single response with the config and emits at most once.
        Observable<AdsConfigJson> adsConfigObservable = Observable.just(adsConfigJson);

        // setDisposable ties the inner subscription to the emitter, so disposing the outer stream
        // also cancels the request.
        emitter.setDisposable(Observable.zip(headObservable, adsConfigObservable, new BiFunction<JSONObject, AdsConfigJson, Map<String, AdsStreamBean>>() {
            @Override
            public Map<String, AdsStreamBean> apply(JSONObject headJson, AdsConfigJson adsConfigJson) throws Exception {
                if (mappingAds == null) {
                    throw new Exception("there is no mapping ads, please use MappingAds interface");
                }
                return mappingAds.mapping(headJson, adsConfigJson);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Map<String, AdsStreamBean>>() {
            @Override
            public void accept(Map<String, AdsStreamBean> adsStreamBeans) throws Exception {
                emitter.onNext(adsStreamBeans);
                emitter.onComplete();//发送完成事件
            }
        }, new Consumer<Throwable>() {
            // Errors from the request, the tagging or the mapping all end here and become an empty
            // map followed by completion.
            @Override
            public void accept(Throwable throwable) throws Exception {
                logger.error("catch ads error : " + throwable.getMessage());
                emitter.onNext(new HashMap<String, AdsStreamBean>());
                emitter.onComplete();//发送完成事件
            }
        }));
    }

    /**
     * Every checked field must be non-null. If any one is missing, subscribe skips the request,
     * including when videoAD or its ADUNITID is absent.
     */
    private boolean checkValid(AdsConfigJson adsConfigJson) {
        if (adsConfigJson == null) {
            return false;
        }
        if (adsConfigJson.newInfoAD == null) {
            return false;
        }
        if (adsConfigJson.videoAD == null) {
            return false;
        }
        if (adsConfigJson.newInfoAD.banner == null) {
            return false;
        }
        if (adsConfigJson.newInfoAD.focus == null) {
            return false;
        }
        if (adsConfigJson.newInfoAD.resources == null) {
            return false;
        }
        if (adsConfigJson.videoAD.ADUNITID == null) {
            return false;
        }
        return true;
    }
}
