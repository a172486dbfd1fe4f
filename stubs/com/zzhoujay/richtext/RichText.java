// Stand-in for RichText (com.zzhoujay.richtext.RichText, not served): the members the app calls.
// initCacheDir makes the image cache folder under the app's cache dir; clear(tag) forgets what was
// rendered for a tag. The app renders no rich text through it (it has no RichText.from call), so
// there is nothing bound to a tag to release.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    private static File cacheDir;

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        cacheDir = dir;
    }

    public static void clear(Object tag) {
    }
}
