/*
 * Counts a share without waiting for the result: it adds one to the share counter of a resource
 * and, if the resource belongs to a subscription, adds one to that subscription's counter as well.
 * All work runs on the io scheduler, and errors are swallowed.
 */
package com.elnonor.network.request.hkv;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class CounterManager {
    /**
     * flatMap orders the two calls, so the subscription counter is posted only after the resource
     * counter has answered. Any error becomes an empty JSONObject, so the empty subscribe() never
     * sees onError. The Disposable is dropped, so the call cannot be cancelled.
     */
    public static void sharedV2(BaseInfo info){
        //增加数量
        CounterObservableSources.makeCounterObservable(info,"share",1)
                .flatMap(jsonObject -> {
                    // A non-empty subscription_id means the share also counts for the parent, sent
                    // with resource type "subscription". When it is empty, the first response is
                    // passed through unchanged and no second request is made.
                    if (!TextUtils.isEmpty(info.subscription_id)) {
                        return CounterObservableSources.makeCounterObservable(new BaseInfo(info.subscription_id, "subscription"),"share", 1);
                    } else {
                        return Observable.just(jsonObject);
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new JSONObject())
                .subscribe();

    }
}
