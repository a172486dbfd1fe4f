package com.tortemex.newvideo.flutter;

import android.app.Activity;
import android.os.Looper;

import com.elnonor.flutter.FsChannelHelper;
import com.elnonor.flutter.FsFlutterActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;

import io.flutter.plugin.common.EventChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flutter start-up: the application sets up the Flutter engine; once it is up, the Dart side
 * listening on the base event channel gets the app's theme first and its flavour last, and a
 * Flutter page (the message center) opens in the Flutter host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterStartTest {

    @Test
    public void engineGetsTheAppSettingsAndOpensItsPages() throws Exception {
        SharePreUtils.getInstance().setSkinStyle("light"); // the app-wide preferences outlive a test that chose dark
        final List<Map<?, ?>> sent = new ArrayList<>();
        assertTrue(FlutterBoost.instance().getEngine().getDartExecutor().listen(FsChannelHelper.ChannelName,
                new EventChannel.EventSink() {
                    public void success(Object event) {
                        sent.add((Map<?, ?>) ((Map<?, ?>) event).get("data"));
                    }

                    public void error(String code, String message, Object details) {
                    }

                    public void endOfStream() {
                    }
                }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, sent.size());
        assertEquals(1, sent.get(0).get("themeMode"));
        assertEquals("google", sent.get(4).get("flavor"));

        // The user's way to the message center: signed in, the launcher, the mine tab's messages entry.
        MineTab.signIn("65550041");
        Activity main = MineTab.fromLauncher();
        MineTab.tap(main.findViewById(R.id.lyMessage));
        android.content.Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(FsFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("FSMessageCenterPage", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
    }
}
