/*
 * Builds the URLs for channel feeds and menu lists and sends them through CommonDao.sendRequest.
 * It also keeps a local table of Channel.ChannelInfoBean rows through ORMLite. The network methods
 * only format a URL and pass on the caller's listeners, class, cache flag and tag, and responses
 * arrive on those listeners. Each database method gets a DBHelper from the context, takes the
 * channel Dao from it, and calls close on the helper in a finally block. Every list write except
 * deleteChannelList runs inside TransactionManager.callInTransaction, so a failure part way
 * through rolls back what that call had already written and reaches the caller as SQLException.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.ChannelConstants;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.Channel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelDao {

    /* 本地频道的渠道标签 */
    public static final String CHANNEL_KEY = "channel_key";
    /* 本地频道的渠道标签,省级动态频道使用 */
    public static final String CHANNEL_KEY_2 = "channel_key_2";

    /**
     * 动态频道的省份顺序id的基准
     */
    public static final int CHANNEL_SORD_ID_BENCHMARK_2 = 20000;
    /**
     * 动态频道的市级id的基准
     */
    public static final int CHANNEL_SORD_ID_BENCHMARK_3 = 30000;
    /**
     * 一级频道
     */
    public static final int CHANNEL_LV_1 = 1;
    /**
     * 二级频道
     */
    public static final int CHANNEL_LV_2 = 2;
    /**
     * 三级频道
     */
    public static final int CHANNEL_LV_3 = 3;

    /* 加载更多的方式，上拉加载 */
    public static final int LOAD_MORE = 0;
    /* 频道页刷新加载方式 */
    public static final int REFRESH = 1;

    /* 频道数据采用“更多”频道的请求码*/
    public static final int REQUEST_CODE_MORE_CHANNEL = 4;

    private static final Logger logger = LoggerFactory.getLogger(ChannelDao.class);

    /**
     * Picks a URL template from requestCode and from whether channelId is a topic, fills it with
     * String.format, logs it, and sends it as a GET JSON request.
     */
    public static void requestChannelData(String uid, String channelId, String url, String page, int pagecount,
                                          Class clazz, boolean shouldCache, String tag, int requestCode,
                                          String LV4ChannelIdsParam, String versionName, String platform,
                                          String channelTagParam, String exceptIdsParam, String pullTypeParam,
                                          Response.Listener listener, Response.ErrorListener errorListener) {
        String request_url = null;
        // LOAD_MORE (0) and REFRESH (1) use different templates. Refresh uses
        // CHANNEL_DATA_URL_REFRESH, which also takes pullTypeParam. For a topic, refresh sends an
        // empty string where load-more sends page.
        switch (requestCode) {
            case LOAD_MORE:
                // Topic channels use a separate template that takes channelId but not pagecount,
                // LV4ChannelIdsParam or exceptIdsParam.
                if (ChannelConstants.isTopic(channelId)) {
                    /* 请求专题数据 */
                    request_url = String.format(DataInterface.CHANNEL_TOPIC_URL, "2", channelId, url, page, versionName, platform, "YOUR_PROJECT_KEY");
                } else {
                    // The argument order must match the placeholders of CHANNEL_DATA_URL: the
                    // fixed "2", url, page, pagecount, LV4ChannelIdsParam, versionName, platform,
                    // the project string and exceptIdsParam. A reordered template would silently
                    // put values in the wrong query fields.
                    request_url = String.format(DataInterface.CHANNEL_DATA_URL, "2", url, page, pagecount, LV4ChannelIdsParam, versionName, platform, "YOUR_PROJECT_KEY", exceptIdsParam);
                }
                break;
            case REFRESH:
                if (ChannelConstants.isTopic(channelId)) {
                    /* 请求专题数据 */
                    request_url = String.format(DataInterface.CHANNEL_TOPIC_URL, "2", channelId, url, "", versionName, platform, "YOUR_PROJECT_KEY");
                } else {
                    // These are the load-more arguments with pullTypeParam added at the end, so
                    // CHANNEL_DATA_URL_REFRESH needs one more placeholder than CHANNEL_DATA_URL.
                    request_url = String.format(DataInterface.CHANNEL_DATA_URL_REFRESH, "2", url, page, pagecount, LV4ChannelIdsParam, versionName,
                            platform, "YOUR_PROJECT_KEY", exceptIdsParam, pullTypeParam);
                }
                break;
        }
        logger.debug("requestChannelData:{}", request_url);
        // The request is tagged with the caller's tag, or with the URL itself when tag is empty,
        // so CommonDao.cancel can drop it later.
        CommonDao.sendRequest(request_url, clazz, listener, errorListener, CommonDao.RESPONSE_TYPE_GET_JSON, shouldCache, tag);
    }

    public static void requestChannel(String uid, Class clazz, Response.Listener listener, Response.ErrorListener errorListener, boolean shouldCache, String tag) {
        // The uid is URL-encoded before it goes into the pname query parameter, so spaces or & in
        // it do not break the query string. URLEncoder.encode without a charset uses the platform
        // default encoding.
        CommonDao.sendRequest(String.format(DataInterface.BaseUrl + "/menu/list?pname=%s", URLEncoder.encode(uid)), clazz, listener, errorListener, CommonDao.RESPONSE_TYPE_GET_JSON, shouldCache, tag);
    }

    public static void requestWeMediaList(String url, String token, String pullType,
                                          String page, String exceptIds, String channelType, Class clazz, Response.Listener listener, Response.ErrorListener errorListener, boolean shouldCache, String tag) {
        // DataInterface.weMediaList builds the whole URL from the paging and type arguments. This
        // method only chooses the GET JSON request type.
        CommonDao.sendRequest(DataInterface.weMediaList(url, token, pullType, page, exceptIds, channelType), clazz, listener, errorListener, CommonDao.RESPONSE_TYPE_GET_JSON, shouldCache, tag);
    }

    /**
     * For each given channel, writes name, pid, pic, statistic id, show type, level, tag and
     * sortId onto the stored row with the same channelId. A channel with no stored row changes
     * nothing, because an update builder only touches matching rows. Use createOrUpdate to add
     * rows. An empty list commits an empty transaction.
     */
    public static void update(final Context context, final List<Channel.ChannelInfoBean> channels) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao<Channel.ChannelInfoBean, String> channelDao = helper.getChannelDao();
        try {
            final UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder = channelDao.updateBuilder();
            // The catch inside the callable logs any exception and passes it on to callInTransaction,
            // so the transaction rolls back the rows updated before the failure and the caller
            // sees the error.
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        for (Channel.ChannelInfoBean channel : channels) {
                            updateBuilder.where().eq("channelId", channel.getChannelId());
                            updateBuilder.updateColumnValue("channelName", channel.getChannelName());
                            updateBuilder.updateColumnValue("pid", channel.getPid());
                            updateBuilder.updateColumnValue("pic", channel.getPic());
                            updateBuilder.updateColumnValue("statisticChannelId", channel.getStatisticChannelId());
                            updateBuilder.updateColumnValue("showType", channel.getShowType());
                            updateBuilder.updateColumnValue("channelLevel", channel.getChannelLevel());
                            updateBuilder.updateColumnValue("tag", channel.getTag());
                            updateBuilder.updateColumnValue("sortId", channel.getSortId());
                            // The count of matched rows is dropped, so a channelId that is not
                            // stored is not reported to the caller.
                            updateBuilder.update();
                        }
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                        throw e;
                    }
                    return null;
                }
            });
        } finally {
            // close runs after the transaction has committed or rolled back, and also when
            // callInTransaction throws.
            helper.close();
        }
    }

    /**
     * 更新sortid到channel
     */
    public static void updateSortIdAndLevel(final Context context, final List<Channel.ChannelInfoBean> channels) throws SQLException {
        // Only sortId and channelLevel are written; other columns keep their stored values. Errors
        // are logged and passed on to the caller, as in update.
        DBHelper helper = DBHelper.getHelper(context);
        final Dao<Channel.ChannelInfoBean, String> channelDao = helper.getChannelDao();
        try {
            final UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder = channelDao.updateBuilder();
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        for (Channel.ChannelInfoBean channel : channels) {
                            // Resolves to the private two-argument overload, which writes only
                            // sortId and channelLevel.
                            updateSortIdAndLevel(updateBuilder, channel);
                        }
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                        throw e;
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    /**
     * 更新频道，删除原始级别为 delete_level 的频道。
     */
    public static void updateSortIdAndLevelAndDelete(final Context context, final List<Channel.ChannelInfoBean> channels, final int delete_level) throws SQLException {
        // A channel whose getSrcChannelLevel equals delete_level is deleted before its sortId and
        // channelLevel are written. The first error stops the loop, and the deletes and updates
        // already done are rolled back.
        DBHelper helper = DBHelper.getHelper(context);
        final Dao<Channel.ChannelInfoBean, String> channelDao = helper.getChannelDao();
        try {
            // Both builders are created once, before the transaction, and are used for every
            // channel in the list.
            final DeleteBuilder<Channel.ChannelInfoBean, String> deleteBuilder = channelDao.deleteBuilder();
            final UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder = channelDao.updateBuilder();
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        // Example: with delete_level 3, a channel whose getSrcChannelLevel returns
                        // 3 has its row deleted. One that returns 2 only has sortId and
                        // channelLevel rewritten.
                        for (Channel.ChannelInfoBean channel : channels) {
                            /* 删除原始级别 */
                            if (channel.getSrcChannelLevel() == delete_level) {
                                deleteBuilder.where().eq("channelId", channel.getChannelId());
                                deleteBuilder.delete();
                            }

                            /* 添加级别 */
                            updateSortIdAndLevel(updateBuilder, channel);
                        }
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                        throw e;
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    /**
     * Shared by updateSortIdAndLevel and updateSortIdAndLevelAndDelete. It matches the row by
     * channelId and writes only sortId and channelLevel, leaving name, pic and the other columns
     * as stored.
     */
    private static void updateSortIdAndLevel(UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder, Channel.ChannelInfoBean channel) throws SQLException {
        updateBuilder.where().eq("channelId", channel.getChannelId());
        updateBuilder.updateColumnValue("sortId", channel.getSortId());
        updateBuilder.updateColumnValue("channelLevel", channel.getChannelLevel());
        updateBuilder.update();
    }

    /**
     * Deletes run before updates, all in one transaction. The first failure stops both loops, is
     * logged, and what already ran is rolled back.
     */
    public static void deleteAndUpdate(final Context context, final List<Channel.ChannelInfoBean> deletes, final List<Channel.ChannelInfoBean> updates) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao<Channel.ChannelInfoBean, String> channelDao = helper.getChannelDao();
        try {
            final UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder = channelDao.updateBuilder();
            final DeleteBuilder<Channel.ChannelInfoBean, String> deleteBuilder = channelDao.deleteBuilder();
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        for (Channel.ChannelInfoBean channel : deletes) {
                            deleteBuilder.where().eq("channelId", channel.getChannelId());
                            logger.debug("delete ChannelId:" + channel.getChannelId());
                            deleteBuilder.delete();
                        }
                        // Updates go through updateBean, which does not write sortId or
                        // channelLevel. A change of order or level in updates is therefore not
                        // stored by this method.
                        for (Channel.ChannelInfoBean channel : updates) {
                            updateBean(updateBuilder, channel);
                        }
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                        throw e;
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    /**
     * Rewrites the display fields of the channels in layer3Update, then inserts or overwrites each
     * channel in layer3Add, all in one transaction. Updates run first, so a channel found in both
     * lists ends with the values of its layer3Add copy, including sortId and channelLevel.
     */
    public static void addAndUpdate(final Context context, final List<Channel.ChannelInfoBean> layer3Add, final List<Channel.ChannelInfoBean> layer3Update) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao channelDao = helper.getChannelDao();
        try {
            final UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder = channelDao.updateBuilder();
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        //更新已有数据。
                        for (Channel.ChannelInfoBean channel : layer3Update) {
                            updateBean(updateBuilder, channel);
                        }
                        //创建新数据
                        for (Channel.ChannelInfoBean channel : layer3Add) {
                            // createOrUpdate looks the row up by its id. It inserts when no row
                            // exists and otherwise overwrites every column of the stored row.
                            channelDao.createOrUpdate(channel);
                        }
                    } catch (Exception e) {
                        logger.error(e.toString(), e);
                        throw e;
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    /**
     * Writes showType, name, pic, pid, statistic id and tag of one channel onto the row with its
     * channelId. Unlike the two-argument updateSortIdAndLevel, it leaves sortId and channelLevel
     * unchanged.
     */
    private static void updateBean(UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder, Channel.ChannelInfoBean channel) throws SQLException {
        updateBuilder.where().eq("channelId", channel.getChannelId());
        updateBuilder.updateColumnValue("showType", channel.getShowType());
        updateBuilder.updateColumnValue("channelName", channel.getChannelName());
        updateBuilder.updateColumnValue("pic", channel.getPic());
        updateBuilder.updateColumnValue("pid", channel.getPid());
        updateBuilder.updateColumnValue("statisticChannelId", channel.getStatisticChannelId());
        updateBuilder.updateColumnValue("tag", channel.getTag());
        updateBuilder.update();
    }

    /**
     * 更新单条
     */
    public static int update(Context context, String channelId, String channelLevel) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        UpdateBuilder<Channel.ChannelInfoBean, String> updateBuilder = helper.getChannelDao().updateBuilder();
        try {
            updateBuilder.where().eq("channelId", channelId);
            updateBuilder.updateColumnValue("channelLevel", channelLevel);
            // Runs outside any transaction and returns the number of changed rows: 1 when
            // channelId is stored, 0 when it is not.
            return updateBuilder.update();
        } finally {
            helper.close();
        }
    }

    /**
     * 删除指定id频道
     */
    public static int deleteChannel(Context context, String subId) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        try {
            // deleteById returns the number of rows removed, which is 0 when subId is not stored.
            return channelInfoBeanDao.deleteById(subId);
        } finally {
            helper.close();
        }
    }

    /**
     * Deletes each listed channel by its channelId, one call at a time and without a transaction.
     * An exception part way through leaves the earlier deletes in place. An empty list deletes
     * nothing.
     */
    public static void deleteChannelList(Context context, List<Channel.ChannelInfoBean> channelList) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        try {
            for (Channel.ChannelInfoBean bean : channelList) {
                channelInfoBeanDao.deleteById(bean.getChannelId());
            }
        } finally {
            helper.close();
        }
    }

    /**
     * 删除所有频道
     */
    public static int deleteAllChannels(Context context) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        int delete = 0;
        try {
            // A deleteBuilder with no where clause matches every row, so this empties the channel
            // table and returns the number of rows removed. The null checks return 0 instead when
            // no Dao or builder is available.
            if (channelInfoBeanDao != null && channelInfoBeanDao.deleteBuilder() != null) {
                delete = channelInfoBeanDao.deleteBuilder().delete();
            }
            return delete;
        } finally {
            helper.close();
        }
    }

    /**
     * Inserts or overwrites each bean by id inside one transaction, and stored rows not in
     * subModels are kept. An exception from any bean rolls back the whole list and reaches the
     * caller.
     */
    public static void createOrUpdate(Context context, final List<Channel.ChannelInfoBean> subModels) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao channelInfoBeanDao = helper.getChannelDao();
        try {
            // 开启事务
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    for (Channel.ChannelInfoBean subModel : subModels) {
                        channelInfoBeanDao.createOrUpdate(subModel);
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    /**
     * Works like the list createOrUpdate, but first empties the table in the same transaction.
     * Afterwards the table holds only the given beans, and an empty list leaves it empty.
     */
    public static void createOrUpdateAndDeleteAllOld(Context context, final List<Channel.ChannelInfoBean> subModels) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        final Dao channelInfoBeanDao = helper.getChannelDao();
        try {
            // 开启事务
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // The delete and the inserts share one transaction, so if any insert fails the
                    // rollback restores the old rows instead of leaving a half-filled table.
                    channelInfoBeanDao.deleteBuilder().delete();
                    for (Channel.ChannelInfoBean subModel : subModels) {
                        channelInfoBeanDao.createOrUpdate(subModel);
                    }
                    return null;
                }
            });
        } finally {
            helper.close();
        }
    }

    /**
     * 创建频道
     */
    public static Dao.CreateOrUpdateStatus createOrUpdate(Context context, Channel.ChannelInfoBean subModel) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        try {
            // Returns ORMLite's status: isCreated and isUpdated tell whether the row was inserted
            // or overwritten, and getNumLinesChanged gives the count.
            return channelInfoBeanDao.createOrUpdate(subModel);
        } finally {
            helper.close();
        }
    }

    public static boolean hasData(Context context) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        try {
            // countOf counts the whole table, so true means at least one channel row is stored.
            return channelInfoBeanDao.countOf() > 0;
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the stored channels whose channelLevel equals level (for example CHANNEL_LV_2),
     * sorted by sortId ascending. The list is empty when none match.
     */
    public static List<Channel.ChannelInfoBean> getChannels(Context context, int level) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        try {
            // The ascending sortId order is set on the builder before where adds the level filter;
            // both apply to the one query.
            QueryBuilder<Channel.ChannelInfoBean, String> queryBuilder = channelInfoBeanDao.queryBuilder().orderBy("sortId", true);
            queryBuilder.where().eq("channelLevel", level);
            return queryBuilder.query();
        } finally {
            helper.close();
        }
    }

    /**
     * Returns every stored channel of all levels in one list, sorted by sortId ascending.
     */
    public static List<Channel.ChannelInfoBean> getAllChannels(Context context) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<Channel.ChannelInfoBean, String> channelInfoBeanDao = helper.getChannelDao();
        try {
            QueryBuilder<Channel.ChannelInfoBean, String> queryBuilder = channelInfoBeanDao.queryBuilder().orderBy("sortId", true);
            return queryBuilder.query();
        } finally {
            helper.close();
        }
    }



}
