package com.tortemex.newvideo.serverapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.SearchInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.network.exception.ResponseException;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.business.account.api.UserApi;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's client side (ServerV2, its interceptors and converter, the Retrofit services) against the
 * backend stand-in that the "elnonor.server" setting points it at.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerV2StandInTest {

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    private static String status(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            return ((ResponseException) e.getCause()).getResponseCode();
        }
        fail("the server accepted it");
        return null;
    }

    @Test
    public void searchPagesThroughItsHits() {
        List<SearchInfo> first = ServerV2.getFengshowHubApi().search("article", "transport", 1, 1, 0, "").blockingFirst();
        List<SearchInfo> second = ServerV2.getFengshowHubApi().search("article", "transport", 2, 1, 0, "").blockingFirst();
        List<SearchInfo> third = ServerV2.getFengshowHubApi().search("article", "transport", 3, 1, 0, "").blockingFirst();
        assertEquals("City opens new harbour ferry line", first.get(0).title);
        assertEquals("Rail link carries record passengers", second.get(0).title);
        assertTrue(third.isEmpty());
        assertEquals("2", StubServer.requests().get(StubServer.requests().size() - 2).param("page"));
    }

    @Test
    public void materialByIdAndUnknownIdAsTheAppsNotFound() {
        MaterialInfo material = ServerV2.getElnoNorContentApi().material("m_v1").blockingFirst();
        assertEquals(StubServer.baseUrl() + "/media/m_v1_hd.mp4", material.getUrl_video_hd());
        assertEquals("404", status(ServerV2.getElnoNorContentApi().material("m_nope")));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"61234567\"}")).blockingFirst();
        String wrong = "000000".equals(StubServer.state().smsCode("61234567")) ? "111111" : "000000";
        assertEquals("10016", status(UserApi.getInstance().loginWithAuthCode(
                json("{\"region\":\"852\",\"phoneNumber\":\"61234567\",\"message\":\"" + wrong + "\"}"))));
        assertTrue(!User.isLogin());
    }

    @Test
    public void commentPostedAfterSmsLoginReadsBack() {
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"67654321\"}")).blockingFirst();
        String code = StubServer.state().smsCode("67654321");
        User user = UserApi.getInstance().loginWithAuthCode(
                json("{\"region\":\"852\",\"phoneNumber\":\"67654321\",\"message\":\"" + code + "\"}")).blockingFirst().getData();
        user.saveIfengToken();

        ServerV2.getFengshowHubApi().publishComment("video", "v1", "", json("{\"content\":\"Clear and short\"}")).blockingFirst();
        List<CommentInfo> comments = ServerV2.getServiceAPi(FengShowCommentAPI.class).getComment("video", "v1", "", 1, 15).blockingFirst();

        assertEquals("Clear and short", comments.get(0).getContent());
        assertEquals(User.getIfengToken(), StubServer.last("POST", "/sns/comment/video/v1").headers.get("token"));
    }
}
