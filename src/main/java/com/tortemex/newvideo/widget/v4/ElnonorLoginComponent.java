/*
 * Builds a vertical, centered block with a heading-style prompt above a primary login button, both
 * created in code rather than inflated from a layout. Every constructor stores the context and
 * runs the same init. Init reads the background color from the skin manager and, when the host is
 * a BaseSkinActivity, hands the title to that activity together with a textColor attribute.
 * Callers reach the two children only through the getters.
 */
package com.tortemex.newvideo.widget.v4;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

public class ElnonorLoginComponent extends LinearLayout {

    private ElnonorText titleText;
    private ElnonorButton loginButton;
    /**
     * Kept so init can test whether the host is a BaseSkinActivity; the children themselves are
     * created from getContext().
     */
    private Context mContext;

    public ElnonorLoginComponent(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public ElnonorLoginComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public ElnonorLoginComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The color is read once at construction, so it reflects the skin that is active at that
        // moment.
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.home_menu_bar_background));
        // These params are replaced if a parent adds this view with params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleText = new ElnonorText(getContext());
        titleText.setTextType(ElnonorText.TextType.HEADING2);
        titleText.setText(LanguageUtils.getInstance().getString(R.string.home_follow_tapLoginHint));
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are converted from dp so spacing scales with density: 28dp above the title
        // and 20dp between the title and the button.
        titleParams.topMargin = DisplayUtils.convertDipToPixel(28f);
        titleParams.bottomMargin = DisplayUtils.convertDipToPixel(20f);
        List<DynamicAttr> titleAttr = new ArrayList<>();
        titleAttr.add(new DynamicAttr("textColor", R.color.color_text_secondary));
        // In any other context the title is not handed to an activity and keeps the color that
        // ElnonorText's init set.
        if (mContext instanceof BaseSkinActivity) {
            ((BaseSkinActivity) mContext).dynamicAddView(titleText, titleAttr);
        }
        this.addView(titleText, titleParams);

        loginButton = new ElnonorButton(getContext());
        loginButton.setButtonSize(ElnonorButton.Size.MEDIUM);
        loginButton.setButtonType(ElnonorButton.Type.PRIMARY);
        loginButton.setText(LanguageUtils.getInstance().getString(R.string.home_follow_login));
        loginButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        LayoutParams btnParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button has no top margin, so the gap above it comes only from the title's 20dp
        // bottom margin.
        btnParams.bottomMargin = DisplayUtils.convertDipToPixel(24f);
        this.addView(loginButton, btnParams);
    }

    public ElnonorButton getLoginButton() {
        return loginButton;
    }

    public ElnonorText getTitleText() {
        return titleText;
    }
}
