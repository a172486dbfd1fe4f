/*
 * Stores and queries history records in a local ORMLite table, read by resource kind, by recency
 * and by day. A lazily built single instance holds a context. Each method gets a DBHelper, uses
 * its history Dao for one operation and closes the helper in finally. Every save stamps updateDate
 * and updateTime; the recency queries order by updateTime, and the day queries compare updateDate
 * with DateUtils.getDateFormat(), so a re-saved record moves to the top and counts as today's.
 * insert, getHistoryToday and getHistoryBeforeToday share the instance lock; the other methods are
 * not synchronized.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.HistoryModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryDAO {

    public static final int NUM_4 = 4;
    /**
     * Row count returned by getLastestTenHistoryData.
     */
    public static final int NUM_10 = 10;
    /**
     * Cap for the per-resource list and counts; getHistoryBeforeToday subtracts its reserve from
     * it.
     */
    public static final long MAX_NUM = 100;
    private static final Logger logger = LoggerFactory
            .getLogger(HistoryDAO.class);
    private static volatile HistoryDAO instance = null;
    private Context context;

    public static HistoryDAO getInstance(Context context) {
        if (null == instance) {
            synchronized (HistoryDAO.class) {
                if (null == instance) {
                    // The context is kept as passed, and only the first call's context is ever
                    // used.
                    instance = new HistoryDAO(context);
                }
            }
        }
        return instance;
    }

    private HistoryDAO(Context context) {
        this.context = context;
    }

    /**
     * Validates the model and restamps both update fields with the current time; createOrUpdate
     * then inserts or updates by id. Being synchronized, it does not interleave with the two day
     * queries.
     */
    private synchronized Dao.CreateOrUpdateStatus insert(HistoryModel historyModel) throws SQLException {
        logger.debug("model:{}", historyModel);
        checkModel(historyModel);
        historyModel.setUpdateDate();
        historyModel.setUpdateTime();
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            return dao.createOrUpdate(historyModel);
        } finally {
            helper.close();
        }
    }

    /**
     * One transaction for the whole list. Unlike FavoritesDAO.insertList it uses createOrUpdate,
     * so existing ids are updated, and a failure on one model is logged and skipped without
     * stopping the others.
     */
    public void insertList(final List<HistoryModel> modelList) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao dao = helper.getHistoryDao();
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                public Void call() throws Exception {
                    for (HistoryModel historyModel : modelList) {
                        try {
                            logger.debug("his insertModel:{}", historyModel);
                            checkModel(historyModel);
                            historyModel.setUpdateDate();
                            historyModel.setUpdateTime();
                            dao.createOrUpdate(historyModel);
                        } catch (Throwable t) {
                            logger.error(t.toString(), t);
                        }
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    private void checkModel(HistoryModel historyModel) {
        if (historyModel == null) {
            throw new IllegalArgumentException(
                    "checkModel...saveHistoryData is not legal!");
        }
        // A record needs a type and at least one of programGuid or topicId.
        if ((historyModel.getProgramGuid() == null && historyModel.getTopicId() == null) || historyModel.getType() == null) {
            throw new IllegalArgumentException(
                    "checkModel...saveHistoryData is not legal!");
        }
        logger.debug("checkModel...saveHistoryData is legal");
    }

    /**
     * Logs and swallows every exception, including a rejected model, so callers get no failure
     * signal.
     */
    public void saveHistoryData(HistoryModel historyModel) {
        try {
            Dao.CreateOrUpdateStatus status = insert(historyModel);
            logger.debug("saveHistoryData, is created = {}", status.isCreated());
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }


    public void delete(String id) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            // Deletes by primary key; an id with no row deletes nothing.
            dao.deleteById(id);
        } finally {
            helper.close();
        }
    }

    public void deleteAll(String resource) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            DeleteBuilder<HistoryModel, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("resource", resource);
            PreparedDelete<HistoryModel> preparedDelete = deleteBuilder.prepare();
            dao.delete(preparedDelete);
        } finally {
            helper.close();
        }

    }

    public List<HistoryModel> getAllHistoryData(String resource) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            Where<HistoryModel, String> where = queryBuilder.where();
            where.eq("resource", resource);
            // Newest first, up to MAX_NUM rows of one resource.
            queryBuilder.limit(MAX_NUM).orderBy("updateTime", false);
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    /**
     * No resource filter and no limit: returns every history row, newest first.
     */
    public List<HistoryModel> getAllHistoryData() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("updateTime", false);
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    public int getAllHistoryDataCount() throws SQLException {
        // Sum of the capped video and audio counts, so at most 200; 150 video and 20 audio rows
        // give 120.
        int videoCount = getVideoHistoryDataCount();
            int audioCount = getAudioHistoryDataCount();
            return videoCount + audioCount;
    }
    public int getVideoHistoryDataCount() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            Where<HistoryModel, String> where = queryBuilder.where();
            where.eq("resource", "video");
            queryBuilder.limit(MAX_NUM).orderBy("updateTime", false);
            // The size of a list limited to MAX_NUM, so never above 100.
            List<HistoryModel> result = dao.query(queryBuilder.prepare());
            return result.size();
        } finally {
            helper.close();
        }
    }
    public int getAudioHistoryDataCount() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            Where<HistoryModel, String> where = queryBuilder.where();
            where.eq("resource", "audio");
            queryBuilder.limit(MAX_NUM).orderBy("updateTime", false);
            List<HistoryModel> result = dao.query(queryBuilder.prepare());
            return result.size();
        } finally {
            helper.close();
        }
    }

    /**
     * Only the ten newest "video" rows; audio history is not included.
     */
    public List<HistoryModel> getLastestTenHistoryData() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            Where<HistoryModel, String> where = queryBuilder.where();
            where.eq("resource", "video");
            queryBuilder.limit((long) NUM_10).orderBy("updateTime", false);
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    /**
     * Newest num rows across all resources, so num 3 gives the three most recently saved records
     * whatever their resource.
     */
    public List<HistoryModel> getLatestData(long num) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("updateTime", false);
            queryBuilder.limit(num);
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    /**
     * 获取今日历史记录
     */
    public synchronized List<HistoryModel> getHistoryToday() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            // Exact match on the stored day value, so rows are found only when setUpdateDate
            // writes the same form DateUtils.getDateFormat() returns.
            queryBuilder.where().eq("updateDate", DateUtils.getDateFormat());
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    /**
     * Number of records saved today for one resource; unlike the per-resource counts, it has no
     * cap.
     */
    public int getTodayCount(String resource) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            Where<HistoryModel, String> where = queryBuilder.where();
            where.eq("updateDate", DateUtils.getDateFormat());
            where.and();
            where.eq("resource", resource);
            List<HistoryModel> result = dao.query(queryBuilder.prepare());
            return result.size();
        } finally {
            helper.close();
        }
    }

    /**
     * 获取今日以前的历史记录
     */
    public synchronized List<HistoryModel> getHistoryBeforeToday(int reserve) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<HistoryModel, String> dao = helper.getHistoryDao();
        try {
            QueryBuilder<HistoryModel, String> queryBuilder = dao.queryBuilder();
            // Returns at most MAX_NUM - reserve rows dated before today, so reserve 30 allows 70,
            // and reserve must stay below 100 for a positive limit. With no orderBy, which earlier
            // rows come back when more exist is left to the database.
            queryBuilder.limit(MAX_NUM - reserve).where().lt("updateDate", DateUtils.getDateFormat());
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    public void addColumnSimId(SQLiteDatabase db) throws SQLException {
        // Adds simId to an existing history table. SQLite rejects a duplicate column, so each
        // addColumn method must run only once per database.
        db.execSQL("alter table history add column simId VARCHAR");
    }

    public void addColumnFileSize(SQLiteDatabase db) throws SQLException {
        // Existing rows get file_size 0 from the DEFAULT clause.
        db.execSQL("alter table history add column file_size INTEGER DEFAULT 0");
    }
    public void addColumnFmProgramId(SQLiteDatabase db) throws SQLException {
        // Adds fm_program_id to the history table.
        db.execSQL("alter table history add column fm_program_id VARCHAR");
    }
}
