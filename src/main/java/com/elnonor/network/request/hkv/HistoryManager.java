/*
 * Records playback history and deletes history entries through the user API. Both history-creation
 * entry points end in postHistoryCreate, which serializes the item and sends the request without
 * keeping a handle to it. The variant that takes a playback time first stores that time on the
 * typed item, so the time is included in the serialized res_info. postDeleteHistory instead
 * returns a Disposable and reports the outcome through a DeleteCallBack on the main thread.
 */
package com.elnonor.network.request.hkv;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.network.request.ServerV2;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryManager {
    /**
     * Receives the bulk-delete outcome on the main thread: success runs for each response item,
     * and fail runs when the request errors.
     */
    public interface DeleteCallBack {
        void success();

        void fail();
    }

    /**
     * The cast follows resource_type, so the item must be of the matching subclass or a
     * ClassCastException is thrown. A live item keeps the time only when live_type is "business"
     * and live_status is 4. Items of other types get no time but are still posted.
     */
    public static void historyCreate(BaseInfo baseInfo, long play_backtime) {
        //回播
        switch (baseInfo.resource_type) {
            case "video":
                ((VideoInfo) baseInfo).play_backtime = play_backtime;
                break;
            case "live":
                LiveInfo liveInfo = (LiveInfo) baseInfo;
                if ("business".equals(liveInfo.live_type)
                        && 4 == liveInfo.live_status) {
                    liveInfo.play_backtime = play_backtime;
                }
                break;
            case "awhile":
                ((AwhileInfo) baseInfo).play_backtime = play_backtime;
                break;
        }

        postHistoryCreate(baseInfo);
    }

    public static void historyCreate(BaseInfo baseInfo) {
        postHistoryCreate(baseInfo);
    }

    private static void postHistoryCreate(BaseInfo info) {
        Date date = new Date(System.currentTimeMillis());
        // The pattern gives millisecond precision and a numeric zone offset; with the GMT+8 zone
        // set below, the offset is always +0800.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        dateFormat.setTimeZone(timeZone);
        JSONObject json = new JSONObject();
        try {
            json.put("res_id", info.get_id());
            json.put("res_type", info.resource_type);
            json.put("act_time", dateFormat.format(date));
            // res_info holds the whole bean as a Gson JSON string, so it is nested as an escaped
            // string value rather than as an object.
            json.put("res_info", new Gson().toJson(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ServerV2.getFengShowUserApi().historyCreate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                //设置结束正常结束
                .onErrorReturnItem(json)
                .subscribe();
    }

    /**
     * The body is {"res_type":"all","del_type":2,"ids":[...]} built from each item's resource_id;
     * an empty collection sends an empty ids array. If building the request throws, the method
     * returns null and neither callback runs.
     */
    public static Disposable postDeleteHistory(Collection<BaseInfo> deleteList, DeleteCallBack callBack) {
        try {
            JSONObject root = new JSONObject();
            root.put("res_type", "all");
            root.put("del_type", 2);
            JSONArray ids = new JSONArray();
            for (BaseInfo baseInfo : deleteList) {
                ids.put(baseInfo.resource_id);
            }
            root.put("ids", ids);
            String data = root.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
            return ServerV2.getFengShowUserApi().historyDeleteBulk(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (callBack != null) {
                            callBack.success();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (callBack != null) {
                            callBack.fail();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
