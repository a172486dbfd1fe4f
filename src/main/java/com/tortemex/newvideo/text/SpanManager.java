/*
 * Static helpers that build Spannable text. Each one copies or prefixes the input, then sets a
 * size or alignment span over a fixed range: the leading hash, the last character, a leading plus
 * and the two characters after it, or an appended suffix. No state is kept, and each call returns
 * a new SpannableString.
 */
package com.tortemex.newvideo.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.elnonor.utils.DisplayUtils;

public class SpanManager {

    /**
     *  返回 # + 文字
     *  小＃
     * @param input
     * @return
     */
    public static Spannable makeHushTagSpan(CharSequence input, int textSize, boolean sp){
        // Only index 0, the '#', gets the size span, not the space after it; input "abc" gives "#
        // abc" with the span on [0,1).
        Spannable spannable = new SpannableString("# " + input);
        AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(textSize, sp);
        spannable.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     *  返回 Text + 一个右三角箭头
     * @param input
     * @return
     */
    public static Spannable makeRightTriangleSpan(CharSequence input, int textSize, boolean sp){
        // String concatenation turns a null input into the text "null" instead of throwing.
        Spannable spannable = new SpannableString("" + input);
        AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(textSize, sp);
        // The span covers only the last character, e.g. "Abc" sizes 'c' at [2,3); an empty string
        // gets no span because the start would be -1.
        if (spannable.length() > 0) {
            spannable.setSpan(sizeSpan, spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /***
     * 加号设为15sp，其后两个字符垂直居中显示
     * @param input
     * @param textSize
     * @param sp
     * @return
     */
    public static Spannable makePlusSymbolBiggerSpan(CharSequence input, int textSize, boolean sp){
        if(TextUtils.isEmpty(input)){
            return new SpannableString("");
        }
        // A missing plus is prepended, so "5" becomes "+5"; the plus is then set to 15 in sp
        // because the span's second argument is true.
        if(input.length() > 0 && input.charAt(0) != '+'){
            input = "+" + input;
        }
        Spannable spannable = new SpannableString(input);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indices 1..3 are the two characters after the plus; shorter text gets a shorter span,
        // or none when only the plus is present.
        if (spannable.length() > 1) {
            // For "+5" the length is 2, so the alignment span covers [1,2).
            spannable.setSpan(new VerticalAlignTextSpan(DisplayUtils.convertDipToPixel(12)), 1, Math.min(3, spannable.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /***
     * 在input文本后添加指定大小的文字
     * @return
     */
    public static Spannable makeAppendSmall(String input, String append, int appendSize){
        // An empty input returns empty text even when append is not empty.
        if (TextUtils.isEmpty(input)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(append)){
            return new SpannableString(input);
        }
        Spannable span = new SpannableString(input + append);
        // The one-argument AbsoluteSizeSpan treats appendSize as pixels; "12" plus "GB" sizes
        // [2,4).
        span.setSpan(new AbsoluteSizeSpan(appendSize), input.length(), span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

}
