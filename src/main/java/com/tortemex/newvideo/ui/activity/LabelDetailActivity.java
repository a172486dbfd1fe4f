/*
 * Label detail screen: a collapsing app bar with the label name ("#" + label) over a two-tab pager
 * of label content lists. onCreate reads the label and resource type from intent extras or a
 * deep-link Uri, then binds the views and the adapter, then installs the listeners. That order
 * matters because the views use label and the listeners use the views. While scrolling, the app
 * bar offset switches the top bar between a skinned collapsed style (title and avatar shown, skin
 * colors) and a white expanded style (title and avatar hidden). Both tabs build the same fragment
 * class, told apart by a "listType" argument of 1 or 2, and share the label and resource type.
 */
package com.tortemex.newvideo.ui.activity;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.fragment.LabelNewestFragmentKt;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

/**
 * Description : 标签详情页
 */

public class LabelDetailActivity extends BaseFragmentActivity {
    private PagerSlidingTabStrip mTabLayout;
    public ViewPagerColumn mViewPagerColumn;
    /**
     * initIntent assigns this from getStringExtra on every creation, so the initializer value is
     * replaced each time.
     */
    private String label = "經濟";//传入标签 默认經濟
    private String resourceType = "";//传入resourceType
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView mLabelNameTv;
    private Toolbar mToolbar;
    private ImageView mBackIv;
    private DarkRoundedImageView mTopAvatarIv;
    private TextView mTopLabelNameTv;
    private LabelPagerAdapter mLabelPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_detail);
        initIntent();
        initView();
        intListener();

    }

    @Override
    public void setActivityBarColor() {
        setStatusBarDark(Color.BLACK);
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

                // verticalOffset is 0 when expanded and grows negative while collapsing. It
                // reaches toolbarHeight - appBarHeight when fully collapsed; for example, a 600 px
                // app bar with a 150 px toolbar collapses at -450.
                if ((mToolbar.getHeight() - appBarLayout.getHeight()) == verticalOffset) {
                    int navigationTextColor = SkinManager.getInstance().getColor(R.color.home_subscription_page_navigation_title);
                    int navigationBackgroundColor = SkinManager.getInstance().getColor(R.color.home_subscription_page_navigation_background);
                    iconColorFilter(navigationTextColor, View.VISIBLE);
                    mCollapsingToolbarLayout.setContentScrimColor(navigationBackgroundColor);
                    mBackIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_back_v2));
                } else if (verticalOffset == 0) {
                    iconColorFilter(Color.parseColor("#ffffff"), View.GONE);
                    mBackIv.setImageResource(R.mipmap.user_center_back);
                }

            }

        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Lookup order for the label: the "label" extra, then the "AROUTE_ID" extra, then a Uri
        // whose last path segment is "label", reading its "label" and then its "id" query
        // parameter.
        label = intent.getStringExtra("label");
        resourceType = intent.getStringExtra("resource_type");


        if (TextUtils.isEmpty(label)) {
            label = intent.getStringExtra("AROUTE_ID");
        }

        // 从 Uri 参数中读取
        if (TextUtils.isEmpty(label)) {
            Uri uri = intent.getData();
            if (uri != null && "label".equals(uri.getLastPathSegment())) {
                label = uri.getQueryParameter("label");
                // In the Uri case resource_type is read from the query too, replacing the value
                // taken from the extra.
                resourceType = uri.getQueryParameter("resource_type");

                if (TextUtils.isEmpty(label)) {
                    label = uri.getQueryParameter("id");
                }
            }
        }
    }


    private void initView() {
        mViewPagerColumn = (ViewPagerColumn) findViewById(R.id.label_viewpager);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.label_slide_tab);
        mLabelNameTv = (TextView) findViewById(R.id.tv_label_name);
        mLabelNameTv.setText("#" + label);

        // These ids are resolved from the com.elnonor.video R class, not this package's R.
        mToolbar = findViewById(com.elnonor.video.R.id.toolbar);
        mCollapsingToolbarLayout = findViewById(com.elnonor.video.R.id.toolbar_layout);
        mAppBarLayout = findViewById(com.elnonor.video.R.id.app_bar);
        mBackIv = findViewById(R.id.iv_top_back);
        mTopAvatarIv = findViewById(com.elnonor.video.R.id.iv_top_avatar);
        mTopLabelNameTv = findViewById(com.elnonor.video.R.id.tv_top_title);

        mTopLabelNameTv.setText("#" + label);
        // Tab titles come from R.array.label_tabs, which needs at least two entries because
        // getCount is 2 and getPageTitle indexes it by position.
        mLabelPagerAdapter = new LabelPagerAdapter(getSupportFragmentManager(), this);
        mViewPagerColumn.setAdapter(mLabelPagerAdapter);
        mTabLayout.setViewPager(mViewPagerColumn);

    }

    private void iconColorFilter(int skinColor, int visible) {
        // SRC_ATOP paints the color over the icon's opaque pixels only, keeping its shape and
        // transparency.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(skinColor, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(porterDuffColorFilter);
        mTopLabelNameTv.setTextColor(skinColor);
        mTopLabelNameTv.setVisibility(visible);
        mTopAvatarIv.setVisibility(visible);

    }


    /**
     * FragmentStatePagerAdapter
     */
    private class LabelPagerAdapter extends FragmentStatePagerAdapter {
        private final CharSequence[] tabsTitle;

        public LabelPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.tabsTitle = context.getResources().getStringArray(R.array.label_tabs);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls getItem whenever a page is created or recreated, so
            // label and resourceType are read at that moment, after initIntent has set them.
            Bundle bundle = new Bundle();
            bundle.putString("label", label);
            bundle.putString("resource_type", resourceType);
            Fragment fragment;
            if (position == 0) {
                fragment = new LabelNewestFragmentKt();
                bundle.putInt("listType", 1);//type
            } else {
                fragment = new LabelNewestFragmentKt();
                bundle.putInt("listType", 2);//type
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsTitle[position];
        }

        /**
         * Returns the same array instance the adapter holds, so changes made through it affect
         * getPageTitle.
         */
        public CharSequence[] getTabsTitle() {
            return this.tabsTitle;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
