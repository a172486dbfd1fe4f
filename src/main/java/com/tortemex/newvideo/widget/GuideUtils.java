/*
 * Builds full-screen guide overlays in code, each a translucent layer with one centred white hint.
 * Both public builders share hint() for the text and DIM for the backdrop. They differ only in the
 * container type, a ConstraintLayout or a RelativeLayout, so a caller can add the returned view to
 * a matching parent and take it down later.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;

/**
 * First-use guide overlays: a dimmed layer over the screen with one hint; the caller removes it
 * on a tap.
 */
public class GuideUtils {

    /**
     * ARGB colour string for a see-through black, so the screen stays faintly visible under the
     * hint.
     */
    private static final int DIM = Color.parseColor("#B3000000");

    private static TextView hint(Context context, int textId) {
        TextView text = new TextView(context);
        // Both overlays give their hint this same id, so a caller can find the text inside either
        // one with one lookup.
        text.setId(R.id.guide_text);
        text.setText(LanguageUtils.getInstance().getString(textId));
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /**
     * The guide to sharing a topic.
     */
    public static ConstraintLayout makeTopicGuideView(Context context) {
        ConstraintLayout layout = new ConstraintLayout(context);
        layout.setBackgroundColor(DIM);
        // A clickable layer consumes taps, so touches stop here instead of reaching the views
        // underneath.
        layout.setClickable(true);
        TextView text = hint(context, R.string.guide_topic_share);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tying all four edges of the wrap-content text to the parent centres it both ways.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layout.addView(text, params);
        return layout;
    }

    /**
     * The guide to the player's gestures.
     */
    public static RelativeLayout makeVideoControllerGuideView(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(DIM);
        layout.setClickable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(hint(context, R.string.guide_video_controller), params);
        return layout;
    }
}
