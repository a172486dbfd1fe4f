/*
 * Stand-in for MobTech ShareSDK (not served): the result listener of a platform action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> params);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
