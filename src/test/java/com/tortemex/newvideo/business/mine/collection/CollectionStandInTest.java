package com.tortemex.newvideo.business.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.network.request.FavorsObservableSources;
import com.elnonor.network.request.ServerV2;
import com.elnonor.stub.server.StubServer;
import com.google.gson.Gson;
import com.tortemex.newvideo.business.account.api.UserApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A favourite made by a content page's collect button (operate 0) appears in the collection list
 * the video tab of MineCollectionActivity loads; the list's delete (operate 1) takes it out.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionStandInTest {

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    @Test
    public void favouriteAppearsInCollectionsAndDeletes() {
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"63334444\"}")).blockingFirst();
        String code = StubServer.state().smsCode("63334444");
        User user = UserApi.getInstance().loginWithAuthCode(
                json("{\"region\":\"852\",\"phoneNumber\":\"63334444\",\"message\":\"" + code + "\"}")).blockingFirst().getData();
        user.saveIfengToken();
        BaseInfo video = new Gson().fromJson("{\"_id\":\"v1\",\"resource_type\":\"video\",\"title\":\"Harbour at dawn\"}", BaseInfo.class);

        FavorsObservableSources.makeCollectArticleOb(video, 0)
                .flatMap(body -> ServerV2.getFengShowUserApi().collect(body)).blockingFirst();

        List<SubscribeProgramBean> list = UserApi.getInstance().collectList("video", 1).blockingFirst().getData();
        assertEquals("v1", list.get(0).res_id);

        UserApi.getInstance().collect(json("{\"operate\":1,\"res_id\":\"v1\",\"res_type\":\"video\"}")).blockingFirst();
        assertTrue(UserApi.getInstance().collectList("video", 1).blockingFirst().getData().isEmpty());
    }
}
