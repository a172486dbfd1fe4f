package com.tortemex.newvideo.business.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watch a video: the detail page opened by IntentUtils shows the video's title, its episodes and related videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailScreenTest {

    @Test
    public void detailShowsTitleEpisodesAndRelated() throws Exception {
        IntentUtils.toVideoDetailActivity(RuntimeEnvironment.getApplication(), "v1");
        Activity detail = VideoScreens.next();

        List<String> texts = VideoScreens.shows(detail, "Market Watch: year-end outlook");
        assertTrue(texts.toString(), texts.contains("Market Watch: chip shares surge"));
        assertNotNull(StubServer.last("GET", "/program/p1/episode"));
        assertNotNull(StubServer.last("GET", "/relevance/video/v1"));
    }
}
