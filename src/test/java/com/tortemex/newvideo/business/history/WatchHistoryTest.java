package com.tortemex.newvideo.business.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.history.http.HistoryApi;
import com.tortemex.newvideo.business.history.service.SyncHistory;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import java.time.Duration;

import io.realm.RealmList;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * A video watched while signed out is kept in the local history (WatchHistoryHelper, which the
 * history screen lists then); after signing in, the sync service posts it in bulk and the server's
 * history list for videos shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    @Test
    public void watchedVideoAppearsInHistory() throws Exception {
        WatchHistory watched = new WatchHistory();
        watched.set_id("v2");
        watched.resource_id = "v2";
        watched.resource_type = "video";
        watched.title = "Night market";
        watched.play_backtime = 42000L;
        watched.labels = new RealmList<>();
        watched.marks = new RealmList<>();
        WatchHistoryHelper.insertHistory(watched);
        assertEquals("Night market", WatchHistoryHelper.findHistoryByType("video", 1, 20).get(0).title);

        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"65556666\"}")).blockingFirst();
        String code = StubServer.state().smsCode("65556666");
        User user = UserApi.getInstance().loginWithAuthCode(
                json("{\"region\":\"852\",\"phoneNumber\":\"65556666\",\"message\":\"" + code + "\"}")).blockingFirst().getData();
        user.saveIfengToken();
        // Signing in starts the sync service, which posts the local history in bulk.
        Robolectric.buildService(SyncHistory.class).create().startCommand(0, 1);
        for (int i = 0; i < 150 && StubServer.last("POST", "/user/history/create/_bulk") == null; i++) {
            Thread.sleep(20);
        }

        assertEquals("v2", HistoryApi.getInstance().historyList(1, "video").blockingFirst().getData().get(0).res_id);
    }

    /** A video played for a while and left by the page's back button is kept with the position it was left at. */
    @Test
    public void leftVideoKeepsItsPosition() throws Exception {
        ActivityController<? extends Activity> page = VideoScreens.play("Market Watch: chip shares surge");
        NiceVideoPlayerV3 player = page.get().findViewById(R.id.nice_video_player);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        long at = player.getCurrentPosition();
        MineTab.touch(page.get().findViewById(R.id.iv_back));
        page.pause().stop().destroy();

        WatchHistory kept = WatchHistoryHelper.findHistoryByType("video", 1, 20).get(0);
        assertEquals("Market Watch: chip shares surge", kept.title);
        assertEquals(at, kept.play_backtime);
    }
}
