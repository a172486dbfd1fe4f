/*
 * Composes one spannable, each tag as a bracketed, bold, skin-coloured run followed by a space,
 * then the content, and sets it as the view's text in a single call.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortemex.newvideo.R;

import java.util.List;

import cn.seldato.skin.manager.loader.SkinManager;

/**
 * A title led by its tags, each in the brand colour and bold: "[hot] [top] title".
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty tags are skipped; without tags the plain content is shown.
     */
    public void setContentAndTag(String content, List<String> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            // Read once per call from the skin manager, so every tag in this text gets the same
            // colour.
            int color = SkinManager.getInstance().getColor(R.color.color_elnonor);
            for (String tag : tags) {
                if (tag == null || tag.isEmpty()) {
                    continue;
                }
                // The spans run from start to just past the closing bracket, and the space is
                // appended after them. Example: tags ["hot", ""] and content "Cats" give "[hot]
                // Cats", with both spans on 0..5.
                int start = builder.length();
                builder.append("[").append(tag).append("]");
                // EXCLUSIVE_EXCLUSIVE keeps text added later at either edge, such as the space,
                // from taking on the colour or bold.
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        // With null content only the tags remain, ending in a space; with neither tags nor content
        // the text becomes empty.
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }
}
