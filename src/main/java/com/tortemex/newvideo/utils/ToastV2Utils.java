/*
 * Hands out the shared ToastV2 instance by forwarding to ToastV2.getInstance.
 */
package com.tortemex.newvideo.utils;

import com.tortemex.video.core.utils.ToastV2;

public class ToastV2Utils {
    public static ToastV2 getInstance() {
     return ToastV2.getInstance();
    }

}
