/*
 * Stores and queries favorites in a local ORMLite table, one row per favorited program or topic,
 * split by a resource column; the count methods look for "video" and "audio". A single lazily
 * built instance holds the application context. Every database method gets a DBHelper from that
 * context, takes the favorites Dao, runs one query or delete, and closes the helper in a finally
 * block, so the helper is released on success and on exception. Writes pass through checkModel
 * first. saveFavoritesData and the two single-row getters log and swallow errors; the other
 * methods pass exceptions to the caller.
 */
package com.tortemex.video.dao.db.dao;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.FavoritesModel;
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

public class FavoritesDAO {

    private static final Logger logger = LoggerFactory
            .getLogger(FavoritesDAO.class);

    /**
     * Row cap for getAllFavoritesData and for each per-resource count, so each of those returns at
     * most 100.
     */
    public static final long MAX_NUM = 100;

    private Context context;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile FavoritesDAO instance = null;

    public static FavoritesDAO getInstance(Context context) {
        if (null == instance) {
            synchronized (FavoritesDAO.class) {
                if (null == instance) {
                    // Only the first call's context is used. A non-Application context is swapped
                    // for its application context, so the singleton does not keep an Activity or
                    // other short-lived component alive.
                    Context tmpCtx = context;
                    if (!(context instanceof Application))
                        tmpCtx = context.getApplicationContext();
                    instance = new FavoritesDAO(tmpCtx);
                }
            }
        }
        return instance;
    }

    private FavoritesDAO(Context context) {
        this.context = context;
    }

