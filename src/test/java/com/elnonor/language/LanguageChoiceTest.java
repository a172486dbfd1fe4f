package com.elnonor.language;

import static org.junit.Assert.assertEquals;

import com.tortemex.newvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language setting's choice (LanguageSettingsOptionsActivity hands the picked code to
 * LanguageUtils): zh-CN shows the Simplified Chinese strings and is kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {

    @Test
    public void simplifiedChineseChangesTheShownStringsAndIsKept() {
        assertEquals("Settings", LanguageUtilsKt.localStringOf(R.string.mine_setting_title));

        LanguageUtils.getInstance().setCurrentLanguageData(LanguageData.Companion.getZH_CN().getCode());

        assertEquals("设置", LanguageUtilsKt.localStringOf(R.string.mine_setting_title));
        assertEquals("zh-CN", new LanguageSp(org.robolectric.RuntimeEnvironment.getApplication()).getCurrentLanguageCode());
    }
}
