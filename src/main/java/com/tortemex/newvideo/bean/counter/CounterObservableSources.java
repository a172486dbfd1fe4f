/*
 * Formats counter values for display and builds RxJava requests against the content API's counter
 * endpoints. The batch query posts a hand-built JSON array of resource id/type pairs and turns any
 * failure into an empty list. The compose transformers send a counter change first and subscribe
 * to the wrapped upstream only once the counter response arrives. They therefore chain: each
 * compose adds a request that runs before everything composed earlier. makeCounterObservable sends
 * the same body as a plain observable for callers that need the response itself.
 */
package com.tortemex.newvideo.bean.counter;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.tortemex.newvideo.serverapi.ServerV2;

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

    public static String counterNumber2String(int number, String defaultString, Context context) {
        return counterNumber2String(number, defaultString, false, context);
    }

    public static String counterNumber2String(int number, Context context) {
        return counterNumber2String(number, false, context);
    }

    public static String counterNumber2String(int number, boolean needSuffix, Context context) {
        return counterNumber2String(number, "", needSuffix, context);
    }

    /**
     * needSuffix and context are ignored. Every overload, including counterNumber2StringV2, ends
     * in counterNumber2EnglishString, with an empty default unless one is passed.
     */
    public static String counterNumber2String(int number, String defaultString, boolean needSuffix, Context context) {
        return counterNumber2EnglishString(number, defaultString);

    }

    public static String counterNumber2StringV2(int counter, String defaultString, Context context) {
        return counterNumber2EnglishString(counter, defaultString);

    }

    /**
     * Picks the unit so that the value rounded to one decimal stays below 1000. For example, 1234567
     * gives "1.2m", and 999999 gives "1.0m". Zero or negative values return defaultString.
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    public static String counterNumber2EnglishString(long counter, String defaultString) {
        String result = defaultString;
        // Counts of 10^12 or more get a fixed capped label instead of a formatted number.
        if (counter >= 1000000000000L) {
            result = "999b+";
        } else if (counter >= 999950000) {
            result = String.format("%1$1.1fb", counter / 1000000000.0f);
        } else if (counter >= 999950) {
            result = String.format("%1$1.1fm", counter / 1000000.0);
        } else if (counter >= 1000) {
            result = String.format("%1$1.1fk", counter / 1000.0f);
        } else if (counter > 0) {
            result = String.valueOf(counter);
        }
        return result;
    }


    public static Observable<List<CounterInfo>> makeCounterBatchObservable(BaseInfo baseInfo) {
        List<BaseInfo> itemArray = new ArrayList<>();
        itemArray.add(baseInfo);

        return makeCounterBatchObservable(itemArray);
    }

    /**
     * A null or empty list returns an empty result at once, without a network call. Failures also
     * yield the empty list, so subscribers never see an error. No observeOn is applied, so results
     * arrive on an io thread.
     */
    public static Observable<List<CounterInfo>> makeCounterBatchObservable(List<? extends BaseInfo> array) {
        List<CounterInfo> batchCounters = new ArrayList<>();
        if (null == array || array.size() == 0) {
            return Observable.just(batchCounters);
        }
        StringBuilder sb = new StringBuilder("[ ");
        for (int i = 0; i < array.size(); i++) {
            // Items without an id are skipped rather than sent with an empty resource_id.
            if (TextUtils.isEmpty(array.get(i).get_id())) {
                continue;
            }
            sb.append("{");
            // Ids and types are appended as-is without JSON escaping, so they must not contain
            // quote characters.
            sb.append("\"resource_id\":\"").append(array.get(i).get_id()).append("\",");
            sb.append("\"resource_type\":\"").append(array.get(i).resource_type).append("\"");
            sb.append("},");
        }
        // Removes the trailing comma after the last object. For example, items a and b of type
        // video give [
        // {"resource_id":"a","resource_type":"video"},{"resource_id":"b","resource_type":"video"}].
        // If every item was skipped, the deleted character is the space after "[", and the body
        // becomes [].
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        RequestBody family = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                sb.toString());
        return ServerV2.getElnoNorContentApi().counterBatch(family)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(batchCounters);
    }


    /**
     * resource_type : "program"
     * resource_id : "507f191e810c19729de860ea"
     */

    public static <T> ObservableTransformer<T, T> makeCounterComposeObservable(BaseInfo baseInfo, String operate, int change) {
        // The request body is built when compose is applied, not on each subscription. For
        // subscription and program types, the subscription object names the item itself; for other
        // types it names the parent from subscription_id and subscription_name.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                JSONObject rootJSON = new JSONObject();
                JSONObject subJSON = new JSONObject();
                try {
                    rootJSON.put("change", change);
                    rootJSON.put("resource_id", baseInfo.get_id());
                    rootJSON.put("resource_type", baseInfo.resource_type);
                    if ("subscription".equals(baseInfo.resource_type) || "program".equals(baseInfo.resource_type)) {
                        subJSON.put("_id", baseInfo.get_id());
                        subJSON.put("name", baseInfo.title);
                    } else {
                        subJSON.put("_id", baseInfo.subscription_id);
                        subJSON.put("name", baseInfo.subscription_name);
                    }
                    rootJSON.put("subscription", subJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), rootJSON.toString());
                // Upstream is subscribed only after the counter call emits, and this happens on
                // the main thread. If the call fails, the error propagates and upstream never
                // runs. Each counter response item subscribes upstream once.
                return ServerV2.getElnoNorContentApi().counter(operate, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<JSONObject, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(JSONObject jsonObject) throws Exception {
                                return upstream;
                            }
                        });
            }
        };
    }

    /**
     * Counts against the comment's id with resource_type "comment". baseInfo only supplies the
     * subscription object and may be null, which leaves that object empty; commentInfo must not be
     * null.
     */
    public static <T> ObservableTransformer<T, T> makeCommentCounterComposeObservable(final BaseInfo baseInfo, final CommentInfo commentInfo, String operate, int change) {
        return upstream -> {
            JSONObject rootJSON = new JSONObject();
            JSONObject subJSON = new JSONObject();
            try {
                rootJSON.put("change", change);
                rootJSON.put("resource_id", commentInfo.get_id());
                rootJSON.put("resource_type", "comment");
                if (baseInfo != null) {
                    if ("subscription".equals(baseInfo.resource_type) || "program".equals(baseInfo.resource_type)) {
                        subJSON.put("_id", baseInfo.get_id());
                        subJSON.put("name", baseInfo.title);
                    } else {
                        subJSON.put("_id", baseInfo.subscription_id);
                        subJSON.put("name", baseInfo.subscription_name);
                    }

                }
                rootJSON.put("subscription", subJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), rootJSON.toString());
            return ServerV2.getElnoNorContentApi().counter(operate, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(jsonObject -> upstream);
        };
    }

    /**
     * Sends the same body as makeCounterComposeObservable but returns the server response
     * directly. It is subscribed on io with no observeOn and no error fallback, so failures reach
     * the caller.
     */
    public static Observable<JSONObject> makeCounterObservable(BaseInfo baseInfo, String operate, int change) {
        JSONObject rootJSON = new JSONObject();
        JSONObject subJSON = new JSONObject();
        try {
            rootJSON.put("change", change);
            rootJSON.put("resource_id", baseInfo.get_id());
            rootJSON.put("resource_type", baseInfo.resource_type);
            if ("subscription".equals(baseInfo.resource_type) || "program".equals(baseInfo.resource_type)) {
                subJSON.put("_id", baseInfo.get_id());
                subJSON.put("name", baseInfo.title);
            } else {
                subJSON.put("_id", baseInfo.subscription_id);
                subJSON.put("name", baseInfo.subscription_name);
            }
            rootJSON.put("subscription", subJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), rootJSON.toString());
        return ServerV2.getElnoNorContentApi().counter(operate, body)
                .subscribeOn(Schedulers.io());
    }

}
