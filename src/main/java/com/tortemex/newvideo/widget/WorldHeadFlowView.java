/*
 * A banner header that connects a HeaderFlowViewPager to a MainProgramBannerPoint indicator. Its
 * children are looked up once inflation finishes, and setViewPagerAdapter hooks the adapter's
 * data-change callback to setPointView, so each reported page count and position reaches the
 * indicator. Auto paging and current-item calls pass straight through to the pager, and the title
 * label is only replaced by non-empty text.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.adapter.ModuleBannerViewPagerAdapter;
import com.tortemex.newvideo.business.home.adapter.WorldHeaderViewPagerAdapterV2;

public class WorldHeadFlowView extends LinearLayout {
    private final int TEXT_MAX_NUM = 17;

    private HeaderFlowViewPager headerFlowViewPager;
    private MainProgramBannerPoint imageViewCanvasPoint;
    private TextView tv_tag;
    private TextView tv_title;

    public WorldHeadFlowView(Context context) {
        super(context);
    }

    public WorldHeadFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldHeadFlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children are found only here, so the view must come from an XML layout holding these ids;
     * every other method uses these fields and assumes inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerFlowViewPager = (HeaderFlowViewPager) findViewById(R.id.headerFlowViewPager);
        imageViewCanvasPoint = (MainProgramBannerPoint) findViewById(R.id.iv_points);
        tv_title = (TextView) findViewById(R.id.header_title);
        tv_tag = (TextView) findViewById(R.id.header_tag);
    }

    /**
     * Only these two adapter types get a listener forwarding count and position to the indicator;
     * any other adapter is attached without one, so the points are not updated for it.
     */
    public void setViewPagerAdapter(PagerAdapter adapter) {
        if (adapter instanceof WorldHeaderViewPagerAdapterV2) {
            ((WorldHeaderViewPagerAdapterV2) adapter).onDataChanged = new OnDataChangedListenerImp();
        }
        if (adapter instanceof ModuleBannerViewPagerAdapter) {
            ((ModuleBannerViewPagerAdapter) adapter).onDataChanged = (info, size, pos) -> {
                // A null item is ignored, so the indicator keeps its previous state.
                if (info == null) {
                    return;
                }
                setPointView(size, pos);
            };
        }
        headerFlowViewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int item) {
        // Passing false jumps to the page without the smooth-scroll animation.
        headerFlowViewPager.setCurrentItem(item, false);
    }

    public int getCurrentItem() {
        return headerFlowViewPager.getCurrentItem();
    }

    private class OnDataChangedListenerImp implements WorldHeaderViewPagerAdapterV2.OnDataChanged {

        @Override
        public void onDataChanged(VideoInfo info, int size, int pos) {
            if (info == null) {
                return;
            }
            setPointView(size, pos);
        }
    }

    /**
     * With one page or none, the indicator is given a count of zero instead of the real count;
     * postInvalidate queues the redraw and may be called from threads other than the UI thread.
     */
    public void setPointView(int size, int pos) {
        if (size > 1) {
            imageViewCanvasPoint.setData(pos, size);
            imageViewCanvasPoint.postInvalidate();
        } else {
            imageViewCanvasPoint.setData(0, 0);
            imageViewCanvasPoint.postInvalidate();
        }
    }

    public void setTitleText(String tag) {
        // Null or empty text leaves the current title in place rather than blanking it.
        if (!TextUtils.isEmpty(tag)) {
            tv_title.setText(tag);
        }
    }

    public void startAutoFlow(){
        headerFlowViewPager.startAutoFlow();
    }

    public void stopAutoFlow(){
        headerFlowViewPager.stopAutoFlow();
    }
}
