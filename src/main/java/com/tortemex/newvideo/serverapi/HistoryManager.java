/*
 * Keeps watch history in a local Realm store in step with the server API. historyCreate builds a
 * WatchHistory from a BaseInfo, posts it to the server without waiting and inserts it locally;
 * synchroHistory writes server entries into Realm in one transaction; findHistoryTime reads back a
 * stored playback position. historyDelete picks the server path when the user is logged in and the
 * local path otherwise, and both report a JSONObject carrying a status through DeleteCallBack.
 */
package com.tortemex.newvideo.serverapi;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.google.gson.Gson;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryManager {

    /**
     * 新建一条历史记录
     *
     * @param baseInfo      info base data
     * @param playBackTime  backTime
     */
    public static void historyCreate(BaseInfo baseInfo, long playBackTime){
        WatchHistory watchHistory = convert2WatchHistory( baseInfo );
        watchHistory.realmSet$play_backtime( playBackTime );
        // The post runs asynchronously and its errors are swallowed, so the local insert on the
        // next line happens whether or not the server accepts the record.
        postHistoryCreate( watchHistory );
        WatchHistoryHelper.insertHistory( watchHistory );
    }

    /**
     *  Convert a basic data to a watch history
     * @param baseInfo base data
     * @return  watch history
     */
    private static WatchHistory convert2WatchHistory( BaseInfo baseInfo ){
        // Builds an unmanaged WatchHistory from BaseInfo field by field; labels and marks must be
        // non-null, or the toArray calls throw.
        WatchHistory watch = new WatchHistory();
        watch.set_id( baseInfo.get_id() );
        watch.realmSet$resource_id( baseInfo.resource_id );
        watch.realmSet$resource_type( baseInfo.resource_type );
        watch.realmSet$allow_comment( baseInfo.allow_comment );
        watch.realmSet$cover( baseInfo.cover );
        watch.realmSet$created_time( baseInfo.created_time );
        watch.realmSet$display_type( baseInfo.display_type );
        watch.realmSet$duration( baseInfo.duration );
        watch.realmSet$modified_time( baseInfo.modified_time );
        watch.realmSet$showType( baseInfo.showType );
        watch.realmSet$source( baseInfo.source );
        watch.realmSet$title( baseInfo.title );
        watch.realmSet$labels( new RealmList<>( baseInfo.labels.toArray( new String[0] ) ) );
        watch.realmSet$marks( new RealmList<>( baseInfo.marks.toArray( new Integer[0] ) ) );
        watch.realmSet$subscription_id( baseInfo.subscription_id );
        watch.realmSet$subscription_name( baseInfo.subscription_name );
        watch.realmSet$subscription_icon( baseInfo.subscription_icon );

        // ACT TIME
        Date date = new Date( System.currentTimeMillis() );
        // act_time is the current time, rendered with milliseconds and a numeric offset in the
        // fixed GMT+8 zone whatever the device zone, so the offset part is always +0800.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault() );
        sdf.setTimeZone( TimeZone.getTimeZone( "GMT+8:00" ) );
        watch.realmSet$act_time( sdf.format( date ) );

        return watch;
    }

    /**
     *  Sync Histories From Server
     * @param array json array
     */
    public static void synchroHistory( JSONArray array ) {
        // One transaction wraps the whole array, so all parsed entries are committed together.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Gson gson = new Gson();
            for ( int i = 0; i < array.length(); i++ ) {
                // Each element's "res_info" string is parsed by Gson. An exception on any element
                // leaves the loop, but the catch lets the commit still run, so entries before the
                // failing one are kept.
                WatchHistory watchHistory = gson.fromJson( array.optJSONObject( i ).optString( "res_info" ), WatchHistory.class );
                realm.insertOrUpdate( watchHistory );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 查找指定记录的播放进度
     *
     * @param id   watchId
     * @param tag  tag
     * @return     play back time
     */
    public static long findHistoryTime( String id, String tag ){
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<WatchHistory> watches = realm.where( WatchHistory.class ).equalTo( "_id", id ).findAll();
            // No record with this _id yields 0, the same value as a position of zero.
            if ( watches.size() == 0 ) return 0;
            WatchHistory watchHistory = watches.first();
            // The value is read here, before the finally block closes the Realm.
            return watchHistory != null ? watchHistory.copy().realmGet$play_backtime() : 0;
        } finally {
            realm.close();
        }
    }

    /**
     *  Create a history record on server
     * @param content  post data
     */
    private static void postHistoryCreate( WatchHistory content ) {
        RequestBody body = RequestBody.create( MediaType.parse( "application/json; charset=utf-8" ), content.convert2PostJsonString() );
        final JSONObject emptyJo = new JSONObject();
        // The request runs on the io scheduler and is observed on the main thread. On error the
        // stack trace is printed and an empty JSONObject is emitted instead, so the bare
        // subscribe() never receives onError; the response is discarded.
        ServerV2.getFengShowUserApi().historyCreate( body ).subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() ).doOnError( new Consumer<Throwable>() {
            @Override
            public void accept( Throwable throwable ) throws Exception {
                throwable.printStackTrace();
            }
        } ).onErrorReturnItem( emptyJo ).subscribe();
    }

    /**
     * 删除观看历史
     *
     * @param resourceType resourceType
     * @param ids         SET
     */
    public static void historyDelete(String resourceType, Map<String, ?> ids, final DeleteCallBack callBack) {
        // Logged-in users delete only on the server; the local Realm is left untouched in that
        // branch.
        if (User.isLogin()) {
            postHistoryDelete(resourceType, ids, callBack);
        } else {
            localHistoryDelete(resourceType, ids, callBack);
        }
    }

    private static void localHistoryDelete(String type, Map<String, ?> ids, final DeleteCallBack callBack) {
        String[] types;
        Realm realm = null;
        JSONObject jo = new JSONObject();
        // A type such as "a_b" filters on either resource type. A single part filters on that
        // type, and three or more parts add no type filter, matching on _id alone.
        if (type.contains("_")) {
            types = type.split("_");
        } else {
            types = new String[]{type};
        }
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Each map key is a record _id; the values are ignored.
            for (String key : ids.keySet()) {
                RealmQuery<WatchHistory> query = realm.where(WatchHistory.class);
                if (types.length == 1) {
                    query = query.equalTo("resource_type", types[0]).and();
                } else if (types.length == 2) {
                    query = query.beginGroup().equalTo("resource_type", types[0]).or().
                            equalTo("resource_type", types[1]).endGroup().and();
                }
                // Only the first match for each id is deleted.
                WatchHistory favorites = query.equalTo("_id", key).findFirst();
                if (favorites != null) {
                    favorites.deleteFromRealm();
                }
            }
            // All deletions are committed together; status becomes "0" on success and "-1" if any
            // step threw.
            realm.commitTransaction();
            jo.put("status", "0");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jo.put("status", "-1");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // The callback runs synchronously on the caller's thread, after the Realm has been closed.
        if (callBack != null) {
            callBack.call(jo);
        }
    }

    private static void postHistoryDelete(String type, Map<String, ?> ids, final DeleteCallBack callBack) {
        Iterator<String> iterator = ids.keySet().iterator();
        // Builds the JSON body by hand, quoting each key: ids {a, b} become ["a","b"], sent as
        // {"res_type":type,"ids":["a","b"]}.
        StringBuilder sb = new StringBuilder("[");
        while (iterator.hasNext()) {
            sb.append("\"");
            sb.append(iterator.next());
            sb.append("\",");
        }
        // Drops the trailing comma left by the loop.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String content = "{" +
                "\"res_type\":\"" + type + "\"," +
                "\"ids\":" + sb.toString() +
                "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        ServerV2.getFengShowUserApi().historyDeleteBulk(body).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // The callback runs on the main thread. Errors are printed and the
                        // callback receives status "-1".
                        if (callBack != null) {
                            callBack.call(jsonObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (callBack != null) {
                            JSONObject errorJson = new JSONObject();
                            errorJson.put("status", "-1");
                            callBack.call(errorJson);
                        }
                    }
                });
    }

    /**
     * 回调
     */
    public interface DeleteCallBack {
        /**
         * Receives either the server's response object or a locally built one whose "status" is
         * "0" or "-1".
         */
        void call(JSONObject jsonObject);
    }

}
