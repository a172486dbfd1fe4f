/*
 * Loads ad data for several placements as RxJava streams. getAdsSource first fetches a remote ads
 * configuration through AdApi, then uses the config's adsKey to pick a builder that reads a
 * request URL and unit ids from that configuration. The builder fetches the ad JSON, flattens it
 * with one of two transform functions and parses it with Gson into a typed AdsJson. Cover and
 * interstitial results then pass through saveStrategyFunction, which under Strategy.SAVE replaces
 * remote image URLs with files under adsPath and downloads a missing one. Stream ads are written
 * to disk as one JSON file per slot, and AdsConfig factories fix the key, strategy and cache
 * directory for each placement.
 */
package com.tortemex.newvideo.business.ads;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.google.gson.Gson;
import com.tortemex.newvideo.business.ads.api.AdApi;
import com.elnonor.core.bean.ADResourceInfo;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdsSourceObservable {

    /**
     * Every AdsConfig factory passes this same configuration URL, so only adsKey decides which
     * placement is loaded.
     */
    private static final String onlineConfigUrl = "https://c0.ifengimg.com/pdt/cfg/vm_phone_show.js";

    /**
     * cover, head and page are adsKey values matched by the switches in getAdsSource and
     * saveStrategyFunction; only the factories in this class can set them.
     */
    private static final String cover = "cover";

    private static final String head = "head";

    private static final String page = "page";

    /**
     * stream_banner, stream_focus and stream_resources are not routed by getAdsSource; saveCaches
     * uses them as sub-directory names under the stream cache path.
     */
    public static final String stream_banner = "banner";

    public static final String stream_resources = "resources";

    public static final String stream_focus = "focus";

    /**
     * Routed to streamAdsData, and also the folder name under the ads cache that getStreamConfig
     * uses for stream files.
     */
    public static final String stream_all = "all";

    /**
     * page_top, page_middle and page_bottom are the values pageAdsData writes into
     * AdsPageBean.position after reading each bean's numeric adPosition code.
     */
    public static final String page_top = "page_top";

    public static final String page_middle = "page_middle";

    public static final String page_bottom = "page_bottom";

    /**
     * Used both as an adsKey routed to popupAdsData and as the key the interstitial download
     * branch of saveStrategyFunction matches.
     */
    public static final String Interstitial = "Interstitial";

    /**
     * Sub-directory of the ads cache that getAdsPage and getAdsPopup share as their adsPath.
     */
    private static final String adsConfigCaches = "adsConfigCaches";


    /**
     * Folder created under whichever app cache directory getAdsCachePath finds; every placement's
     * files live below it.
     */
    private static final String cacheDir = "ads";

    protected final Logger logger = LoggerFactory.getLogger("AdsSourceObservable");

    /**
     * Created lazily by getInstance on the first call and shared by every later caller.
     */
    private static AdsSourceObservable instance;

    public static AdsSourceObservable getInstance() {
        if (instance == null) {
            instance = new AdsSourceObservable();
        }
        return instance;
    }

    /**
     * Fetches the configuration JSON, then flat-maps it into the placement-specific request chosen
     * by config.adsKey. The result emits the parsed AdsJson once the nested request, and any image
     * download for SAVE placements, has finished.
     */
    public Observable<AdsJson> getAdsSource(final AdsConfig config) {
        logger.error("finally time start " + System.currentTimeMillis() / 1000);
        final String adsConfigUrl = config.adsConfigUrl;
        // subscribeOn(io) moves the configuration request and the nested request that flatMap
        // starts off the calling thread.
        return AdApi.getInstance().getAdsConfig(adsConfigUrl).subscribeOn(Schedulers.io()).flatMap(new Function<AdsConfigJson, ObservableSource<AdsJson>>() {
            @Override
            public ObservableSource<AdsJson> apply(AdsConfigJson adsConfigJson) throws Exception {
                switch (config.adsKey) {
                    case cover:
                        return coverAdsData(adsConfigJson, config);
                    case stream_all:
                        return streamAdsData(adsConfigJson, config);
                    case page:
                        return pageAdsData(adsConfigJson, config);
                    case head:
                        return headAdsData(adsConfigJson, config);
                    case Interstitial:
                        return popupAdsData(adsConfigJson, config);
                    default:
                        // Any key without a case here, including stream_banner, stream_focus and
                        // stream_resources, ends the stream with onError rather than an empty
                        // result.
                        return Observable.error(new Exception("no such as Ads"));
                }
            }
        });
    }

    /**
     * Requests info-stream ads for a fixed module list, with location passed as a query string
     * such as "location=home". It maps the response to ADResourceInfo objects ordered by their
     * index.
     */
    public Observable<List<ADResourceInfo>> getModuleAds(String inputParamLocation) {
        String stringBuilder = "location=" + inputParamLocation;
        return AdApi.getInstance().getInfoStreamAdByModule("857,858,859,860", "elnonor", stringBuilder, "1", "vm")
                .map(object -> {
                    List<ADResourceInfo> adResourceInfos = new ADResourceInfoMappingPutting().mapping(object);
                    // Integer.compare sorts ascending without the overflow risk of subtracting
                    // indices; for example, indices 3, 1, 2 come out as 1, 2, 3.
                    Collections.sort(adResourceInfos, (adResourceInfo, t1) -> Integer.compare(adResourceInfo.getIndex(), t1.getIndex()));
                    return adResourceInfos;
                })
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Wraps getModuleAds and converts each ADResourceInfo with convert2BaseInfo, keeping the
     * sorted order.
     */
    public Observable<List<BaseInfo>> getModuleAdsBaseInfo(String inputParamLocation) {
        return getModuleAds(inputParamLocation)
                .map(adResourceInfos -> {
                    List<BaseInfo> tmpList = new ArrayList<>();
                    for (ADResourceInfo adResourceInfo : adResourceInfos) {
                        tmpList.add(adResourceInfo.convert2BaseInfo());
                    }
                    return tmpList;
                })
                .onErrorReturn(throwable -> new ArrayList<>());
    }


    /**
     * Builds the flatMap step that caches ad images for SAVE placements. It collects one image URL
     * per ad. Each URL whose file is already cached and non-empty is swapped for the local path.
     * For the first URL that needs a download, the method points the JSON at the local file and
     * returns a zip that emits the JSON only after the bytes are on disk.
     */
    private Function<AdsJson, ObservableSource<AdsJson>> saveStrategyFunction(final AdsConfig config) {
        return new Function<AdsJson, ObservableSource<AdsJson>>() {
            @Override
            public ObservableSource<AdsJson> apply(final AdsJson adsJson) throws Exception {
                //创建对等串数组
                final String[] adsUrls = new String[adsJson.ads.size()];
                // The function is attached only in coverAdsData and popupAdsData, so in practice
                // only the cover and Interstitial branches fill adsUrls.
                switch (config.adsKey) {
                    case head:
                        AdsHeadJson adsHeadJson = ((AdsHeadJson) adsJson);
                        for (int i = 0; i < adsHeadJson.ads.size(); i++) {
                            adsUrls[i] = adsHeadJson.ads.get(i).url;
                        }
                        break;
                    case cover:
                        AdsCoverJson adsCoverJson = ((AdsCoverJson) adsJson);
                        for (int i = 0; i < adsJson.ads.size(); i++) {
                            adsUrls[i] = adsCoverJson.ads.get(i).detailImage;
                        }
                        break;
                    case Interstitial:
                        AdsInterstitialJson adsInterstitialJson = ((AdsInterstitialJson) adsJson);
                        for (int i = 0; i < adsInterstitialJson.ads.size(); i++) {
                            // Only the first material of each interstitial ad is cached; an ad
                            // with an empty adMaterials list makes get(0) throw, which fails the
                            // stream.
                            adsUrls[i] = adsInterstitialJson.ads.get(i).adMaterials.get(0).imageURL;
                        }
                        break;
                }
                // With Strategy.NONE the loop is skipped and the JSON is emitted unchanged with
                // its remote URLs.
                if (Strategy.SAVE == config.adsStrategy) {
                    for (int i = 0; i < adsUrls.length; i++) {
                        // The file name is the text after the last slash, so "a/b/img.jpg" gives
                        // "img.jpg". A URL with no slash gives lastIndexOf -1, so the whole URL is
                        // used, and two ads whose URLs end in the same name share one file.
                        final String fileName = adsUrls[i].substring(adsUrls[i].lastIndexOf("/") + 1, adsUrls[i].length());
                        logger.info("fileName " + fileName);
                        String encodeFileName = fileName;
                        logger.info("encodeFileName " + encodeFileName);
                        //判断未下载成功
                        final File file = new File(config.adsPath + "/" + encodeFileName);
                        // A zero-length file counts as missing. The placeholder that createNewFile
                        // leaves below stays empty until the download is renamed over it, so a
                        // download that never finished is tried again on the next load.
                        if (file.exists()&&file.length()!=0) {
                            switch (config.adsKey) {
                                case head:
                                    ((AdsHeadJson) adsJson).ads.get(i).url = file.getAbsolutePath();
                                    break;
                                case cover:
                                    ((AdsCoverJson) adsJson).ads.get(i).detailImage = file.getAbsolutePath();
                                    break;
                                case Interstitial:
                                    ((AdsInterstitialJson) adsJson).ads.get(i).adMaterials.get(0).imageURL = file.getAbsolutePath();
                                    break;
                            }
                            // A cached entry needs no network call, so the loop moves on to the
                            // next ad.
                            continue;
                        }
                        if (!file.getParentFile().exists()) {
                            boolean isDirSuccess = file.getParentFile().mkdirs();
                            logger.info("crate dir " + isDirSuccess);
                        }
                        // createNewFile returns false when the empty placeholder already exists;
                        // the result is only logged and the download still runs.
                        boolean isSuccess = file.createNewFile();
                        logger.info("create new file " + isSuccess);
                        // Zip calls this once the file, the JSON and the response body have each
                        // emitted. It streams the body into a ".part" sibling and then renames it
                        // onto the target, so the target never holds a half-written image. It
                        // returns the same JSON, which already points at the local file.
                        Function3<File, AdsJson, ResponseBody, AdsJson> zipper = new Function3<File, AdsJson, ResponseBody, AdsJson>() {
                            @Override
                            public AdsJson apply(
                                    File outFile,
                                    AdsJson adsJson,
                                    ResponseBody responseBody) throws Exception {
                                InputStream is = responseBody.byteStream();
                                BufferedInputStream bis = new BufferedInputStream(is);
                                File part = new File(outFile.getPath() + ".part");
                                try {
                                    FileOutputStream fos = new FileOutputStream(part);
                                    try {
                                        byte[] buffer = new byte[1024];
                                        int len = 0;
                                        // Copies the body in 1024-byte chunks until read returns
                                        // -1 at end of stream.
                                        while ((len = bis.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len);
                                        }
                                        fos.flush();
                                    } finally {
                                        fos.close();
                                    }
                                } finally {
                                    // The buffered stream and the raw body stream are closed even
                                    // when writing fails, and the exception still propagates to
                                    // onError.
                                    bis.close();
                                    is.close();
                                }
                                // A failed rename throws an IOException, so the stream errors
                                // instead of emitting JSON that points at an empty file.
                                if (!part.renameTo(outFile)) {
                                    throw new IOException("cannot move " + part.getPath() + " to " + outFile.getPath());
                                }
                                return adsJson;
                            }
                        };
                        Observable<File> fileObservable = Observable.just(file);
                        if (adsJson instanceof AdsCoverJson) {
                            AdsCoverJson coverJson = ((AdsCoverJson) adsJson);
                            Observable<AdsJson> adsJsonObservable = Observable.just((AdsJson) coverJson);
                            // The remote URL is saved before the field is overwritten, because the
                            // field must hold the local path while the download still needs the
                            // original address.
                            String oldAdsPath = coverJson.ads.get(i).detailImage;
                            coverJson.ads.get(i).detailImage=file.getAbsolutePath();
                            logger.info("downloading image  " + adsUrls[i] + "  --->  " + file.getAbsolutePath());
                            // The method returns here for the first entry that needs a download;
                            // entries after it in this pass keep the values they had.
                            return Observable.zip(fileObservable
                                    , adsJsonObservable, AdApi.getInstance().downloadAdsImage(oldAdsPath).subscribeOn(Schedulers.io()), zipper);

                        } else if (adsJson instanceof AdsInterstitialJson) {
                            AdsInterstitialJson interstitialJson = ((AdsInterstitialJson) adsJson);
                            // The remote address is read before the field is replaced with the
                            // local path, for the same reason as in the cover branch.
                            String imageUrl = interstitialJson.ads.get(i).adMaterials.get(0).imageURL;
                            interstitialJson.ads.get(i).adMaterials.get(0).imageURL=file.getAbsolutePath();
                            Observable<AdsJson> adsJsonObservable = Observable.just((AdsJson) interstitialJson);
                            logger.info("downloading image  " + adsUrls[i] + "  --->  " + file.getAbsolutePath());
                            return Observable.zip(fileObservable
                                    , adsJsonObservable, AdApi.getInstance().downloadAdsImage(imageUrl).subscribeOn(Schedulers.io()), zipper);
                        }
                    }
                }
                // Reached under Strategy.NONE, when every image was already cached, or when no
                // download branch matched the JSON type.
                return Observable.just(adsJson);
            }

        };
    }

    //page ads  fetch function
    private final Function<JSONObject, JSONObject> transformAdsPageData = new Function<JSONObject, JSONObject>() {
        // Flattens a response keyed by ad position into {"ads":[...]}. The first ad of each key is
        // taken, unwrapped from its "data" object when present, and tagged with adPosition. Keys
        // with no ads still add an object holding only adPosition. For example,
        // {"780":{"ads":[{"data":{...}}]},"799":{"ads":[]}} becomes two entries, one full entry
        // for 780 and one bare entry for 799.
        @Override
        public JSONObject apply(JSONObject jsonObject) throws Exception {
            logger.info("transformAdsPageData " + jsonObject);
            JSONObject adsJsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // getJSONObject throws JSONException when a value is not an object, and the
                    // catch below handles it.
                    JSONObject interJson = jsonObject.getJSONObject(key);
                    if (interJson.has("ads") && interJson.optJSONArray("ads").length() > 0) {
                        JSONObject intJson = interJson.optJSONArray("ads").getJSONObject(0);
                        if (intJson.has("data")) {
                            intJson = intJson.getJSONObject("data");
                        }
                        intJson.put("adPosition", key);
                        jsonArray.put(intJson);
                    } else {
                        JSONObject intJson = new JSONObject();
                        intJson.put("adPosition", key);
                        jsonArray.put(intJson);
                    }
                }
                adsJsonObject.put("ads", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return adsJsonObject;
        }
    };
    //head, cover and interstitial ads  transform function
    private final Function<JSONObject, JSONObject> transformAdsData = new Function<JSONObject, JSONObject>() {
        // Works like transformAdsPageData, but keys with a missing or empty "ads" array are
        // dropped instead of getting a placeholder.
        @Override
        public JSONObject apply(JSONObject jsonObject) throws Exception {
            logger.info("transformAdsData " + jsonObject);
            JSONObject adsJsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject interJson = jsonObject.getJSONObject(key);
                    if (interJson.has("ads") && interJson.optJSONArray("ads").length() > 0) {
                        JSONObject intJson = interJson.optJSONArray("ads").getJSONObject(0);
                        if (intJson.has("data")) {
                            intJson = intJson.getJSONObject("data");
                        }
                        intJson.put("adPosition", key);
                        jsonArray.put(intJson);
                    }
                }
                adsJsonObject.put("ads", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return adsJsonObject;
        }
    };

    /**
     * Builds the page-ad request from the configuration's page unit ids and the program id. It
     * flattens the response with transformAdsPageData and parses it as AdsPageJson. Each bean then
     * gets a fixed position name and a position value derived from its adPosition code.
     */
    private Observable<AdsJson> pageAdsData(AdsConfigJson adsConfigJson, AdsConfig config) {
        String multinterface = adsConfigJson.videoAD.multinterface;
        // The URL is cut before its last "&", so "h/x?a=1&b=2" becomes "h/x?a=1". A string with no
        // "&" makes substring(0, -1) throw.
        int index = multinterface.lastIndexOf("&");
        String url = multinterface.substring(0, index);
        StringBuilder unitIds = new StringBuilder();
        // getAdsSource routes only the page key here, so this branch always runs on that path.
        if (config.adsKey.equals(page)) {
            List<String> pageChannelList = adsConfigJson.videoAD.ADUNITID.page.wemedia;
            for (int i = 0; i < pageChannelList.size(); i++) {
                String channnels = pageChannelList.get(i);
                unitIds.append(channnels).append(",");
            }
            // Drops the trailing comma, so ids ["1","2"] become "1,2"; an empty id list makes
            // deleteCharAt(-1) throw.
            unitIds.deleteCharAt(unitIds.length() - 1);
        }
        // The current time in milliseconds makes each request URL distinct.
        String cacheBreaker = System.currentTimeMillis() + "";
        String p1 = "mWemedia=" + config.fengshowProgramId;
        return AdApi.getInstance()
                .getHeadAds(url, "ps", unitIds.toString(), cacheBreaker, "", "", p1)
                .map(transformAdsPageData)
                .<AdsJson>map((object) -> {
                    logger.info("page json " + object);
                    // Placeholder entries from transformAdsPageData parse into beans that carry
                    // only adPosition.
                    AdsPageJson pageJson = new Gson().fromJson(object.toString(), AdsPageJson.class);
                    for (AdsPageBean page : pageJson.ads) {
                        page.ads_position_name = "視頻單頁";
                    }
                    return pageJson;
                }).map(adsJson -> {
                    AdsPageJson pageJson = (AdsPageJson) adsJson;
                    // Each adPosition code maps the same way: 799 gives page_bottom, 780 gives
                    // page_top, and 781 gives page_middle, while any other code leaves position
                    // unset. Lists of one to three entries are mapped in full. A non-numeric
                    // adPosition makes parseInt throw NumberFormatException, which ends the stream
                    // with onError.
                    if (pageJson.ads.size() == 3) {
                        int page1Code = Integer.parseInt(pageJson.ads.get(0).adPosition);
                        int page2Code = Integer.parseInt(pageJson.ads.get(1).adPosition);
                        int page3Code = Integer.parseInt(pageJson.ads.get(2).adPosition);
                        if (page1Code == 799) {
                            pageJson.ads.get(0).position = page_bottom;
                        } else if (page1Code == 780) {
                            pageJson.ads.get(0).position = page_top;
                        } else if (page1Code == 781) {
                            pageJson.ads.get(0).position = page_middle;
                        }
                        if (page2Code == 799) {
                            pageJson.ads.get(1).position = page_bottom;
                        } else if (page2Code == 780) {
                            pageJson.ads.get(1).position = page_top;
                        } else if (page2Code == 781) {
                            pageJson.ads.get(1).position = page_middle;
                        }
                        if (page3Code == 799) {
                            pageJson.ads.get(2).position = page_bottom;
                        } else if (page3Code == 780) {
                            pageJson.ads.get(2).position = page_top;
                        } else if (page3Code == 781) {
                            pageJson.ads.get(2).position = page_middle;
                        }
                    } else if (pageJson.ads.size() == 2) {
                        int page1Code = Integer.parseInt(pageJson.ads.get(0).adPosition);
                        int page2Code = Integer.parseInt(pageJson.ads.get(1).adPosition);
                        if (page1Code == 799) {
                            pageJson.ads.get(0).position = page_bottom;
                        } else if (page1Code == 780) {
                            pageJson.ads.get(0).position = page_top;
                        } else if (page1Code == 781) {
                            pageJson.ads.get(0).position = page_middle;
                        }
                        if (page2Code == 799) {
                            pageJson.ads.get(1).position = page_bottom;
                        } else if (page2Code == 780) {
                            pageJson.ads.get(1).position = page_top;
                        } else if (page2Code == 781) {
                            pageJson.ads.get(1).position = page_middle;
                        }
                    } else if (pageJson.ads.size() > 0) {
                        int page1Code = Integer.parseInt(pageJson.ads.get(0).adPosition);
                        if (page1Code == 799) {
                            pageJson.ads.get(0).position = page_bottom;
                        } else if (page1Code == 780) {
                            pageJson.ads.get(0).position = page_top;
                        } else if (page1Code == 781) {
                            pageJson.ads.get(0).position = page_middle;
                        }
                    }
                    return adsJson;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same request shape as pageAdsData but built from the head unit ids. It uses
     * transformAdsData, so positions with no ads are dropped, and it assigns no position values.
     */
    private Observable<AdsJson> headAdsData(AdsConfigJson adsConfigJson, AdsConfig config) {
        String multinterface = adsConfigJson.videoAD.multinterface;
        int index = multinterface.lastIndexOf("&");
        String url = multinterface.substring(0, index);
        StringBuilder unitIds = new StringBuilder();
        if (config.adsKey.equals(head)) {
            List<String> pageChannelList = adsConfigJson.videoAD.ADUNITID.head.wemedia;
            for (int i = 0; i < pageChannelList.size(); i++) {
                String channnels = pageChannelList.get(i);
                unitIds.append(channnels).append(",");
            }
            // An empty head id list makes deleteCharAt(-1) throw.
            unitIds.deleteCharAt(unitIds.length() - 1);
        }
        String cacheBreaker = System.currentTimeMillis() + "";
        String p1 = "mWemedia=" + config.fengshowProgramId;
        return AdApi.getInstance()
                .getHeadAds(url, "ps", unitIds.toString(), cacheBreaker, "", "", p1)
                .map(transformAdsData)
                .<AdsJson>map((object) -> {
                    logger.info("head json " + object);
                    AdsHeadJson headJson = new Gson().fromJson(object.toString(), AdsHeadJson.class);
                    for (AdsHeadBean head : headJson.ads) {
                        head.ads_position_name = "前貼片";
                    }
                    return headJson;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests splash ads for the first cover unit id, parses them as AdsCoverJson and runs the
     * save strategy. The cover factory sets SAVE, so the detail images are cached or downloaded
     * before emission.
     */
    private Observable<AdsJson> coverAdsData(AdsConfigJson adsConfigJson, AdsConfig config) {
        //解析e妞选配置文件的url
        String multinterface = adsConfigJson.videoAD.multinterface;
        int index = multinterface.lastIndexOf("&");
        String url = multinterface.substring(0, index);
        //解析e钮选配置文件的串
        String adsUnitId = adsConfigJson.videoAD.ADUNITID.cover.show.get(0);
        return AdApi.getInstance().getSplashAds(url, adsUnitId)
                .map(transformAdsData)
                .map((object) -> {
                    logger.info("coverAds json " + object);
                    AdsCoverJson adsJson = new Gson().fromJson(object.toString(), AdsCoverJson.class);
                    for (AdsCoverBean cover : adsJson.ads) {
                        cover.ads_position_name = "開機屏";
                    }
                    return adsJson;
                })
                .flatMap(saveStrategyFunction(config))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests interstitial ads for the configuration entry whose channelId is "home" and parses
     * them as AdsInterstitialJson. It then caches the first material image of each ad through the
     * save strategy.
     */
    private Observable<AdsJson> popupAdsData(AdsConfigJson adsConfigJson, AdsConfig config) {
        //解析網路配置文件的url
        String multinterface = adsConfigJson.newInfoAD.multinterface;
        // This URL is cut at the last "?", which removes the whole query string, unlike the other
        // builders that remove only the last "&" parameter.
        int index = multinterface.lastIndexOf("?");
        String url = multinterface.substring(0, index);
        //解析e钮选配置文件的串
        AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = null;
        if (config.adsKey.equals(Interstitial)) {
            List<AdsConfigJson.InfoAD.AdStreamConfig> popUpsAdsCodes = adsConfigJson.newInfoAD.Interstitial;
            for (int i = 0; i < popUpsAdsCodes.size(); i++) {
                AdsConfigJson.InfoAD.AdStreamConfig streamConfig = popUpsAdsCodes.get(i);
                // No break follows a match, so if several entries have channelId "home", the last
                // one wins.
                if (streamConfig.channelId.equals("home")) {
                    adStreamConfig = streamConfig;
                }
            }
        }
        if (adStreamConfig == null) {
            // With no "home" entry the stream fails at once and no request is sent.
            return Observable.error(new Throwable("no ads type name call home"));
        }
        // The selected entry's channelId and adId are passed to getInterstitialAds.
        return AdApi.getInstance().getInterstitialAds(url, "vm", "1", adStreamConfig.channelId, adStreamConfig.adId)
                .map(transformAdsData)
                .map((object) -> {
                    logger.info("coverAds json " + object);
                    AdsInterstitialJson adsJson = new Gson().fromJson(object.toString(), AdsInterstitialJson.class);
                    for (AdsInterstitialBean cover : adsJson.ads) {
                        cover.ads_position_name = "插屏";
                    }
                    return adsJson;
                })
                .flatMap(saveStrategyFunction(config))
                .subscribeOn(Schedulers.io());
    }


    /**
     * Fetches every stream slot in one request and writes each slot's first ad to its own file
     * under adsPath. The emitted AdsJson is empty, so readers must load the files that saveCaches
     * writes.
     */
    private Observable<AdsJson> streamAdsData(final AdsConfigJson adsConfigJson, final AdsConfig adsConfig) {
        return Observable.just(adsConfigJson)
                .flatMap(new Function<AdsConfigJson, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(AdsConfigJson adsConfigJson) throws Exception {
                        String multinterface = adsConfigJson.newInfoAD.multinterface;
                        int index = multinterface.lastIndexOf("&");
                        String url = multinterface.substring(0, index);
                        StringBuilder unitIds = new StringBuilder();
                        // Ids are joined in banner, focus, resources order, so banners 1 and 2,
                        // focus 3 and resources 4 give "1,2,3,4". If all three lists are empty,
                        // deleteCharAt(-1) throws.
                        for (int i = 0; i < adsConfigJson.newInfoAD.banner.size(); i++) {
                            unitIds.append(adsConfigJson.newInfoAD.banner.get(i).adId).append(",");
                        }
                        for (int i = 0; i < adsConfigJson.newInfoAD.focus.size(); i++) {
                            unitIds.append(adsConfigJson.newInfoAD.focus.get(i).adId).append(",");
                        }
                        for (int i = 0; i < adsConfigJson.newInfoAD.resources.size(); i++) {
                            unitIds.append(adsConfigJson.newInfoAD.resources.get(i).adId).append(",");
                        }
                        unitIds.deleteCharAt(unitIds.length() - 1);
                        String cacheBreaker = System.currentTimeMillis() + "";
                        return AdApi.getInstance()
                                .getHeadAds(url, "ps", unitIds.toString(), cacheBreaker, "", "", "")
                                .map((object) -> {
                                    try {
                                        Iterator<String> iterator = object.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            JSONObject interJson = object.getJSONObject(key);
                                            if (interJson.has("ads") && interJson.optJSONArray("ads").length() > 0) {
                                                JSONObject intJson = interJson.optJSONArray("ads").getJSONObject(0);
                                                if (intJson.has("data")) {
                                                    intJson = intJson.getJSONObject("data");
                                                }
                                                intJson.put("adPosition", key);
                                                intJson.put("ads_position_name", "信息流");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return object;
                                });
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<AdsJson>>() {
                    @Override
                    public ObservableSource<AdsJson> apply(JSONObject jsonObject) throws Exception {
                        logger.info("stream json " + jsonObject);
                        // The whole stream directory is removed first, so slots dropped from the
                        // configuration leave no stale files behind.
                        final File streamAdsFile = new File(adsConfig.adsPath);
                        if (streamAdsFile.exists()) {
                            deleteFiles(streamAdsFile, "  ");
                        }
                        for (int i = 0; i < adsConfigJson.newInfoAD.banner.size(); i++) {
                            final AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.banner.get(i);
                            // One file is written for each configured slot, even when the response
                            // has no ad for its adId.
                            saveCaches(streamAdsFile, adStreamConfig, stream_banner, jsonObject);
                        }
                        for (int i = 0; i < adsConfigJson.newInfoAD.focus.size(); i++) {
                            final AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.focus.get(i);
                            saveCaches(streamAdsFile, adStreamConfig, stream_focus, jsonObject);
                        }
                        for (int i = 0; i < adsConfigJson.newInfoAD.resources.size(); i++) {
                            final AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig = adsConfigJson.newInfoAD.resources.get(i);
                            saveCaches(streamAdsFile, adStreamConfig, stream_resources, jsonObject);
                        }
                        // The emitted object carries no ads; the useful output is the files
                        // written above.
                        return Observable.just(new AdsJson());
                    }

                    // Writes one slot's JSON to adsPath/adType/channelId/index, for example
                    // adsPath/banner/home/0. A path whose canonical form falls outside the stream
                    // directory, such as one built from a channelId containing "..", is logged and
                    // not written.
                    private void saveCaches(File streamAdsFile, AdsConfigJson.InfoAD.AdStreamConfig adStreamConfig, String adType, JSONObject jsonObject) throws IOException, JSONException {
                        File file = new File(streamAdsFile.getAbsolutePath() + "/" + adType + "/" + adStreamConfig.channelId + "/" + adStreamConfig.index);
                        String basePath = streamAdsFile.getCanonicalPath();
                        if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                            logger.info("stream ads cache path " + file.getAbsolutePath() + " is outside " + basePath);
                            return;
                        }
                        boolean isSuccess = false;
                        if (!file.getParentFile().exists()) {
                            isSuccess = file.getParentFile().mkdirs();
                            logger.info("stream banner ads path " + file.getParentFile().getAbsolutePath() + " is created " + isSuccess);
                        }
                        isSuccess = file.createNewFile();
                        logger.info("stream banner ads index " + adStreamConfig.index + " caches path " + file.getAbsolutePath() + " is create " + isSuccess);
                        // When the adId has no ads, optAdsJson returns an empty string and the
                        // file is left with zero length.
                        String adsJson = optAdsJson(jsonObject, adStreamConfig.adId, String.valueOf(adStreamConfig.index));
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(adsJson.getBytes());
                        } finally {
                            fos.close();
                        }
                    }

                    // Returns the first ad under adStreamAdId as JSON text, with "index" added as
                    // a string. The ad object is returned whole rather than unwrapped from "data",
                    // and a missing key or empty array yields "".
                    private String optAdsJson(JSONObject jsonObject, String adStreamAdId, String interKey) throws JSONException {
                        if (jsonObject.has(adStreamAdId)) {
                            JSONObject interJson = jsonObject.getJSONObject(adStreamAdId);
                            if (interJson.has("ads") && interJson.optJSONArray("ads").length() > 0) {
                                JSONObject intJson = interJson.optJSONArray("ads").getJSONObject(0);
                                intJson.put("index", interKey);
                                return intJson.toString();
                            }
                        }
                        return "";
                    }

                    // Deletes depth-first: children are removed before their directory, because
                    // File.delete only removes empty directories. The indent string doubles at
                    // each level, from two spaces to four to eight, so the log shows the tree's
                    // depth.
                    private void deleteFiles(File streamAdsFile, String space) {
                        logger.info(space + "/" + streamAdsFile.getName());
                        if (streamAdsFile.isDirectory()) {
                            if (streamAdsFile.listFiles().length > 0) {
                                for (File file : streamAdsFile.listFiles()) {
                                    deleteFiles(file, space.concat(space));
                                }
                            }
                            streamAdsFile.delete();
                        } else {
                            streamAdsFile.delete();
                        }
                    }
                });
    }

    /**
     * SAVE makes saveStrategyFunction cache ad images under adsPath; NONE passes the parsed JSON
     * through unchanged.
     */
    public enum Strategy {
        SAVE, NONE
    }

    /**
     * Holds the fetch settings for one placement. The constructors are private, so instances come
     * only from the static factories, each of which fixes the key, strategy and directory.
     */
    public static class AdsConfig {
        //广告配置文件url
        public String adsConfigUrl;
        //adskey
        public String adsKey;
        //广告下载策略
        public Strategy adsStrategy;
        //路径
        public String adsPath;
        public String fengshowProgramId;

        private AdsConfig(String adsConfigUrl, String adsKey, Strategy adsStrategy, String adsPath) {
            this.adsConfigUrl = adsConfigUrl;
            this.adsKey = adsKey;
            this.adsStrategy = adsStrategy;
            this.adsPath = adsPath;
        }

        private AdsConfig(String adsConfigUrl, String adsKey, Strategy adsStrategy, String adsPath, String programId) {
            this(adsConfigUrl, adsKey, adsStrategy, adsPath);
            this.fengshowProgramId = programId;
        }

        /**
         * Picks the external cache directory, then the internal cache, then dataDir/cache, and
         * returns the "ads" folder inside it. The folder is not created here; saveStrategyFunction
         * and saveCaches create it on demand.
         */
        private static String getAdsCachePath(Context context) {
            File mediaStorageDir = context.getExternalCacheDir();
            if (mediaStorageDir == null) {
                mediaStorageDir = context.getCacheDir();
            }
            if (mediaStorageDir == null) {
                mediaStorageDir = new File(context.getApplicationInfo().dataDir, "cache");
            }
            File file = new File(mediaStorageDir, cacheDir);
            return file.getAbsolutePath();
        }

        /**
         * Cover images are cached directly in the ads folder with Strategy.SAVE, so a later launch
         * can reuse them without a download.
         */
        public static AdsConfig getCoverConfig(Context context) {
            String adsPath = getAdsCachePath(context);
            return new AdsConfig(onlineConfigUrl, cover, Strategy.SAVE, adsPath);
        }

        /**
         * Head ads keep their remote URLs; the program id is sent as the mWemedia parameter.
         */
        public static AdsConfig getHeadConfig(Context context, String fengshowProgramId) {
            String adsPath = getAdsCachePath(context);
            return new AdsConfig(onlineConfigUrl, head, Strategy.NONE, adsPath, fengshowProgramId);
        }

        /**
         * Stream files live in ads/all, which streamAdsData deletes and rebuilds on every load.
         */
        public static AdsConfig getStreamConfig(Context context) {
            File baseFile = new File(getAdsCachePath(context), stream_all);
            return new AdsConfig(onlineConfigUrl, stream_all, Strategy.NONE, baseFile.getAbsolutePath());
        }

        /**
         * Page ads use Strategy.NONE, so nothing is written to this path; the program id is sent
         * as mWemedia.
         */
        public static AdsConfig getAdsPage(Context context, String fengshowProgramId) {
            File baseFile = new File(getAdsCachePath(context), adsConfigCaches);
            return new AdsConfig(onlineConfigUrl, page, Strategy.NONE, baseFile.getAbsolutePath(), fengshowProgramId);
        }


        /**
         * Interstitial images are cached with Strategy.SAVE in ads/adsConfigCaches, the same
         * folder the page configuration names.
         */
        public static AdsConfig getAdsPopup(Context context) {
            File baseFile = new File(getAdsCachePath(context), adsConfigCaches);
            return new AdsConfig(onlineConfigUrl, Interstitial, Strategy.SAVE, baseFile.getAbsolutePath());
        }

    }
}
