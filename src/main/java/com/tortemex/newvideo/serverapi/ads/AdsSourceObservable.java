/*
 * Loads advertisement data for several ad slots as RxJava Observables. getAdsSource first fetches
 * a shared remote configuration through ServerV2. It then uses the AdsConfig key to pick one
 * builder, which derives a request url and ad ids from that configuration, requests the ads,
 * flattens the per-position JSON reply into an "ads" array and maps it into a typed AdsJson
 * subclass with Gson. Cover and interstitial results then pass through saveStrategyFunction, which
 * under Strategy.SAVE caches images below AdsConfig.adsPath and rewrites their urls to local
 * paths. The stream builder instead writes each ad's JSON into a directory tree and emits an empty
 * AdsJson; the network and file work is subscribed on the io scheduler.
 */
package com.tortemex.newvideo.serverapi.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.video.core.exception.IllegalParamsException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-request state besides the logger and three JSON transform functions, so one shared
 * instance serves every call and each request is described wholly by the AdsConfig passed in.
 */
public class AdsSourceObservable {
    private final static String onlineConfigUrl = "http://config.example/pdt/cfg/vm_phone_show.js";
    private final static String testConfigUrl = "http://config.example/pdt/cfg/vm_phone_show_test.js";

    /**
     * Subdirectory appended to the chosen cache directory; every AdsConfig factory builds its
     * adsPath from it.
     */
    private final static String cacheDir = "/ads";
    /**
     * Keys like this one are compared with AdsConfig.adsKey in getAdsSource and
     * saveStrategyFunction; adsConfigCaches is also the name of a cache subdirectory, and neither
     * it nor pause has a branch in getAdsSource.
     */
    private final static String adsConfigCaches = "adsConfigCaches";
    private final static String cover = "cover";
    private final static String head = "head";
    /**
     * Serves both as the key that selects streamAdsData and as the subdirectory that holds the
     * stream cache tree.
     */
    public final static String stream_all = "all";
    private final static String pause = "pause";
    private final static String page = "page";
    public final static String Interstitial = "Interstitial";

    /**
     * Values written to an ad's position field by pageAdsData, chosen from its numeric adPosition.
     */
    public final static String page_top = "page_top";
    public final static String page_middle = "page_middle";
    public final static String page_bottom = "page_bottom";

    /**
     * Middle path segment of each stream cache file, one per list in the config's newInfoAD
     * (banner, focus, resources).
     */
    public final static String stream_banner = "banner";
    public final static String stream_focus = "focus";
    public final static String stream_resources = "resources";

    protected final Logger logger = LoggerFactory.getLogger("AdsSourceObservable");

    private static AdsSourceObservable instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdsSourceObservable getInstance() {
        return instance == null ? instance = new AdsSourceObservable() : instance;
    }

    /**
     * Describes one ad request: the config url to fetch, the key that picks the builder, whether
     * images are cached, the local cache path and an optional program id.
     */
    public static class AdsConfig {
        public String adsConfigUrl;
        public String adsKey;
        public Strategy adsStrategy;
        public String adsPath;
        /**
         * Set only by the five-argument constructor (head and page); those builders send it as
         * "mWemedia=" plus the id, so a null id becomes the text "mWemedia=null".
         */
        public String fengshowProgramId;
        public String extra;

        private AdsConfig(String adsConfigUrl, String adsKey, Strategy adsStrategy, String adsPath) {
            super();
            this.adsConfigUrl = adsConfigUrl;
            this.adsKey = adsKey;
            this.adsStrategy = adsStrategy;
            this.adsPath = adsPath;
        }

        private AdsConfig(String adsConfigUrl, String adsKey, Strategy adsStrategy, String adsPath, String fengshowProgramId) {
            this(adsConfigUrl, adsKey, adsStrategy, adsPath);
            this.fengshowProgramId = fengshowProgramId;
        }

        /**
         * Uses the external cache directory when the platform returns one, otherwise the internal
         * cache, e.g. "<externalCache>/ads"; with SAVE, cover images are stored directly in that
         * directory.
         */
        public static AdsConfig getCoverConfig(Context context) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir : context.getCacheDir().getAbsolutePath() + cacheDir;
            return new AdsConfig(onlineConfigUrl, cover, Strategy.SAVE, adsPath);
        }

