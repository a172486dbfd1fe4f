/*
 * Stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served here). The shop's session
 * is its web pages' cookies: logging out clears the web view cookies.
 */
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

public class YouzanSDK {

    private YouzanSDK() {
    }

    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
