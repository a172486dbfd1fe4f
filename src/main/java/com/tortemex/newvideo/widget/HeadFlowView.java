/*
 * Builds a banner header: once inflated it looks up its child views, sizes the paging view from
 * the shorter window side and places the page-indicator dots. A PagerAdapter passed to
 * setViewPagerAdapter goes to the pager. If it is a HeaderViewPagerAdapter, its data-change
 * callback drives setPointView so the dots follow the shown page. Selection, title text and
 * auto-scrolling are forwarded to the child views, so every public method needs onFinishInflate to
 * have run first.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.core.bean.FocusInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.adapter.HeaderViewPagerAdapter;

public class HeadFlowView extends LinearLayout {
    private HeaderFlowViewPager headerFlowViewPager;
    private WellChooseBannerPoint imageViewCanvasPoint;

    private final int TEXT_MAX_NUM = 17;
    private TextView tv_title;
    private TextView tv_tag;

    private RelativeLayout mRelativeLayout;

    public HeadFlowView(Context context) {
        super(context);
    }

    public HeadFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerFlowViewPager = (HeaderFlowViewPager) findViewById(R.id.headerFlowViewPager);
        imageViewCanvasPoint = (WellChooseBannerPoint) findViewById(R.id.iv_points);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.head_bottom_layout);
        tv_title = (TextView) findViewById(R.id.header_title);
        tv_tag = (TextView) findViewById(R.id.header_tag);

        int windowW,windowH;
        // Uses the shorter window side as the base width, so both orientations produce the same
        // banner size.
        if (DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight()) {//竖屏
            windowW = DisplayUtils.getWindowWidth();
            windowH=DisplayUtils.convertDipToPixel(getContext(), 32f);
        } else {
            windowW = DisplayUtils.getWindowHeight();
            windowH=DisplayUtils.convertDipToPixel(getContext(), 32f);
        }

        int width = windowW - windowH;


        // Example: a 1080px-wide portrait window at density 3 gives 1080 - 96 = 984px of width and
        // (int)(984 * 0.56) = 551px of height.
        int height = (int) (width * 0.56F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // These params are replaced three lines below, so only the computed height takes effect;
        // the pager's width then follows the parent minus 16dp on each side.
        headerFlowViewPager.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        int offsetWidth = DisplayUtils.convertDipToPixel(getContext(), 16f);
        layoutParams.setMargins(offsetWidth, 0, offsetWidth, 0);
        headerFlowViewPager.setLayoutParams(layoutParams);
        headerFlowViewPager.setOffscreenPageLimit(3);
        headerFlowViewPager.setPageMargin(DisplayUtils.convertDipToPixel(getContext(), 8f));

        RelativeLayout.LayoutParams layoutLp = (RelativeLayout.LayoutParams) imageViewCanvasPoint.getLayoutParams();
        // Needs the dots' parent to be a RelativeLayout; places them 20dp from its right edge and
        // 14dp from its bottom.
        layoutLp.setMargins(0, 0, DisplayUtils.convertDipToPixel(getContext(), 20f), DisplayUtils.convertDipToPixel(getContext(), 14f));
        imageViewCanvasPoint.setLayoutParams(layoutLp);
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        // Other adapter types still page but never update the dots.
        if (adapter instanceof HeaderViewPagerAdapter) {
            ((HeaderViewPagerAdapter) adapter).onDataChanged = new OnDataChangedListenerImp();
        }
        headerFlowViewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int postion) {
        headerFlowViewPager.setCurrentItem(postion, false);
    }

    public void setPointView(int size, int pos) {
        // With one page or none the indicator gets size 0, not a single dot.
        if (size > 1) {
            imageViewCanvasPoint.setData(pos, size);
        } else {
            imageViewCanvasPoint.setData(0, 0);
        }
    }

    private class OnDataChangedListenerImp implements HeaderViewPagerAdapter.OnDataChanged {
        @Override
        public void onDataChanged(FocusInfo focusInfo, int dataSize, int position) {
            // Callbacks without focus data leave the dots unchanged.
            if (focusInfo == null) {
                return;
            }
            setPointView(dataSize, position);
        }
    }

    public void setTitleText(String title) {
        // Null or empty titles keep the text already shown.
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
