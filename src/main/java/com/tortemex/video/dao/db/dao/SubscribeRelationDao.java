/*
 * Stores per-user subscription records in an ORMLite table through a single process-wide instance.
 * Each public method gets the helper from DBHelper, builds a query, update or delete filtered on
 * user_id (and on wemedia_id or is_subscribe), and closes the helper in finally. Adding goes
 * through isHasRecord, which checks for a row with the same user and media id and, when one is
 * found, overwrites its name, head image, follow count and subscription flag. Re-adding a record
 * therefore refreshes it rather than inserting a duplicate. is_subscribe is treated as 1 for
 * subscribed and 0 for not.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.SubscribeRelationModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubscribeRelationDao {
    private static final Logger logger = LoggerFactory.getLogger(SubscribeRelationDao.class);
    private Context context;
    /**
     * Lazily created singleton; volatile together with the double-checked lock in getInstance
     * makes the published instance visible to every thread.
     */
    private static volatile SubscribeRelationDao SubscribeDBDao = null;

    private SubscribeRelationDao(Context context) {
        super();
        this.context = context;
    }

    /**
     * Only the first caller's context is kept for the life of the process; contexts passed on
     * later calls are ignored.
     */
    public static SubscribeRelationDao getInstance(Context context) {
        if (SubscribeDBDao == null) {
            synchronized (SubscribeRelationDao.class) {
                if (SubscribeDBDao == null) {
                    SubscribeDBDao = new SubscribeRelationDao(context);
                }
            }
        }
        return SubscribeDBDao;
    }

    /**
     * Rejects null models and models missing weMediaId or userId, since every lookup and update
     * keys on both.
     */
    private void checkModel(SubscribeRelationModel model) {
        if (model == null || TextUtils.isEmpty(model.getWeMediaId()) || TextUtils.isEmpty(model.getUserId())) {
            throw new IllegalArgumentException("checkModel()  saveWeMediaData is not legal!");
        }
    }

    // 插入新的记录，需要做数据更新
    private synchronized Dao.CreateOrUpdateStatus insert(SubscribeRelationModel saveWeMediaData) throws SQLException {

        // model 检查
        checkModel(saveWeMediaData);

        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        // Stays null when a matching record already exists; in that case isHasRecord has updated
        // the existing row instead.
        Dao.CreateOrUpdateStatus status = null;
        try {
            // 如果有重复数据则不插入
            if (!isHasRecord(saveWeMediaData)) {
                status = dao.createOrUpdate(saveWeMediaData);
                logger.debug("插入记录: weMediaId={},weMediaName={}", saveWeMediaData.getWeMediaId(), saveWeMediaData.getName());
            }
        } finally {
            dbHelper.close();
        }
        return status;
    }

    /**
     * 添加记录
     * 
     */
    public void addSubscribe(SubscribeRelationModel saveWeMediaData) throws SQLException {
        // A single add goes through the batch path, so it gets the same transaction and per-item
        // error handling.
        List<SubscribeRelationModel> weMediaList = new ArrayList<SubscribeRelationModel>();
        weMediaList.add(saveWeMediaData);
        addSubscribeList(weMediaList);
    }

    /**
     * 批量添加订阅
     * 
     */
    public void addSubscribeList(final List<SubscribeRelationModel> saveWeMediaList) throws SQLException {
        DBHelper dbHelper = DBHelper.getHelper(context);
        final Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            // All items run inside one transaction on the helper's connection source.
            TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (SubscribeRelationModel subscribe : saveWeMediaList) {
                        // A failure on one item, including an invalid model rejected by
                        // checkModel, is logged and swallowed, so the remaining items still run
                        // and the call returns normally.
                        try {
                            checkModel(subscribe);
                            // Existing pairs are refreshed inside isHasRecord; createOrUpdate runs
                            // only for pairs with no stored row.
                            if (!isHasRecord(subscribe)) {
                                dao.createOrUpdate(subscribe);
                                logger.debug("批量插入记录: weMediaId={},weMediaName={}", subscribe.getWeMediaId(), subscribe.getName());

                            }
                        } catch (Throwable e) {
                            logger.error(e.toString(), e);
                        }
                    }
                    return null;
                }
            });

        } finally {
            dbHelper.close();
        }
    }

    /**
     * 更新自媒体是否订阅状态
     * 
     * @param weMediaId
     *            自媒体id
     * @param userId
     *            用户id
     * @param isSubscribe
     *            订阅状态
     * @throws SQLException
     */
    public void updateSubscribeState(String weMediaId, String userId, int isSubscribe) throws SQLException {
        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            // 更新builder类
            UpdateBuilder<SubscribeRelationModel, String> ub = dao.updateBuilder();
            Where<SubscribeRelationModel, String> where = ub.where();
            where.eq("wemedia_id", weMediaId);
            where.and().eq("user_id", userId);
            ub.updateColumnValue("is_subscribe", isSubscribe);
            ub.update();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * 删除该用户的所有自媒体记录<br>
     * 
     * @param userId
     *            用户id
     * @throws SQLException
     */
    public void deleteAllSubscribeByUserId(String userId) throws SQLException {
        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            // Removes every row of the user, whatever its subscription state.
            DeleteBuilder<SubscribeRelationModel, String> db = dao.deleteBuilder();
            Where<SubscribeRelationModel, String> where = db.where();
            where.eq("user_id", userId);
            db.delete();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * 清除未订阅的记录
     * 
     * @param userId
     * @throws SQLException
     */
    public void deleteUnSubscribeByUserId(String userId) throws SQLException {
        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            DeleteBuilder<SubscribeRelationModel, String> db = dao.deleteBuilder();
            Where<SubscribeRelationModel, String> where = db.where();
            where.eq("user_id", userId);
            where.and().eq("is_subscribe", 0);
            // Only rows with is_subscribe 0 are deleted; rows holding 1 or any other value stay.
            db.delete();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * 查询已订阅的自媒体列表
     * 
     * @param userId
     *            用户id
     * @param offset
     *            偏移量
     * @param limit
     *            返回数据条数
     * @return
     * @throws SQLException
     */
    public List<SubscribeRelationModel> getAllSubscribeWeMediaData(String userId, Long offset, Long limit) throws SQLException {

        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            QueryBuilder<SubscribeRelationModel, String> queryBuilder = dao.queryBuilder();
            // For example offset 20 and limit 10 return the 21st to 30th matching rows; with no
            // orderBy set, the row order is whatever the database returns.
            queryBuilder.offset(offset).limit(limit);
            Where<SubscribeRelationModel, String> where = queryBuilder.where();
            where.eq("user_id", (userId)).and().eq("is_subscribe", 1);
            return queryBuilder.query();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * 根据用户id获取所有的数据<br>
     * 
     * @return
     * @throws SQLException
     */
    private List<SubscribeRelationModel> getAllRecord(String userId) throws SQLException {

        // Returns all of the user's rows in any subscription state; both lookups below scan this
        // list in memory.
        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            QueryBuilder<SubscribeRelationModel, String> queryBuilder = dao.queryBuilder();
            Where<SubscribeRelationModel, String> where = queryBuilder.where();
            where.eq("user_id", (userId));
            return queryBuilder.query();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * 某个自媒体媒体号是否被订阅
     * 
     * @throws SQLException
     */
    public boolean isSubscribeWeMedia(String userId, String weMediaId) throws SQLException {
        // Returns true only when a row with this media id has is_subscribe equal to 1; a missing
        // row or any other value gives false.
        for (SubscribeRelationModel weMedia : getAllRecord(userId)) {
            if (weMedia.getWeMediaId().equals(weMediaId)) {
                if (weMedia.getIsSubscribe() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否已经存在某条记录,如果已经存在就更新
     * 
     * @throws SQLException
     */
    private boolean isHasRecord(SubscribeRelationModel weMedia) throws SQLException {

        // Not a pure check: on the first stored row whose media id matches, it writes the incoming
        // model's name, head image, follow count and subscription flag onto that row before
        // returning true.
        String userId = weMedia.getUserId();
        String weMediaId = weMedia.getWeMediaId();
        for (SubscribeRelationModel weMediaData : getAllRecord(userId)) {
            if (weMediaData.getWeMediaId().equals(weMediaId)) {
                updateWeMediaInfo(weMediaData.getWeMediaId(), weMediaData.getUserId(), weMedia);
                return true;
            }
        }
        return false;
    }

    /**
     * 自媒体heaImg,followNum和name 属性变更时候更新
     * 
     */
    private void updateWeMediaInfo(String weMediaId, String userId, SubscribeRelationModel weMediaData) throws SQLException {
        DBHelper dbHelper = DBHelper.getHelper(context);
        Dao<SubscribeRelationModel, String> dao = dbHelper.getSubscribeRelationDao();
        try {
            // 更新builder类
            UpdateBuilder<SubscribeRelationModel, String> ub = dao.updateBuilder();
            Where<SubscribeRelationModel, String> where = ub.where();
            where.eq("wemedia_id", weMediaId);
            where.and().eq("user_id", userId);
            ub.updateColumnValue("name", weMediaData.getName());
            ub.updateColumnValue("head_img", weMediaData.getHead_img());
            ub.updateColumnValue("follow_num", weMediaData.getFollow_num());
            // is_subscribe is overwritten too, so adding an existing pair again through
            // addSubscribe is one way its subscription state changes.
            ub.updateColumnValue("is_subscribe", weMediaData.getIsSubscribe());
            ub.update();
        } finally {
            dbHelper.close();
        }
    }

}
