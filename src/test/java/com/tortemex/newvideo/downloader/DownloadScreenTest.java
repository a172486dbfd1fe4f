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
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.setting.activity.SettingActivityV2;
import com.tortemex.newvideo.business.video.api.VideoApi;
import com.tortemex.newvideo.downloader.activity.VideoPlayActivity;
import com.tortemex.newvideo.downloader.bean.Queen;
import com.tortemex.newvideo.downloader.widget.DownloadOperateView;
import com.tortemex.newvideo.serverapi.ServerV2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The download button of the video page's layout.
        DownloadOperateView button = page.getLayoutInflater().inflate(R.layout.fragment_video_detail, null).findViewById(R.id.ly_download);
        button.setProgramInfo(program);
        button.setVideoInfo(video);
        button.setMaterialInfo(ServerV2.getElnoNorContentApi().material(video.material_id).blockingFirst());
        button.performClick();
        MineTab.settle();
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("downloadDialog"))
                .getDialog().findViewById(R.id.bt_positive).performClick();
        MineTab.settle();
        return new File(Queen.makeFilePath(app, program, video) + Queen.makeFileName(video));
    }

    @Test
    public void downloadedVideoShowsPlaysAndDeletes() throws Exception {
        File file = download(ConnectivityManager.TYPE_WIFI);
        for (int i = 0; i < 50 && file.length() < 64 * 1024; i++) {
            MineTab.settle();
        }
        assertEquals(64 * 1024, file.length());

        Activity downloads = MineTab.open(R.id.lyDownload);
        MineTab.tapRow(downloads, "Market Watch");
        Activity programPage = MineTab.next();
        MineTab.tapRow(programPage, "Market Watch: chip shares surge");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), play.getStringExtra("url"));

        programPage.findViewById(R.id.title_right_text).performClick();
        programPage.findViewById(R.id.checkBox).performClick();
        programPage.findViewById(R.id.tvDelete).performClick();
        MineTab.settle();
        assertFalse(file.exists());
        assertNull(MineTab.withText(programPage.getWindow().getDecorView(), "Market Watch: chip shares surge"));
    }

    /** Caching on mobile data is off by default: the download offers the settings instead and fetches nothing. */
    @Test
    public void onMobileDataTheDownloadOffersTheSettings() throws Exception {
        File file = download(ConnectivityManager.TYPE_MOBILE);

        assertFalse(file.exists());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(com.elnonor.commonui.R.id.right_btn).performClick();
        assertEquals(SettingActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
