package com.tortemex.newvideo.business.widgets;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.activity.LiveDetailActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.widgets.live.LiveWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home-screen widgets: with a live widget placed, the main tab's widget check fetches the live list
 * from the backend stand-in (WorkManager runs the worker) and the widget shows its first channel;
 * a tap on it sends the channel's app link, which opens that channel's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsUpdateTest {

    @Test
    public void placedLiveWidgetShowsTheServersFirstChannel() throws Exception {
        // As on a device, the manifest's startup provider initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortemex.newvideo.androidx-startup");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(LiveWidgetProvider.class, R.layout.widgets_live);
        WidgetsUtils.INSTANCE.checkAndUpdateWidgets(RuntimeEnvironment.getApplication());
        View view = widgets.getViewFor(id);
        for (int i = 0; i < 100 && ((TextView) view.findViewById(R.id.tv_live_title_1)).getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            view = widgets.getViewFor(id);
        }
        // The stand-in's live list (live/list-with-cover, live_type tv) names its first channel first.
        assertEquals("News Channel", ((TextView) view.findViewById(R.id.tv_live_title_1)).getText().toString());
        // A tap on the channel sends its app link, which the manifest hands to the live link screen;
        // that opens the tv screen on the channel.
        view.findViewById(R.id.ly_live_1).performClick();
        assertEquals("elnonor://m.elnonor.com/live?id=live1&live_type=tv",
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getDataString());
        assertTrue(MineTab.next() instanceof LiveDetailActivity);
        assertTrue(VideoScreens.shows(MineTab.next(), "News Channel").contains("News Channel"));
    }
}
