/*
 * Records a share of an item by sending a "share" counter request for it, followed by a second one
 * for its subscription when subscription_id is set. The second request starts from flatMap, so it
 * runs only after the first emits. The whole chain runs on the RxJava io scheduler and the caller
 * gets nothing back.
 */
package com.elnonor.share.manager;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.network.request.CounterObservableSources;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class PraiseManager {

    public static void sharedV2(BaseInfo baseInfo) {

        CounterObservableSources.makeCounterObservable(baseInfo, "share", 1).flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(JSONObject jsonObject)
                    throws Exception {
                // A null or empty subscription_id passes the first response through unchanged.
                if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
                    return CounterObservableSources.makeCounterObservable(new BaseInfo(baseInfo.subscription_id, "subscription"), "share", 1);
                } else {
                    return Observable.just(jsonObject);
                }
            }

        }).doOnError(throwable -> {
            // The error is printed here and then replaced by an empty JSONObject, so the bare
            // subscribe() never receives an error.
            throwable.printStackTrace();
        }).subscribeOn(Schedulers.io()).onErrorReturnItem(new JSONObject()).subscribe();
    }
}
