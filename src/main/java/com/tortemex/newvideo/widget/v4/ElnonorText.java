/*
 * A text view whose look is picked from a fixed set of text appearance styles. It starts as
 * PARAGRAPH2 text colored from the skin manager. Callers switch the style later through
 * setTextType, as the login component does with HEADING2.
 */
package com.tortemex.newvideo.widget.v4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class ElnonorText extends AppCompatTextView {

    public enum TextType {
        HEADING1(R.style.Font_Heading_1),
        HEADING2(R.style.Font_Heading_2),
        HEADING3(R.style.Font_Heading_3),
        HEADING4(R.style.Font_Heading_4),
        PARAGRAPH1(R.style.Font_Paragraph_1),
        PARAGRAPH2(R.style.Font_Paragraph_2),
        PARAGRAPH3(R.style.Font_Paragraph_3),
        NOTE1(R.style.Font_Note_1),
        NOTE2(R.style.Font_Note_2),
        NOTE3(R.style.Font_Note_3);

        /**
         * Style resource id that setTextType passes to setTextAppearance.
         */
        int value;

        TextType(int val) {
            value = val;
        }
    }

    public ElnonorText(Context context) {
        super(context);
        init(null);
    }

    public ElnonorText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ElnonorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));

        // This is applied after the skin color, so a text color defined in the style replaces that
        // color.
        TextType type = TextType.PARAGRAPH2;
        setTextType(type);
    }

    public void setTextType(TextType type) {
        // Attributes defined in the style override the current values; attributes the style leaves
        // out keep their earlier settings.
        setTextAppearance(getContext(), type.value);
    }
}
