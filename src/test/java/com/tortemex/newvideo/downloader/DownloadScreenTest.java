package com.tortemex.newvideo.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.setting.activity.SettingActivityV2;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.video.api.VideoApi;
import com.tortemex.newvideo.downloader.activity.VideoPlayActivity;
import com.tortemex.newvideo.downloader.bean.Queen;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The video page's download button fetches the video from the stand-in beside its metadata; the
 * downloads screen the mine tab opens lists its program, the program's page lists the video, and
 * tapping it opens the player on the downloaded file; edit, select all and delete remove it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ProgramInfo program = new Gson().fromJson("{\"_id\":\"p1\",\"title\":\"Market Watch\"}", ProgramInfo.class);
    private VideoInfo video;

    /** Taps the video page's download button on this network and confirms; returns the video's file. */
    private File download(int networkType) throws Exception {
        // The device: the install-time permission granted, this network.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, true));
        MineTab.signIn("62223333");
        video = VideoApi.getInstance().videoDetail("v1").blockingFirst();

        // The video page as the user reaches it from the launcher, and its download button.
        FragmentActivity page = (FragmentActivity) VideoScreens.open("Market Watch: chip shares surge").get();
        MineTab.tap(page.findViewById(R.id.ly_download));
        // The button shows its confirmation as a dialog fragment in the page's own fragment manager.
        MineTab.tap(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("downloadDialog"))
                .getDialog().findViewById(R.id.bt_positive));
        return new File(Queen.makeFilePath(app, program, video) + Queen.makeFileName(video));
    }

    @After
    public void light() {
        MineTab.light();
    }

    /** With dark mode on, the pages' storage line, title bar, edit bar and empty text read. */
    @Test
    public void downloadedVideoShowsPlaysAndDeletes() throws Exception {
        File file = download(ConnectivityManager.TYPE_WIFI);
        for (int i = 0; i < 50 && file.length() < 64 * 1024; i++) {
            MineTab.settle();
        }
        assertEquals(64 * 1024, file.length());
        // An empty folder left beside the video's (an interrupted copy) does not hide the program.
        new File(file.getParentFile().getParentFile(), "v1.tmp").mkdir();

        ActivityMainTab main = MineTab.dark(MineTab.fromLauncher());
        MineTab.tap(main.findViewById(R.id.lyDownload));
        Activity downloads = MineTab.next();
        ScreenTexts.readsOnItsBackground(downloads.findViewById(R.id.mine_cache_sdcardstatus), 3);
        MineTab.tap(downloads.findViewById(R.id.title_right_text));
        ScreenTexts.readsOnItsBackground(downloads.findViewById(R.id.checkBox), 3);
        ScreenTexts.readsOnItsBackground(downloads.findViewById(R.id.tvDelete), 3);
        MineTab.tap(downloads.findViewById(R.id.title_right_text));
        // Each row: cover with its count, title and size beside it, apart.
        View program = MineTab.row(downloads.getWindow().getDecorView(), "Market Watch");
        MineTab.shownApart(program, R.id.item_downloaded_cover, R.id.item_downloaded_title, R.id.item_downloaded_size);
        MineTab.shownApart(program, R.id.item_downloaded_episode_count, R.id.item_downloaded_title, R.id.item_downloaded_size);
        MineTab.tap(program);
        Activity programPage = MineTab.next();
        for (int id : new int[]{R.id.title, R.id.title_right_text, R.id.download_details_sdcard_status}) {
            ScreenTexts.readsOnItsBackground(programPage.findViewById(id), 3);
        }
        MineTab.shownApart(MineTab.row(programPage.getWindow().getDecorView(), "Market Watch: chip shares surge"),
                R.id.item_downloaded_cover, R.id.item_downloaded_title, R.id.item_downloaded_size);
        MineTab.tapRow(programPage, "Market Watch: chip shares surge");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), play.getStringExtra("url"));

        MineTab.tap(programPage.findViewById(R.id.title_right_text));
        ScreenTexts.readsOnItsBackground(programPage.findViewById(R.id.checkBox), 3);
        ScreenTexts.readsOnItsBackground(programPage.findViewById(R.id.tvDelete), 3);
        MineTab.tap(programPage.findViewById(R.id.checkBox));
        MineTab.tap(programPage.findViewById(R.id.tvDelete));
        assertFalse(file.exists());
        assertNull(MineTab.withText(programPage.getWindow().getDecorView(), "Market Watch: chip shares surge"));
        // Back, and Downloads again: it has none now.
        MineTab.tap(programPage.findViewById(R.id.back));
        MineTab.tap(main.findViewById(R.id.lyDownload));
        ScreenTexts.readsOnItsBackground(MineTab.withText(MineTab.next().getWindow().getDecorView(), "No downloads yet"), 3);
    }

    /** Caching on mobile data is off by default: the download offers the settings instead and fetches nothing. */
    @Test
    public void onMobileDataTheDownloadOffersTheSettings() throws Exception {
        File file = download(ConnectivityManager.TYPE_MOBILE);

        assertFalse(file.exists());
        Dialog offer = ShadowDialog.getLatestDialog();
        MineTab.tap(offer.findViewById(com.elnonor.commonui.R.id.right_btn));
        assertEquals(SettingActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
