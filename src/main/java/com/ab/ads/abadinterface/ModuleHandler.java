/*
 * Contract grouping the calls an ad module can make: setters that flag platforms as needed and
 * removal of a platform, registration of report handlers and adapter makers, read access to user
 * and device data, listeners and the TT name, and ad cache operations. Enable flags are separate
 * setters per platform, while removePlatform takes an AdPlatform value. The cache methods share
 * names and signatures with AbAdConfigManager's putCacheAd, getCacheBean and deleteCacheAd.
 */
package com.ab.ads.abadinterface;

import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.abadinterface.listener.adlistener.ABShareListener;
import com.ab.ads.abadinterface.listener.adlistener.ABSplashResoureListener;
import com.ab.ads.adapter.ReportHelper;
import com.ab.ads.entity.CacheAdBean;

import java.util.List;

public interface ModuleHandler {
    void setIsNeedGDT(boolean isNeedGDT);

    void setIsNeedTT(boolean isNeedTT);

    void setIsNeedBD(boolean isNeedBD);

    void setIsNeedInMobi(boolean isNeedInMobi);

    void removePlatform(AdPlatform platform);

    void registerReportHandler(ReportDataInterface dataInterface);

    void registerAdapterMaker(AdapterMakerInterface adapterMaker);

    ReportHelper getReportHelper();

    String getUserAgent();

    String getOAID();

    String getUserId();

    int getGender();

    int getYob();

    List<String> getKeywords();

    ABSplashResoureListener getListener();

    ABShareListener getShareListener();

    String getTTName();

    CacheAdBean getCacheBean(String adIndex);

    void deleteCacheAd(String adIndex, String impId);

    void putCacheAd(String adIndex, String impId, CacheAdBean bean);

    String getTestID();

    String getMobileMD5();

    boolean isHasQbSdk();
}
