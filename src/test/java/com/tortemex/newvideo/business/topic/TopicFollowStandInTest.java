package com.tortemex.newvideo.business.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.topic.api.TopicApi;
import com.elnonor.stub.server.StubServer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Following a topic as the follow button sends it (operate 0 while unchecked; FavorsObservableSources ->
 * UserApi.subscribeProgram) and the follows page's topic list (TopicApi, category "subscribe"), against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicFollowStandInTest {

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    @Test
    public void followedTopicShowsUnderFollows() {
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"61114444\"}")).blockingFirst();
        String code = StubServer.state().smsCode("61114444");
        UserApi.getInstance().loginWithAuthCode(json("{\"region\":\"852\",\"phoneNumber\":\"61114444\",\"message\":\""
                + code + "\"}")).blockingFirst().getData().saveIfengToken();
        assertTrue(TopicApi.getInstance().getTopicList(1, 20, "subscribe").blockingFirst().getData().isEmpty());

        TopicInfo topic = TopicApi.getInstance().getTopicDetail("tp1").blockingFirst();
        FavorsObservableSources.makeSubscriptionOb(topic, 0).flatMap(body -> UserApi.getInstance().subscribeProgram(body)).blockingFirst();

        List<TopicInfo> follows = TopicApi.getInstance().getTopicList(1, 20, "subscribe").blockingFirst().getData();
        assertEquals(1, follows.size());
        assertEquals("tp1", follows.get(0).get_id());
    }
}
