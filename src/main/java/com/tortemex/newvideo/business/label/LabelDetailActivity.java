/*
 * Shows the content for one label. The label is resolved from intent extras or a deep-link URI and
 * shown as "#label" both in the expanded header and in the collapsed toolbar title. A two-tab
 * pager holds LabelNewestFragmentKt instances, type 1 for the first tab and type 2 for the second.
 * onCreate's order matters: initIntent must set label before initView writes it into the texts and
 * the adapter. Listeners are attached last because they use the views found in initView. An
 * app-bar offset listener switches the toolbar between a skin-coloured collapsed style and a white
 * expanded style.
 */
package com.tortemex.newvideo.business.label;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.language.LanguageUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public class LabelDetailActivity extends BaseFragmentActivity {
    public ViewPagerColumn mViewPagerColumn;
    private PagerSlidingTabStrip mTabLayout;
    private TextView mLabelNameTv;

    private Toolbar mToolbar;
    private ImageView mBackIv;
    private DarkRoundedImageView mTopAvatarIv;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView mTopLabelNameTv;
    private AppBarLayout mAppBarLayout;

    /**
     * The empty defaults are overwritten in initIntent. label can end up null there if no source
     * supplies it.
     */
    private String label = "";
    private String resourceType = "";

    private LabelPagerAdapter mLabelPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_detail);
        setStatusBarDark();
        // initIntent has to run before initView, because initView reads label.
        initIntent();
        initView();
        intListener();
    }

    private void intListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                logger.debug("verticalOffset={}", appBarLayout.getHeight());
                logger.debug("verticalOffset1={}", verticalOffset);
                logger.debug("mTabLayout={}", mTabLayout.getHeight());
                logger.debug("mAppBarLayout={}", mAppBarLayout.getHeight());
                logger.debug("mToolbar={}", mToolbar.getHeight() * 2);

                // The bar is fully collapsed when the offset equals toolbar height minus app-bar
                // height. For example, with a 600px bar and a 150px toolbar, that is -450. At that
                // point the skin's title colour tints the icon and title, the top title and avatar
                // are shown, and the scrim takes the skin's background colour.
                if (mToolbar.getHeight() - appBarLayout.getHeight() == verticalOffset) {
                    int titleColor = SkinManager.getInstance().getColor(R.color.home_subscription_page_navigation_title);
                    int navigationBackground = SkinManager.getInstance().getColor(R.color.home_subscription_page_navigation_background);
                    iconColorFilter(titleColor, View.VISIBLE);
                    mCollapsingToolbarLayout.setContentScrimColor(navigationBackground);
                    // The back drawable is swapped, but the colour filter set just above stays on
                    // the ImageView.
                    mBackIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2));
                } else if (verticalOffset == 0) {
                    iconColorFilter(Color.parseColor("#ffffff"), View.GONE);
                    // The white filter set on the previous line still applies, so this drawable is
                    // drawn tinted white.
                    mBackIv.setImageResource(R.drawable.user_center_back);
                }
            }
        });
    }

    /**
     * The label is taken from the first non-empty source in this order: the "label" extra, then
     * the "_id" extra, then a URI whose last path segment is "label". In the URI, the "label"
     * query is used, or "id" when it is empty. resourceType comes from the extra and is replaced
     * by the URI's query value only when the URI branch runs, even if that value is null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        label = intent.getStringExtra("label");
        resourceType = intent.getStringExtra("resource_type");
        if (TextUtils.isEmpty(label)) {
            label = intent.getStringExtra("_id");
        }
        if (TextUtils.isEmpty(label)) {
            Uri data = intent.getData();
            if (data != null && "label".equals(data.getLastPathSegment())) {
                label = data.getQueryParameter("label");
                resourceType = data.getQueryParameter("resource_type");
                if (TextUtils.isEmpty(label)) {
                    label = data.getQueryParameter("id");
                }
            }
        }
    }


    private void initView() {
        mViewPagerColumn = (ViewPagerColumn) findViewById(R.id.label_viewpager);
        mTabLayout = findViewById(R.id.label_slide_tab);
        mLabelNameTv = findViewById(R.id.tv_label_name);
        mLabelNameTv.setText("#" + label);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        mAppBarLayout = findViewById(R.id.app_bar);
        mBackIv = findViewById(R.id.iv_top_back);
        mTopAvatarIv = findViewById(R.id.iv_top_avatar);
        mTopLabelNameTv = findViewById(R.id.tv_top_title);
        mTopLabelNameTv.setText("#" + label);


        mLabelPagerAdapter = new LabelPagerAdapter(getSupportFragmentManager(), this);
        mViewPagerColumn.setAdapter(mLabelPagerAdapter);
        mTabLayout.setViewPager(mViewPagerColumn);
    }


    /**
     * top is a View visibility constant applied to both the collapsed title and the avatar.
     * SRC_ATOP tints only the back icon's drawn pixels with titleColor.
     */
    private void iconColorFilter(int titleColor, int top) {
        mBackIv.setColorFilter(new PorterDuffColorFilter(titleColor, PorterDuff.Mode.SRC_ATOP));
        mTopLabelNameTv.setTextColor(titleColor);
        mTopLabelNameTv.setVisibility(top);
        mTopAvatarIv.setVisibility(top);
    }


    /**
     * This is an inner, non-static class, so getItem reads the activity's label field at the
     * moment each page is created.
     */
    private class LabelPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The titles are resolved once, when the adapter is built. getCount follows this array, so
         * adding a title adds a tab.
         */
        private final CharSequence[] tabsTitle = {
                LanguageUtils.getInstance().getString(R.string.moment_topic_newest),
                LanguageUtils.getInstance().getString(R.string.moment_topic_hotest)
        };

        public LabelPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 creates the type 1 (newest) page. Every other position, including any
            // added tab, gets type 2.
            if (i == 0) {  /**最新*/
                return LabelNewestFragmentKt.Companion.newInstance(label, 1);
            } else {  /**最热*/
                return LabelNewestFragmentKt.Companion.newInstance(label, 2);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsTitle[position];
        }

        public CharSequence[] getTabsTitle() {
            return tabsTitle;
        }

        @Override
        public int getCount() {
            return tabsTitle.length;
        }
    }
}
