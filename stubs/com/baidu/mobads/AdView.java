/*
 * Stand-in for Baidu Mobile Ads (com.baidu.mobads, not served here): the banner view and the app
 * id setter. The id is kept; no ad service is contacted and no Baidu ad is ever shown here.
 */
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    private static volatile String appSid;

    public AdView(Context context) {
        super(context);
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }
}
