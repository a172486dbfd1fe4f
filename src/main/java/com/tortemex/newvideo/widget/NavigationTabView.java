/*
 * A navigation tab that shows a server-supplied menu item as an icon and a label. setMenuDate
 * binds the item, and each later selection change or call to updateTabViewTheme picks the icon and
 * text colour for the selection state and for whether the external skin is active. Until an item
 * is bound, selection changes leave the tab as inflated.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.MenuItem;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;

public class NavigationTabView extends LinearLayout {

    private ImageView mNavigationIv;
    private TextView mNavigationTv;

    Animation animation;

    private MenuItem mMenuItem;

    public NavigationTabView(Context context) {
        this(context,null);
    }

    public NavigationTabView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NavigationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_navigate_scale);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.nagvigation_tab_view,this);
        mNavigationIv = (ImageView)findViewById(R.id.navigation_tab_iv);
        mNavigationTv = (TextView)findViewById(R.id.navigation_tab_tv);
    }


    /**
     * Shows a server menu item: its title, and its icon and text colour for the current selection
     * state and skin.
     */
    public void setMenuDate(MenuItem menuItem) {
        mMenuItem = menuItem;
        mNavigationTv.setText(menuItem.getTitle());
        updateTabViewTheme();
    }

    /**
     * The TabWidget selects the current tab's view; the icon and text colour follow.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTabViewTheme();
    }

    /**
     * Picks the menu item's icon for the selection state, its dark variant under the external
     * (dark) skin, and the item's text colour for the selection state.
     */
    public void updateTabViewTheme() {
        // Before setMenuDate there is nothing to show; this also covers setSelected calls that
        // come first.
        if (mMenuItem == null) {
            return;
        }
        // The external skin counts as dark here and selects the dark icon variants.
        boolean dark = SkinManager.getInstance().isExternalSkin();
        String icon;
        String textColor;
        if (isSelected()) {
            icon = dark ? mMenuItem.getSelected_dark_icon() : mMenuItem.getSelected_icon();
            textColor = mMenuItem.getMenu_bar_text_selected();
        } else {
            icon = dark ? mMenuItem.getDark_icon() : mMenuItem.getIcon();
            textColor = mMenuItem.getMenu_bar_text();
        }
        // An empty URL keeps whatever image is already showing.
        if (!TextUtils.isEmpty(icon)) {
            GlideLoadUtils.loadImage(getContext(), icon, mNavigationIv);
        }
        if (!TextUtils.isEmpty(textColor)) {
            try {
                // parseColor takes forms such as "#FF5722"; a value like "FF5722" without the hash
                // throws, is printed, and the previous colour stays.
                mNavigationTv.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public ImageView getImageView(){
        return mNavigationIv;
    }

    public TextView getTextView(){
        return mNavigationTv;
    }

}
