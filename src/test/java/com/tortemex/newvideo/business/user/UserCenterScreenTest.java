package com.tortemex.newvideo.business.user;

import static org.junit.Assert.assertTrue;

import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's page (opened as a post's avatar opens it) shows the user's name and posts. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterScreenTest {

    @Test
    public void userPageShowsNameAndPosts() throws Exception {
        IntentUtils.startUserCenterActivity(RuntimeEnvironment.getApplication(), "u1");
        UserCenterActivity page = ScreenTexts.next(UserCenterActivity.class);
        List<String> shown = ScreenTexts.until(page, "Morning walk by the new ferry pier, lovely light today.");
        assertTrue(shown.toString(), shown.contains("Ann"));
        assertTrue(shown.toString(), shown.contains("Morning walk by the new ferry pier, lovely light today."));
    }
}
