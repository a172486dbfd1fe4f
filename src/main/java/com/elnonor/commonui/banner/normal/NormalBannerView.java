/*
 * Builds a banner from the normal_banner layout: a swiping pager, a dot indicator and a title. The
 * constructor fixes the pager's height at 9:16 of a width taken from the shorter window side, so
 * either orientation gives the same height. When given a NormalBannerViewPagerAdapter, the view
 * installs a callback the adapter uses to report the item now shown. That callback moves the dots
 * and sends two analytics display events. The remaining methods forward position and auto-scroll
 * control to the pager.
 */
package com.elnonor.commonui.banner.normal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.commonui.R;
import com.elnonor.commonui.banner.BannerViewPager;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.utils.DisplayUtils;

public class NormalBannerView extends LinearLayout {
    private BannerViewPager headerFlowViewPager;
    private NormalBannerCanvasPoint imageViewCanvasPoint;
    private RelativeLayout mRelativeLayout;
    private TextView tv_title;
    private TextView tv_tag;

    public NormalBannerView(Context context) {
        this(context, null);
    }

    public NormalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NormalBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.normal_banner, this, true);
        headerFlowViewPager = findViewById(R.id.headerFlowViewPager);
        imageViewCanvasPoint = findViewById(R.id.iv_points);
        mRelativeLayout = findViewById(R.id.head_bottom_layout);
        tv_title = findViewById(R.id.header_title);
        tv_tag = findViewById(R.id.header_tag);
        int mTotalWidth;
        // The shorter side is used so that portrait and landscape give the same size. The 16dp
        // subtracted matches the two 8dp side margins set below.
        if (DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight()) {
            mTotalWidth = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(getContext(), 16f);
        } else {
            mTotalWidth = DisplayUtils.getWindowHeight() - DisplayUtils.convertDipToPixel(getContext(), 16f);
        }
        // 0.5625 is 9/16. For example, a shorter side of 1080px at density 3 gives 1080-48 = 1032
        // wide and (int)580.5 = 580 high.
        int mTotalHeight = (int) (mTotalWidth * 0.5625f);
        // -1 is MATCH_PARENT, so with the margins below, the width comes from the parent while the
        // height stays fixed.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, mTotalHeight);
        headerFlowViewPager.setLayoutParams(new FrameLayout.LayoutParams(mTotalWidth, mTotalHeight));
        int margins = DisplayUtils.convertDipToPixel(getContext(),8f);
        layoutParams.setMargins(margins, 0, margins, 0);
        // Because these params are applied last, they replace the exact-width ones set two lines
        // above.
        headerFlowViewPager.setLayoutParams(layoutParams);
        // Keeps three pages on each side of the current one attached, so nearby banners are not
        // rebuilt while swiping.
        headerFlowViewPager.setOffscreenPageLimit(3);
        headerFlowViewPager.setPageMargin(DisplayUtils.convertDipToPixel(getContext(), 4f));
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        // The callback is attached before the adapter reaches the pager. Other adapter types get
        // no callback, so the dots and events here never update for them.
        if (adapter instanceof NormalBannerViewPagerAdapter) {
            ((NormalBannerViewPagerAdapter) adapter).onDataChanged = new OnDataChangedListenerImp();
        }
        headerFlowViewPager.setAdapter(adapter);
    }

    /**
     * Passing false switches pages without animation.
     */
    public void setCurrentItem(int item) {
        headerFlowViewPager.setCurrentItem(item, false);
    }

    /**
     * Counts of 0 or 1 send (0, 0), which leaves the indicator nothing to draw. No extra redraw is
     * needed because setData invalidates by itself.
     */
    public void setPointView(int size, int position) {
        if (size > 1) {
            imageViewCanvasPoint.setData(position, size);
        } else {
            imageViewCanvasPoint.setData(0, 0);
        }
    }

    private class OnDataChangedListenerImp implements NormalBannerViewPagerAdapter.OnDataChanged {
        @Override
        public void onDataChanged(BaseInfo baseInfo, int size, int realPosition, String locationPage) {
            // A null item skips both the indicator update and the events.
            if (baseInfo == null) {
                return;
            }
            setPointView(size, realPosition);
            new GAResourceViewDisplaySender()
                    .setResourceInfo(baseInfo)
                    .addFsLocationModule(baseInfo.templateId)
                    .addFsLocationSegment(realPosition)
                    .addFsLocationPage(locationPage)
                    .fireBiuBiu();

            // Unlike the resource event, this one carries no location page.
            new GASegmentDisplaySender()
                    .addFsID(realPosition)
                    .addFsLocationModule("default_swiper_cluster")
                    .fireBiuBiu();
        }
    }

    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public void startAutoFlow() {
        headerFlowViewPager.startAutoFlow();
    }

    public void stopAutoFlow() {
        headerFlowViewPager.stopAutoFlow();
    }
}
