/*
 * Turns each ad-format request from the shared factory interface into a load on an
 * AdExposureTracker for the BELLALOR platform. Each load method builds a list of unit ids from the
 * slot and checks for a usable context. Banner, interstitial and reward video use the slot's
 * Activity; the other formats use the weakly held context. It then wraps the caller's listener in
 * a format-specific load listener, assigns the new tracker to nativeAdUnit and calls loadAd.
 * Failed checks go to the listener's onAdLoadFailed and return before any tracker is built. The
 * static wrap helpers convert SDK result lists into this adapter's ad objects.
 */
package com.ab.ads.adapter.adbrightadapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ab.ads.AdErrorConstants;
import com.ab.ads.abadinterface.ABAdFactory;
import com.ab.ads.abadinterface.ABFactoryPlatformInterface;
import com.ab.ads.abadinterface.BannerDestroyInterface;
import com.ab.ads.abadinterface.entity.ABAdSize;
import com.ab.ads.abadinterface.entity.ABAdSlot;
import com.ab.ads.abadinterface.entity.ABFullScreenInfo;
import com.ab.ads.abadinterface.entity.ABRewardInfo;
import com.ab.ads.abadinterface.listener.ABAudioAdListener;
import com.ab.ads.abadinterface.listener.ABBannerAdListener;
import com.ab.ads.abadinterface.listener.ABDrawExpressVideoListener;
import com.ab.ads.abadinterface.listener.ABDrawNativeVideoListener;
import com.ab.ads.abadinterface.listener.ABFullScreenVideoListener;
import com.ab.ads.abadinterface.listener.ABInterstitialAdListener;
import com.ab.ads.abadinterface.listener.ABNativeAdListener;
import com.ab.ads.abadinterface.listener.ABNativeExpressAdListener;
import com.ab.ads.abadinterface.listener.ABRewardVideoAdListener;
import com.ab.ads.abadinterface.listener.ABSplashAdListener;
import com.ab.ads.abnativead.ABAdNative;
import com.ab.ads.abnativead.AdExposureTracker;
import com.ab.ads.abnativead.ExpressAdUnit;
import com.ab.ads.platform.AdPlatform2;
import com.bellalor.commonlib.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Ad factory for the BELLALOR platform. Every load call builds a fresh AdExposureTracker, stores
 * it in nativeAdUnit and starts it through loadAd, so only the latest request's tracker is held.
 */
public class BellaLorAdFactoryAdapter implements ABAdFactory, ABFactoryPlatformInterface {

    /**
     * Held weakly so the adapter does not keep the Context alive. Once it is cleared, every loader
     * that reads it reports CODE_CONTEXT_DESTROYED instead of loading.
     */
    WeakReference<Context> contextRef;
    /**
     * Read by loadAd rather than passed to it, so each loader must assign the new tracker before
     * calling loadAd.
     */
    protected AdExposureTracker nativeAdUnit;
    private static final String ERRORLOGTAG = "[cwww][ABAdFactoryAdapter]";

    /**
     * Keeps only a weak reference to the context; the destroy callback is stored in
     * bannerDestroyer, declared further down.
     */
    public BellaLorAdFactoryAdapter(Context context, BannerDestroyInterface destroyInterface) {
        this.contextRef = new WeakReference<>(context);
        this.bannerDestroyer = destroyInterface;
    }

