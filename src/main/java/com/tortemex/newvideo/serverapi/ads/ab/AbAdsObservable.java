/*
 * Wraps a native ad load as an RxJava source: on each subscription it reads the activity from a
 * weak reference, asks the ad SDK for native ads under the given platform id, and turns the SDK
 * callbacks into stream events. A successful load emits the first ad wrapped in a BaseInfo and
 * then completes, and an empty result completes with no item. A failed load, a missing activity or
 * an empty id signals an error instead. Every emission is guarded by a disposal check, so nothing
 * is pushed once the subscriber has gone.
 */
package com.tortemex.newvideo.serverapi.ads.ab;

import android.app.Activity;
import android.text.TextUtils;

import com.ab.ads.abadinterface.ABAdSDK;
import com.ab.ads.abadinterface.ABNativeAd;
import com.ab.ads.abadinterface.entity.ABAdSlot;
import com.ab.ads.abadinterface.listener.ABNativeAdListener;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.utils.ZLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

public class AbAdsObservable implements ObservableOnSubscribe<BaseInfo> {

    /**
     * Held weakly so a load that is still pending does not keep a finished activity reachable.
     */
    private WeakReference<Activity> activityWeakReference;

    private String adsId;

    public AbAdsObservable(Activity activity, String adsId) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.adsId = adsId;
    }

    @Override
    public void subscribe(final ObservableEmitter<BaseInfo> emitter) throws Exception {
        Activity activity = activityWeakReference.get();
        // A null or empty id also ends here, with the same error text as a missing activity.
        if (activity == null || TextUtils.isEmpty(adsId)) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable("activity null"));
                emitter.onComplete();
            }
            return;
        }
        ABAdSDK.createAdFactory(activity).loadNativeAd(new ABAdSlot.Builder().setAbPlatformId(adsId).build(), new ABNativeAdListener() {
            @Override
            public void onAdLoadSucceeded(List<ABNativeAd> list) {
                // Only index 0 is used, and any further ads in the list are dropped.
                if (list.size() > 0) {
                    ZLog.d("load ab ads success index 0 title " + list.get(0).getTitle());
                    if (!emitter.isDisposed()) {
                        BaseInfo baseInfo = new BaseInfo();
                        baseInfo.abNativeAd = list.get(0);
                        emitter.onNext(baseInfo);
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                ZLog.d("load ab ads failed error code " + errorCode + " " + msg);
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(msg));
                    emitter.onComplete();
                }
            }
        });
    }
}
