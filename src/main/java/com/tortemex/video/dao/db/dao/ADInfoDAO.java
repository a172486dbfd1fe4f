/*
 * Serves ads from two sources. Static helpers hand ad URLs to AdvertCommonDao.sendRequest with
 * Volley listeners, and instance methods keep a local table of ADInfoModel rows. Methods that open
 * the table pair DBHelper.getHelper with close in a finally block, keeping the helper's reference
 * count balanced. addDbCacheWithDelte replaces the whole table with the still-valid ads from a
 * fresh list. getRandomAd later reads the table back, filters it by status and time, and picks one
 * ad at random by level priority.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;

import com.android.volley.Response;
import com.tortemex.video.core.utils.DateUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.ADInfoModel;
import com.tortemex.video.dao.db.model.MainAdInfoModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 取广告数据
 *
 */
public class ADInfoDAO {

    private static final Logger logger = LoggerFactory.getLogger(ADInfoDAO.class);

    public static final String OS_ANDROID = "android";
    private Context context;
    private static volatile ADInfoDAO ADInfoDAO_2 = null;

    /**
     * A lazily created single instance, built once by double-checked locking on the volatile
     * field. The context from the first call is kept, and contexts passed on later calls are
     * ignored.
     */
    public static ADInfoDAO getInstance(Context context) {
        if (ADInfoDAO_2 == null) {
            synchronized (ADInfoDAO.class) {
                if (ADInfoDAO_2 == null) {
                    ADInfoDAO_2 = new ADInfoDAO(context);
                }
            }
        }
        return ADInfoDAO_2;
    }

    private ADInfoDAO(Context context) {
        this.context = context;
    }

    /**
     * 获取头部广告
     */
    public static void getHeadAD(String url, Response.Listener<MainAdInfoModel> listener, Response.ErrorListener errorListener) {
        logger.debug("the head ad url === {}", url);
        AdvertCommonDao.sendRequest(url, MainAdInfoModel.class, listener, errorListener, "STRING", false);
    }

    /**
     * 获取更多头部广告
     */
    public static void getHeadMoreAD(String url, Response.Listener<MainAdInfoModel> listener, Response.ErrorListener errorListener) {
        logger.debug("the head more ad url === {}", url);
        // The same call as getHeadAD; only the URL supplied by the caller differs.
        AdvertCommonDao.sendRequest(url, MainAdInfoModel.class, listener, errorListener, "STRING", false);
    }

    /**
     * 获取主体广告
     */
    public static void getBodyAd(String url, Response.Listener listener, Response.ErrorListener errorListener, String model) {
        logger.debug("the mainbody ad url === {}", url);
        // Unlike the other ad requests, this one forwards the caller's model string to sendRequest
        // as an extra argument.
        AdvertCommonDao.sendRequest(url, MainAdInfoModel.class, listener, errorListener, "STRING", false, model);

    }

    /**
     * 获取更多主体广告
     */
    public static void getBodyMoreAD(String url, Response.Listener<MainAdInfoModel> listener, Response.ErrorListener errorListener) {
        logger.debug("the mainbody more ad url === {}", url);
        AdvertCommonDao.sendRequest(url, MainAdInfoModel.class, listener, errorListener, "STRING", false);
    }

    /**
     * 获取封面故事信息
     */
    public static void getCoverStoryInfo(Response.Listener listener, Response.ErrorListener errorListener) {
        String url = DataInterface.getCoverStoryInfo();
        logger.debug("getSplashADInfo   url====={}", url);
        // Unlike the head and body requests, no response class is given here, and the request type
        // is JSON rather than STRING.
        AdvertCommonDao.sendRequest(url, null, listener, errorListener, "JSON", false);
    }

    /**
     * 获取封面故事广告
     */
    public static void getCoverStoryADInfo(Response.Listener listener, Response.ErrorListener errorListener,
            Map<String, String> mParams) {
        // DataInterface turns the parameter map into the request URL before it is sent.
        String url = DataInterface.getCoverStoryADInfo(mParams);
        logger.debug("getCoverStoryADInfo   url====={}", url);
        AdvertCommonDao.sendRequest(url, null, listener, errorListener, "JSON", false);
    }

    public boolean isExist() {
        boolean flag = false;
        DBHelper dbHelper = DBHelper.getHelper(context);
        try {
            Dao<ADInfoModel, ?> dao = dbHelper.getAdInfoDao();
            long count = dao.countOf();
            // A SQLException leaves flag false, so a read failure is reported the same way as an
            // empty table.
            flag = count > 0;
        } catch (SQLException e) {
        } finally {
            dbHelper.close();
        }
        return flag;
    }

