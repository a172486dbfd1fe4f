package com.tortemex.newvideo.business.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.feed.activity.FeedEditActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post written from a topic page's edit button is published under that topic. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostScreenTest {

    @Test
    public void postWrittenForATopicIsPublishedUnderIt() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        IntentUtils.startFeedEditActivityFromTopic(RuntimeEnvironment.getApplication(), "HarbourLife");
        FeedEditActivity edit = ScreenTexts.next(FeedEditActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Pier");
        ((EditText) edit.findViewById(R.id.etContent)).setText("Sunset at the pier");
        MineTab.touch(edit.findViewById(R.id.title_right_text));
        for (int i = 0; i < 50 && !edit.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject sent = StubServer.last("POST", "/dynamic").json().getAsJsonObject();
        assertEquals("Sunset at the pier", sent.get("content").getAsString());
        assertEquals("HarbourLife", sent.get("topic").getAsString());
    }
}
