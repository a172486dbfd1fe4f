/*
 * Checks that FengBaseActivity paints its content root with the skin's background colour once a
 * page sets its content. It should use the light colour under the default theme and the dark
 * colour after the dark skin loads. SkinManager is a shared singleton, so tearDown restores the
 * default theme.
 */
package com.elnonor.commonui.base;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.elnonor.commonui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.seldato.skin.manager.loader.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class FengBaseActivityTest {

    @After
    public void tearDown() {
        SkinManager.getInstance().restoreDefaultTheme();
    }

    private int contentBackground(FengBaseActivity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Throws ClassCastException if the background isn't a ColorDrawable, and
        // NullPointerException if there is no background.
        return ((ColorDrawable) content.getBackground()).getColor();
    }

    @Test
    public void theBarsFollowTheSkinWhenAPageSetsItsContent() {
        FengBaseActivity light = Robolectric.buildActivity(FengBaseActivity.class).setup().get();
        light.setContentView(new FrameLayout(light));
        assertEquals(ContextCompat.getColor(light, R.color.background), contentBackground(light));

        // No listener is passed. The skin is loaded before the second activity is built, and that
        // activity is expected to come up with the dark background.
        SkinManager.getInstance().load("elnonor_dark.skin", null);
        FengBaseActivity dark = Robolectric.buildActivity(FengBaseActivity.class).setup().get();
        dark.setContentView(new FrameLayout(dark));
        assertEquals(ContextCompat.getColor(dark, R.color.background_dark), contentBackground(dark));
    }
}
