package com.tortemex.newvideo.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.search.activity.SearchActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search page opened with a keyword (as a search-result link opens it: "_id") shows the matching items. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void keywordShowsMatchingItems() throws Exception {
        IntentUtils.toSearchResultActivity(host, "harbour");
        List<String> shown = ScreenTexts.until(ScreenTexts.next(SearchActivity.class), "City opens new harbour ferry line");
        assertTrue(shown.toString(), shown.contains("City opens new harbour ferry line"));
        assertEquals("harbour", StubServer.last("GET", "/search").param("q"));
    }

    @Test
    public void searchWithNoKeywordAsksForOneAndSendsNothing() throws Exception {
        IntentUtils.toSearchActivity(host, "");
        MineTab.touch(ScreenTexts.next(SearchActivity.class).findViewById(R.id.tv_search));
        assertEquals("Please enter a keyword", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());
        assertNull(StubServer.last("GET", "/search"));
    }
}
