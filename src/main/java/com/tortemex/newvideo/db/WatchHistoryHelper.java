/*
 * Reads and writes WatchHistory rows in the default Realm. Writes and deletes are queued with
 * executeTransactionAsync and return before the work is done. Reads run on the calling thread,
 * copy the matching rows into plain lists and close their Realm before returning. Reads
 * deduplicate by _id, and the paged read orders rows by act_time, newest first.
 */
package com.tortemex.newvideo.db;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.db.bean.WatchHistory;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryHelper {


    //插入单条历史记录
    public static void insertHistory(final WatchHistory watchHistory) {
        // The lambda receives its own Realm on a background thread, so the write goes through that
        // instance, and the caller's instance is closed straight after queuing.
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(realm -> {
            AppLogUtils.INSTANCE.d("WatchHistoryHelper", "insertHistory--->" + Thread.currentThread().getName());
            realm.insertOrUpdate(watchHistory);
        });
        defaultRealm.close();
    }

    //插入多条历史记录
    public static void insertOrUpdateHistory(final List<WatchHistory> watchHistoryList) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(realm -> {
            AppLogUtils.INSTANCE.d("WatchHistoryHelper", "insertHistoryList--->" + Thread.currentThread().getName());
            realm.insertOrUpdate(watchHistoryList);
        });
        defaultRealm.close();
    }

    //删除单条历史记录
    public static void deleteHistory(final String[] types, final String id) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(realm -> {
            // Only the first row with this _id whose resource_type is one of the given types is
            // deleted.
            WatchHistory watchHistory = realm.where(WatchHistory.class).in("resource_type", types).and()
                    .equalTo("_id", id)
                    .findFirst();
            if (watchHistory != null) {
                AppLogUtils.INSTANCE.d("WatchHistoryHelper", "deleteHistory--->" + watchHistory.title);
                watchHistory.deleteFromRealm();
            }
        });
        defaultRealm.close();
    }

    //删除多条历史记录
    public static void deleteHistory(final String[] ids) {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(realm -> {
            // Every row whose _id is in ids is deleted, including several rows that share one _id.
            List<WatchHistory> doDeleteWarchHistoryList = realm.where(WatchHistory.class).in("_id", ids).findAll();
            if (doDeleteWarchHistoryList != null && !doDeleteWarchHistoryList.isEmpty()) {
                for (WatchHistory history : doDeleteWarchHistoryList) {
                    AppLogUtils.INSTANCE.d("WatchHistoryHelper", "deleteHistory--->" + history.title);
                    history.deleteFromRealm();
                }
            }
        });
        defaultRealm.close();
    }

    /**
     * Wraps the single type in a one-element array and passes it to findHistoryByTypes.
     */
    public static List<WatchHistory> findHistoryByType(String type, int pageNum, int pageSize) {
        String[] types = new String[1];
        types[0] = type;
        return findHistoryByTypes(types, pageNum, pageSize);
    }

    public static List<WatchHistory> findHistoryByTypes(String[] types, int pageNum, int pageSize) {
        List<WatchHistory> histories = new ArrayList<>();
        // Null or empty types return an empty list without opening Realm.
        if (types == null || types.length == 0) return histories;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<WatchHistory> results = realm.where(WatchHistory.class)
                .distinct("_id")
                .sort("act_time", Sort.DESCENDING)
                .in("resource_type", types)
                .findAll();
        int recordSize = results.size();
        // pageNum starts at 1; with 25 rows and a pageSize of 10, page 2 covers indices 10 to 19,
        // and page 3 covers 20 to 24 once end is clamped.
        int start = (pageNum - 1) * pageSize;
        // When start equals the row count, the loop below runs zero times, so that case also
        // yields an empty list.
        if (start > recordSize) {
            realm.close();
            return histories;
        }
        int end = pageNum * pageSize;
        end = end > recordSize ? recordSize : end;
        WatchHistory history;
        for (int i = start; i < end; i++) {
            history = results.get(i);
            if (history != null) {
                // Rows from the results can be used only while the Realm is open, so each one goes
                // through copy() before the Realm is closed.
                histories.add(history.copy());
            }
        }
        realm.close();
        return histories;
    }

    /**
     * Returns the _id of each stored history row whose _id matches one of the given items; items
     * with no history add nothing.
     */
    public static List<String> findHistoryByIds(List<BaseInfo> baseVideoInfos) {
        List<String> historyIds = new ArrayList<>();
        if (baseVideoInfos == null || baseVideoInfos.size() == 0) {
            return historyIds;
        }
        String[] videoIds = new String[baseVideoInfos.size()];
        for (int i = 0; i < baseVideoInfos.size(); i++) {
            videoIds[i] = baseVideoInfos.get(i).get_id();
        }
        Realm realm = Realm.getDefaultInstance();
        RealmResults<WatchHistory> results = realm.where(WatchHistory.class)
                .in("_id", videoIds)
                .findAll();
        WatchHistory history;
        for (int i = 0; i < results.size(); i++) {
            history = results.get(i);
            if (history != null) {
                historyIds.add(history.get_id());
            }
        }
        realm.close();
        return historyIds;
    }

    /**
     * The same lookup for the items of a follow feed.
     */
    public static List<String> findHistoryFromMediaByIds(List<? extends BaseInfo> mediaInfos) {
        // A list of a BaseInfo subtype is not a List<BaseInfo> in Java generics, so the items are
        // copied into one; a null list stays null and gives an empty result.
        return findHistoryByIds(mediaInfos == null ? null : new ArrayList<BaseInfo>(mediaInfos));
    }

    public static List<WatchHistory> getAllHistory() {
        List<WatchHistory> histories = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Unlike the paged read, these rows are deduplicated by _id but are not sorted or filtered
        // by type.
        List<WatchHistory> watchHistories = (realm.where(WatchHistory.class))
                .distinct("_id")
                .findAll();
        if (watchHistories == null || watchHistories.isEmpty()) {
            realm.close();
            return histories;
        }
        for (int i = 0; i < watchHistories.size(); i++) {
            WatchHistory history = watchHistories.get(i);
            if (history != null) {
                histories.add(history.copy());
            }
        }
        realm.close();
        return histories;
    }

    public static void deleteAllHistory() {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(realm -> {
            AppLogUtils.INSTANCE.d("WatchHistoryHelper", "deleteAllHistory--->");
            // Removes every WatchHistory row in one transaction.
            realm.delete(WatchHistory.class);
        });
        defaultRealm.close();
    }

}
