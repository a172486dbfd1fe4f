/*
 * Checks that SettingSharePreferences, stored through MMKV under the name settings_test, returns
 * its defaults before anything is saved. A second instance over the same store then reads back the
 * values written through the setters. MMKV.initialize runs before each store is opened.
 */
package com.elnonor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDelegateTest {

    @Test
    public void settingsReadTheirDefaultsUntilSavedAndKeepWhatIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SettingSharePreferences settings = new SettingSharePreferences(app, "settings_test");
        assertEquals("light", settings.getSkinStyle());
        assertTrue(settings.getSystemAutoSkinStyle());

        settings.setSkinStyle("dark");
        settings.setSystemAutoSkinStyle(false);

        // Initialising again and building a fresh instance makes the reread come from stored data,
        // not from the first object's fields.
        MMKV.initialize(app);
        SettingSharePreferences reread = new SettingSharePreferences(app, "settings_test");
        assertEquals("dark", reread.getSkinStyle());
        assertFalse(reread.getSystemAutoSkinStyle());
    }
}
