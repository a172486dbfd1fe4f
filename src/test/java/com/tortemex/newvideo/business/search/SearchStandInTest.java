package com.tortemex.newvideo.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnonor.core.bean.SearchInfo;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.business.search.api.SearchApi;
import com.tortemex.newvideo.business.search.bean.SearchChannel;
import com.tortemex.newvideo.serverapi.ServerV2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search as the result pages run it: the channel tabs (category mark 3), then each channel's
 * search_type and sort_field on the hub search, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStandInTest {

    @Test
    public void eachChannelReturnsItsMatchingItems() {
        List<SearchChannel> channels = SearchApi.getInstance().getSearchChannel().blockingFirst();
        assertEquals("All", channels.get(0).title);
        assertEquals("3", StubServer.last("GET", "/category/mark").param("mark"));

        SearchChannel articles = channels.get(2);
        assertEquals("article", articles.getSearchType());
        List<SearchInfo> found = ServerV2.getFengshowHubApi().search(articles.getSearchType(), "harbour", 1, 20, 1, null).blockingFirst();
        assertFalse(found.isEmpty());
        for (SearchInfo info : found) {
            assertEquals("article", info.resource_type);
            assertTrue(info.title, info.title.toLowerCase().contains("harbour"));
        }
        assertFalse(SearchApi.getInstance().hotWord().blockingFirst().isEmpty());
    }
}
