package com.tortemex.newvideo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run under Robolectric (robolectric.properties, "shadows"):
 * Robolectric's default TabHost shadow keeps the tabs in a list of its own and puts each tab's
 * indicator straight into the host instead of its TabWidget, so the main screen's tab bar
 * (ActivityMainTab on ElnonorFragmentTabHost) would have no tabs to click. These shadows replace
 * it and implement nothing, so every call runs the real TabHost and TabSpec code, as on a device.
 */
public class RealTabHost {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
