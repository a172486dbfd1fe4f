/*
 * Formats counter values as short English strings and builds RxJava observables that send counter
 * requests to the content API. Each counter request body is a JSON object with change,
 * resource_id, resource_type and a subscription object of _id and name; the batch request sends a
 * JSON array of resource id and type pairs. The compose variants are transformers that run the
 * counter request first and only then subscribe to the stream they wrap.
 */
package com.elnonor.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterObservableSources {

  public static String counterNumber2String(int number, String units, Context context) {
    return counterNumber2String(number, units, false, context);
  }

  public static String counterNumber2String(int number, Context context) {
    return counterNumber2String(number, false, context);
  }

  public static String counterNumber2String(int number, boolean isUseSimpleUnits, Context context) {
    return counterNumber2String(number, "", isUseSimpleUnits, context);
  }

  /**
   * All counterNumber2String overloads end here and pass units as the text shown for zero or
   * negative counts, so counterNumber2String(0, context) returns an empty string.
   */
  public static String counterNumber2String(int number, String units, boolean isUseSimpleUnits,
      Context context) {
    return counterNumber2EnglishString(number, units);
  }

  public static String counterNumber2StringV2(int number, String units,
      Context context) {
    return counterNumber2EnglishString(number, units);
  }

  /**
   * Examples: 1500 gives "1.5k", 2_345_678 gives "2.3m", and 999_950 gives "1.0m". From
   * 10^12 upward the result is capped at "999b+". Zero and negative values return the zero
   * argument. The decimal separator is always a dot.
   */
  public static String counterNumber2EnglishString(long var, String zero) {
    // Each lower bound sits 50 units of the smaller scale below the round number, so values that
    // one-decimal formatting would round up to 1000.0 move to the next unit instead; 999_949 still
    // gives 999.949, printed "999.9k".
    if (var >= 1000_000_000_000L) {
      return "999b+";
    } else if (var >= 999_950_000L) {
      double value = (double) var / 1000_000_000L;
      return String.format(Locale.US, "%1$1.1fb", value);
    } else if (var >= 999_950L) {
      double value = (double) var / 1000_000L;
      return String.format(Locale.US, "%1$1.1fm", value);
    } else if (var >= 1000L) {
      double value = (double) var / 1000L;
      return String.format(Locale.US, "%1$1.1fk", value);
    } else if (var > 0) {
      return String.valueOf(var);
    } else {
      return zero;
    }
  }

  public static Observable<List<CounterInfo>> makeCounterBatchObservable(
      BaseInfo info) {
    ArrayList<BaseInfo> list = new ArrayList<>();
    list.add(info);
    return makeCounterBatchObservable(list);
  }

  public static Observable<List<CounterInfo>> makeCounterBatchObservable(
      List<? extends BaseInfo> list) {
    ArrayList<CounterInfo> totalList = new ArrayList<>();
    // A null or empty list emits an empty list without any request.
    if (list == null || list.size() == 0) {
      return Observable.just(totalList);
    }
    StringBuilder sb = new StringBuilder();
    sb.append("[ ");

    // Items with an empty id are skipped; the trailing comma is then removed, and if every id was
    // empty the space after "[" goes instead, giving "[]". Two items a and b of type x give [
    // {"resource_id":"a","resource_type":"x"},{"resource_id":"b","resource_type":"x"}].
    for (int index = 0; index < list.size(); index++) {
      if (!TextUtils.isEmpty(list.get(index).get_id())) {
        sb.append("{\"resource_id\":\"");
        sb.append(list.get(index).get_id());
        sb.append("\",\"resource_type\":\"");
        sb.append(list.get(index).resource_type);
        sb.append("\"},");
      }
    }

    sb.deleteCharAt(sb.length() - 1);
    sb.append("]");

    RequestBody body =
        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), sb.toString());

    // Any request error is replaced by the empty list, so subscribers never see the failure.
    return ServerV2.getElnoNorContentApi()
        .counterBatch(body)
        .subscribeOn(Schedulers.io())
        .onErrorReturnItem(totalList);
  }

  public static <T> ObservableTransformer<T, T> makeCounterComposeObservable(BaseInfo info,
      String action, int number) {
    return new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(final Observable<T> upstream) {

        // The body is built when the transformer is applied, from info's fields at that moment;
        // the wrapped upstream is subscribed only after the counter request emits, so a failed
        // request skips the upstream and passes its error on.
        JSONObject obj = new JSONObject();
        JSONObject subscription = new JSONObject();
        try {
          obj.put("change", number);
          obj.put("resource_id", info.get_id());
          obj.put("resource_type", info.resource_type);
          // A subscription or program is its own subscription, so its id and title fill the
          // object; any other resource uses the subscription it belongs to.
          if ("subscription".equals(info.resource_type) || "program".equals(
              info.resource_type)) {
            subscription.put("_id", info.get_id());
            subscription.put("name", info.title);
          } else {
            subscription.put("_id", info.subscription_id);
            subscription.put("name", info.subscription_name);
          }
          obj.put("subscription", subscription);
        } catch (JSONException e) {
          // A JSONException is only printed, and the body is still sent with whatever fields were
          // set.
          e.printStackTrace();
        }
        RequestBody body =
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                obj.toString());
        return ServerV2.getElnoNorContentApi()
            .counter(action, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Function<JSONObject, ObservableSource<T>>() {
              @Override public ObservableSource<T> apply(JSONObject result) throws Exception {
                return upstream;
              }
            });
      }
    };
  }

  public static <T> ObservableTransformer<T, T> makeCommentCounterComposeObservable(BaseInfo info, CommentInfo commentInfo, String action,
      int number) {
    // Same flow as makeCounterComposeObservable, but resource_id is the comment's id and
    // resource_type is always "comment"; with a null info the subscription object stays empty.
    return observable -> {
      JSONObject object = new JSONObject();
      JSONObject subscription = new JSONObject();
      try {
        object.put("change", number);
        object.put("resource_id", commentInfo.get_id());
        object.put("resource_type", "comment");
        if(null != info) {
          if ("subscription".equals(info.resource_type) || "program".equals(
                  info.resource_type)) {
            subscription.put("_id", info.get_id());
            subscription.put("name", info.title);
          } else {
            subscription.put("_id", info.subscription_id);
            subscription.put("name", info.subscription_name);
          }
        }
        object.put("subscription", subscription);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      RequestBody body =
              RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                      object.toString());
      return ServerV2.getElnoNorContentApi()
              .counter(action, body)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .flatMap((Function<JSONObject, ObservableSource<T>>) result -> observable);
    };
  }

  public static Observable<JSONObject> makeCounterObservable(BaseInfo info, String action,
      int number) {
    JSONObject obj = new JSONObject();
    JSONObject subscription = new JSONObject();
    try {
      obj.put("change", number);
      obj.put("resource_id", info.get_id());
      obj.put("resource_type", info.resource_type);
      if ("subscription".equals(info.resource_type) || "program".equals(
          info.resource_type)) {
        subscription.put("_id", info.get_id());
        subscription.put("name", info.title);
      } else {
        subscription.put("_id", info.subscription_id);
        subscription.put("name", info.subscription_name);
      }
      obj.put("subscription", subscription);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), obj.toString());
    // Without observeOn, results arrive on an io scheduler thread, unlike the compose variants,
    // which switch to the main thread.
    return ServerV2.getElnoNorContentApi()
        .counter(action, body)
        .subscribeOn(Schedulers.io());
  }
}
