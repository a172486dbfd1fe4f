/*
 * A TextView that can draw its text with a font file from the app's assets. The path comes from
 * the fontPath styleable attribute at construction, or later from setFontPath. In both cases a
 * non-empty path is handed to FontUtils.replaceFontFromAsset, while a null or empty path leaves
 * the current typeface as it is.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.FontUtils;

public class FontTextView extends TextView {
    /**
     * Holds the last path given, either from XML or from setFontPath. It is null when none was
     * supplied.
     */
    private String mFontPath = null;

    public FontTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public String getFontPath() {
        return mFontPath;
    }

    /**
     * The path is stored even when it is null or empty, so getFontPath reports it. Only a
     * non-empty path changes the typeface, and clearing the path does not restore an earlier font.
     */
    public void setFontPath(String fontPath) {
        this.mFontPath = fontPath;
        if (!TextUtils.isEmpty(mFontPath)) {
            FontUtils.getInstance().replaceFontFromAsset(this, mFontPath);
        }
    }

    /**
     * All three constructors route through here. With the one-argument constructor attrs is null,
     * so a fontPath value can only come from the theme or style.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // fontPath is read before recycle() hands the array back.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyle, 0);
        mFontPath = array.getString(R.styleable.FontTextView_fontPath);
        array.recycle();
        if (!TextUtils.isEmpty(mFontPath)) {
            FontUtils.getInstance().replaceFontFromAsset(this, mFontPath);
        }
    }
}
