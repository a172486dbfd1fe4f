/*
 * Hosts a swiping banner pager with a page-indicator view and a title, all inflated from one
 * layout. Callers supply the adapter and control position and auto-scrolling through thin wrappers
 * over the pager. Each page selection installs a callback on a ModuleBannerViewPagerAdapter. When
 * the adapter reports its current item, that callback sends two analytics display events and moves
 * the indicator. The view lookups in onFinishInflate must run before any other method, because
 * every method uses the fields they fill.
 */
package com.elnonor.commonui.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnonor.commonui.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.log.AppLogUtils;

public class ModuleHeadBanner extends LinearLayout {
    private BannerViewPager headerFlowViewPager;
    private ImageViewCanvasPointV2 imageViewCanvasPoint;

    private TextView tv_title;
    private TextView tv_tag;

    private final int TEXT_MAX_NUM = 17;

    public ModuleHeadBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views are looked up in onFinishInflate, which runs by itself only when this
        // view is inflated from XML. The one-argument constructor calls it directly.
        LayoutInflater.from(context).inflate(R.layout.module_banner, this, true);
    }

    public ModuleHeadBanner(Context context) {
        this(context, null);
        onFinishInflate();
    }

    public ModuleHeadBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These IDs must exist in module_banner; if the pager is not found, the
        // addOnPageChangeListener call below fails on null.
        headerFlowViewPager = findViewById(R.id.headerFlowViewPager);
        imageViewCanvasPoint = findViewById(R.id.iv_points);
        tv_title = findViewById(R.id.header_title);
        tv_tag = findViewById(R.id.header_tag);
        headerFlowViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppLogUtils.INSTANCE.e("ModuleHeadBanner current = " + position);
                // Other adapter types get no callback from this view, so for them the indicator
                // and analytics are never updated from here.
                if (headerFlowViewPager.getAdapter() instanceof ModuleBannerViewPagerAdapter) {
                    ModuleBannerViewPagerAdapter adapter = (ModuleBannerViewPagerAdapter) headerFlowViewPager.getAdapter();
                    // The callback is replaced, not added, on every selection, so the adapter
                    // holds only one. It captures this adapter, and gaLocationPage is read each
                    // time it fires.
                    adapter.onDataChanged = new ModuleBannerViewPagerAdapter.OnDataChanged() {
                        @Override
                        public void onDataChanged(BaseInfo info, int size, int realposition) {
                            AppLogUtils.INSTANCE.e("ModuleHeadBanner realposition = " + realposition + " size = " + size +
                                    " templateId = " + info.templateId);
                            // The resource event carries the item's templateId as its module and
                            // the real index as its segment. The segment event below uses a fixed
                            // module name with the same index.
                            new GAResourceViewDisplaySender()
                                    .setResourceInfo(info)
                                    .addFsLocationModule(info.templateId)
                                    .addFsLocationSegment(realposition)
                                    .addFsLocationPage(adapter.gaLocationPage)
                                    .fireBiuBiu();

                            new GASegmentDisplaySender()
                                    .addFsID(realposition)
                                    .addFsLocationModule("default_swiper_cluster")
                                    .addFsLocationPage(adapter.gaLocationPage)
                                    .fireBiuBiu();
                            setPointView(size, realposition);
                        }
                    };
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        headerFlowViewPager.setAdapter(adapter);
    }

    /**
     * Passing false jumps straight to the page without the smooth-scroll animation.
     */
    public void setCurrentItem(int itme) {
        headerFlowViewPager.setCurrentItem(itme, false);
    }

    public int getCurrentItem() {
        return headerFlowViewPager.getCurrentItem();
    }

    /**
     * A single or empty banner sends (0, 0) instead of its real count; for example, size 1 at
     * position 0 becomes setData(0, 0).
     */
    public void setPointView(int size, int position) {
        if (size > 1) {
            imageViewCanvasPoint.setData(position, size);
        } else {
            imageViewCanvasPoint.setData(0, 0);
        }
        // postInvalidate is used rather than invalidate, so this may also be called off the UI
        // thread.
        imageViewCanvasPoint.postInvalidate();
    }

    public void setTitleText(String title) {
        // A null or empty title leaves the previous text in place.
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
