/*
 * Formats a TextView's text after its next layout pass, either fitting it into a given number of
 * lines with a coloured trailing label or showing it in full, and colours and bolds its first five
 * characters in every branch. The single method registers a one-shot global layout listener,
 * because the measuring needs the view's laid-out width, and all formatting happens inside that
 * callback.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;

public class TextViewSpanUtils {
    /**
     * isOpen selects the full-text branch, otherwise the text is truncated to fit maxlines;
     * startID and endID are colour resource ids for the leading five characters and the trailing
     * endText, and an empty or null originText returns without touching the view.
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int maxlines, final String originText,
                                       final String endText, final int endID, final int startID, final boolean isOpen) {
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isOpen) {
                    // Decides from the text currently shown: if it still contains the localized
                    // show-all label, the collapse label is appended so it counts in the expanded
                    // text's length.
                    if (textView.getText().toString().contains(LanguageUtils.getInstance().getString(R.string.common_textShowAll))) {
                        //收起时需要把收起文案计入文本长度
                        String newOriginText = originText+
						                        LanguageUtils.getInstance().getString(R.string.common_textCollapse);
                        SpannableStringBuilder spannableText = new SpannableStringBuilder(newOriginText);
                        // Characters 0 to 5 are coloured and bolded, so the text must be at least
                        // five characters long or setSpan throws an IndexOutOfBoundsException.
                        spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(startID)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Colours the last endText.length() characters, the appended tail, with
                        // the endID colour.
                        spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(endID)), newOriginText.length() - endText.length(), newOriginText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.setText(spannableText);
                    } else {
                        // Without the show-all label the full text is shown with only the leading
                        // highlight and no trailing label.
                        SpannableStringBuilder spannableText = new SpannableStringBuilder(originText);
                        spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(startID)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.setText(spannableText);
                    }

                } else {
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    TextPaint textPaint = textView.getPaint();
                    // Total pixel width for all allowed lines, e.g. maxlines 2, width 500, padding
                    // 20 and 20 gives 2 * 460 = 920; with a 4-character endText and textSize 30,
                    // showTextSize is 920 - 120 = 800 pixels left for the text.
                    float defaulTextLineWidth = maxlines * (textView.getWidth() - paddingLeft - paddingRight);
                    float showTextSize = defaulTextLineWidth - endText.length() * textView.getTextSize();
                    // ellipsize returns the original text when it fits in showTextSize pixels,
                    // otherwise a shorter copy ending in an ellipsis, so a shorter result means
                    // truncation happened.
                    CharSequence subString = TextUtils.ellipsize(originText, textPaint, showTextSize, TextUtils.TruncateAt.END);
                    if (subString.length() < originText.length()) {
                        // endText follows the ellipsis and gets the endID colour over its own
                        // length.
                        subString = subString + endText;
                        SpannableStringBuilder spannableText = new SpannableStringBuilder(subString);
                        spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(endID)), subString.length() - endText.length(), subString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(startID)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.setText(spannableText);
                    } else {
                        // The text already fits within maxlines, so no trailing label is added.
                        SpannableStringBuilder spannableText = new SpannableStringBuilder(originText);
                        spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(startID)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.setText(spannableText);
                    }
                }
                // Removes the listener after its first run so formatting happens once per call;
                // removeOnGlobalLayoutListener exists from API 16, and older releases use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