    /**
     * synchronized on the instance, so concurrent saveFavoritesData calls write one at a time.
     * createOrUpdate updates the row whose id matches the model and inserts otherwise, and the
     * returned status tells which happened.
     */
    private synchronized Dao.CreateOrUpdateStatus insert(FavoritesModel favoritesModel) throws Exception {
        checkModel(favoritesModel);
        final FavoritesModel model = favoritesModel;
        // A caller-set updateTime is kept; the current time is stamped only when none is set or it
        // renders as empty, so a caller can preserve an earlier time and position.
        if (model.getUpdateTime() == null || TextUtils.isEmpty(model.getUpdateTime().toString())) {
            model.setUpdateTime();
        }
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            return dao.createOrUpdate(model);
        } finally {
            helper.close();
        }

    }

    /**
     * Writes all models in one transaction, and each model is checked and stamped with a fresh
     * updateTime. A failure on one model is logged and skipped, so the rest are still written and
     * the transaction still commits. It uses create rather than createOrUpdate, so a model whose
     * id already exists fails and is only logged.
     */
    public void insertList(final List<FavoritesModel> modelList) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao dao = helper.getFavoritesDao();
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                public Void call() throws Exception {
                    for (FavoritesModel favoritesModel : modelList) {
                        try {
                            logger.debug("insertModel:{}", favoritesModel);
                            checkModel(favoritesModel);
                            favoritesModel.setUpdateTime();
                            dao.create(favoritesModel);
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

    private void checkModel(FavoritesModel favoritesModel) {
        if (favoritesModel == null) {
            throw new IllegalArgumentException(
                    "checkModel...saveFavoritesData is not legal!");
        }
        // A row needs a type and at least one of programGuid or topicId. A model with only topicId
        // and type passes; one with neither id fails.
        if ((favoritesModel.getProgramGuid() == null && favoritesModel.getTopicId() == null)
                || favoritesModel.getType() == null) {
            throw new IllegalArgumentException(
                    "checkModel...saveFavoritesData is not legal!");
        }
        logger.debug("checkModel...saveFavoritesData is legal");
    }

    /**
     * Never throws: invalid models and database errors are only logged, so callers cannot tell a
     * failed save from a successful one.
     */
    public void saveFavoritesData(FavoritesModel favoritesModel) {
        try {
            Dao.CreateOrUpdateStatus status = insert(favoritesModel);
            logger.debug("saveFavoritesData, is created = {}",
                    status.isCreated());
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    public void deleteAll(String resource) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            DeleteBuilder<FavoritesModel, String> deleteBuilder = dao.deleteBuilder();
            // Removes every favorite of one resource kind, such as all "video" rows.
            deleteBuilder.where().eq("resource", resource);
            PreparedDelete<FavoritesModel> preparedDelete = deleteBuilder.prepare();
            dao.delete(preparedDelete);
        } finally {
            helper.close();
        }
    }

    /**
     * Removes the favorite for one program within one resource; topic favorites saved without a
     * programGuid are not matched here, see deleteBigTopic.
     */
    public void delete(String programGuid, String resource) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            DeleteBuilder<FavoritesModel, String> deleteBuilder = dao.deleteBuilder();
            Where<FavoritesModel, String> where = deleteBuilder.where();
            where.eq("programGuid", programGuid);
            where.and();
            where.eq("resource", resource);
            PreparedDelete<FavoritesModel> preparedDelete = deleteBuilder.prepare();
            dao.delete(preparedDelete);
        } finally {
            helper.close();
        }
    }


    /**
     * All four columns must match, including the fixed topicMemberType "bigCmppTopic", so topic
     * rows with any other member type are left alone.
     */
    public void deleteBigTopic(String topicId, String topicType, String resource) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            DeleteBuilder<FavoritesModel, String> deleteBuilder = dao.deleteBuilder();
            Where<FavoritesModel, String> where = deleteBuilder.where();
            where.eq("topicId", topicId);
            where.and();
            where.eq("type", topicType);
            where.and();
            where.eq("topicMemberType", "bigCmppTopic");
            where.and();
            where.eq("resource", resource);
            PreparedDelete<FavoritesModel> preparedDelete = deleteBuilder.prepare();
            dao.delete(preparedDelete);
        } finally {
            helper.close();
        }
    }


    public List<FavoritesModel> getAllFavoritesData(String resource) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("resource", resource);
            // Newest first by updateTime, capped at MAX_NUM.
            queryBuilder.limit(MAX_NUM).orderBy("updateTime", false);
            return dao.query(queryBuilder.prepare());

        } finally {
            helper.close();
        }
    }
    /**
     * Counts only the "video" and "audio" resources, and each query is capped at MAX_NUM, so the
     * total is at most 200. Rows with other resource values are not counted; 130 video and 5 audio
     * rows give 105.
     */
    public int getAllFavoritesDataCount() throws Exception {

            int videoCount = getVideoFavoritesDataCount();
            int audioCount = getAudioFavoritesDataCount();

            return videoCount + audioCount;
    }

    public int getVideoFavoritesDataCount() throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("resource", "video");
            queryBuilder.limit(MAX_NUM).orderBy("updateTime", false);
            // Counts by loading up to MAX_NUM rows and taking the list size, so the count never
            // exceeds 100.
            List<FavoritesModel> result = dao.query(queryBuilder.prepare());
            return result.size();
        } finally {
            helper.close();
        }
    }
    public int getAudioFavoritesDataCount() throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("resource", "audio");
            queryBuilder.limit(MAX_NUM).orderBy("updateTime", false);
            List<FavoritesModel> result = dao.query(queryBuilder.prepare());
            return result.size();
        } finally {
            helper.close();
        }
    }

    /**
     * True when at least one row matches both programGuid and resource, the same rows delete would
     * remove.
     */
    public Boolean isExist(String programGuid, String resource) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("programGuid", programGuid);
            where.and();
            where.eq("resource", resource);
            List<FavoritesModel> result = dao.query(queryBuilder.prepare());
            if (result.size() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            helper.close();
        }
    }

    /**
     * Uses the same four-column match as deleteBigTopic, so it reports exactly the rows that
     * method would delete.
     */
    public Boolean isExistBigTopic(String topicId, String topicType, String resource) throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
        try {
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("topicId", topicId);
            where.and();
            where.eq("type", topicType);
            where.and();
            where.eq("topicMemberType", "bigCmppTopic");
            where.and();
            where.eq("resource", resource);
            List<FavoritesModel> result = dao.query(queryBuilder.prepare());
            if (result.size() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the first matching row or null. Errors are logged and also give null, so null does
     * not prove the favorite is absent.
     */
    public FavoritesModel getFavoriteVideo(String programGuid, String resource) {
        DBHelper helper = DBHelper.getHelper(context);
        try {
            Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("programGuid", programGuid);
            where.and();
            where.eq("resource", resource);
            List<FavoritesModel> favoritesModels = dao.query(queryBuilder.prepare());
            if (favoritesModels != null && !favoritesModels.isEmpty()) {
                return favoritesModels.get(0);
            }
            return null;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * Same match as isExistBigTopic but returns the first row, with null on no match or on error,
     * as in getFavoriteVideo.
     */
    public FavoritesModel getFavoriteTopic(String topicId, String topicType, String resource) {
        DBHelper helper = DBHelper.getHelper(context);
        try {
            Dao<FavoritesModel, String> dao = helper.getFavoritesDao();
            QueryBuilder<FavoritesModel, String> queryBuilder = dao.queryBuilder();
            Where<FavoritesModel, String> where = queryBuilder.where();
            where.eq("topicId", topicId);
            where.and();
            where.eq("type", topicType);
            where.and();
            where.eq("topicMemberType", "bigCmppTopic");
            where.and();
            where.eq("resource", resource);
            List<FavoritesModel> favoritesModels = dao.query(queryBuilder.prepare());
            if (favoritesModels != null && !favoritesModels.isEmpty()) {
                return favoritesModels.get(0);
            }
            return null;
        } catch (Exception e) {
            logger.error(e.toString(), e);
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * 增加列
     */
    public void upgradeFavoriteTable(SQLiteDatabase db) throws SQLException {
        // Adds fm_program_id and file_size to an existing favorites table; rows already present
        // get file_size 0. SQLite rejects adding a column that exists, so this must only run on a
        // table lacking both.
        db.execSQL("alter table favorites add column fm_program_id VARCHAR");
        db.execSQL("alter table favorites add column file_size INTEGER DEFAULT 0");
    }
}
