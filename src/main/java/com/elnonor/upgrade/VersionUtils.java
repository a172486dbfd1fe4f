package com.elnonor.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionUtils {

    public final static String PREFERENCE_FILE_NAME = "ifengVideo6Prefference";

    public final static String IGNORE_VERSION_PREKEY = "ignore_version_prekey_v1";
    public final static String IGNORE_VERSION_TIME_PREKEY = "ignore_version_time_prekey";
    private static SharedPreferences sharedPreferences ;
    /**
     * 48 * 60 * 60 * 1000 = 172,800,000 ms, which fits in int before it is widened to long.
     */
    private static final long IGNORE_LASTING = 48 * 60 * 60 * 1000; //48小时
    /**
     * Fetches the preferences again on every call and overwrites the static field. A null context
     * throws.
     */
    private static void ensureInstance(Context context){
        if(context == null) {
            throw new IllegalArgumentException("the VersionUtils init context is null");
        }
        sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_MULTI_PROCESS);
    }
    public static int getIgnoreVersion(Context context) {
        ensureInstance(context);
        return  sharedPreferences.getInt(IGNORE_VERSION_PREKEY, 0);
    }
    private static SharedPreferences.Editor editorForPreference(Context context) {
        ensureInstance(context);
        return  sharedPreferences.edit();
    }
    /**
     * Saves the time together with the version so that the ignore can expire later.
     */
    public static void ignoreVersion(Context context, int version) {
        SharedPreferences.Editor editor = editorForPreference(context);
        editor.putLong(IGNORE_VERSION_TIME_PREKEY, System.currentTimeMillis());
        editor.putInt(IGNORE_VERSION_PREKEY, version);
        editor.commit();
    }
    public static boolean shouldDiscardIgnoreVersionByTime(Context context) {
        ensureInstance(context);
        // With no saved time, the default of now + 48 h makes the difference negative, so there is
        // no timeout.
        long savedTimes = System.currentTimeMillis() + IGNORE_LASTING;
        savedTimes = sharedPreferences.getLong(IGNORE_VERSION_TIME_PREKEY, savedTimes);

        long curTime = System.currentTimeMillis();
        boolean isTimeout = (curTime - savedTimes > IGNORE_LASTING);
        if(isTimeout) {
            SharedPreferences.Editor editor = editorForPreference(context);
            editor.putInt(IGNORE_VERSION_PREKEY, 0);
            // Stores now + 48 h rather than now, so the next timeout needs more than 96 h from
            // this point.
            editor.putLong(IGNORE_VERSION_TIME_PREKEY, System.currentTimeMillis() + IGNORE_LASTING);
            editor.commit();
        }
        return isTimeout;
    }

    /**
     * 根据版本号判断是否能够升级
     *
     * @param serverVersion
     * @param currentVersion
     * @return true可以升级，false不可以升级
     */
    public static boolean canUpdate(String serverVersion, String currentVersion) {
        // Parts are compared as numbers from the left, and the first difference decides, so "1.10"
        // vs "1.9" is true. A null argument, a non-numeric part or fully equal versions return
        // false.
        try {
            String[] svs = serverVersion.split("\\.");
            String[] cvs = currentVersion.split("\\.");
            if (svs.length > cvs.length) {
                int length = Math.min(cvs.length, svs.length);
                for(int i=0;i < length; i++) {
                    if (Integer.parseInt(svs[i]) > Integer.parseInt(cvs[i])) {
                        return true;
                    } else if (Integer.parseInt(svs[i]) < Integer.parseInt(cvs[i])) {
                        return false;
                    }
                }
                // The server has more parts and all shared parts match, so any nonzero extra part decides.
                // "1.2.1" vs "1.2" is true, and "1.2.0" vs "1.2" is false.
                for (int i = cvs.length; i < svs.length; i++) {
                    if (Integer.parseInt(svs[i]) > 0) {
                        return true;
                    }
                }
                return false;
            } else if (svs.length == cvs.length) {
                int length = Math.min(cvs.length, svs.length);
                for(int i=0;i < length; i++) {
                    if (Integer.parseInt(svs[i]) > Integer.parseInt(cvs[i])) {
                        return true;
                    } else if (Integer.parseInt(svs[i]) < Integer.parseInt(cvs[i])) {
                        return false;
                    }
                }
            } else {
                // The server has fewer parts, so a full match on the shared parts gives false,
                // e.g. "1.2" vs "1.2.1".
                int length = Math.min(cvs.length, svs.length);
                for(int i=0;i < length; i++) {
                    if (Integer.parseInt(svs[i]) > Integer.parseInt(cvs[i])) {
                        return true;
                    } else if (Integer.parseInt(svs[i]) < Integer.parseInt(cvs[i])) {
                        return false;
                    }
                }
            }
        } catch (Exception e){
            return false;
        }
        return false;
    }

    public static boolean canUpdateByVersionCode(int serverVersion, int currentVersion) {
        return serverVersion > currentVersion;
    }
    /**
     * The time check runs only when the versions match, and it may reset the stored version to 0
     * as a side effect.
     */
    public static boolean keepIgnoreTheUpdateVersion(int updateVersion, Context context) {
        return (getIgnoreVersion(context) == updateVersion && !shouldDiscardIgnoreVersionByTime(context));
    }
}
