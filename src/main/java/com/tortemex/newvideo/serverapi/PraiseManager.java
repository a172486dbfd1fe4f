/*
 * Reports user actions on a resource, namely praise, read, download, collect, subscribe and share.
 * Each method builds a counter request through CounterObservableSources from an action name and a
 * status or count, then subscribes on the io scheduler. Only praise reacts to errors, by opening
 * the login screen on an HTTP 500. Every other method is fire-and-forget: it prints any error and
 * swallows it. Read and share also raise the same counter on the owning subscription when the
 * resource names one.
 */
package com.tortemex.newvideo.serverapi;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.net.HttpURLConnection;

import retrofit2.adapter.rxjava2.HttpException;

public class PraiseManager {

    public static void praiseV2(BaseInfo baseInfo, int status, final Context context) {
        // The request runs on the io scheduler, while both callbacks run on the main thread
        // because the error path may start the login activity with the given context.
        CounterObservableSources.makeCounterObservable(baseInfo, "praise", status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject aliveCommentJson) throws Exception {
                        // Success
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof HttpException) {
                            // An HTTP 500 response sends the user to the login screen; any other
                            // HTTP status is only printed.
                            if (((HttpException) throwable).code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                IntentUtils.startLoginActivity(context);
                            }
                            System.out.println("Throwable " + throwable);
                        } else {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 阅读
     */
    public static void readV2(BaseInfo baseInfo) {
        // The subscription's counter is chained through flatMap, so it is sent only after the
        // resource's own read succeeds. An empty subscription_id just re-emits the first response.
        CounterObservableSources.makeCounterObservable(baseInfo, "read", 1).flatMap(new Function<JSONObject, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(JSONObject jsonObject) throws Exception {
                if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
                    return CounterObservableSources.makeCounterObservable(new BaseInfo(baseInfo.subscription_id, "subscription"), "read", 1);
                } else {
                    return Observable.just(jsonObject);
                }
            }
        }).subscribeOn(Schedulers.io()).doOnError(Throwable::printStackTrace).onErrorReturnItem(new JSONObject()).subscribe();
    }

    /**
     * 下载
     */
    public static void downloadV2(BaseInfo baseInfo) {
        // Skips the request for a null info or an empty _id, so nothing is sent without a resource
        // id.
        if (baseInfo == null || TextUtils.isEmpty(baseInfo._id)) {
            return;
        }
        // Errors are printed and then replaced with an empty JSONObject, so the bare subscribe(),
        // which has no error consumer, never receives onError.
        CounterObservableSources.makeCounterObservable(baseInfo, "download", 1).subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new JSONObject())
                .subscribe();
    }

    /**
     * 收藏
     */
    public static void collectV2(BaseInfo baseInfo, int status) {
        CounterObservableSources.makeCounterObservable(baseInfo, "collect", status)
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new JSONObject())
                .subscribe();
    }

    /**
     * 订阅
     */
    public static void subscribeV2(BaseInfo baseInfo, int status) {
        CounterObservableSources.makeCounterObservable(baseInfo, "subscribe", status)
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new JSONObject())
                .subscribe();
    }

    /**
     * 转发
     */
    public static void sharedV2(BaseInfo baseInfo) {
        // Uses the same chaining as readV2 with the share action. The subscription's share count
        // is raised only after the resource's count succeeds, and a failure in either step is
        // printed and swallowed below.
        CounterObservableSources.makeCounterObservable(baseInfo, "share", 1).flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                // 为了统计号的转发
                if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
                    return CounterObservableSources.makeCounterObservable(new BaseInfo(baseInfo.subscription_id, "subscription"), "share", 1);
                } else {
                    return Observable.just(jsonObject);
                }
            }
        
        }).subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new JSONObject())
                .subscribe();
    }
}
