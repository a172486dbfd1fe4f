package com.tortemex.newvideo.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a font file from assets on a TextView; each file is loaded once and kept.
 */
public class FontUtils {

    private static final FontUtils INSTANCE = new FontUtils();
    private final Map<String, Typeface> cache = new HashMap<>();

    public static FontUtils getInstance() {
        return INSTANCE;
    }

    public void replaceFontFromAsset(TextView textView, String fontPath) {
        Typeface typeface = cache.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(textView.getContext().getAssets(), fontPath);
            cache.put(fontPath, typeface);
        }
        textView.setTypeface(typeface);
    }
}
