package com.tortemex.newvideo.business.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.comment.api.CommentApi;
import com.tortemex.newvideo.serverapi.ServerV2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A comment as the edit dialog sends it (hub publishComment) and the comment list as the list view
 * reads it (CommentService), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentStandInTest {

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    @Test
    public void postedCommentAndReplyShowInTheLists() {
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"61113333\"}")).blockingFirst();
        String code = StubServer.state().smsCode("61113333");
        UserApi.getInstance().loginWithAuthCode(json("{\"region\":\"852\",\"phoneNumber\":\"61113333\",\"message\":\""
                + code + "\"}")).blockingFirst().getData().saveIfengToken();

        assertEquals("0", ServerV2.getFengshowHubApi().publishComment("article", "a1", "",
                json("{\"content\":\"Ferry looks great\",\"resource_title\":\"ferry\"}")).blockingFirst().status);
        List<CommentInfo> list = CommentApi.getInstance().getComment("article", "a1", "", 1, 20).blockingFirst();
        assertEquals("Ferry looks great", list.get(0).getContent());

        String parent = list.get(0).get_id();
        ServerV2.getFengshowHubApi().publishComment("article", "a1", parent, json("{\"content\":\"Agreed\"}")).blockingFirst();
        List<CommentInfo> replies = CommentApi.getInstance().getComment("article", "a1", parent, 1, 20).blockingFirst();
        assertEquals("Agreed", replies.get(0).getContent());
        assertEquals("Ferry looks great", CommentApi.getInstance().getSingleComment(parent).blockingFirst().getContent());
        assertFalse(CommentApi.getInstance().regionAuthorized("article", "a1").blockingFirst().getRegion_unauthorized());
    }
}
