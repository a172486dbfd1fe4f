package com.tortemex.video.core.utils;

/**
 * 新增 Toast 样式, see more {@link ToastV2}
 */
public class ToastUtils {

    /**
     * Delegates to the ToastV2 singleton, so every caller shares one toast state.
     */
    public static ToastV2 getInstance() {
        return ToastV2.getInstance();
    }
}
