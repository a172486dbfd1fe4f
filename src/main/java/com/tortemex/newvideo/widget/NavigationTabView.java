package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.newvideo.R;

/**
 * Tab item made of an icon and a label from the inflated layout. Callers style both through the
 * getters.
 */
public class NavigationTabView extends LinearLayout {

    private ImageView mNavigationIv;
    private TextView mNavigationTv;

    Animation animation;

    public NavigationTabView(Context context) {
        this(context,null);
    }

    public NavigationTabView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NavigationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Loaded once per view. This class never starts it.
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_navigate_scale);
    }

    private void initView(Context context) {
        // Attaching to this makes the layout's children direct children of this view, so the
        // findViewById lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.nagvigation_tab_view,this);
        mNavigationIv = (ImageView)findViewById(R.id.navigation_tab_iv);
        mNavigationTv = (TextView)findViewById(R.id.navigation_tab_tv);
    }


    public ImageView getImageView(){
        return mNavigationIv;
    }

    public TextView getTextView(){
        return mNavigationTv;
    }

}
