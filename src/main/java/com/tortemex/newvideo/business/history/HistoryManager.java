/*
 * Records and deletes watch-history entries, keeping a local copy through WatchHistoryHelper and,
 * for logged-in users, a server copy through HistoryApi. Creating an entry copies a BaseInfo into
 * a WatchHistory stamped with the current time, posts it in the background, then inserts it
 * locally. Syncing parses server records from a JSON array and writes them locally in one batch.
 * Deleting picks the server or the local store by login state and reports a status JSON through
 * DeleteCallBack.
 */
package com.tortemex.newvideo.business.history;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.google.gson.Gson;
import com.tortemex.newvideo.business.history.http.HistoryApi;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ： 浏览历史的管理类
 */
public class HistoryManager {

    /**
     * The post runs on the io scheduler, so the local insert does not wait for the network. The
     * local insert happens whether or not the user is logged in.
     */
    public static void historyCreate(BaseInfo baseInfo,long playBackTime) {
        WatchHistory watchHistory = convert2WatchHistory(baseInfo);
        watchHistory.play_backtime = playBackTime;
        postHistoryCreate(watchHistory);
        WatchHistoryHelper.insertHistory(watchHistory);
    }

    /**
     * baseInfo.labels and baseInfo.marks must be non-null, because toArray is called on them
     * directly.
     */
    private static WatchHistory convert2WatchHistory(BaseInfo baseInfo) {
        WatchHistory watchHistory = new WatchHistory();
        watchHistory.set_id(baseInfo.get_id());
        watchHistory.resource_id = baseInfo.resource_id;

        watchHistory.resource_type = baseInfo.resource_type;
        watchHistory.allow_comment = baseInfo.allow_comment;
        watchHistory.cover = baseInfo.cover;
        watchHistory.created_time = baseInfo.created_time;
        watchHistory.display_type = baseInfo.display_type;
        watchHistory.duration = baseInfo.duration;
        watchHistory.modified_time = baseInfo.modified_time;
        watchHistory.showType = baseInfo.showType;
        watchHistory.source = baseInfo.source;
        watchHistory.title = baseInfo.title;

        // toArray with a zero-length array returns a correctly sized array, which is passed to the
        // varargs RealmList constructor.
        String[] labels = baseInfo.labels.toArray(new String[0]);
        watchHistory.labels = new RealmList<>(labels);
        Integer[] marks = baseInfo.marks.toArray(new Integer[0]);
        watchHistory.marks = new RealmList<>(marks);

        watchHistory.subscription_id = baseInfo.subscription_id;
        watchHistory.subscription_name = baseInfo.subscription_name;
        watchHistory.subscription_icon = baseInfo.subscription_icon;

        Date now=new Date(System.currentTimeMillis());

        // A formatter is built on each call because SimpleDateFormat is not thread-safe. With the
        // zone fixed below, the Z pattern always ends the stamp with +0800, whatever the device
        // zone is.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
       //设置时区为东八区
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        watchHistory.act_time = format.format(now);
        return watchHistory;
    }

    /**
     * 将服务端返回的历史记录保存到本地数据库
     * @param historyArray 服务端历史记录列表，每项的 res_info 为一条记录
     */
    public static void  synchroHistory(JSONArray historyArray){
        List<WatchHistory> list=new ArrayList<>();
       // The try wraps the whole loop, so a bad item stops parsing of the items after it. Items
       // parsed earlier are still saved. A null array or a non-object entry throws a
       // NullPointerException that is caught here.
       try {
            Gson gson = new Gson();
            for (int i = 0; i < historyArray.length(); i++) {
                 list.add(gson.fromJson(historyArray.optJSONObject(i).optString("res_info"), WatchHistory.class));

            }
       }catch (Exception e){
           e.printStackTrace();
       }

       // Skipping the empty case means a failed or empty parse never touches the database.
       if(!list.isEmpty()) {

           WatchHistoryHelper.insertOrUpdateHistory(list);
       }
    }

    private static void postHistoryCreate(WatchHistory watchHistory) {
        if (User.isLogin()) {
            // onErrorReturnItem swaps any failure for an empty JSONObject, so the stream ends
            // without an error. The bare subscribe() discards the result.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), watchHistory.convert2PostJsonString());
            JSONObject defaultJson = new JSONObject();
            HistoryApi.getInstance().historyCreate(requestBody).subscribeOn(Schedulers.io())
                    .doOnError(Throwable::printStackTrace).onErrorReturnItem(defaultJson).subscribe();
        }
    }

    public static void historyDelete(String type, Map<String, ?> map, DeleteCallBack deleteCallBack) {
        if (User.isLogin()) {
            postHistoryDelete(type, map, deleteCallBack);
        } else {
            localHistoryDelete(type, map, deleteCallBack);
        }
    }

    /**
     * The map's keys are the history ids and its values are ignored. The callback runs
     * synchronously on the caller's thread. It gets status "0" on success, or "-1" if the deletion
     * throws.
     */
    private static void localHistoryDelete(String type, Map<String, ?> map, DeleteCallBack deleteCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            Set<String> keys = map.keySet();
            // An empty map deletes nothing but still reports status "0".
            if (!keys.isEmpty()) {
                WatchHistoryHelper.deleteHistory(keys.toArray(new String[0]));
            }
            jsonObject.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonObject.put("status", "-1");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (deleteCallBack != null) {
            deleteCallBack.call(jsonObject);
        }
    }


    /**
     * The ids array is built by hand from the map keys. For example, keys a and b become
     * ["a","b"].
     */
    private static void postHistoryDelete(String type, Map<String, ?> map, DeleteCallBack deleteCallBack) {
        Iterator<String> iteratorIds = map.keySet().iterator();
        StringBuilder idsStringBuilder = new StringBuilder();
        idsStringBuilder.append("[");
        while (iteratorIds.hasNext()) {
            idsStringBuilder.append("\"").append(iteratorIds.next()).append("\",");
        }
        // 去掉末尾多余的逗号
        if (idsStringBuilder.length() > 1) {
            // For an empty map the builder holds only "[", which has length 1, so nothing is
            // removed and the result is [].
            idsStringBuilder.deleteCharAt(idsStringBuilder.length() - 1);
        }
        idsStringBuilder.append("]");
        String idsString = idsStringBuilder.toString();
        // With type "t" and keys a and b, the body is {"res_type":"t","ids":["a","b"]}.
        String jsonBodyString = "{\"res_type\":" + "\"" + type + "\"" + "," +
                "\"ids\":" + idsString + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBodyString);

        // The callback receives the server's JSON on the main thread. If the request fails, the
        // stack trace is printed and the callback receives status "-1".
        HistoryApi.getInstance().historyDeleteBulk(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (deleteCallBack != null) {
                            deleteCallBack.call(jsonObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (deleteCallBack != null) {
                            JSONObject errorJson = new JSONObject();
                            errorJson.put("status", "-1");
                            deleteCallBack.call(errorJson);
                        }
                    }
                });
    }


    /**
     * The local path passes {"status":"0"} or {"status":"-1"}, and the server path passes the
     * server's JSON or {"status":"-1"}.
     */
    public interface DeleteCallBack {
        void call(JSONObject result);
    }


}
