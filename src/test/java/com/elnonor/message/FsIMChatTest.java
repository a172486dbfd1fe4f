/*
 * Runs a live-room chat through FsIM. It signs in through UserApi with the SMS code that
 * StubServer's state recorded, logs in to IM and joins group live3. It then reads the group's
 * latest message, receives a message injected through V2TIMManager's test hooks, and sends one.
 * The sign-in stores the user info before the IM login runs. Each asynchronous step is followed by
 * idle() so that main-looper callbacks run before the asserts.
 */
package com.elnonor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnonor.message.msg.FsMessage;
import com.elnonor.message.msg.FsMessageListener;
import com.elnonor.stub.server.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tortemex.newvideo.business.account.api.UserApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Live chat over IM: the signed-in user logs in to IM (signature from the backend stand-in), joins
 * the live room's group, hears another member's message and sends one of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FsIMChatTest {

    /**
     * Uses okhttp3's create(MediaType, String) form with a JSON media type in UTF-8.
     */
    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    /**
     * Always runs 50 rounds of a 10 ms sleep plus a main-looper idle, about half a second, with no
     * early exit.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void joinedRoomReceivesAndSendsGroupText() throws Exception {
        V2TIMManager.testReset();
        UserApi.getInstance().userValidationCreate(json("{\"region\":\"852\",\"phoneNumber\":\"61114444\"}")).blockingFirst();
        // Reads back the code recorded for this number by the validation request just made.
        String code = StubServer.state().smsCode("61114444");
        UserApi.getInstance().loginWithAuthCode(json("{\"region\":\"852\",\"phoneNumber\":\"61114444\",\"message\":\""
                + code + "\"}")).blockingFirst().getData().storeUserInfo();

        FsIM im = FsIM.getInstance();
        im.init(RuntimeEnvironment.getApplication(), 1);
        // No callback is passed here, so the isLogin check after idle() shows whether the login
        // worked.
        im.getUserManager().login(null);
        idle();
        assertTrue(im.getUserManager().isLogin());

        final List<FsMessage> received = new ArrayList<>();
        im.getMessageManager().addMsgReceiverListener(new FsMessageListener() {
            @Override
            public void onReceiverGroupMsg(FsMessage fsMessage) {
                received.add(fsMessage);
            }
        });
        im.getGroupManager().joinGroup("live3", null);
        idle();
        assertTrue(V2TIMManager.testIsMember("live3"));

        final List<FsMessage> history = new ArrayList<>();
        // Java lambdas for Kotlin function types must return kotlin.Unit.INSTANCE. Only the first
        // callback collects messages.
        im.getMessageManager().getGroupLastMsg("live3", null, messages -> {
            history.addAll(messages);
            return kotlin.Unit.INSTANCE;
        }, () -> kotlin.Unit.INSTANCE);
        idle();
        assertEquals("Hello from the forum!", history.get(0).text);
        assertEquals("Ann", history.get(0).senderNickName);

        // The message comes from another member, "u2", so the received message must have self set
        // to false.
        V2TIMManager.testReceiveGroupText("live3", "u2", "Ann", "", "Hello room");
        idle();
        assertEquals(1, received.size());
        assertEquals("Hello room", received.get(0).text);
        assertEquals("Ann", received.get(0).senderNickName);
        assertFalse(received.get(0).self);

        // A one-element array lets the anonymous callback store its result, because Java lambdas
        // and anonymous classes can only capture effectively final locals.
        final FsMessage[] sent = {null};
        im.getMessageManager().sendTextMsgToGroup("Hi all", "live3", new SendMsgCallBack() {
            @Override
            public void onSuccess(FsMessage data) {
                sent[0] = data;
            }

            // Left empty: a failed send leaves sent[0] null, and the next assert then throws
            // NullPointerException.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        idle();
        assertEquals("Hi all", sent[0].text);
        // Index 1 is expected because the message read by getGroupLastMsg sits at index 0.
        assertEquals("Hi all", V2TIMManager.testGroupMessages("live3").get(1).getTextElem().getText());
    }
}
