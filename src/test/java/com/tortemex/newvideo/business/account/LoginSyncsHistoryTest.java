/*
 * Checks that a watch record saved before login is uploaded once the user logs in. The test stores
 * a record, logs in through the SMS-code flow against StubServer, and passes the returned user to
 * LoginViewModel. Robolectric only records started services, so the test takes the recorded intent
 * and runs SyncHistory itself. It then polls StubServer for the bulk POST, since the upload may
 * land after startCommand returns.
 */
package com.tortemex.newvideo.business.account;

import android.content.Intent;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.account.viewmodel.LoginViewModel;
import com.tortemex.newvideo.business.history.service.SyncHistory;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;

import io.realm.RealmList;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * History sync: a successful login starts the sync service, which posts the history kept while
 * signed out to the backend stand-in in one bulk request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSyncsHistoryTest {

    @Test
    public void loginStartsTheSyncThatPostsLocalHistory() throws Exception {
        WatchHistory watched = new WatchHistory();
        watched.set_id("v7");
        watched.resource_id = "v7";
        watched.resource_type = "video";
        watched.labels = new RealmList<>();
        watched.marks = new RealmList<>();
        WatchHistoryHelper.insertHistory(watched);
        MediaType type = MediaType.parse("application/json; charset=UTF-8");
        // Requesting validation first makes StubServer issue an SMS code for this number, which
        // the next line reads back.
        UserApi.getInstance().userValidationCreate(RequestBody.create(type, "{\"region\":\"852\",\"phoneNumber\":\"67778888\"}")).blockingFirst();
        String code = StubServer.state().smsCode("67778888");
        User user = UserApi.getInstance().loginWithAuthCode(RequestBody.create(type,
                "{\"region\":\"852\",\"phoneNumber\":\"67778888\",\"message\":\"" + code + "\"}")).blockingFirst().getData();

        new LoginViewModel().doLoginSuccess(user);
        // The intent is taken from the shadow application's queue of started services.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncHistory.class.getName(), sync.getComponent().getClassName());
        // Flags 0 and start id 1 describe a plain first start of the service.
        Robolectric.buildService(SyncHistory.class, sync).create().startCommand(0, 1);
        // 150 tries of 20 ms each give the upload up to about 3 seconds.
        for (int i = 0; i < 150 && StubServer.last("POST", "/user/history/create/_bulk") == null; i++) {
            Thread.sleep(20);
        }
        // "v7" is the id given to the stored record above, so its presence shows that the local
        // entry was sent.
        assertTrue(StubServer.last("POST", "/user/history/create/_bulk").body.contains("v7"));
    }
}
