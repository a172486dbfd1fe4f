/*
 * Shows a guide screen: a ViewPager of center-cropped images with a row of indicator dots.
 * onCreate finds the views, then initAdapter creates one dot and one ImageView for each drawable
 * in imgIdArray before it attaches the adapter and the page listener. When the page changes,
 * setImageBackground re-colors the dots. Tapping the last image opens the main tab screen and
 * closes the guide.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;

public class ActivityNewVerGuide extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds one ImageView per page, all created up front. The adapter hands these same objects
     * back instead of inflating pages when needed.
     */
    private ImageView[] mImageViews;

    private int[] imgIdArray;
    private ViewPager viewPager;
    private LinearLayout group;
    /**
     * Holds the indicator dots, with the same indexes as mImageViews; both arrays take their
     * length from imgIdArray.
     */
    private ImageView[] tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStatusBarDark();
        setContentView(R.layout.activity_guide);
        initView();
        initAdapter();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        group = (LinearLayout) findViewById(R.id.viewGroup);
    }

    private void initAdapter() {

        // With one drawable the pager has one page and one dot. That page is also the last page,
        // so it carries the exit click.
        imgIdArray = new int[]{
                R.drawable.pic_launchpage
        };

        tips = new ImageView[imgIdArray.length];

        // 添加小圆点
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == 0)
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            else
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // These margins are raw pixels, not dp, so the dot spacing changes with screen
            // density.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(imageView, layoutParams);
        }

        mImageViews = new ImageView[imgIdArray.length];

        // 将图片装载到数组中
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViews[i] = imageView;
            imageView.setImageResource(imgIdArray[i]);
        }
        // 设置Adapter
        viewPager.setAdapter(new GuidePagerAdapter());
        // 设置监听，主要是设置点点的背景
        viewPager.setOnPageChangeListener(this);
        // 设置ViewPager的默认项
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Nothing to do
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Nothing to do

    }

    @Override
    public void onPageSelected(int arg0) {
        // getCount equals mImageViews.length, so the modulo leaves the position unchanged and it
        // serves directly as the dot index.
        setImageBackground(arg0 % mImageViews.length);
    }

    /**
     * 设置选中的tip的背景
     *
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgIdArray.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This match works because instantiateItem returns the page ImageView itself as the
            // key object.
            return arg0 == arg1;
        }

        /**
         * Pages are never removed from the pager, so a page that is instantiated again is still
         * attached to it.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            // Nothing to do

        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Adding a view that already has a parent throws IllegalStateException. The catch
            // drops that exception, so the view already attached is reused and returned below.
            try {
                ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            } catch (Exception e) {
            }
            // Only the last image gets the exit listener. Because this runs on every instantiate
            // call, each call replaces that listener with an equivalent one.
            mImageViews[mImageViews.length - 1].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IntentUtils.startMainTabActivity(ActivityNewVerGuide.this);
                    ActivityNewVerGuide.this.finish();
                }
            });
            return mImageViews[position % mImageViews.length];
        }

    }

}
