package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cached group cover ad opens its own page (before any third-party splash) only while its
 * first ad has not expired; an expired or unreadable cache gives way to the third-party ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverAdRuleTest {

    @Test
    public void onlyAnUnexpiredCoverAdOpensTheGroupPage() {
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        assertTrue(AdUtils.INSTANCE.canOpenGroupCoverAdsActivity("{\"ads\":[{\"expiredate\":\"" + tomorrow + "\"}]}"));
        assertFalse(AdUtils.INSTANCE.canOpenGroupCoverAdsActivity("{\"ads\":[{\"expiredate\":\"2000-01-01\"}]}"));
        assertFalse(AdUtils.INSTANCE.canOpenGroupCoverAdsActivity("{\"ads\":["));
    }
}
