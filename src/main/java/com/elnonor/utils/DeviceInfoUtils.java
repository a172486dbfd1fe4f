package com.elnonor.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceInfoUtils {
    /**
     * 获取系统是否开启深色模式
     * @param context
     * @return
     */
    public static boolean getSystemDarkModeStatus(Context context){
        // Only the night bits of uiMode count, so UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO
        // both give false.
        boolean isNightModel = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return isNightModel;
    }

}
