/*
 * Builds styled text for TextViews: it either colors and resizes the first character, or lays a
 * vertically centered image over the leading characters. Each image helper sets the drawable's
 * bounds before wrapping it in a CenterAlignImageSpan, because a drawable with unset bounds has
 * zero size. Each one also applies a different span flag on API 29 and above than below it.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CenterAlignImageSpan;

public class TextViewSpannableUtils {

    /**
     * 文本前缀
     *
     * @param text     文本内容
     * @param textSize 文本大小
     * @return 前缀span
     */
    public static SpannableString setTextSpannable(String text, int textSize) {
        // Only index 0 is styled: with "★Title" just the star is colored and resized. The true
        // flag makes textSize dp, and empty text throws because span end 1 exceeds its length.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#886A38"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
        // The exclusive-inclusive flag gives characters inserted right after the first one the
        // same style.
        spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString setKuaiXunSpannable(Context context, String text, int textSize, int drawableId) {
        SpannableString spannableString = new SpannableString(text);
        // Unlike the mark helpers, this takes the drawable from SkinManager and not from the
        // context.
        Drawable horn = SkinManager.getInstance().getDrawable(drawableId);
        horn.setBounds(0, 0,
                horn.getMinimumWidth(),
                horn.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(horn);
        // The image covers the tag word before the first space ("Special" of "Special title"), or
        // the first two characters when there is no space. Only the flag value changes with API level.
        int tagEnd = text.indexOf(' ') > 0 ? text.indexOf(' ') : 2;
        // With "Hot news", indexOf returns 3 and the image covers "Hot". A leading space returns
        // 0, which falls back to 2, and text shorter than the end index makes setSpan throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spannableString.setSpan(imageSpan, 0, tagEnd, 2);
        } else {
            spannableString.setSpan(imageSpan, 0, tagEnd, 1);
        }
        return spannableString;
    }

    public static SpannableString setMarkOriginal(Context context, String text){
        SpannableString sp = new SpannableString(text);
        // The image replaces the first two characters, so text must be at least two characters
        // long or setSpan throws.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.mark_original);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sp.setSpan(imageSpan, 0, 2, 2);
        } else {
            sp.setSpan(imageSpan, 0, 2, 1);
        }
        return sp;
    }

    public static SpannableString setMarkExclusive(Context context,String text){
        SpannableString sp = new SpannableString(text);
        // Works like setMarkOriginal, but with the exclusive mark drawable.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.mark_exclusive);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sp.setSpan(imageSpan, 0, 2, 2);
        } else {
            sp.setSpan(imageSpan, 0, 2, 1);
        }
        return sp;
    }

    public static SpannableStringBuilder setImageSpannable(String text, Drawable horn) {
        // Uses the drawable's own minimum width and height as its bounds.
        return setImageSpannable(text, horn, horn.getMinimumWidth(), horn.getMinimumHeight());
    }

    public static SpannableStringBuilder setImageSpannable(String text, Drawable horn, int width, int height) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Bounds are set on the passed-in drawable itself, so every other holder of that instance
        // sees the new size. The image covers the first two characters.
        horn.setBounds(0, 0,
                width,
                height);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(horn);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spannableString.setSpan(imageSpan, 0, 2, 2);
        } else {
            spannableString.setSpan(imageSpan, 0, 2, 1);
        }
        return spannableString;
    }


}
