package com.tortemex.newvideo.business.video;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnonor.route.RouteManagerProvider;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.video.activity.LatestEpisodeListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The video tab (elnonor://video_home, made by the route table as the main tab's host makes it)
 * shows the server's video page modules; a module's "more" link opens its sub-screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private static Activity videoTab() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        Fragment tab = RouteManagerProvider.getInstance().getRoute().createFragment("elnonor://video_home", activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return activity;
    }

    @Test
    public void latestEpisodesOpenFromTheTab() throws Exception {
        Activity tab = videoTab();
        List<String> texts = VideoScreens.shows(tab, "Latest episodes");
        assertTrue(texts.toString(), texts.contains("Culture Hour: street music"));

        ((View) VideoScreens.text(tab.getWindow().getDecorView(), "Latest episodes").getParent()).performClick();
        Activity latest = VideoScreens.next();
        assertTrue(latest instanceof LatestEpisodeListActivity);
        texts = VideoScreens.shows(latest, "Market Watch: year-end outlook");
        assertTrue(texts.toString(), texts.contains("Market Watch: chip shares surge"));
    }
}