    /**
     * 保存数据
     *
     * @param adInfoModel
     * @throws SQLException
     */
    public void addDBCache(final ADInfoModel adInfoModel) throws SQLException {

        final DBHelper db = DBHelper.getHelper(context);
        if (db == null) {
            return;
        }
        final Dao<ADInfoModel, String> dao = db.getAdInfoDao();
        if (dao == null) {
            return;
        }
        try {
            // createOrUpdate inserts the row or replaces the one with the same id. Exceptions from
            // it still reach the caller after the helper is released.
            dao.createOrUpdate(adInfoModel);
        } finally {
            db.close();
        }
    }

    /**
     * 保存数据
     *
     * @param adInfoModels
     * @throws Exception
     */
    public void addDBCache(final List<ADInfoModel> adInfoModels) throws Exception {
        // Null or empty input returns before the helper is taken, so nothing needs closing.
        if (ListUtils.isEmpty(adInfoModels)) {
            return;
        }
        final DBHelper db = DBHelper.getHelper(context);
        if (db == null) {
            return;
        }
        final Dao<ADInfoModel, String> dao = db.getAdInfoDao();
        if (dao == null) {
            return;
        }
        try {
            final Callable<Void> callable = new Callable<Void>() {

                @Override
                public Void call() {
                    // Exceptions are caught inside the callable. One failing row stops the loop,
                    // but the transaction still ends normally and keeps the rows written before
                    // it.
                    try {
                        for (ADInfoModel model : adInfoModels) {
                            logger.debug("addDBCache  ADInfoModel model{}", model);
                            dao.createOrUpdate(model);
                        }
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                    }
                    return null;
                }
            };
            // Running all the writes in one transaction lets SQLite commit the batch once instead
            // of once per row.
            TransactionManager.callInTransaction(db.getConnectionSource(), callable);
        } catch (Exception e) {
            logger.error("addDBCache error  :::  {}", e.toString());
        } finally {
            db.close();
        }
    }

