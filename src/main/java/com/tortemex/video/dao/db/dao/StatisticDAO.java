/*
 * Stores plain statistic records locally with the same pattern: saveStatisticData validates and
 * inserts a record and logs failures instead of throwing. Callers can then read all records in
 * ascending id order, check whether the table is empty, and delete records by id. Unlike the other
 * DAOs, this class is not a singleton; each object keeps the context it was built with and opens
 * and closes a DBHelper on every call.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;

import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.StatisticModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 统计数据访问类
 */
public class StatisticDAO {

    private static final Logger logger = LoggerFactory.getLogger(StatisticDAO.class);

    private Context context;

    public StatisticDAO(Context context) {
        this.context = context;
    }

    /**
     * Synchronized locks only this object, so two separate StatisticDAO instances can still insert
     * at the same time. The method returns create's row count, which saveStatisticData logs.
     */
    private synchronized int insert(StatisticModel statisticModel) throws SQLException {
        checkModel(statisticModel);
        DBHelper helper = DBHelper.getHelper(context);
        Dao<StatisticModel, Integer> dao = helper.getStatisticDao();
        try {
            return dao.create(statisticModel);
        } finally {
            helper.close();
        }
    }

    /**
     * 存储统计数据
     */
    public void saveStatisticData(StatisticModel statisticModel) {
        try {
            int status = insert(statisticModel);
            logger.debug("saveStatisticData, is status = {}", status);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    private void checkModel(StatisticModel statisticModel) {
        // Only the post URL is required here; unlike SmartStatisticDAO, a missing request body is
        // not checked.
        if (statisticModel == null || statisticModel.getPostUrl() == null) {
            throw new IllegalArgumentException("checkModel...saveStatisticData is not legal!");
        }
        logger.debug("checkModel...saveStatisticData is legal");
    }

    public void delete(int id) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<StatisticModel, Integer> dao = helper.getStatisticDao();
        try {
            dao.deleteById(id);
        } finally {
            helper.close();
        }
    }

    public List<StatisticModel> getAllStatisticData() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<StatisticModel, Integer> dao = helper.getStatisticDao();
        try {
            QueryBuilder<StatisticModel, Integer> queryBuilder = dao.queryBuilder();
            // Ascending id order lets callers process rows by id and delete each one after
            // handling it.
            queryBuilder.orderBy("id", true);
            return dao.query(queryBuilder.prepare());
        } finally {
            helper.close();
        }
    }

    public boolean isEmpty() throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<StatisticModel, Integer> dao = helper.getStatisticDao();
        try {
            // Returns true when the table has no rows.
            return dao.countOf() <= 0;
        } finally {
            helper.close();
        }
    }
}
