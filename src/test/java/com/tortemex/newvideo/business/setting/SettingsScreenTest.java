package com.tortemex.newvideo.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.history.HistoryManager;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.setting.activity.SettingsOptionsActivity;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.video.VideoTabTest;
import com.tortemex.newvideo.business.video.api.VideoApi;
import com.tortemex.newvideo.business.watchlate.WatchLateModel;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** The settings screen the mine tab opens: clear cache, app language, notifications, dark mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /** Taps the positive button of the confirm sheet the screen shows. */
    private static void confirm(FragmentActivity screen, String tag) throws Exception {
        MineTab.settle();
        MineTab.tap(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().findViewById(R.id.bt_positive));
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        File cached = new File(FileUtils.getVideoCacheFolder(), "clip.mp4");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[300 * 1024]);
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp").toPath(), new byte[1024]);

        FragmentActivity settings = (FragmentActivity) MineTab.open(R.id.lySetting);
        TextView size = settings.findViewById(R.id.tvCacheSize);
        assertNotEquals("0.00B", size.getText().toString());
        MineTab.tap(settings.findViewById(R.id.lyDeleteCache));
        confirm(settings, "ConfirmBottomDialog");

        assertEquals("0.0M", size.getText().toString());
        assertEquals(0, FileUtils.getVideoCacheFolder().list().length);
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp").exists());
    }

    /**
     * From the launcher by taps (Me, Settings, language): each Chinese choice restarts the app on its
     * main tab, whose mine tab then shows that language's texts.
     */
    @Test
    public void languageChoiceChangesTheMineTabTexts() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        String[][] choices = {{"简体中文", "设置", "观看历史"}, {"繁體中文", "Settings", "History"}};
        for (String[] choice : choices) {
            MineTab.tap(main.findViewById(R.id.lySetting));
            Activity settings = MineTab.next();
            MineTab.tap(settings.findViewById(R.id.lyAppLanguage));
            MineTab.tapRow(MineTab.next(), choice[0]);

            main = (ActivityMainTab) MineTab.next();
            MineTab.tab(main, "Me");
            assertNotNull(choice[1], MineTab.withText(main.getWindow().getDecorView(), choice[1]));
            assertNotNull(choice[2], MineTab.withText(main.getWindow().getDecorView(), choice[2]));
        }
    }

    /** From the launcher (Me, About): the About page's agreement link opens the agreement, its back button closes it. */
    @Test
    public void aboutPageOpensTheAgreementAndGoesBack() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tap(main.findViewById(R.id.lyAbout));
        Activity about = MineTab.next();
        MineTab.touch(about.findViewById(R.id.tv_xieyi));
        assertEquals(DataInterface.USER_AGREEMENT_LIGHT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("webview_url"));

        MineTab.touch(about.findViewById(R.id.back));
        assertTrue(about.isFinishing());
    }

    /** Choosing the language already in use only closes the list; the app is not restarted. */
    @Test
    public void choosingTheCurrentLanguageRestartsNothing() throws Exception {
        FragmentActivity settings = (FragmentActivity) MineTab.open(R.id.lySetting);
        MineTab.tap(settings.findViewById(R.id.lyAppLanguage));
        Activity languages = MineTab.next();
        MineTab.tapRow(languages, LanguageUtils.getInstance().getCurrentLanguageTitle());

        assertTrue(languages.isFinishing());
        // A restart would have finished every screen.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void notificationSwitchLeadsToTheSystemSettings() throws Exception {
        FragmentActivity settings = (FragmentActivity) MineTab.open(R.id.lySetting);
        MineTab.tap(settings.findViewById(R.id.checkBox_receive_msg));
        confirm(settings, "ConfirmBottomDialog");

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * From the launcher (Me, Settings, dark mode): the settings' title, the privacy page, the Me tab's play list,
     * the history (a news row's source and date too), watch-later, video and program pages show their texts in colours
     * that read on the dark background; the dark mode boxes show their states.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkModeSwitchDarkensThePagesAndTheirTextsRead() throws Exception {
        MineTab.signIn("65556666");
        WatchLateModel.INSTANCE.addItem(VideoApi.getInstance().videoDetail("v1").blockingFirst(), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        HistoryManager.historyCreate(new Gson().fromJson("{\"_id\":\"a1\",\"resource_type\":\"article\",\"title\":\"City opens new harbour ferry line\","
                + "\"source\":\"Harbour Daily\",\"created_time\":\"2026-12-10 10:00:00\",\"labels\":[]}", BaseInfo.class), 0L);
        MineTab.settle();
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tap(main.findViewById(R.id.lySetting));
        FragmentActivity settings = (FragmentActivity) MineTab.next();
        MineTab.tap(settings.findViewById(R.id.checkBox_dark_mode));
        ScreenTexts.readsOnItsBackground(settings.findViewById(R.id.title), 3);
        // Both boxes draw their state on the dark page: each stands out from it, the one on (Dark mode) otherwise than the one off.
        int on = marked(settings.findViewById(R.id.checkBox_dark_mode)), off = marked(settings.findViewById(R.id.checkBox_auto_dark_mode));
        assertTrue(on + " " + off, off > 0 && on > off);
        IntentUtils.startActivityForAppRoute(settings, "elnonor://pravicy");
        Activity privacy = MineTab.next();

        assertTrue(SkinManager.getInstance().isExternalSkin());
        assertEquals(DataInterface.USER_AGREEMENT_DARK, shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        // The Me tab's play list, then the pages with the common title bar it leads to (History: its tabs and empty list).
        View playList = main.findViewById(R.id.playListView);
        ScreenTexts.readsOnItsBackground(playList.findViewById(R.id.tv_title), 3);
        ScreenTexts.readsOnItsBackground(MineTab.withText(playList, "Market Watch: chip shares surge"), 3);
        MineTab.tap(main.findViewById(R.id.lyHistory));
        Activity history = MineTab.next();
        ScreenTexts.readsOnItsBackground(history.findViewById(R.id.title), 3);
        View news = MineTab.row(history.getWindow().getDecorView(), "City opens new harbour ferry line");
        ScreenTexts.readsOnItsBackground(news.findViewById(R.id.tvBaseInfoLeft), 4.5);
        ScreenTexts.readsOnItsBackground(news.findViewById(R.id.tvTime), 4.5);
        ScreenTexts.readsOnItsBackground(MineTab.withText(history.getWindow().getDecorView(), "No history yet"), 3);
        ScreenTexts.readsOnItsBackground(MineTab.withText(history.findViewById(R.id.history_tabLayout), "Programs"), 3);
        ScreenTexts.readsOnItsBackground(MineTab.withText(history.findViewById(R.id.history_tabLayout), "Live"), 3);
        MineTab.tap(playList.findViewById(R.id.ly_title));
        Activity later = MineTab.next();
        ScreenTexts.readsOnItsBackground(later.findViewById(R.id.title), 3);
        // The video page: its title, episode number, program name and the episodes' "Episode" / "More".
        MineTab.tap(main.getWindow().getDecorView(), "Market Watch: chip shares surge");
        Activity video = MineTab.next();
        VideoScreens.shows(video, "Market Watch: year-end outlook");
        for (int id : new int[]{R.id.tv_video_title, R.id.tv_create_time_and_read_count, R.id.tv_creator_name}) {
            ScreenTexts.readsOnItsBackground(video.findViewById(id), 3);
        }
        View episodes = video.findViewById(R.id.ly_episode);
        ScreenTexts.readsOnItsBackground(episodes.findViewById(R.id.tv_title), 3);
        ScreenTexts.readsOnItsBackground(episodes.findViewById(R.id.tv_right_more_hint), 3);
        // Its intro, the play list bar ("Playlist 1/1", "Up next") and the "Videos" / "Comments" tabs.
        for (int id : new int[]{R.id.tv_first, R.id.bottom_tv_module, R.id.bottom_tv_next_video_title}) {
            assertTrue(video.findViewById(id).isShown());
            ScreenTexts.readsOnItsBackground(video.findViewById(id), 3);
        }
        ScreenTexts.readsOnItsBackground(MineTab.withText(video.findViewById(R.id.tabLayout), "Videos"), 3);
        ScreenTexts.readsOnItsBackground(MineTab.withText(video.findViewById(R.id.tabLayout), "Comments"), 3);
        // The program page (Video tab, "Programs", "Market Watch"): its unselected tabs.
        MineTab.tab(main, "Video");
        Activity all = VideoTabTest.more(main, "Programs");
        VideoScreens.shows(all, "Market Watch");
        MineTab.tapRow(all, "Market Watch");
        Activity program = VideoScreens.next();
        VideoScreens.shows(program, "Moments");
        ScreenTexts.readsOnItsBackground(MineTab.withText(program.findViewById(R.id.programTabs), "Videos"), 3);
        ScreenTexts.readsOnItsBackground(MineTab.withText(program.findViewById(R.id.programTabs), "Comments"), 3);
        // The skin and the app-wide preferences outlive the test: put back the light skin and the automatic mode.
        MineTab.light();
    }

    /** The pixels of the box's button, as the screen draws it once the box shows, that stand out (3:1) from the page at the box's corner. */
    public static int marked(CheckBox box) throws InterruptedException {
        // The page scrolled until the box shows.
        box.requestRectangleOnScreen(new Rect(0, 0, box.getWidth(), box.getHeight()), true);
        MineTab.settle();
        return ScreenTexts.standingOut(box, box.getButtonDrawable().getBounds());
    }

    /** A choice on the options screen comes back to the settings, which show it and keep it on the server. */
    @Test
    public void articleFontSizeChoiceIsShownAndUploaded() throws Exception {
        MineTab.signIn("64445555");
        FragmentActivity settings = (FragmentActivity) MineTab.open(R.id.lySetting);
        MineTab.tap(settings.findViewById(R.id.lyTextSize));
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity options = Robolectric.buildActivity(SettingsOptionsActivity.class, request).setup().get();
        MineTab.tapRow(options, "Large");
        shadowOf(settings).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        MineTab.settle();

        assertEquals("Large", ((TextView) settings.findViewById(R.id.tvTextSize)).getText().toString());
        assertEquals("font_size_large", StubServer.last("POST", "/user/user_property").json().getAsJsonObject().get("article_font_size").getAsString());
    }

    /** The in-app floating player needs the overlay permission: the switch asks for it and keeps the answer. */
    @Test
    public void floatingWindowSwitchAsksForTheOverlayPermission() throws Exception {
        FragmentActivity settings = (FragmentActivity) MineTab.open(R.id.lySetting);
        CheckBox inside = settings.findViewById(R.id.checkBox_video_float_play_inside);
        MineTab.tap(inside);
        confirm(settings, "OverlaysPermissionDialog");
        Intent ask = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(ask, Activity.RESULT_CANCELED, null);
        MineTab.settle();

        assertTrue(inside.isChecked());
        assertTrue(SharePreUtils.getInstance().getVideoFloatPlayInside());
    }

    /** Held sideways, back on the settings screen turns it upright rather than doing nothing. */
    @Test
    public void backInLandscapeTurnsTheScreenUpright() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        FragmentActivity settings = (FragmentActivity) MineTab.open(R.id.lySetting);
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MineTab.settle();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, settings.getRequestedOrientation());
    }
}
