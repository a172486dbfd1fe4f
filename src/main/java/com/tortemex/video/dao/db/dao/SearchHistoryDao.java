/*
 * Keeps the user's search history in a local ORMLite table keyed by the entry name, capped at
 * RECORD_SIZE rows. One shared instance holds an application context. Each method gets a DBHelper,
 * runs one operation on its search-history Dao, and closes the helper in a finally block, so the
 * helper is released even when the query throws. SQLExceptions pass up to the caller.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;

import com.tortemex.video.dao.db.core.DBHelper;
import com.tortemex.video.dao.db.model.SearchHistoryModel;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchHistoryDao {

    private static final Logger logger = LoggerFactory.getLogger(SearchHistoryDao.class);

    private Context context;
    private static volatile SearchHistoryDao searchHistoryDao = null;
    /**
     * Maximum number of history rows kept; insertOrUpdate trims the table back to this size.
     */
    private static final int RECORD_SIZE = 4;

    private SearchHistoryDao(Context context) {
        this.context = context;
    }

    /**
     * Lazily created single instance. The application context of the first call is kept and later arguments
     * are ignored.
     */
    public static SearchHistoryDao getInstance(Context context) {
        if (searchHistoryDao == null) {
            synchronized (SearchHistoryDao.class) {
                if (searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDao(context.getApplicationContext());
                }
            }
        }
        return searchHistoryDao;
    }

    public Dao.CreateOrUpdateStatus insertOrUpdate(SearchHistoryModel model) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SearchHistoryModel, String> dao = helper.getSearchHistoryDao();
        Dao.CreateOrUpdateStatus status;
        try {
            // createOrUpdate replaces the row that has the same name instead of adding a
            // duplicate, so searching a term again does not grow the table.
            status = dao.createOrUpdate(model);
            //超过4条,删除最后一条
            List<SearchHistoryModel> list = dao.queryForAll();
            // Only an exact count of RECORD_SIZE + 1 triggers trimming, and then one row goes per
            // insert. Example: 4 stored rows plus a new name gives 5 entries; they are sorted by
            // the model's natural ordering and the entry at index 4, the last one, is deleted by
            // its name.
            if (list.size() == RECORD_SIZE + 1) {
                Collections.sort(list);
                dao.deleteById(list.get(RECORD_SIZE).getName());
            }
        } finally {
            helper.close();
        }
        return status;
    }

    public int deleteOne(String searchValue) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SearchHistoryModel, String> dao = helper.getSearchHistoryDao();
        try {
            // Returns the number of rows removed, so 0 when no entry has that name.
            return dao.deleteById(searchValue);
        } finally {
            helper.close();
        }
    }

    public boolean hasData() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SearchHistoryModel, String> dao = helper.getSearchHistoryDao();
        boolean hasData = false;
        try {
            if (dao != null && dao.countOf() > 0) {
                hasData = true;
            }
        } finally {
            helper.close();
        }
        return hasData;
    }

    public List<SearchHistoryModel> getAll() throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SearchHistoryModel, String> dao = helper.getSearchHistoryDao();
        try {
            return dao.queryForAll();
        } finally {
            helper.close();
        }
    }

    /**
     * Collects each model's name, which is the table's id, and removes them all with one deleteIds
     * call.
     */
    public void deleteAll(List<SearchHistoryModel> list) throws SQLException {
        DBHelper helper = DBHelper.getHelper(context);
        Dao<SearchHistoryModel, String> dao = helper.getSearchHistoryDao();
        try {
            List<String> names = new ArrayList<String>();
            for (SearchHistoryModel searchHistoryModel : list) {
                names.add(searchHistoryModel.getName());
            }
            dao.deleteIds(names);
        } finally {
            helper.close();
        }
    }
}
