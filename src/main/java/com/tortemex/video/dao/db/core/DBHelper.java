/*
 * Opens the app's single SQLite database through OrmLite and shares one helper instance among
 * callers with a reference count. Callers get it with getHelper, fetch a lazily cached Dao from
 * one of the getters, and must call close once for each getHelper. Only the close that brings the
 * count to zero closes the connection, drops the cached Daos and clears the singleton, so the next
 * getHelper builds a fresh helper. onCreate builds every table listed in DATA_CLASSES, and
 * onUpgrade adds the steps needed for databases stored at an older version.
 */
package com.tortemex.video.dao.db.core;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tortemex.video.dao.db.dao.SplashADInfoDao;
import com.tortemex.video.dao.db.model.ADInfoModel;
import com.tortemex.video.dao.db.model.CacheVideoModel;
import com.tortemex.video.dao.db.model.Channel;
import com.tortemex.video.dao.db.model.FavoritesModel;
import com.tortemex.video.dao.db.model.HistoryModel;
import com.tortemex.video.dao.db.model.PSPModel;
import com.tortemex.video.dao.db.model.SPModel;
import com.tortemex.video.dao.db.model.SearchHistoryModel;
import com.tortemex.video.dao.db.model.SmartStatisticModel;
import com.tortemex.video.dao.db.model.SplashAdInfoModel;
import com.tortemex.video.dao.db.model.StatisticModel;
import com.tortemex.video.dao.db.model.SubscribeRelationModel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final Logger logger = LoggerFactory.getLogger(DBHelper.class);

    /**
     * helper引用计数，计数归零时关闭数据库
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);
    /**
     * 单例helper，共用同一个数据库connection
     */
    private static volatile DBHelper helper = null;
    /**
     * 数据库版本编号
     */
    private static final int DB_VERSION_1 = 1;
    private static final int DB_VERSION_2 = 2;
    private static final int DB_VERSION_3 = 3;
    private static final int DB_VERSION_4 = 4;
    private static final int DB_VERSION_5 = 5;
    /**
     * This is the version handed to the superclass. Raising it makes OrmLite call onUpgrade with
     * the stored old version, so each new step needs a matching branch there. Only DB_VERSION_2 is
     * selected now.
     */
    private static final int DB_VERSION = DB_VERSION_2;
    /**
     * 数据库名称
     */
    private static final String DB_NAME = "ifengVideo.db";

    /**
     * 数据库对应实体类
     */
    private static final Class<?>[] DATA_CLASSES = new Class<?>[]{Channel.ChannelInfoBean.class, ADInfoModel.class,
            HistoryModel.class, CacheVideoModel.class, FavoritesModel.class, StatisticModel.class, SearchHistoryModel.class,
            SPModel.class, PSPModel.class, SubscribeRelationModel.class, SmartStatisticModel.class, SplashAdInfoModel.class,};

    /**
     * Always the application context, because getHelper is the only caller of the constructor and
     * it passes only that context.
     */
    private Context mContext;

    /**
     * 数据结构变化时需要对数据库版本自增，
     * <p/>
     * 对数据表进行修改或者添加或者删除需要在onUpgrade方法中添加需要升级的表，
     * <p/>
     * 注意：数据库版本新增一个数字之后，需要保证版本的 连续性
     */
    private DBHelper(Context context) {
        // The null cursor factory leaves SQLite on its default cursors. The name picks the
        // database file, and the version decides whether onCreate or onUpgrade runs when it is
        // opened.
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
    }

    /**
     * 单例模式，并带有引用计数
     */
    public static DBHelper getHelper(Context context) {
        // The count is raised under the class lock before the instance check, so every call counts
        // as a user, including the call that creates the helper. Example: two callers take the
        // helper (count 2); the first close lowers it to 1 and leaves the database open, and the
        // second lowers it to 0 and closes it.
        synchronized (DBHelper.class) {
            usageCounter.incrementAndGet();
            if (helper == null) {
                synchronized (DBHelper.class) {
                    if (helper == null) {
                        // Keeps only the application context, so the shared helper does not hold
                        // on to the caller's Activity or Service.
                        Context appContext = context instanceof Application ? context : context.getApplicationContext();
                        helper = new DBHelper(appContext);
                    }
                }
            }
            return helper;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // createTableIfNotExists leaves existing tables alone. Any failure is logged and rethrown
        // unchecked, so database creation stops instead of opening with tables missing.
        try {
            // Create tables.
            for (Class<?> clzz : DATA_CLASSES) {
                logger.info("DBHelper.onCreate:{}", clzz.getName());
                TableUtils.createTableIfNotExists(connectionSource, clzz);
            }
        } catch (Throwable e) {
            logger.error("DBHelper.onCreate error :{}", e.toString(), e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        logger.info("db onUpgrade,DB_NAME:{},oldVersion:{},newVersion:{}", DB_NAME, oldVersion, newVersion);

        // Each branch handles upgrades from versions older than its constant. A database at
        // version 1 runs this step when it is opened at version 2, while one already at 2 runs
        // nothing.
        if (oldVersion < DB_VERSION_2) {
            SplashADInfoDao.create(connectionSource);
        }
    }

    // =========================================== 针对需要使用的表进行查询 =================================

    public Dao<HistoryModel, String> getHistoryDao() throws SQLException {
        // The Dao is created on the first call through OrmLite's getDao and cached in the field
        // until close clears it. Every getter below follows this pattern and throws SQLException
        // if the Dao cannot be built.
        if (historyDao == null) {
            historyDao = getDao(HistoryModel.class);
        }
        return historyDao;
    }

    public Dao<FavoritesModel, String> getFavoritesDao() throws SQLException {
        if (favoritesDao == null) {
            favoritesDao = getDao(FavoritesModel.class);
        }
        return favoritesDao;
    }

    public Dao<StatisticModel, Integer> getStatisticDao() throws SQLException {
        if (statisticDao == null) {
            statisticDao = getDao(StatisticModel.class);
        }
        return statisticDao;
    }

    public Dao<Channel.ChannelInfoBean, String> getChannelDao() throws SQLException {
        if (channelDao == null) {
            channelDao = getDao(Channel.ChannelInfoBean.class);
        }
        return channelDao;
    }

    public Dao<ADInfoModel, String> getAdInfoDao() throws SQLException {
        if (adInfoDao == null) {
            adInfoDao = getDao(ADInfoModel.class);
        }
        return adInfoDao;
    }

    public Dao<SplashAdInfoModel, String> getSplashAdInfoDao() throws SQLException {
        if (splashAdInfoDao == null) {
            splashAdInfoDao = getDao(SplashAdInfoModel.class);
        }
        return splashAdInfoDao;
    }

    public Dao<SearchHistoryModel, String> getSearchHistoryDao() throws SQLException {
        if (searchHistoryDao == null) {
            searchHistoryDao = getDao(SearchHistoryModel.class);
        }
        return searchHistoryDao;
    }

    public Dao<CacheVideoModel, Integer> getCacheVideoDao() throws SQLException {
        if (cacheVideoDao == null) {
            cacheVideoDao = getDao(CacheVideoModel.class);
        }
        return cacheVideoDao;
    }

    public Dao<SPModel, String> getSPDAO() throws SQLException {
        if (spDAO == null) {
            spDAO = getDao(SPModel.class);
        }
        return spDAO;
    }

    public Dao<PSPModel, String> getPSPDAO() throws SQLException {
        if (pspDAO == null) {
            pspDAO = getDao(PSPModel.class);
        }
        return pspDAO;
    }

    public Dao<SubscribeRelationModel, String> getSubscribeRelationDao() throws SQLException {
        if (subscribeRelationDao == null) {
            subscribeRelationDao = getDao(SubscribeRelationModel.class);
        }
        return subscribeRelationDao;
    }

    public Dao<SmartStatisticModel, Integer> getSmartStatisticDao() throws SQLException {
        if (smartStatisticDao == null) {
            smartStatisticDao = getDao(SmartStatisticModel.class);
        }
        return smartStatisticDao;
    }

    /**
     * 历史数据表Dao
     */
    private Dao<HistoryModel, String> historyDao;

    /**
     * 收藏表Dao
     */
    private Dao<FavoritesModel, String> favoritesDao;

    /** 统计表Dao */
    private Dao<StatisticModel, Integer> statisticDao;

    /**
     * 频道表Dao
     */
    private Dao<Channel.ChannelInfoBean, String> channelDao;

    /**
     * 广告表Dao
     */
    private Dao<ADInfoModel, String> adInfoDao;

    /**
     * 启动广告表Dao
     */
    private Dao<SplashAdInfoModel, String> splashAdInfoDao;

    /** 搜索历史表Dao */
    private Dao<SearchHistoryModel, String> searchHistoryDao;

    /**
     * 缓存视频表Dao
     */
    private Dao<CacheVideoModel, Integer> cacheVideoDao;

    /** 订阅频道内容实体表Dao */
    private Dao<SPModel, String> spDAO;

    /** 订阅视频内容实体表Dao */
    private Dao<PSPModel, String> pspDAO;

    private Dao<SubscribeRelationModel, String> subscribeRelationDao;

    private Dao<SmartStatisticModel, Integer> smartStatisticDao;

    @Override
    public void close() {
        synchronized (DBHelper.class) {
            // Only the close that matches the last getHelper releases anything; earlier calls just
            // lower the count.
            if (usageCounter.decrementAndGet() == 0) {
                logger.debug("DBHelper close");
                // The connection is closed before the cached Daos, which were built on it, are
                // dropped.
                super.close();
                // Dao引用清空
                historyDao = null;
                favoritesDao = null;
                statisticDao = null;
                channelDao = null;
                adInfoDao = null;

                cacheVideoDao = null;
                searchHistoryDao = null;

                spDAO = null;
                pspDAO = null;

                subscribeRelationDao = null;
                smartStatisticDao = null;

                splashAdInfoDao = null;
                // Clearing the singleton makes the next getHelper create a new helper and
                // connection instead of returning this closed one.
                helper = null;
            }
        }
    }
}
