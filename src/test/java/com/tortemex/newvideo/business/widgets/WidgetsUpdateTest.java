package com.tortemex.newvideo.business.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.live.activity.LiveDetailActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.widgets.live.LiveWidgetProvider;
import com.tortemex.newvideo.business.widgets.news.NewsSmallWidgetProvider;
import com.tortemex.newvideo.business.widgets.video.middle.VideoMiddleWidgetProvider;
import com.tortemex.newvideo.business.widgets.video.small.VideoSmallWidgetProvider;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home-screen widgets: with a live widget placed, the main tab's widget check fetches the live list
 * from the backend stand-in (WorkManager runs the worker) and the widget shows its first channel;
 * a tap on it sends the channel's app link, which opens that channel's screen. Placed video widgets
 * show the videos of the module their worker reads, the small news widget the latest channel's pin. Graphics as the launcher runs them (covers
 * decoded from files).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsUpdateTest {

    @Test
    public void placedLiveWidgetShowsTheServersFirstChannel() throws Exception {
        // As on a device, the manifest's startup provider initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortemex.newvideo.androidx-startup");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(LiveWidgetProvider.class, R.layout.widgets_live);
        WidgetsUtils.INSTANCE.checkAndUpdateWidgets(RuntimeEnvironment.getApplication());
        View view = update(widgets, id, v -> ((TextView) v.findViewById(R.id.tv_live_title_1)).getText().length() > 0);
        // The stand-in's live list (live/list-with-cover, live_type tv) names its first channel first.
        assertEquals("News Channel", ((TextView) view.findViewById(R.id.tv_live_title_1)).getText().toString());
        // with its logo, downloaded and decoded from its file.
        assertTrue(((ImageView) view.findViewById(R.id.iv_live_cover_1)).getDrawable() instanceof BitmapDrawable);
        // A tap on the channel sends its app link, which the manifest hands to the live link screen;
        // that opens the tv screen on the channel.
        // On the home screen each channel's slot holds its logo and title apart from the date; a finger's tap on the first.
        onHomeScreen(view, 250);
        MineTab.shownApart(view, R.id.tv_date_day, R.id.iv_live_cover_1, R.id.tv_live_title_1, R.id.tv_live_title_2);
        MineTab.touch(view.findViewById(R.id.ly_live_1));
        assertEquals("elnonor://m.elnonor.com/live?id=live1&live_type=tv",
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getDataString());
        assertTrue(MineTab.next() instanceof LiveDetailActivity);
        assertTrue(VideoScreens.shows(MineTab.next(), "News Channel").contains("News Channel"));
    }

    @Test
    public void placedVideoWidgetsShowTheServersVideoPicks() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortemex.newvideo.androidx-startup");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int small = widgets.createWidget(VideoSmallWidgetProvider.class, R.layout.widgets_video_small);
        int middle = widgets.createWidget(VideoMiddleWidgetProvider.class, R.layout.widgets_news_middle);
        WidgetsUtils.INSTANCE.checkAndUpdateWidgets(RuntimeEnvironment.getApplication());
        // The stand-in's video widget module (video_page) picks these two videos.
        List<String> picks = Arrays.asList("Harbour ferry line opening", "Culture Hour: bronze age treasures");
        View shown = update(widgets, middle, v -> ((ViewGroup) v.findViewById(R.id.list_view)).getChildCount() == 2);
        onHomeScreen(shown, 250);
        MineTab.shownApart(shown, R.id.tv_date_day, R.id.list_view);
        ViewGroup list = shown.findViewById(R.id.list_view);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            MineTab.shownApart(list.getChildAt(i), R.id.tv_title, R.id.iv_cover);
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            // Each row shows its downloaded cover.
            assertTrue(((ImageView) list.getChildAt(i).findViewById(R.id.iv_cover)).getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(new HashSet<>(picks), titles);
        View one = update(widgets, small, v -> v.findViewById(R.id.ly_image).getVisibility() == View.VISIBLE);
        assertTrue(picks.contains(((TextView) one.findViewById(R.id.ly_image_title)).getText().toString()));
        // On its 110dp cell the date and title lie apart, inside the dark band under the cover.
        onHomeScreen(one, 110);
        Rect band = MineTab.place(one.findViewById(R.id.ly_image_shadow));
        for (Rect text : MineTab.shownApart(one, R.id.ly_image_date, R.id.ly_image_title)) {
            assertTrue(text + " outside " + band, band.contains(text));
        }
    }

    @Test
    public void placedSmallNewsWidgetShowsTheLatestPinUnderTheDate() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortemex.newvideo.androidx-startup");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(NewsSmallWidgetProvider.class, R.layout.widgets_news_small);
        WidgetsUtils.INSTANCE.checkAndUpdateWidgets(RuntimeEnvironment.getApplication());
        View view = update(widgets, id, v -> v.findViewById(R.id.ly_text_title) != null);
        onHomeScreen(view, 110);
        // The stand-in pins a text article on "latest": the ticker card shows its month, day and title apart.
        MineTab.shownApart(view, R.id.tv_date_mm, R.id.tv_date_day, R.id.ly_text_title);
        TextView title = view.findViewById(R.id.ly_text_title);
        assertEquals("Typhoon signal lowered as storm moves west", title.getText().toString());
        ScreenTexts.readsOnItsBackground(title, 4.5);
    }

    @Test
    public void removingTheLastLiveWidgetStopsItsHourlyRefresh() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortemex.newvideo.androidx-startup");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launcher tells the provider when its first instance is placed and when its last is removed.
        new LiveWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertEquals(WorkInfo.State.ENQUEUED, liveLoop(app).getState());
        new LiveWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals(WorkInfo.State.CANCELLED, liveLoop(app).getState());
    }

    private static WorkInfo liveLoop(android.content.Context app) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LiveUpdateWorker").get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /** App Startup and WorkManager keep their instances in statics, which outlive the test's application; a new process starts without them. */
    @After
    public void dropWorkManager() throws Exception {
        for (Field field : new Field[] {AppInitializer.class.getDeclaredField("sInstance"),
                WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), WorkManagerImpl.class.getDeclaredField("sDelegatedInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The widget's view as a home screen hosts it: in a window, at the provider's size (widthDp x 110dp of the device's density). */
    private static void onHomeScreen(View widget, int widthDp) {
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        if (widget.getParent() != null) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
        float dp = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        android.widget.FrameLayout screen = new android.widget.FrameLayout(home);
        screen.addView(widget, new android.widget.FrameLayout.LayoutParams((int) (widthDp * dp), (int) (110 * dp)));
        home.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the worker fetch from the stand-in until the widget's view is done; returns that view. */
    private static View update(ShadowAppWidgetManager widgets, int id, Predicate<View> done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.test(widgets.getViewFor(id)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return widgets.getViewFor(id);
    }
}
