package com.tortemex.newvideo.business.video.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnonor.core.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video page's requests (VideoService) against the backend stand-in: a video's detail, the
 * episodes of its channel and the videos related to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoApiTest {

    private static List<String> ids(List<VideoInfo> videos) {
        List<String> ids = new ArrayList<>();
        for (VideoInfo video : videos) {
            ids.add(video._id);
        }
        return ids;
    }

    @Test
    public void aVideoHasItsTitleEpisodesAndRelatedVideos() {
        VideoInfo video = VideoApi.getInstance().videoDetail("v1").blockingFirst();
        assertEquals("Market Watch: chip shares surge", video.title);
        assertEquals("m_v1", video.material_id);

        List<String> episodes = ids(VideoApi.getInstance().requestAllEpisodeVideoList("p1", 1, 15).blockingFirst());
        assertTrue(episodes.containsAll(List.of("v1", "v2", "v3")));
        assertFalse(episodes.contains("v4"));

        List<String> related = ids(VideoApi.getInstance().relavanceVideoResourece("video", "v1", 1, 15).blockingFirst());
        assertTrue(related.contains("v2"));
        assertFalse(related.contains("v1"));
    }
}
