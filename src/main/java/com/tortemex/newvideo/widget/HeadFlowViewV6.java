/*
 * Header carousel with dot indicators and title text. onFinishInflate looks up the child views and
 * sizes the pager from the screen. setViewPagerAdapter installs the adapter and, for
 * HeaderViewPagerAdapterV6, a listener that updates the dots when the data changes. startAutoFlow
 * and stopAutoFlow pass straight through to the pager.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.adapter.HeaderViewPagerAdapterV6;

public class HeadFlowViewV6 extends LinearLayout {
  private HeaderFlowViewPager headerFlowViewPager;
  private WellChooseBannerPointV6 imageViewCanvasPoint;
  private RelativeLayout mRelativeLayout;
  private TextView tv_title,tv_tag;

  private final int TEXT_MAX_NUM = 17;

  public HeadFlowViewV6(Context context) {
    super(context);
  }

  public HeadFlowViewV6(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HeadFlowViewV6(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The lookups need the inflated children, so they run here rather than in the constructors;
    // every other method relies on these fields.
    headerFlowViewPager = findViewById(R.id.headerFlowViewPager);
    imageViewCanvasPoint = findViewById(R.id.iv_points);
    mRelativeLayout = findViewById(R.id.head_bottom_layout);
    tv_title = findViewById(R.id.header_title);
    tv_tag = findViewById(R.id.header_tag);

    // 宽度取屏幕较短边减去两侧 16dp，高度为宽度的 0.56
    int min = DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight() ? DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(getContext(), 32) : DisplayUtils.getWindowHeight() - DisplayUtils.convertDipToPixel(getContext(), 32);
    // Worked example: a 1080×2340 px window at density 3 gives min = 1080 − 96 = 984, so the
    // height is (int)(0.56 × 984) = 551 px.
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.56f * min));
    // These fixed-width params are replaced by lp at the second setLayoutParams. The pager ends up
    // full width with 16dp side margins and the computed height.
    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(min, (int) (0.56f * min));
    headerFlowViewPager.setLayoutParams(params);

    int margin16dp = DisplayUtils.convertDipToPixel(getContext(), 16);
    lp.setMargins(margin16dp,0,margin16dp,0);

    headerFlowViewPager.setLayoutParams(lp);
    // Keeps up to three pages alive on each side of the current page, with 16dp between pages.
    headerFlowViewPager.setOffscreenPageLimit(3);
    headerFlowViewPager.setPageMargin(DisplayUtils.convertDipToPixel(getContext(), 16));

    // The cast requires the dots view to sit in a RelativeLayout; it gets an 8dp bottom margin.
    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewCanvasPoint.getLayoutParams();
    layoutParams.setMargins(0,0,0, DisplayUtils.convertDipToPixel(getContext(), 8));
    imageViewCanvasPoint.setLayoutParams(layoutParams);
  }

  public void setViewPagerAdapter(PagerAdapter adapter) {
    // Only this adapter type gets the listener. Other adapters still page, but their dots are not
    // updated through onDataChanged.
    if (adapter instanceof HeaderViewPagerAdapterV6) {
      ((HeaderViewPagerAdapterV6) adapter).onDataChanged=new OnDataChangedListenerImp();
    }
    headerFlowViewPager.setAdapter(adapter);
  }

  public void setCurrentItem(int num) {
    // Jumps to the page without the smooth-scroll animation.
    headerFlowViewPager.setCurrentItem(num, false);
  }

  public void setPointView(int total, int current) {
    // current is passed first. For example, total 5 and current 2 gives setData(2, 5), while total
    // 1 and current 0 gives setData(0, 0), which hides the dots for a single page.
    if (total > 1) {
      imageViewCanvasPoint.setData(current, total);
    } else {
      imageViewCanvasPoint.setData(0, 0);
    }
  }

  public void setTitleText(String searchTitle) {
    // A null or empty title keeps the previous text.
    if (!TextUtils.isEmpty(searchTitle)) {
      tv_title.setText(searchTitle);
    }
  }

  public void startAutoFlow() {
    headerFlowViewPager.startAutoFlow();
  }

  public void stopAutoFlow() {
    headerFlowViewPager.stopAutoFlow();
  }

  /**
   * 数据变化时更新指示点
   */
  private class OnDataChangedListenerImp implements HeaderViewPagerAdapterV6.OnDataChanged {
    @Override
    public void onDataChanged(BaseInfo info, int total, int current) {
      // Null info is ignored, so the dots stay as they were.
      if (info == null) {
        return;
      }
      setPointView(total, current);
    }
  }
}
