/*
 * Checks under Robolectric that SkinManager repaints registered and inflated views when an
 * external skin loads, and repaints them again when the default theme returns. A skin file it
 * can't load must report failure and leave the current skin in place. The listener appends each
 * callback to one events string, so an assertion checks both which callbacks ran and their order.
 * SkinManager is a singleton shared across tests, so tearDown restores the default theme after
 * each test.
 */
package cn.seldato.skin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.tortemex.newvideo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.listener.ILoaderListener;
import cn.seldato.skin.manager.loader.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class SkinSwitchTest {

    /**
     * JUnit builds a fresh test instance per test, so this starts empty each time. onStart
     * followed by onSuccess reads "start success".
     */
    private final StringBuilder events = new StringBuilder();

    private final ILoaderListener listener = new ILoaderListener() {
        @Override
        public void onStart() {
            events.append("start ");
        }

        @Override
        public void onSuccess() {
            events.append("success");
        }

        @Override
        public void onFailed() {
            events.append("failed");
        }
    };

    @After
    public void tearDown() {
        // Without this, a dark skin loaded in one test would still be active when the next test
        // starts.
        SkinManager.getInstance().restoreDefaultTheme();
    }

    @Test
    public void loadingTheDarkSkinRepaintsRegisteredViewsAndRestoringPaintsThemBack() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        BaseSkinActivity activity = Robolectric.buildActivity(BaseSkinActivity.class).setup().get();
        TextView title = new TextView(activity);
        // Registers title so that a skin change sets its textColor from color_text_primary.
        activity.dynamicAddView(title, Collections.singletonList(new DynamicAttr("textColor", R.color.color_text_primary)));
        // A layout the activity inflates is noted by its skin factory (textColor="@color/color_text_primary").
        TextView inflated = activity.getLayoutInflater().inflate(R.layout.item_area, null).findViewById(R.id.tv_area_name);
        // This default-theme colour is the value both views must get back after
        // restoreDefaultTheme.
        int light = ContextCompat.getColor(app, R.color.color_text_primary);
        assertEquals(light, title.getCurrentTextColor());

        // The next assertions run as soon as load returns, so the load and its listener calls must
        // have finished by then.
        SkinManager.getInstance().load("elnonor_dark.skin", listener);

        assertEquals("start success", events.toString());
        assertTrue(SkinManager.getInstance().isExternalSkin());
        // #EEEEEE is the colour the test expects for color_text_primary while the dark skin is
        // active.
        assertEquals(Color.parseColor("#EEEEEE"), title.getCurrentTextColor());
        assertEquals(Color.parseColor("#EEEEEE"), inflated.getCurrentTextColor());

        SkinManager.getInstance().restoreDefaultTheme();

        assertFalse(SkinManager.getInstance().isExternalSkin());
        assertEquals(light, title.getCurrentTextColor());
        assertEquals(light, inflated.getCurrentTextColor());
    }

    @Test
    public void aMissingSkinFailsAndKeepsTheCurrentSkin() {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Because the file can't be loaded, the listener gets onStart then onFailed, and
        // isExternalSkin stays false.
        SkinManager.getInstance().load("elnonor_nothing.skin", listener);
        assertEquals("start failed", events.toString());
        assertFalse(SkinManager.getInstance().isExternalSkin());
    }
}
