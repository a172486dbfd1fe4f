/*
 * Queues statistic records, each with a post URL and a request body, in a local ORMLite table so
 * they can be read back by id and deleted one at a time. A single shared instance keeps an
 * application context. saveStatisticData validates and inserts a record and swallows any error;
 * the read and delete methods each open a DBHelper and close it in finally. The static create
 * method makes the table when it is missing and only logs a failure.
 */
package com.tortemex.video.dao.db.dao;

import android.app.Application;
import android.content.Context;

import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.SmartStatisticModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 智能统计数据访问类
 */
public class SmartStatisticDAO {

    private static volatile SmartStatisticDAO smartStatisticDAO = null;

    private static final Logger logger = LoggerFactory.getLogger(SmartStatisticDAO.class);

    private Context context;

    private SmartStatisticDAO(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. A non-Application
     * context is swapped for its application context, so no Activity is held for the life of the
     * instance; context arguments on later calls are ignored.
     */
    public static SmartStatisticDAO getInstance(Context context) {
        if (smartStatisticDAO == null) {
            synchronized (SmartStatisticDAO.class) {
                if (smartStatisticDAO == null) {
                    if (!(context instanceof Application)) {
                        context = context.getApplicationContext();
                    }
                    smartStatisticDAO = new SmartStatisticDAO(context);
                }
            }
        }
        return smartStatisticDAO;
    }

    /**
     * Synchronized on the instance so concurrent saves insert one at a time. checkModel runs
     * before the helper is opened, so an invalid model is rejected without touching the database.
     */
    private synchronized int insert(SmartStatisticModel smartStatisticModel) throws SQLException {
        checkModel(smartStatisticModel);
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SmartStatisticModel, Integer> dao = helper.getSmartStatisticDao();
        try {
            return dao.create(smartStatisticModel);
        } finally {
            helper.close();
        }
    }

    private void checkModel(SmartStatisticModel smartStatisticModel) {
        // A record needs both a post URL and a request body; if either is null it is rejected with
        // IllegalArgumentException.
        if (smartStatisticModel == null || smartStatisticModel.getPostUrl() == null || smartStatisticModel.getRequestBody() == null) {
            throw new IllegalArgumentException("checkModel...saveStatisticData is not legal!");
        }
        logger.debug("checkModel...saveStatisticData is legal");
    }

    /**
     * 存储统计数据
     */
    public void saveStatisticData(SmartStatisticModel smartStatisticModel) {
        // Any failure, whether checkModel's rejection or an SQLException, is logged and dropped,
        // so the caller never sees an error and the record is simply not stored.
        try {
            int status = insert(smartStatisticModel);
            logger.debug("saveStatisticData, is status = {}", status);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    public void delete(int id) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SmartStatisticModel, Integer> dao = helper.getSmartStatisticDao();
        try {
            dao.deleteById(id);
        } finally {
            helper.close();
        }
    }

    public List<SmartStatisticModel> getAllStatisticData() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SmartStatisticModel, Integer> dao = helper.getSmartStatisticDao();
        try {
            QueryBuilder<SmartStatisticModel, Integer> queryBuilder = dao.queryBuilder();
            // Sorts ascending on the "id" column, so callers get rows in id order and can delete
            // each one by its id after handling it.
            queryBuilder.orderBy("id", true);
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    public boolean isEmpty() throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SmartStatisticModel, Integer> dao = helper.getSmartStatisticDao();
        try {
            // Returns true when the table has no rows.
            return dao.countOf() <= 0;
        } finally {
            helper.close();
        }
    }

    /**
     * 创建表
     *
     * @param connectionSource
     */
    public static void create(ConnectionSource connectionSource) {
        try {
            logger.debug("create table SmartStatisticModel");
            // createTableIfNotExists leaves an existing table alone, so repeated calls do no harm;
            // an SQLException is only logged.
            TableUtils.createTableIfNotExists(connectionSource, SmartStatisticModel.class);
        } catch (SQLException e) {
            logger.error("create table SmartStatisticModel error ! {}", e);
        }
    }
}
