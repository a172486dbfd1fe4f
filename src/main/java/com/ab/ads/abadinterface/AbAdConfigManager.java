/*
 * Process-wide singleton holding ad SDK settings and shared state: per-platform app ids, the set
 * of enabled platforms, per-slot platform priority lists, and a cache of ad beans persisted to
 * shared preferences as JSON. Setup depends on order: app ids and the context must be set before
 * buildPlatform, initModule and initOtherSdk read them. initCacheAd loads persisted beans before
 * getCacheBean can hand them out. getListByAdIdx combines sortMap with platformSet, so
 * removePlatform or a later buildPlatform changes what callers receive.
 */
package com.ab.ads.abadinterface;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ab.ads.module.ModuleHandlerImpl;
import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.AdModule;
import com.ab.ads.adapter.AdMarkHelper;
import com.ab.ads.entity.CacheAdBean;
import com.ab.ads.util.AdUtils;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.SharePreferUtil;
import com.google.gson.ab.Gson;
import com.google.gson.ab.reflect.TypeToken;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AbAdConfigManager {

    private static final String TAG = "AbAdConfigManager";
    /**
     * Preferences key under which the whole adCacheMap is stored as one JSON string; putCacheAd
     * and deleteCacheAd rewrite it and initCacheAd reads it.
     */
    private static final String mCacheKey = "CACHE_AD_MAP";
    private Context mContext;
    /**
     * UA
     */
    private String mUserAgent;
    /**
     * Keyed by AdPlatform ordinal; buildPlatform adds entries but never clears the map, so ids
     * from an earlier call remain.
     */
    private Map<Integer, String> unionAppIdMap = new HashMap<>();

    private String abAppid;
    private String ttAppId;
    private String gdtId;
    private String bdAppId;
    private String inmobiAppId;
    private String adMarkUrl;

    private boolean isNeedGDT;
    private boolean isNeedTT;
    private boolean isNeedBD;
    private boolean isNeedInMobi;

    private boolean hasQbSdk = false;

    /**
     * Maps an ad index to an ordered list of platform ordinals; updateSortList may replace it with
     * the caller's own map.
     */
    private Map<Integer, List<Integer>> sortMap = new ConcurrentHashMap<Integer, List<Integer>>();
    private Set<AdPlatform> platformSet = new HashSet<>();

    /**
     * Maps ad index to impression id to cached bean; the inner maps are plain HashMaps created in
     * putCacheAd or taken from parsed JSON.
     */
    private Map<String, Map<String, CacheAdBean>> adCacheMap = new ConcurrentHashMap<>();

    /**
     * Both lists are returned directly by their getters, so callers add to them in place.
     */
    private List<ReportDataInterface> moduleReportDataList = new ArrayList<>();
    private List<AdapterMakerInterface> mAdapterMakerInterfaceList = new ArrayList<>();

    public Map<Integer, String> getUnionAppIdMap() {
        return unionAppIdMap;
    }

    public List<AdapterMakerInterface> getAdapterMakerInterfaceList() {
        return mAdapterMakerInterfaceList;
    }

    public List<ReportDataInterface> getModuleReportDataList() {
        return moduleReportDataList;
    }

    private String ttAppName;

    public String getTtAppName() {
        return ttAppName;
    }

    private AbAdConfigManager() {
    }

    private static volatile AbAdConfigManager mInstance;

    /**
     * Double-checked locking; the volatile field keeps a second thread from seeing a partly built
     * instance.
     */
    public static AbAdConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (AbAdConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AbAdConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取UA
     */
    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * Returns a fresh copy that callers may change, and an unknown ad index gives an empty list.
     * Entries whose ordinal matches no platform in platformSet are dropped and order is kept; e.g.
     * [1, 0, 2] with platforms of ordinals 0 and 2 enabled becomes [0, 2].
     */
    public List<Integer> getListByAdIdx(int adIndex) {
        List<Integer> listSort = sortMap.get(adIndex);
        if (listSort == null) {
            return new ArrayList<>();
        } else {
            List<Integer> futureList = new ArrayList<>(listSort);
            //过滤
            if (platformSet != null) {
                for (int i = futureList.size(); i > 0; i--) {
                    Integer sdkIdx = futureList.get(i - 1);
                    boolean _find = false;
                    Iterator<AdPlatform> platformIterator = platformSet.iterator();
                    while (platformIterator.hasNext()) {
                        AdPlatform sdk = platformIterator.next();
                        if (sdk.ordinal() == sdkIdx) {
                            _find = true;
                            break;
                        }
                    }
                    if (_find == false) {
                        // sdkIdx is an Integer, so this calls remove(Object) and deletes the first
                        // equal value, not the element at that index.
                        futureList.remove(sdkIdx);
                    }
                }
            }
            return futureList;
        }
    }

    /**
     * The first bean stored for an impression id wins: a repeat call returns early without
     * replacing or persisting. Otherwise the whole cache, every slot included, is serialized and
     * written back on each insert.
     */
    public void putCacheAd(String adIndex, String impId, CacheAdBean bean) {
        Map<String, CacheAdBean> map = adCacheMap.get(adIndex);
        if (map == null) {
            map = new HashMap<>();
            adCacheMap.put(adIndex, map);
        }

        CacheAdBean cacheAdBean = map.get(impId);
        if (cacheAdBean != null) {
            return;
        }
        map.put(impId, bean);
        String jsontext = new Gson().toJson(adCacheMap);
        SharePreferUtil.putString(mCacheKey, jsontext);
    }

    /**
     * Null or empty arguments are ignored, and preferences are rewritten only when a bean was
     * actually removed.
     */
    public void deleteCacheAd(String adIndex, String impId) {
        if (TextUtils.isEmpty(adIndex) || TextUtils.isEmpty(impId)) {
            return;
        }
        Map<String, CacheAdBean> map = adCacheMap.get(adIndex);
        if (map != null) {
            CacheAdBean bean = map.remove(impId);
            if (bean != null) {
                String jsontext = new Gson().toJson(adCacheMap);
                SharePreferUtil.putString(mCacheKey, jsontext);
                LogUtils.e("缓存删除成功 impid:" + impId, true);
            }
        }
    }

    /**
     * Hands out the first bean, in HashMap iteration order, that is unused and not expired, and
     * marks it used so a second call skips it. Expired unused beans are removed from memory on the
     * way, but that removal is not written to preferences. Returns null when the index is empty,
     * unknown or has no usable bean.
     */
    public CacheAdBean getCacheBean(String adIndex) {
        if (TextUtils.isEmpty(adIndex)) {
            return null;
        }
        CacheAdBean bean = null;
        Map<String, CacheAdBean> map = adCacheMap.get(adIndex);
        if (map != null) {
            Iterator<Map.Entry<String, CacheAdBean>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CacheAdBean> entry = iterator.next();
                bean = entry.getValue();
                String impId = entry.getKey();
                if (!bean.isUsed()) {
                    //判断超时
                    long expiredTime = bean.getExpireTime();
                    long currentTime = System.currentTimeMillis();
                    // expireTime is compared with System.currentTimeMillis, so it is an epoch
                    // millisecond value; a bean whose expiry equals the current time still counts
                    // as valid.
                    if (currentTime > expiredTime) {
                        //超时
                        iterator.remove();
                        continue;
                    }
                    bean.setUsed(true);
                    return bean;
                } else {
                    bean = null;
                }
            }
        }
        return null;
    }

    /**
     * Used flags are reset before merging, so a bean handed out in a previous run is offered again
     * after restart unless it has expired. putAll replaces any inner map already present for the
     * same ad index. Missing JSON leaves the cache unchanged; unparsable JSON is logged and also
     * leaves it unchanged.
     */
    public void initCacheAd() {
        String mapstr = SharePreferUtil.getString(mCacheKey, "");
        if (TextUtils.isEmpty(mapstr)) {
            return;
        }
        try {
            Map<String, Map<String, CacheAdBean>> map =
                    new Gson().fromJson(mapstr, new TypeToken<Map<String, Map<String, CacheAdBean>>>() {
                    }.getType());

            if (map != null) {
                Iterator<Map<String, CacheAdBean>> iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    Map<String, CacheAdBean> iMap = iterator.next();
                    Iterator<CacheAdBean> beanIterator = iMap.values().iterator();
                    while (beanIterator.hasNext()) {
                        CacheAdBean bean = beanIterator.next();
                        bean.setUsed(false);
                    }
                }
                adCacheMap.putAll(map);
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e), true);
        }
    }

    public boolean isPlatformContain(AdPlatform platform) {
        return platformSet.contains(platform);
    }

    public void initUserAgent() {
        mUserAgent = AdUtils.getUserAgent();
    }

    public void initOtherSdk() {
        getQbSdkClass(mContext);
    }

    /**
     * Loads each module class by name and calls init on those that are AdModule instances, all
     * sharing one handler. A missing class is only logged. Other exceptions, including any thrown
     * by init, are not caught and end the loop.
     */
    public void initModule() {
        String[] array = {"com.ab.ads.bellalor.modulebase.ModuleBaseApplication",
                "com.ab.ads.gdt.GDTApplication",
                "com.ab.ads.tt.TTApplication",
                "com.ab.ads.bd.BDApplication",
                "com.ab.ads.bellalor.BellalorApplication",
        };
        ModuleHandlerImpl handler = new ModuleHandlerImpl();
        for (int i = 0; i < array.length; i++) {
            String sdkName = array[i];
            try {
                Class<?> clas = Class.forName(sdkName);
                Object obj = clas.newInstance();
                if (obj instanceof AdModule) {
                    // The id is chosen by substring of the lower-cased class name, first match in
                    // this order; e.g. com.ab.ads.gdt.GDTApplication gets gdtId. A name matching
                    // none of them passes an empty string, and an unset id passes null.
                    String sdkId = "";
                    if (sdkName.toLowerCase().contains("gdt")) {
                        sdkId = gdtId;
                    } else if (sdkName.toLowerCase().contains("tt")) {
                        sdkId = ttAppId;
                    } else if (sdkName.toLowerCase().contains("bd")) {
                        sdkId = bdAppId;
                    } else if (sdkName.toLowerCase().contains("inmobi")) {
                        sdkId = inmobiAppId;
                    } else if (sdkName.toLowerCase().contains("bellalor")) {
                        sdkId = abAppid;
                    }
                    ((AdModule) obj).init(mContext, handler, sdkId);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Settings are applied before initX5Environment; both callbacks only log or do nothing, so
     * nothing waits for the core to finish loading.
     */
    private void initQbSdk(Context mContext) {
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                LogUtils.d("app", " onViewInitFinished is " + isX5Core,true);
            }
        });
    }

    /**
     * Probes for the X5 WebView class. hasQbSdk is set true only after initQbSdk returns, so a
     * missing class or any exception during init leaves it false.
     */
    private void getQbSdkClass(Context mContext) {
        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
            initQbSdk(mContext);
            hasQbSdk = true;
            LogUtils.e("print", "有QbSdk", false);
        } catch (Exception e) {
            hasQbSdk = false;
            LogUtils.e("print", "没有QbSdk", false);
        }
    }

    public boolean isHasQbSdk() {
        return hasQbSdk;
    }

    public void setHasQbSdk(boolean hasQbSdk) {
        this.hasQbSdk = hasQbSdk;
    }

    /**
     * Starts a new set on each call, which also undoes earlier removePlatform calls. The AB
     * platform is always enabled; each other platform is enabled only when its app id is non-null
     * and non-empty.
     */
    public void buildPlatform() {

        platformSet = new HashSet<>();
        platformSet.add(AdPlatform.kABPlatform);
        if (gdtId != null && !gdtId.isEmpty()) {
            platformSet.add(AdPlatform.kGDTPlatform);
            unionAppIdMap.put(AdPlatform.kGDTPlatform.ordinal(), gdtId);
        }
        if (ttAppId != null && !ttAppId.isEmpty()) {
            platformSet.add(AdPlatform.kTTPlatform);
            unionAppIdMap.put(AdPlatform.kTTPlatform.ordinal(), ttAppId);
        }
        if (bdAppId != null && !bdAppId.isEmpty()) {
            platformSet.add(AdPlatform.kBDPlatform);
            unionAppIdMap.put(AdPlatform.kBDPlatform.ordinal(), bdAppId);
        }
        if (inmobiAppId != null && !inmobiAppId.isEmpty()) {
            platformSet.add(AdPlatform.kInMobiPlatform);
            unionAppIdMap.put(AdPlatform.kInMobiPlatform.ordinal(), inmobiAppId);
        }

    }


    /**
     * 移除平台
     */
    public void removePlatform(AdPlatform platform) {
        // Affects only later getListByAdIdx filtering and isPlatformContain; a following
        // buildPlatform restores the platform. A null platform fails on this log line.
        LogUtils.e("platform remove : " + platform.name() + "  ---- " + platform.ordinal(), true);
        platformSet.remove(platform);
    }

    public void setTtAppName(String name) {
        ttAppName = name;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * A non-null map is adopted by reference, not copied; null clears whichever map is current,
     * which may be one a caller passed earlier.
     */
    public void updateSortList(Map<Integer, List<Integer>> sortMap) {
        if (sortMap != null)
            this.sortMap = sortMap;
        else
            this.sortMap.clear();
    }

    public String getAbAppid() {
        return abAppid;
    }

    public void setAbAppid(String abAppid) {
        this.abAppid = abAppid;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public String getGdtId() {
        return gdtId;
    }

    public void setGdtId(String gdtId) {
        this.gdtId = gdtId;
    }

    public String getBdAppId() {
        return bdAppId;
    }

    public void setBdAppId(String bdAppId) {
        this.bdAppId = bdAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public void setInmobiAppId(String inmobiAppId) {
        this.inmobiAppId = inmobiAppId;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public void setAdMarkUrl(String adMarkUrl) {
        this.adMarkUrl = adMarkUrl;
        // Also pushes the URL into AdMarkHelper, so the two stay in step only when the URL is set
        // through this method.
        AdMarkHelper.setAdMarkUrl(adMarkUrl);
    }

    public boolean isNeedTT() {
        return isNeedTT;
    }

    public void setNeedTT(boolean needTT) {
        isNeedTT = needTT;
    }

    public boolean isNeedGDT() {
        return isNeedGDT;
    }

    public void setNeedGDT(boolean needGDT) {
        isNeedGDT = needGDT;
    }

    public boolean isNeedBD() {
        return isNeedBD;
    }

    public void setNeedBD(boolean needBD) {
        isNeedBD = needBD;
    }

    public boolean isNeedInMobi() {
        return isNeedInMobi;
    }

    public void setNeedInMobi(boolean needInMobi) {
        isNeedInMobi = needInMobi;
    }
}
