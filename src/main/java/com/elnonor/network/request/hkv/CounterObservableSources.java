/*
 * Builds RxJava sources that post counter changes (share, praise, collect, subscribe) to the
 * content API, and formats counts for display. makeCounterObservable sends one counter POST on its
 * own. The two compose transformers send the counter POST first and subscribe to their upstream
 * only after it answers, so the upstream's items replace the counter response. The batch methods
 * write a JSON array by hand to look up counts and fall back to an empty list. Every
 * counterNumber2String overload ends in the English formatter of the same-named class in the
 * parent request package.
 */
package com.elnonor.network.request.hkv;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.ServerV2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterObservableSources {
    /**
     * 构建 append到RxJava链
     *
     * @param info 资源
     * @param type 点赞 collect 收藏
     * @return
     */
    public static <T> ObservableTransformer<T, T> makeCounterComposeObservable(BaseInfo info, String type, int operate) {
        // The body is built when the transformer is applied through compose, not on each
        // subscription, so later changes to info are not sent.
        return upstream -> {
            JSONObject params = new JSONObject();
            JSONObject subscription = new JSONObject();
            try {
                params.put("change", operate);
                params.put("resource_id", info.get_id());
                params.put("resource_type", info.resource_type);
                // Subscriptions and programs are their own subscription, so their own id and title
                // fill the nested object. Any other resource, such as an article with
                // subscription_id "s1", points to its parent's subscription_id and
                // subscription_name.
                if ("subscription".equals(info.resource_type) || "program".equals(info.resource_type)) {
                    subscription.put("_id", info.get_id());
                    subscription.put("name", info.title);
                } else {
                    subscription.put("_id", info.subscription_id);
                    subscription.put("name", info.subscription_name);
                }
                params.put("subscription", subscription);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=UTF-8")), params.toString());

            // The counter call runs on io, and its result is delivered on the Android main thread.
            // The flatMap discards the counter response and subscribes to upstream, so upstream
            // starts only after the counter POST emits, and on the main thread unless upstream has
            // its own subscribeOn. If the counter POST fails, upstream never runs.
            return ServerV2.getElnoNorContentApi().counter(type, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<JSONObject, ObservableSource<T>>() {
                        @Override
                        public ObservableSource<T> apply(JSONObject jsonObject) throws Exception {
                            return upstream;
                        }

                    });
        };
    }

    /**
     * 多个item信息统计
     *
     * @param infos
     * @return
     */
    public static Observable<List<CounterInfo>> makeCounterBatchObservable(List<? extends BaseInfo> infos) {
        // This single list is both the result for empty input and the fallback on error, so
        // callers see an empty list in both cases.
        List<CounterInfo> counterInfos = new ArrayList<>();
        // Null or empty input returns at once, without a network request.
        if (infos == null || infos.size() == 0) {
           return Observable.just(counterInfos);
        }

        // Writes the JSON array by hand and inserts ids and types without escaping. For example,
        // ids "a" and "b" with types video and article give [
        // {"resource_id":"a","resource_type":"video"},{"resource_id":"b","resource_type":"article"}].
        StringBuilder params = new StringBuilder("[ ");
        String prefix = "\"";
        for (int i = 0; i < infos.size(); i++) {
            // Items whose id is empty are left out of the request.
            if (!TextUtils.isEmpty(infos.get(i).get_id())) {
                params.append("{");
                params.append(prefix).append("resource_id").append(prefix).append(":").append(prefix).append(infos.get(i).get_id()).append(prefix).append(",");
                params.append(prefix).append("resource_type").append(prefix).append(":").append(prefix).append(infos.get(i).resource_type).append(prefix);
                params.append("},");
            }
        }
        // Removes the comma after the last object. If every id was empty, it removes the space
        // after "[" instead, so the body becomes "[]".
        params.deleteCharAt(params.length() - 1);
        params.append("]");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), params.toString());

        // Has no observeOn, so results arrive on an io thread. A failed request emits the empty
        // list instead of an error.
        return ServerV2.getElnoNorContentApi().counterBatch(requestBody)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(counterInfos);
    }

    /**
     * 构建单个item统计
     *
     * @param info
     * @return
     */
    public static Observable<List<CounterInfo>> makeCounterBatchObservable(BaseInfo info){
        // Wraps one item in a list so it takes the batch path, with the same request and the same
        // empty-list fallback.
        List<BaseInfo> infos = new ArrayList<>();
        infos.add(info);
        return makeCounterBatchObservable(infos);
    }

    /**
     * Builds the same body as makeCounterComposeObservable but returns the counter response
     * itself, on io. It adds no error handling, so callers must handle failures. For example, type
     * "share" with operate 1 sends change 1 to the share counter.
     */
    public static Observable<JSONObject> makeCounterObservable(BaseInfo info, String type, int operate){
        JSONObject params = new JSONObject();
        JSONObject subscription = new JSONObject();
        try {
            params.put("change", operate);
            params.put("resource_id", info.get_id());
            params.put("resource_type", info.resource_type);
            if ("subscription".equals(info.resource_type) || "program".equals(info.resource_type)) {
                subscription.put("_id", info.get_id());
                subscription.put("name", info.title);
            } else {
                subscription.put("_id",info.subscription_id);
                subscription.put("name", info.subscription_name);
            }
            params.put("subscription", subscription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=UTF-8")), params.toString());

        return ServerV2.getElnoNorContentApi().counter(type, requestBody)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 计数转字符串
     *
     * @param count 计数
     * @return
     */
    public static String counterNumber2String(int count, Context context) {
        // Delegates with isEn false; the result does not depend on isEn.
        return counterNumber2String(count,false,context);
    }

    /**
     * @param count 计数
     * @param isEn  true 英文区计数
     * @return
     */
    public static String counterNumber2String(int count, boolean isEn, Context context) {
        // Delegates with an empty default string.
        return counterNumber2String(count,"",isEn,context);
    }


    /**
     * @param count   计数
     * @param _default 计数为负数时或者为0时默认默认值
     * @return
     */
    public static String counterNumber2String(int count, String _default,Context context) {
        // Delegates with isEn false.
        return counterNumber2String(count,_default,false,context);
    }

    /**
     * @param count   计数
     * @param _default 计数为负数时或者为0时默认默认值
     * @param isEn    true 是否为英文区计数
     * @return
     */
    public static String counterNumber2String(int count, String _default, boolean isEn, Context context) {

        // Ignores isEn and context; each overload formats through the English formatter.
        return counterNumber2EnglishString(count, _default);
    }

    public static String counterNumber2EnglishString(long counter, String _default) {
        // Delegates to the same-named class in com.elnonor.network.request.
        return com.elnonor.network.request.CounterObservableSources.counterNumber2EnglishString(counter, _default);
    }





    /**
     * Counts a change on a comment: resource_id is the comment's id and resource_type is always
     * "comment". The nested subscription is taken from contentInfo by the same
     * subscription/program rule as above. When contentInfo is null, an empty subscription object
     * is sent.
     */
    public static <T> ObservableTransformer<T, T> makeCommentCounterComposeObservable(BaseInfo contentInfo, CommentInfo info, String type, int operate) {
        return observable -> {
            JSONObject params = new JSONObject();
            JSONObject subscription = new JSONObject();
            try {
                params.put("change", operate);
                params.put("resource_id", info.get_id());
                params.put("resource_type", "comment");
                if (null != contentInfo) {
                    if ("subscription".equals(contentInfo.resource_type) || "program".equals(contentInfo.resource_type)) {
                        subscription.put("_id", contentInfo.get_id());
                        subscription.put("name", contentInfo.title);
                    } else {
                        subscription.put("_id", contentInfo.subscription_id);
                        subscription.put("name", contentInfo.subscription_name);
                    }
                }
                params.put("subscription", subscription);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create((MediaType.parse("application/json; charset=UTF-8")), params.toString());

            // subscribeOn comes after flatMap, so the counter POST is subscribed on io. Unlike
            // makeCounterComposeObservable there is no observeOn, so upstream is subscribed on the
            // thread that delivers the counter response, and upstream runs only after that
            // response arrives.
            return ServerV2.getElnoNorContentApi().counter(type, requestBody)
                    .flatMap((Function<JSONObject, ObservableSource<T>>) jsonObject -> observable)
                    .subscribeOn(Schedulers.io());

        };

    }
}