    @Override
    public void loadNativeAd(ABAdSlot slot, ABNativeAdListener listener) {
        // A single-element id list built from the slot's platform id. Native loads never request
        // more than one unit.
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Context Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }
        // The adapter itself is handed to the load listener together with the caller's listener.
        // The false flag is the one that linkage loads set to true.
        nativeAdUnit = new AdExposureTracker(context, tempList, false, new NativeAdLoadListener(this, listener));
        loadAd();
    }

    @Override
    public void loadNativeExpressAd(ABAdSlot slot, ABNativeExpressAdListener listener) {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }
        // The requested width and height are captured now and carried by the listener, so results
        // can be sized after the load finishes.
        ABAdSize size = new ABAdSize(slot.getWidth(), slot.getHeight());
        nativeAdUnit = new AdExposureTracker(context, tempList, false, new NativeExpressAdLoadListener(this, listener, size));
        loadAd();
    }

    @Override
    public void loadLinkageAd(List<String> abadUnitIds, ABAdSlot slot, ABNativeAdListener listener) {
        // Filled only after the context check, so a destroyed context returns before the caller's
        // ids are read.
        ArrayList<String> adList = new ArrayList<>();
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }
        // At most three ids are kept. For example, five ids yield the first three in order, two
        // ids are copied whole, and an empty list gives the tracker an empty list. The incoming
        // list must not be null.
        if (abadUnitIds.size() > 3) {
            for (int i = 0; i < 3; i++) {
                adList.add(abadUnitIds.get(i));
            }
        } else {
            adList.addAll(abadUnitIds);
        }
        // The only call that passes true, for a multi-unit request.
        nativeAdUnit = new AdExposureTracker(context, adList, true, new LinkageAdLoadListener(this, listener));
        loadAd();
    }

    @Override
    public void loadSplashAd(ABAdSlot slot, ABSplashAdListener listener) {
        String platformId = slot.getAbPlatformId();
        // The slot's context is used to build the view and is handed to the splash listener. The
        // tracker itself is built from the weakly held context, so the two may differ.
        Context context = slot.getContext();
        ViewGroup viewGroup;
        // Without a caller container, a match-parent FrameLayout is created. It is built even when
        // the context check below then fails and returns.
        if (slot.getContainer() == null) {
            viewGroup = new FrameLayout(context);
            viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            viewGroup = slot.getContainer();
        }
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(platformId);
        Context adContext = contextRef.get();
        if (adContext == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }
        nativeAdUnit = new AdExposureTracker(adContext, tempList, false, new SplashAdLoadListener(this, listener, context, viewGroup));
        loadAd();
    }

    @Override
    public void loadBannerAd(ABAdSlot slot, ABBannerAdListener listener) {
        // Banner loads ignore contextRef and require the slot's own context to be an Activity. A
        // null context fails the instanceof test and is reported as invalid params.
        Context context = slot.getContext();
        if (!(context instanceof Activity)) {
            listener.onAdLoadFailed(AdErrorConstants.CODE_INVALID_PARAMS, AdErrorConstants.MSG_INVALID_PARAMS);
            return;
        }
        // The container may be null here; it is passed through unchecked, unlike in the
        // interstitial path.
        ViewGroup container = slot.getContainer();
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        nativeAdUnit = new AdExposureTracker(context, tempList, false, new BannerAdLoadListener(this, context, container, slot, listener));
        loadAd();
    }

    /**
     * Nothing is released here, and nativeAdUnit keeps its current tracker.
     */
    @Override
    public void destroyBannerAd() {
    }

    /**
     * Likewise a no-op for interstitials.
     */
    @Override
    public void destroyInterstitialAd() {
    }

    @Override
    public void loadInterstitialAd(ABAdSlot slot, ABInterstitialAdListener listener) {
        Context context = slot.getContext();
        if (!(context instanceof Activity)) {
            listener.onAdLoadFailed(AdErrorConstants.CODE_INVALID_PARAMS, AdErrorConstants.MSG_INVALID_PARAMS);
            return;
        }
        ViewGroup container = slot.getContainer();
        // Interstitials, unlike banners, are rejected when the slot supplies no container.
        if (container == null) {
            listener.onAdLoadFailed(AdErrorConstants.CODE_INVALID_PARAMS, AdErrorConstants.MSG_INVALID_PARAMS);
            return;
        }
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        // The cast matches the instanceof check at the top of the method.
        nativeAdUnit = new AdExposureTracker((Activity) context, tempList, false, new InterstitialAdLoadListener(this, context, container, listener));
        loadAd();
    }

    @Override
    public void loadRewardVideoAd(ABAdSlot slot, ABRewardVideoAdListener listener) {
        Context context = slot.getContext();
        if (!(context instanceof Activity)) {
            listener.onAdLoadFailed(AdErrorConstants.CODE_INVALID_PARAMS, AdErrorConstants.MSG_INVALID_PARAMS);
            return;
        }
        // Reward video needs the slot's reward info; without it the load fails as invalid params
        // before any tracker is built.
        ABRewardInfo rewardInfo = slot.getRewardInfo();
        if (rewardInfo == null) {
            listener.onAdLoadFailed(AdErrorConstants.CODE_INVALID_PARAMS, AdErrorConstants.MSG_INVALID_PARAMS);
            return;
        }
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        nativeAdUnit = new AdExposureTracker((Activity) context, tempList, false, new RewardVideoAdLoadListener(this, context, rewardInfo, listener));
        loadAd();
    }

    /**
     * Same single-id, weak-context flow as loadNativeAd, but the result goes to the draw-native
     * listener.
     */
    @Override
    public void loadDrawNativeAd(ABAdSlot slot, ABDrawNativeVideoListener listener) {
        String platformId = slot.getAbPlatformId();
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(platformId);
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }
        nativeAdUnit = new AdExposureTracker(context, tempList, false, new DrawNativeAdLoadListener(this, listener));
        loadAd();
    }

    @Override
    public void loadDrawExpressAd(ABAdSlot slot, ABDrawExpressVideoListener listener) {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        // The size is taken from the slot before the context check and carried by the draw-express
        // listener.
        ABAdSize size = new ABAdSize(slot.getWidth(), slot.getHeight());
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }

        nativeAdUnit = new AdExposureTracker(context, tempList, false, new DrawExpressAdLoadListener(this, listener, size));
        loadAd();
    }

    @Override
    public void loadAudioAd(ABAdSlot slot, ABAudioAdListener listener) {
        // Same flow again, routed to the audio listener.
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }
        nativeAdUnit = new AdExposureTracker(context, tempList, false, new AudioAdLoadListener(this, listener));
        loadAd();
    }

    @Override
    public void loadFullScreenVideoAd(ABAdSlot slot, ABFullScreenVideoListener listener) {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(slot.getAbPlatformId());
        // The full-screen info is copied from the slot before validation, but it is only used once
        // both checks pass.
        ABFullScreenInfo fullScreenInfo = new ABFullScreenInfo();
        fullScreenInfo.setHeight(slot.getHeight());
        fullScreenInfo.setWidth(slot.getWidth());
        fullScreenInfo.setOrientation(slot.getOrientation());

        // A zero width or height is rejected before the context is read; a short note is appended
        // to the standard invalid-params message. For example, width 1080 with height 0 fails
        // here.
        if (slot.getWidth() == 0 || slot.getHeight() == 0) {
            listener.onAdLoadFailed(AdErrorConstants.CODE_INVALID_PARAMS, AdErrorConstants.MSG_INVALID_PARAMS + "，传入宽高");
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            LogUtils.e(ERRORLOGTAG, "Activity Destroyed!", true);
            listener.onAdLoadFailed(AdErrorConstants.CODE_CONTEXT_DESTROYED, AdErrorConstants.MSG_CONTEXT_DESTROYED);
            return;
        }

        nativeAdUnit = new AdExposureTracker(context, tempList, false, new FullScreenVideoAdLoadListener(this, listener, fullScreenInfo));
        loadAd();

    }

    /**
     * Starts the tracker by passing it to its own load method. Any Exception is only logged, so
     * the caller's listener gets no failure callback from this path.
     */
    private final void loadAd() {
        try {
            if (this.nativeAdUnit != null) {
                // The tracker is passed as its own argument.
                this.nativeAdUnit.load(nativeAdUnit);
            } else {
                // Every shown loader assigns nativeAdUnit just before calling, so this branch only
                // logs.
                LogUtils.e("ABAdSDKManager", "mNativeAdUnit is null", true);
            }
        } catch (Exception e) {
            LogUtils.w("ABSdk", e.getMessage(), true);
            LogUtils.e("ABAdSDKManager", "Could not load ad; SDK encountered an unexpected error", false);
            LogUtils.e(ERRORLOGTAG, "SDK encountered unexpected error in loading ad; " + e.getMessage(), true);
        }
    }

    /**
     * Set once by the constructor.
     */
    BannerDestroyInterface bannerDestroyer;


    /**
     * Identifies which platform this factory serves.
     */
    @Override
    public AdPlatform2 getPlatform() {
        return AdPlatform2.BELLALOR;
    }

    // The following helpers wrap loaded SDK ads into the adapter's ad objects; a null list stays null.
    static List wrapNativeAds(List list) {
        // Each element is cast to ABAdNative and wrapped in order. For example, two loaded natives
        // give a two-element list of BellaLorNativeAd; an element of another type throws
        // ClassCastException.
        if (list == null) {
            return null;
        }
        List wrapped = new ArrayList<>();
        for (ABAdNative adNative : (List<ABAdNative>) list) {
            wrapped.add(new BellaLorNativeAd(adNative));
        }
        return wrapped;
    }

    /**
     * Every wrapped express unit receives the same size object captured at load time.
     */
    static List wrapExpressAds(List list, ABAdSize size) {
        if (list == null) {
            return null;
        }
        List wrapped = new ArrayList<>();
        for (ExpressAdUnit expressAdUnit : (List<ExpressAdUnit>) list) {
            wrapped.add(new BellaLorExpressAd(expressAdUnit, size));
        }
        return wrapped;
    }

    /**
     * Same shape as wrapNativeAds, but it yields BellaLorNativeAdItem objects.
     */
    static List wrapNativeAdItems(List list) {
        if (list == null) {
            return null;
        }
        List wrapped = new ArrayList<>();
        for (ABAdNative adNative : (List<ABAdNative>) list) {
            wrapped.add(new BellaLorNativeAdItem(adNative));
        }
        return wrapped;
    }

    static List wrapSizedNativeAds(BellaLorAdFactoryAdapter adapter, List list, ABAdSize size) {
        // The context is read before the null check and may already be cleared. In that case each
        // wrapped ad receives a null context.
        Context context = adapter.contextRef.get();
        if (list == null) {
            return null;
        }
        List wrapped = new ArrayList<>();
        for (ABAdNative adNative : (List<ABAdNative>) list) {
            wrapped.add(new BellaLorSizedNativeAd(adNative, context, size));
        }
        return wrapped;
    }

    static List wrapFullScreenVideoAds(BellaLorAdFactoryAdapter adapter, List list, ABFullScreenInfo info) {
        // As in wrapSizedNativeAds, the context may be null if cleared, and the same info object
        // is shared by every wrapped video ad.
        Context context = adapter.contextRef.get();
        if (list == null) {
            return null;
        }
        List wrapped = new ArrayList<>();
        for (ABAdNative adNative : (List<ABAdNative>) list) {
            wrapped.add(new BellaLorFullScreenVideoAd(context, adNative, info));
        }
        return wrapped;
    }
}
