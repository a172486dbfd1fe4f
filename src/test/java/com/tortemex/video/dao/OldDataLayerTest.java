/*
 * Runs three singleton DAOs against SQLite on the Robolectric application context and reads back
 * what they stored: watch history kept as one row per program guid, search words capped at four,
 * and follow relations updated in place. Writes whose order matters are spaced a few milliseconds
 * apart before the order is checked.
 */
package com.tortemex.video.dao;

import android.content.Context;

import com.tortemex.video.dao.db.dao.HistoryDAO;
import com.tortemex.video.dao.db.dao.SearchHistoryDao;
import com.tortemex.video.dao.db.dao.SubscribeRelationDao;
import com.tortemex.video.dao.db.model.HistoryModel;
import com.tortemex.video.dao.db.model.SearchHistoryModel;
import com.tortemex.video.dao.db.model.SubscribeRelationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old OrmLite data layer against SQLite. */
@RunWith(RobolectricTestRunner.class)
public class OldDataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyKeepsOneRowPerItemNewestFirst() throws Exception {
        HistoryDAO dao = HistoryDAO.getInstance(context);
        dao.saveHistoryData(history("g1"));
        Thread.sleep(5);
        dao.saveHistoryData(history("g2"));
        Thread.sleep(5);
        // Saving g1 a second time must update its row rather than add one, so two rows remain and
        // g1, saved last, comes first.
        dao.saveHistoryData(history("g1"));
        List<HistoryModel> all = dao.getAllHistoryData("video");
        assertEquals(2, all.size());
        assertEquals("g1", all.get(0).getProgramGuid());
        // Both rows were saved today, so today's count is two and the query for earlier history
        // finds nothing.
        assertEquals(2, dao.getTodayCount("video"));
        assertTrue(dao.getHistoryBeforeToday(HistoryDAO.NUM_4).isEmpty());
    }

    @Test
    public void searchHistoryKeepsTheFourNewestWords() throws Exception {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        // Five words go in, one more than are kept, so the first word, a, is the one that must be
        // gone.
        for (String word : new String[]{"a", "b", "c", "d", "e"}) {
            dao.insertOrUpdate(new SearchHistoryModel(word));
            Thread.sleep(5);
        }
        List<String> names = new ArrayList<>();
        for (SearchHistoryModel model : dao.getAll()) {
            names.add(model.getName());
        }
        assertEquals(4, names.size());
        assertFalse(names.contains("a"));
    }

    @Test
    public void followingAnAccountAgainUpdatesTheKnownRow() throws Exception {
        SubscribeRelationDao dao = SubscribeRelationDao.getInstance(context);
        dao.addSubscribe(new SubscribeRelationModel("u1", "m1", "Media", "head.png", "10", 1));
        assertTrue(dao.isSubscribeWeMedia("u1", "m1"));
        // The same user and media pair with its last argument 0 must replace the known row, so the
        // account no longer reads as followed and the followed list comes back empty.
        dao.addSubscribe(new SubscribeRelationModel("u1", "m1", "Media", "head.png", "9", 0));
        assertFalse(dao.isSubscribeWeMedia("u1", "m1"));
        assertTrue(dao.getAllSubscribeWeMediaData("u1", 0L, 10L).isEmpty());
    }

    private static HistoryModel history(String guid) {
        HistoryModel model = new HistoryModel();
        model.setProgramGuid(guid);
        model.setType("video");
        model.setResource("video");
        return model;
    }
}