        /**
         * The id becomes the mWemedia value of the head request; NONE leaves image urls remote.
         */
        public static AdsConfig getHeadConfig(Context context, String id) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir : context.getCacheDir().getAbsolutePath() + cacheDir;
            return new AdsConfig(onlineConfigUrl, head, Strategy.NONE, adsPath, id);
        }

        public static AdsConfig getPauseConfig(Context context) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir : context.getCacheDir().getAbsolutePath() + cacheDir;
            return new AdsConfig(onlineConfigUrl, pause, Strategy.NONE, adsPath);
        }

        /**
         * Points at "<cache>/ads/all", the tree that streamAdsData deletes and rebuilds on every
         * call.
         */
        public static AdsConfig getStreamConfig(Context context) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir + "/" + stream_all : context.getCacheDir().getAbsolutePath() + cacheDir + "/" + stream_all;
            return new AdsConfig(onlineConfigUrl, stream_all, Strategy.NONE, adsPath);
        }

        /**
         * The key adsConfigCaches has no branch in getAdsSource, so an observable built from this
         * config ends in the IllegalParamsException error.
         */
        public static AdsConfig getAdsConfig(Context context) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir + "/" + adsConfigCaches : context.getCacheDir().getAbsolutePath() + cacheDir + "/" + adsConfigCaches;
            return new AdsConfig(onlineConfigUrl, adsConfigCaches, Strategy.SAVE, adsPath);
        }

        /**
         * Shares the adsConfigCaches directory, but with NONE and no save step in pageAdsData
         * nothing is written there.
         */
        public static AdsConfig getAdsPage(Context context, String id) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir + "/" + adsConfigCaches : context.getCacheDir().getAbsolutePath() + cacheDir + "/" + adsConfigCaches;
            return new AdsConfig(onlineConfigUrl, page, Strategy.NONE, adsPath, id);
        }

        /**
         * SAVE makes saveStrategyFunction download interstitial images into
         * "<cache>/ads/adsConfigCaches".
         */
        public static AdsConfig getAdsPopup(Context context) {
            String adsPath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() + cacheDir + "/" + adsConfigCaches : context.getCacheDir().getAbsolutePath() + cacheDir + "/" + adsConfigCaches;
            return new AdsConfig(onlineConfigUrl, Interstitial, Strategy.SAVE, adsPath);
        }

    }

    /**
     * SAVE asks saveStrategyFunction to download images into adsPath and swap urls to local paths;
     * NONE keeps the remote urls.
     */
    public enum Strategy {
        SAVE, NONE
    }

    /**
     * Emits the result of exactly one builder, chosen by adsKey, after the remote configuration
     * arrives; errors from the config request or the builder reach the subscriber unchanged.
     */
    public Observable<AdsJson> getAdsSource(final AdsConfig config) {
        logger.error("finally time start " + System.currentTimeMillis() / 1000);
        return ServerV2.getElnoNorContentApi().getAdsConfig(config.adsConfigUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<AdsConfigJson, ObservableSource<AdsJson>>() {
                    @Override
                    public ObservableSource<AdsJson> apply(AdsConfigJson json) throws Exception {

                        // Keys are matched by equals against the constants, so a key built with
                        // the same text from elsewhere also matches; pause and adsConfigCaches
                        // fall through to the error below.
                        if (config.adsKey.equals(cover)) {
                            return coverAdsData(json, config);
                        } else if (config.adsKey.equals(head)) {
                            return headAdsData(json, config);
                        } else if (config.adsKey.equals(stream_all)) {
                            return streamAdsData(json, config);
                        } else if (config.adsKey.equals(page)) {
                            return pageAdsData(json, config);
                        } else if (config.adsKey.equals(Interstitial)) {
                            return popupAdsData(json, config);
                        }
                        // Reached for any key without a builder, turning the whole stream into an
                        // error instead of emitting.
                        return Observable.error(new IllegalParamsException("no such as Ads"));
                    }
                });
    }


    /**
     * Requests the video-page ads for the program id in config and tags each returned ad with a
     * page position derived from its adPosition.
     */
    private Observable<AdsJson> pageAdsData(AdsConfigJson json, AdsConfig config) {
        // Cuts the multinterface url at its last '&', e.g. "api?a=1&b=2" becomes "api?a=1"; a url
        // without '&' makes substring throw.
        String url = json.videoAD.multinterface;
        int i = url.lastIndexOf("&");
        final String adsUrl = url.substring(0, i);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the page ad unit ids with commas; the list needs at least one id, since on an
        // empty list deleteCharAt(-1) throws.
        if (config.adsKey.equals(page)) {
            List<String> adsIds = json.videoAD.ADUNITID.page.wemedia;
            for (int j = 0; j < adsIds.size(); j++) {
                stringBuilder.append(adsIds.get(j)).append(",");
            }
            // Drops the trailing comma, e.g. "11,12," becomes "11,12".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String time = System.currentTimeMillis() + "";
        String mWemedia = "mWemedia=" + config.fengshowProgramId;
        // Same request shape as headAdsData, but the reply goes through transformAdsPageData,
        // which keeps a placeholder entry for reply keys without ads.
        return ServerV2.getElnoNorContentApi().getHeadAds(adsUrl, "ps", stringBuilder.toString(), time, "", "", mWemedia)
                .map(transformAdsPageData)
                .map(
                        new Function<JSONObject, AdsJson>() {
                            @Override
                            public AdsJson apply(JSONObject jsonObject) throws Exception {
                                logger.info("page json " + jsonObject);
                                // Gson maps the flattened {"ads": [...]} object onto AdsPageJson,
                                // then every entry gets the fixed page label in ads_position_name.
                                AdsPageJson coverJson = new Gson().fromJson(jsonObject.toString(), AdsPageJson.class);
                                for (AdsPageBean ads : coverJson.ads) {
                                    ads.ads_position_name = "視頻單頁";
                                }
                                return coverJson;
                            }
                        })
                .map(new Function<AdsJson, AdsJson>() {
                    @Override
                    public AdsJson apply(AdsJson adsJson) throws Exception {

                        AdsPageJson json = (AdsPageJson) adsJson;
                        // adPosition holds the reply key written by transformAdsPageData;
                        // Integer.parseInt fails the stream if it is not numeric. Per the branches
                        // below, 780 maps to page_top, 781 to page_middle and 799 to page_bottom,
                        // and any other number leaves position unset. Lists of two or three
                        // entries map each entry; any other non-empty size maps only the first
                        // entry.
                        if (json.ads.size() == 3) {

                            int positionFirst = Integer.parseInt(json.ads.get(0).adPosition);
                            int positionSecond = Integer.parseInt(json.ads.get(1).adPosition);
                            int positionThird = Integer.parseInt(json.ads.get(2).adPosition);

                            if (positionFirst == 799) {
                                json.ads.get(0).position = page_bottom;
                            } else if (positionFirst == 780) {
                                json.ads.get(0).position = page_top;
                            } else if (positionFirst == 781) {
                                json.ads.get(0).position = page_middle;
                            }

                            if (positionSecond == 799) {
                                json.ads.get(1).position = page_bottom;
                            } else if (positionSecond == 780) {
                                json.ads.get(1).position = page_top;
                            } else if (positionSecond == 781) {
                                json.ads.get(1).position = page_middle;
                            }

                            if (positionThird == 799) {
                                json.ads.get(2).position = page_bottom;
                            } else if (positionThird == 780) {
                                json.ads.get(2).position = page_top;
                            } else if (positionThird == 781) {
                                json.ads.get(2).position = page_middle;
                            }
                        } else if (json.ads.size() == 2) {
                            // Same mapping as above, applied to the two entries of a two-element
                            // list.
                            int positionFirst = Integer.parseInt(json.ads.get(0).adPosition);
                            int positionSecond = Integer.parseInt(json.ads.get(1).adPosition);

                            if (positionFirst == 799) {
                                json.ads.get(0).position = page_bottom;
                            } else if (positionFirst == 780) {
                                json.ads.get(0).position = page_top;
                            } else if (positionFirst == 781) {
                                json.ads.get(0).position = page_middle;
                            }

                            if (positionSecond == 799) {
                                json.ads.get(1).position = page_bottom;
                            } else if (positionSecond == 780) {
                                json.ads.get(1).position = page_top;
                            } else if (positionSecond == 781) {
                                json.ads.get(1).position = page_middle;
                            }

                        } else if (json.ads.size() > 0) {
                            // Reached for one entry, or four and more, where only index 0 gets a
                            // position.
                            int positionFirst = Integer.parseInt(json.ads.get(0).adPosition);
                            if (positionFirst == 799) {
                                json.ads.get(0).position = page_bottom;
                            } else if (positionFirst == 780) {
                                json.ads.get(0).position = page_top;
                            } else if (positionFirst == 781) {
                                json.ads.get(0).position = page_middle;
                            }
                        }
                        return adsJson;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests the pre-roll ads for the program id; unlike cover and interstitial it has no save
     * step, so image urls stay remote.
     */
    private Observable<AdsJson> headAdsData(AdsConfigJson json, AdsConfig config) {
        String url = json.videoAD.multinterface;
        int i = url.lastIndexOf("&");
        // Same '&' cut as pageAdsData; requires a '&' in multinterface and at least one head ad
        // unit id for the comma join.
        final String adsUrl = url.substring(0, i);
        StringBuilder stringBuilder = new StringBuilder();
        if (config.adsKey.equals(head)) {
            List<String> adsIds = json.videoAD.ADUNITID.head.wemedia;
            for (int j = 0; j < adsIds.size(); j++) {
                stringBuilder.append(adsIds.get(j)).append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String time = System.currentTimeMillis() + "";
        String mWemedia = "mWemedia=" + config.fengshowProgramId;
        return ServerV2.getElnoNorContentApi().getHeadAds(adsUrl, "ps", stringBuilder.toString(), time, "", "", mWemedia)
                .map(transformAdsData)
                .map(
                        new Function<JSONObject, AdsJson>() {
                            @Override
                            public AdsJson apply(JSONObject jsonObject) throws Exception {
                                logger.info("head json " + jsonObject);
                                // transformAdsData has already flattened the reply to {"ads":
                                // [...]}, so Gson fills AdsHeadJson directly; each entry gets the
                                // fixed pre-roll label.
                                AdsHeadJson coverJson = new Gson().fromJson(jsonObject.toString(), AdsHeadJson.class);
                                for (AdsHeadBean ads : coverJson.ads) {
                                    ads.ads_position_name = "前貼片";
                                }
                                return coverJson;
                            }
                        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests the interstitial ad for the "home" channel and passes it through
     * saveStrategyFunction, so under SAVE its image is cached locally.
     */
    private Observable<AdsJson> popupAdsData(AdsConfigJson json, AdsConfig config) {
        String url = json.newInfoAD.multinterface;
        // Cuts at the last '?', so the whole query is dropped, e.g. "api/ad?x=1" becomes "api/ad";
        // with no '?' substring(0, -1) throws.
        int i = url.lastIndexOf("?");
        final String adsUrl = url.substring(0, i);

        AdsConfigJson.InfoAD.AdStreamConfig interstitialId = null;
        if (config.adsKey.equals(Interstitial)) {
            List<AdsConfigJson.InfoAD.AdStreamConfig> interstitialIds = json.newInfoAD.Interstitial;
            // The loop does not break, so when several entries have channelId "home" the last one
            // wins.
            for (int j = 0; j < interstitialIds.size(); j++) {
                AdsConfigJson.InfoAD.AdStreamConfig conf = interstitialIds.get(j);
                if (conf.channelId.equals("home")) {
                    interstitialId = conf;
                }
            }

        }
        // Without a "home" entry no request is made and the stream fails with a plain Throwable.
        if (interstitialId == null) {
            return Observable.error(new Throwable("no ads type name call " + "home"));
        } else {
            // Sends the selected entry's channelId and adId; the reply is flattened by
            // transformAdsData and mapped to AdsInterstitialJson before the save step.
            return ServerV2.getElnoNorContentApi().getInterstitialAds(adsUrl, "vm", "1", interstitialId.channelId, interstitialId.adId)
                    .map(transformAdsData)
                    .map(
                            new Function<JSONObject, AdsJson>() {
                                @Override
                                public AdsJson apply(JSONObject jsonObject) throws Exception {
                                    logger.info("coverAds json " + jsonObject);
                                    AdsInterstitialJson coverJson = new Gson().fromJson(jsonObject.toString(), AdsInterstitialJson.class);
                                    for (AdsInterstitialBean ads : coverJson.ads) {
                                        ads.ads_position_name = "插屏";
                                    }
                                    return coverJson;
                                }
                            })
                    .flatMap(saveStrategyFunction(config))
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * Requests the splash ads and passes them through saveStrategyFunction, which under the cover
     * config's SAVE strategy swaps image urls to cached files.
     */
    private Observable<AdsJson> coverAdsData(AdsConfigJson json, AdsConfig config) {
        String url = json.videoAD.multinterface;
        int i = url.lastIndexOf("&");
        final String adsUrl = url.substring(0, i);
        // Uses only the first show id; an empty list throws IndexOutOfBoundsException and fails
        // the stream.
        String showId = json.videoAD.ADUNITID.cover.show.get(0);
        return ServerV2.getElnoNorContentApi().getSplashAds(adsUrl, showId)
                .map(transformAdsData)
                .map(
                        new Function<JSONObject, AdsJson>() {
                            @Override
                            public AdsJson apply(JSONObject jsonObject) throws Exception {
                                logger.info("coverAds json " + jsonObject);
                                AdsCoverJson coverJson = new Gson().fromJson(jsonObject.toString(), AdsCoverJson.class);
                                for (AdsCoverBean ads : coverJson.ads) {
                                    ads.ads_position_name = "開機屏";
                                }
                                return coverJson;
                            }
                        })
                .flatMap(saveStrategyFunction(config))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches every stream ad in one request and stores each ad as a JSON file under
     * adsConfig.adsPath; subscribers get an empty AdsJson and read the ads from those files.
     */
    private Observable<AdsJson> streamAdsData(final AdsConfigJson adsConfigJson, final AdsConfig adsConfig) {
        // Wrapping the config in just defers building the url and id list to the flatMap, so that
        // work happens per subscription rather than when this method is called.
        return Observable.just(adsConfigJson)
                .flatMap(new Function<AdsConfigJson, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(AdsConfigJson json) throws Exception {

                        String url = json.newInfoAD.multinterface;
                        int i = url.lastIndexOf("&");
                        final String adsUrl = url.substring(0, i);
                        StringBuilder stringBuilder = new StringBuilder();

                        // Ids are appended in the order banner, focus, resources, with duplicates
                        // kept, e.g. banner [a], focus [b], resources [c] gives "a,b,c".
                        for (int j = 0; j < json.newInfoAD.banner.size(); j++) {
                            stringBuilder.append(json.newInfoAD.banner.get(j).adId).append(",");
                        }

                        for (int j = 0; j < json.newInfoAD.focus.size(); j++) {
                            stringBuilder.append(json.newInfoAD.focus.get(j).adId).append(",");
                        }

                        for (int j = 0; j < json.newInfoAD.resources.size(); j++) {
                            stringBuilder.append(json.newInfoAD.resources.get(j).adId).append(",");
                        }

                        // Needs at least one id across the three lists, otherwise deleteCharAt(-1)
                        // throws.
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        String time = System.currentTimeMillis() + "";
                        // No mWemedia value is sent for stream ads, and the reply keeps its keyed
                        // shape rather than being flattened.
                        return ServerV2.getElnoNorContentApi().getHeadAds(adsUrl, "ps", stringBuilder.toString(), time, "", "", "")
                                .map(new Function<JSONObject, JSONObject>() {
                                    @Override
                                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                                        {
                                            // Stamps each key's first ad, or its nested "data"
                                            // object when present, with adPosition set to the key
                                            // and the fixed stream label; the keyed object itself
                                            // is returned. On a JSONException the trace is printed
                                            // and the object is returned with the stamps added so
                                            // far.
                                            try {
                                                Iterator<String> keys = jsonObject.keys();
                                                while (keys.hasNext()) {
                                                    String key = keys.next();
                                                    JSONObject jsObject = jsonObject.getJSONObject(key);
                                                    JSONObject adJsonObject = null;
                                                    if (jsObject.has("ads")) {
                                                        JSONArray jsonArray = jsObject.optJSONArray("ads");
                                                        adJsonObject = jsonArray.getJSONObject(0);
                                                        if (adJsonObject.has("data")) {
                                                            adJsonObject = adJsonObject.getJSONObject("data");
                                                        }
                                                        adJsonObject.put("adPosition", key);
                                                        adJsonObject.put("ads_position_name", "信息流");
                                                    }

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        return jsonObject;
                                    }
                                });
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<AdsJson>>() {
                    @Override
                    public ObservableSource<AdsJson> apply(JSONObject jsonObject) throws Exception {
                        logger.info("stream json " + jsonObject);
                        // Clears the whole cache tree first so ads missing from the new config do
                        // not linger; deleteFiles also removes adsDir itself, and saveCaches
                        // recreates the parents with mkdirs.
                        File adsDir = new File(adsConfig.adsPath);
                        if (adsDir.exists()) {
                            deleteFiles(adsDir, "  ");
                        }
                        // One file is written per config entry, even when several entries share an
                        // adId.
                        for (int j = 0; j < adsConfigJson.newInfoAD.banner.size(); j++) {
                            saveCaches(adsDir, adsConfigJson.newInfoAD.banner.get(j), stream_banner, jsonObject);
                        }

                        for (int j = 0; j < adsConfigJson.newInfoAD.focus.size(); j++) {
                            saveCaches(adsDir, adsConfigJson.newInfoAD.focus.get(j), stream_focus, jsonObject);
                        }

                        for (int j = 0; j < adsConfigJson.newInfoAD.resources.size(); j++) {
                            saveCaches(adsDir, adsConfigJson.newInfoAD.resources.get(j), stream_resources, jsonObject);
                        }
                        // The empty AdsJson only signals completion; the ad data lives in the
                        // files just written.
                        return Observable.just(new AdsJson());
                    }

                    // Writes one ad to "<adsPath>/<type>/<channelId>/<index>", e.g. type banner,
                    // channelId c1, index 2 gives ".../all/banner/c1/2".
                    private void saveCaches(File adsDir, AdsConfigJson.InfoAD.AdStreamConfig adConfig, String type, JSONObject jsonObject) throws IOException, JSONException {
                        File adsFile = new File(adsDir.getAbsolutePath() + "/" + type + "/" + adConfig.channelId + "/" + adConfig.index);
                        // The path is built from config values, so a channelId such as "../.."
                        // would resolve outside adsDir; such entries are logged and skipped.
                        if (!isInsideDir(adsDir, adsFile)) {
                            logger.info("stream ads path " + adsFile.getPath() + " is outside " + adsDir.getAbsolutePath());
                            return;
                        }
                        if (!adsFile.getParentFile().exists()) {
                            boolean isSuccess = adsFile.getParentFile().mkdirs();
                            logger.info("stream banner ads path " + adsFile.getParentFile().getAbsolutePath() + " is created " + isSuccess);
                        }
                        // createNewFile returns false when the file already exists, but the
                        // FileOutputStream below truncates it either way.
                        boolean isCreate = adsFile.createNewFile();
                        logger.info("stream banner ads index " + adConfig.index + " caches path " + adsFile.getAbsolutePath() + " is create " + isCreate);
                        // When the reply has no entry for this adId the string is empty and an
                        // empty file is written.
                        String ads = optAdsJson(jsonObject, adConfig.adId, String.valueOf(adConfig.index));
                        // The stream is closed in finally so a failed write does not leave it
                        // open; the IOException still propagates and fails the stream.
                        FileOutputStream out = new FileOutputStream(adsFile);
                        try {
                            out.write(ads.getBytes());
                        } finally {
                            out.close();
                        }
                    }

                    // Looks the ad up by adId, since the reply's keys are the requested ad ids,
                    // and returns ads[0] with an "index" field added. When ads[0] wraps a "data"
                    // object, the stamps from the earlier map sit inside that nested object.
                    private String optAdsJson(JSONObject jsonObject, String adId, String index) throws JSONException {
                        String ads = "";
                        if (jsonObject.has(adId)) {
                            JSONObject jsObject = jsonObject.getJSONObject(adId);
                            if (jsObject.has("ads")) {
                                JSONArray jsonArray = jsObject.optJSONArray("ads");
                                JSONObject adJsonObject = jsonArray.getJSONObject(0);
                                adJsonObject.put("index", index);
                                ads = adJsonObject.toString();
                            }
                        }
                        return ads;
                    }


                    // Deletes depth-first, because File.delete only removes empty directories; the
                    // log prefix doubles per level ("  ", then four spaces, then eight) to indent
                    // the tree in the log.
                    private void deleteFiles(File dir, String prefix) {
                        logger.info(prefix + "/" + dir.getName());
                        if (dir.isDirectory()) {
                            if (dir.listFiles().length > 0) {
                                File[] files = dir.listFiles();
                                for (File file : files) {
                                    deleteFiles(file, prefix.concat(prefix));
                                }
                            }
                            dir.delete();
                        } else {
                            dir.delete();
                        }
                    }
                });
    }


    /**
     * Flattens a keyed reply into {"ads": [...]}, taking the first ad per key, unwrapping "data"
     * and storing the key as adPosition, e.g. {"101":{"ads":[{"data":{"x":1}}]},"102":{}} becomes
     * {"ads":[{"x":1,"adPosition":"101"}]}. Keys without "ads" are skipped. On a JSONException the
     * trace is printed and the result has no "ads" entry.
     */
    private final Function<JSONObject, JSONObject> transformAdsData = new Function<JSONObject, JSONObject>() {
        @Override
        public JSONObject apply(JSONObject jsonObject) throws Exception {
            logger.info("transformAdsData " + jsonObject);
            JSONObject adsObject = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject jsObject = jsonObject.getJSONObject(key);
                    JSONObject adJsonObject = null;
                    if (jsObject.has("ads")) {
                        JSONArray jsonArray = jsObject.optJSONArray("ads");
                        adJsonObject = jsonArray.getJSONObject(0);
                        if (adJsonObject.has("data")) {
                            adJsonObject = adJsonObject.getJSONObject("data");
                        }
                        adJsonObject.put("adPosition", key);
                        array.put(adJsonObject);
                    }

                }
                adsObject.put("ads", array);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return adsObject;
        }
    };

    /**
     * Same as transformAdsData, except that a key without "ads" adds a placeholder carrying only
     * adPosition, e.g. "102":{} adds {"adPosition":"102"}; pageAdsData later parses that value as
     * a number.
     */
    private final Function<JSONObject, JSONObject> transformAdsPageData = new Function<JSONObject, JSONObject>() {
        @Override
        public JSONObject apply(JSONObject jsonObject) throws Exception {
            logger.info("transformAdsPageData " + jsonObject);
            JSONObject adsObject = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject jsObject = jsonObject.getJSONObject(key);
                    JSONObject adJsonObject = null;
                    if (jsObject.has("ads")) {
                        JSONArray jsonArray = jsObject.optJSONArray("ads");
                        adJsonObject = jsonArray.getJSONObject(0);
                        if (adJsonObject.has("data")) {
                            adJsonObject = adJsonObject.getJSONObject("data");
                        }
                        adJsonObject.put("adPosition", key);
                        array.put(adJsonObject);
                    } else {
                        JSONObject adImp = new JSONObject();
                        adImp.put("adPosition", key);
                        array.put(adImp);
                    }
                }
                adsObject.put("ads", array);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return adsObject;
        }
    };

    /**
     * Collects the first ad of each key as it is, without unwrapping "data" or adding adPosition.
     */
    private final Function<JSONObject, JSONObject> streamTransformAdsData = new Function<JSONObject, JSONObject>() {
        @Override
        public JSONObject apply(JSONObject jsonObject) throws Exception {
            logger.info("transformAdsData " + jsonObject);
            JSONObject adsObject = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject jsObject = jsonObject.getJSONObject(key);
                    JSONObject adJsonObject = null;
                    if (jsObject.has("ads")) {
                        JSONArray jsonArray = jsObject.optJSONArray("ads");
                        adJsonObject = jsonArray.getJSONObject(0);
                        array.put(adJsonObject);
                    }

                }
                adsObject.put("ads", array);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return adsObject;
        }
    };

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * check.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator keeps sibling names from matching, e.g. base "/c/ads" does not contain
        // "/c/adsX/f". The directory itself is not counted as inside it.
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Collects the image url of each ad for the cover, head or interstitial key, then under SAVE
     * replaces urls that already have a non-empty cached file with its local path and starts a
     * download for the first missing one.
     */
    private Function<AdsJson, ObservableSource<AdsJson>> saveStrategyFunction(final AdsConfig config) {
        return new Function<AdsJson, ObservableSource<AdsJson>>() {
            @Override
            public ObservableSource<AdsJson> apply(final AdsJson d) throws Exception {
                // For any other key the array entries stay null; the size follows d.ads, so an
                // empty list skips all work and emits d unchanged.
                String[] urls = new String[d.ads.size()];
                if (config.adsKey.equals(cover)) {
                    AdsCoverJson json = (AdsCoverJson) d;
                    for (int i = 0; i < d.ads.size(); i++) {
                        AdsCoverBean adsCoverBean = json.ads.get(i);
                        urls[i] = adsCoverBean.detailImage;
                    }
                } else if (head.equals(config.adsKey)) {
                    AdsHeadJson json = (AdsHeadJson) d;
                    for (int i = 0; i < d.ads.size(); i++) {
                        AdsHeadBean adsHeadBean = json.ads.get(i);
                        urls[i] = adsHeadBean.url;
                    }
                } else if (Interstitial.equals(config.adsKey)) {
                    AdsInterstitialJson json = (AdsInterstitialJson) d;
                    for (int i = 0; i < d.ads.size(); i++) {
                        AdsInterstitialBean adsHeadBean = json.ads.get(i);
                        urls[i] = adsHeadBean.adMaterials.get(0).imageURL;
                    }
                }

                // With NONE, d is emitted unchanged and its urls stay remote.
                if (Strategy.SAVE == config.adsStrategy) {
                    for (int i = 0; i < urls.length; i++) {
                        // the cache file is named after the last path segment of the image url
                        int index = urls[i].lastIndexOf("/");
                        String fileName = urls[i].substring(index + 1, urls[i].length());
                        logger.info("fileName " + fileName);
                        logger.info("encodeFileName " + fileName);
                        // The file is placed directly in adsPath, so two urls ending in the same
                        // name share one cache file.
                        final File file = new File(config.adsPath + "/" + fileName);
                        // A name such as ".." would resolve outside adsPath; such an entry keeps
                        // its remote url and is skipped.
                        if (!isInsideDir(new File(config.adsPath), file)) {
                            logger.info("fileName " + fileName + " is outside " + config.adsPath);
                            continue;
                        }
                        //已有文件
                        if (file.exists() && file.length() != 0) {
                            // Only a non-empty file counts as cached, so the empty placeholder
                            // created below, if its download never completes, is fetched again on
                            // a later call.
                            if (config.adsKey.equals(cover)) {
                                AdsCoverJson json = (AdsCoverJson) d;
                                AdsCoverBean adsCoverBean = json.ads.get(i);
                                adsCoverBean.detailImage = file.getAbsolutePath();
                            } else if (head.equals(config.adsKey)) {
                                AdsHeadJson json = (AdsHeadJson) d;
                                AdsHeadBean adsHeadBean = json.ads.get(i);
                                adsHeadBean.url = file.getAbsolutePath();
                            } else if (Interstitial.equals(config.adsKey)) {
                                AdsInterstitialJson json = (AdsInterstitialJson) d;
                                AdsInterstitialBean adsHeadBean = json.ads.get(i);
                                adsHeadBean.adMaterials.get(0).imageURL = file.getAbsolutePath();
                            }

                            continue;
                        }

                        //新文件
                        if (!file.getParentFile().exists()) {
                            boolean isSuccess = file.getParentFile().mkdirs();
                            logger.info("crate dir " + isSuccess);
                        }
                        // Creates an empty placeholder; the download writes to a ".part" sibling
                        // and only then renames onto this name.
                        boolean isCreate = file.createNewFile();
                        logger.info("create new file " + isCreate);

                        Function3<File, AdsJson, ResponseBody, AdsJson> function = new Function3<File, AdsJson, ResponseBody, AdsJson>() {
                            @Override
                            public AdsJson apply(File file, AdsJson adsJson, ResponseBody responseBody) throws Exception {
                                File part = new File(file.getPath() + ".part");
                                InputStream is = responseBody.byteStream();
                                BufferedInputStream bis = new BufferedInputStream(is);
                                try {
                                    FileOutputStream fos = new FileOutputStream(part);
                                    try {
                                        byte[] buffer = new byte[1024];
                                        int len;
                                        while ((len = bis.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len);
                                        }
                                        fos.flush();
                                    } finally {
                                        fos.close();
                                    }
                                } finally {
                                    try {
                                        bis.close();
                                        is.close();
                                    } finally {
                                        responseBody.close();
                                    }
                                }
                                // Because the bytes go to the part file first, this function only
                                // puts a fully copied file at the target name; a failed rename
                                // throws IOException and fails the stream.
                                if (!part.renameTo(file)) {
                                    throw new IOException("cannot move " + part.getPath() + " to " + file.getPath());
                                }

                                return adsJson;
                            }
                        };


                        // Zip emits one ads object once the file, the ads object and the download
                        // have each emitted, and the copy runs inside the zip function.
                        Observable<File> fileObservable = Observable.just(file);

                        // The remote url is read before the bean field is overwritten with the
                        // local path; reversing the two lines would request the local path.
                        if (d instanceof AdsCoverJson) {
                            AdsCoverJson json = (AdsCoverJson) d;
                            Observable<AdsCoverJson> cover = Observable.just(json);
                            String remoteUrl = json.ads.get(i).detailImage;
                            json.ads.get(i).detailImage = file.getAbsolutePath();
                            logger.info("downloading image  " + urls[i] + "  --->  " + file.getAbsolutePath());
                            // Returning here ends the loop, so each call starts at most one
                            // download, and entries after this index keep their remote urls until
                            // a later call.
                            return Observable.zip(fileObservable, cover, ServerV2.getElnoNorContentApi()
                                    .downloadAdsImage(remoteUrl)
                                    .subscribeOn(Schedulers.io()), function);
                        } else if (d instanceof AdsInterstitialJson) {
                            // Same order as the cover branch: keep the remote url, point the first
                            // material at the local file, then download.
                            AdsInterstitialJson json = (AdsInterstitialJson) d;
                            String remoteUrl = json.ads.get(i).adMaterials.get(0).imageURL;
                            json.ads.get(i).adMaterials.get(0).imageURL = file.getAbsolutePath();

                            Observable<AdsInterstitialJson> cover = Observable.just(json);
                            logger.info("downloading image  " + urls[i] + "  --->  " + file.getAbsolutePath());
                            return Observable.zip(fileObservable, cover, ServerV2.getElnoNorContentApi()
                                    .downloadAdsImage(remoteUrl)
                                    .subscribeOn(Schedulers.io()), function);
                        }
                    }
                }
                // Reached with NONE, when every url was cached or skipped, or when the data is not
                // a cover or interstitial object (the head key).
                return Observable.just(d);
            }
        };
    }
}
