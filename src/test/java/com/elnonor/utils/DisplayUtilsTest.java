package com.elnonor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DisplayUtilsTest {

    @Test
    public void dipAndPixelConvertByTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(32, DisplayUtils.convertDipToPixel(context, 16));
        assertEquals(3, DisplayUtils.convertDipToPixel(context, 1.5f));
        assertEquals(16, DisplayUtils.convertPixelToDip(context, 32));
    }

    @Test
    public void listIsEmptyForNullAndNoElements() {
        assertTrue(ListUtils.isEmpty(null));
        assertTrue(ListUtils.isEmpty(new ArrayList<String>()));
        assertFalse(ListUtils.isEmpty(Collections.singletonList("a")));
    }
}
