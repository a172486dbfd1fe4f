/*
 * Stand-in for MobTech ShareSDK (not served): the Twitter platform (client app com.twitter.android).
 */
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME, "com.twitter.android");
    }
}
