/*
 * Caches splash-screen ad records in a local ORMLite table. Callers can check whether any exist,
 * store or replace one, read one by list position, or clear them all. A single instance holds the
 * context from the first getInstance call, and each method opens a DBHelper and closes it in
 * finally. The read methods turn an SQLException into false or null; addDBCache passes it up, and
 * deleteADInfo logs a failed delete.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;

import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.SplashAdInfoModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashADInfoDao {
    public static final String OS_ANDROID = "android";
    private static final Logger logger = LoggerFactory.getLogger(SplashADInfoDao.class);
    private Context context;
    private static volatile SplashADInfoDao splashADInfoDao = null;

    /**
     * The first call's context is stored as given; context arguments on later calls are ignored.
     */
    public static SplashADInfoDao getInstance(Context context) {
        if (splashADInfoDao == null) {
            synchronized (SplashADInfoDao.class) {
                if (splashADInfoDao == null) {
                    splashADInfoDao = new SplashADInfoDao(context);
                }
            }
        }
        return splashADInfoDao;
    }

    private SplashADInfoDao(Context context) {
        this.context = context;
    }

    /**
     * 判断库里是否有闪屏数据
     *
     * @return
     */
    public boolean isExist() {
        DBHelper helper = DBHelper.getHelper(context);
        try {
            Dao<SplashAdInfoModel, String> dao = helper.getSplashAdInfoDao();
            long result = dao.countOf();
            return result > 0;
        } catch (SQLException e) {
            // A read error is reported the same way as an empty table.
            return false;
        } finally {
            helper.close();
        }
    }

    /**
     * 存储实体
     *
     * @param splashADInfoModel
     * @throws SQLException
     */
    public void addDBCache(SplashAdInfoModel splashADInfoModel) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        // A null helper, or a null Dao below, ends the call without storing anything.
        if (helper == null) {
            return;
        }
        Dao<SplashAdInfoModel, String> dao = helper.getSplashAdInfoDao();
        if (dao == null) {
            return;
        }
        try {
            // The row is keyed by the model's String id, so saving an ad with an existing id
            // replaces that row.
            dao.createOrUpdate(splashADInfoModel);
        } finally {
            helper.close();
        }
    }

    /**
     * 删除
     *
     * @throws Exception
     */
    public void deleteADInfo() throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        if (helper == null) {
            return;
        }
        Dao<SplashAdInfoModel, String> dao = helper.getSplashAdInfoDao();
        if (dao == null || dao.deleteBuilder() == null) {
            return;
        }
        try {
            // A DeleteBuilder with no where clause removes every row in the table; errors from the
            // delete are logged, not thrown.
            dao.deleteBuilder().delete();
        } catch (Exception e) {
            logger.error(e.toString(), e);
        } finally {
            helper.close();
        }
    }

    /**
     * Loads all rows with an unfiltered query and returns the one at the given position in the
     * order the query yields; an SQLException gives null.
     */
    public SplashAdInfoModel queryADInfo(int position) {
        DBHelper helper = DBHelper.getHelper(context);
        try {
            Dao<SplashAdInfoModel, String> dao = helper.getSplashAdInfoDao();
            QueryBuilder<SplashAdInfoModel, String> queryBuilder = dao.queryBuilder();
            List<SplashAdInfoModel> splashAdInfoModelList = queryBuilder.query();
            return splashAdInfoModelList.get(position);
        } catch (SQLException e) {
            return null;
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
            logger.debug("create table SplashAdInfoModel");
            // Makes the table only when it is missing, so this is safe to call more than once;
            // failures are only logged.
            TableUtils.createTableIfNotExists(connectionSource, SplashAdInfoModel.class);
        } catch (SQLException e) {
            logger.error("create table SplashAdInfoModel error ! {}", e);
        }
    }
}