    public void addDbCacheWithDelte(List<ADInfoModel> mList) {
        try {
            // The table is emptied first, so afterwards it holds only the ads from mList that
            // removeOutDate keeps. Failures in either step are logged, not thrown.
            deleteADInfo();
            Date now = DateUtils.getDateFormat(System.currentTimeMillis());
            addDBCache(ADInfoDAO.removeOutDate(mList, now));
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    public void deleteADmodelByID(String id) {
        DBHelper db = DBHelper.getHelper(context);
        Dao<ADInfoModel, String> dao;
        try {
            dao = db.getAdInfoDao();
            DeleteBuilder<ADInfoModel, String> deleteBuilder = dao.deleteBuilder();
            // Matches the AD_Id column exactly; if no row matches, the table is unchanged.
            deleteBuilder.where().eq("AD_Id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            logger.error(e.toString(), e);
        } finally {
            db.close();
        }
    }

    /**
     * 删除已存在的所有广告
     */
    public void deleteADInfo() throws Exception {
        DBHelper helper = DBHelper.getHelper(context);
        if (helper == null) {
            return;
        }
        Dao<ADInfoModel, String> dao = helper.getAdInfoDao();
        if (dao == null) {
            return;
        }
        if (dao.deleteBuilder() == null) {
            return;
        }
        try {
            // A delete builder with no where clause removes every row in the table.
            dao.deleteBuilder().delete();
        } catch (Exception e) {
            logger.error(e.toString(), e);
        } finally {
            helper.close();
        }
    }

    /**
     * Returns every cached ad. A SQLException yields null rather than an empty list, so callers
     * must check for null.
     */
    public List<ADInfoModel> queryADInfo() {
        DBHelper db = DBHelper.getHelper(context);
        Dao<ADInfoModel, String> dao;
        try {
            dao = db.getAdInfoDao();
            QueryBuilder<ADInfoModel, String> queryBuilder = dao.queryBuilder();
            return queryBuilder.query();
        } catch (SQLException e) {
        } finally {
            db.close();
        }
        return null;
    }

    public List<ADInfoModel> queryOnlineADInfo() {
        DBHelper db = DBHelper.getHelper(context);
        Dao<ADInfoModel, String> dao;
        try {
            dao = db.getAdInfoDao();
            QueryBuilder<ADInfoModel, String> queryBuilder = dao.queryBuilder();
            // Keeps only rows whose statue column equals online.
            return queryBuilder.where().eq("statue", "online").query();
        } catch (SQLException e) {
        } finally {
            db.close();
        }
        return null;
    }

    public List<ADInfoModel> queryADInfoByLevel(String statue) {
        DBHelper db = DBHelper.getHelper(context);
        Dao<ADInfoModel, String> dao;
        try {
            dao = db.getAdInfoDao();
            QueryBuilder<ADInfoModel, String> queryBuilder = dao.queryBuilder();
            // The parameter named statue is matched against the level column; for example, passing
            // 1 returns the level-1 ads.
            return queryBuilder.where().eq("level", statue).query();
        } catch (SQLException e) {
        } finally {
            db.close();
        }
        return null;
    }

    /**
     * Prefers level 0, then level 1, then level 2, choosing at random within the first group that
     * is not empty. Level 0 and 2 candidates must be online and inside their start and end times.
     * Level 1 rows come straight from the table by level, with no status or time check. Returns
     * null when no group has an ad or when any step throws.
     */
    public ADInfoModel getRandomAd() {
        try {
            long time = System.currentTimeMillis();
            Date date = DateUtils.getDateFormat(time);
            List<ADInfoModel> onlineList = getValidDateLevel0and2(queryOnlineADInfo(), date);
            List<ADInfoModel> list0 = new ArrayList<ADInfoModel>();
            List<ADInfoModel> list1 = queryADInfoByLevel("1");// 获得等级为1的广告
            List<ADInfoModel> list2 = new ArrayList<ADInfoModel>();
            // getValidDateLevel0and2 always returns a list, so this branch runs even when the
            // online query failed.
            if (onlineList != null) {
                for (ADInfoModel model : onlineList) {
                    if ("0".equals(model.getLevel())) {
                        list0.add(model);
                    } else if ("2".equals(model.getLevel())) {
                        list2.add(model);
                    }
                }

                if (!ListUtils.isEmpty(list0)) {
                    // With three level-0 ads, getRandNum(3) gives 0, 1 or 2, so each ad is equally
                    // likely.
                    return list0.get(getRandNum(list0.size()));
                } else if (!ListUtils.isEmpty(list1)) {
                    return list1.get(getRandNum(list1.size()));
                } else if (!ListUtils.isEmpty(list2)) {
                    return list2.get(getRandNum(list2.size()));
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static List<ADInfoModel> removeOutDate(List<ADInfoModel> olds, Date nowDate) {
        // Empty input gives null, not an empty list.
        if (ListUtils.isEmpty(olds)) {
            return null;
        }
        List<ADInfoModel> news = new ArrayList<ADInfoModel>();
        for (ADInfoModel model : olds) {
            // Level 1 ads are kept without checking their end time.
            if (model.getLevel().equals("1")) {
                news.add(model);
                continue;
            }
            Date endDate;
            try {
                endDate = DateUtils.hhmmssFormat_One.parse(model.getEndTime());
            } catch (Exception e) {
                logger.error(e.toString(), e);
                // An end time that fails to parse drops the ad.
                continue;
            }
            // An ad is kept only while now is strictly before its end, so one ending exactly now
            // is removed.
            if (nowDate.before(endDate)) {
                news.add(model);
            }
        }
        return news;
    }

    /**
     * 筛选出在有效期内的广告
     *
     * @param onlineList
     * @param date
     * @return
     */
    private static List<ADInfoModel> getValidDateLevel0and2(List<ADInfoModel> onlineList, Date date) {
        // Both bounds are exclusive: an ad is kept only if date is after its start and before its
        // end, and an ad whose times do not parse is skipped. The level is not checked here;
        // getRandomAd splits the result by level afterwards.
        List<ADInfoModel> newList = new ArrayList<ADInfoModel>();
        if (onlineList != null) {
            for (ADInfoModel model : onlineList) {
                Date startTime;
                Date endTime;
                try {
                    startTime = DateUtils.hhmmssFormat_One.parse(model.getStartTime());
                    endTime = DateUtils.hhmmssFormat_One.parse(model.getEndTime());
                } catch (Exception e) {
                    logger.error(e.toString(), e);
                    continue;
                }
                if (date.after(startTime) && date.before(endTime)) {
                    newList.add(model);
                }
            }
        }
        return newList;
    }

    private int getRandNum(int max) {
        // Math.random returns a value in [0, 1), so the result lies between 0 and max - 1. Callers
        // pass only the sizes of lists that are not empty.
        return (int) (Math.random() * max);
    }

}
