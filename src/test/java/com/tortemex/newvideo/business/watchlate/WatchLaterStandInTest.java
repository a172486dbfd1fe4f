package com.tortemex.newvideo.business.watchlate;

import static org.junit.Assert.assertEquals;

import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.watchlate.api.WatchApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch later through the app's WatchService against the backend stand-in: add, reorder (the
 * {"ids":[...]} body the list screen sends after a drag), delete, list.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLaterStandInTest {

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    private static List<String> ids() {
        List<String> out = new ArrayList<>();
        for (VideoInfo v : WatchApi.getInstance().getWatchLaterList().blockingFirst().getData()) {
            out.add(v._id);
        }
        return out;
    }

    @Test
    public void addReorderAndDelete() {
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"61112222\"}")).blockingFirst();
        String code = StubServer.state().smsCode("61112222");
        User user = UserApi.getInstance().loginWithAuthCode(
                json("{\"region\":\"852\",\"phoneNumber\":\"61112222\",\"message\":\"" + code + "\"}")).blockingFirst().getData();
        user.saveIfengToken();

        WatchApi.getInstance().addToWatchLaterList("v1").blockingFirst();
        WatchApi.getInstance().addToWatchLaterList("v2").blockingFirst();
        assertEquals(List.of("v2", "v1"), ids());

        WatchApi.getInstance().updateWatchLaterList(json("{\"ids\":[\"v1\",\"v2\"]}")).blockingFirst();
        assertEquals(List.of("v1", "v2"), ids());

        WatchApi.getInstance().removeFromWatchLaterList("v1").blockingFirst();
        assertEquals(List.of("v2"), ids());
    }
}
