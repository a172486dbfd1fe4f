/*
 * Supplies full-size cover image pages to a ViewPager for a plain banner of BaseInfo items. It
 * loops by reporting Integer.MAX_VALUE pages when there are more than one item and folding each
 * position back with a modulo. It returns POSITION_NONE so that a data change rebuilds every page.
 * Each change of primary page is reported to onDataChanged along with the locationPage given to
 * the constructor, and clicks go to onBannerCallBack.
 */
package com.elnonor.commonui.banner.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.commonui.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalBannerViewPagerAdapter extends PagerAdapter {
    /**
     * Final and refilled in place, so the reference returned by getData stays the live backing
     * list.
     */
    private final List<BaseInfo> mHeaders;
    private final Context mContext;

    /**
     * Each instance of this adapter has its own value. It holds the raw pager position
     * that was last made primary.
     */
    private int currentPosition = -1;
    private boolean needUploadGA = false;
    private OnBannerCallBack onBannerCallBack;
    public OnDataChanged onDataChanged;

    private String gaLocationPage = null;
    private String moduleId = null;
    /**
     * Empty unless it was given to the two-argument constructor. It is passed unchanged to every
     * onDataChanged call.
     */
    String locationPage = "";

    public void setOnBannerCallBack(OnBannerCallBack onBannerCallBack) {
        this.onBannerCallBack = onBannerCallBack;
    }

    public void setGAParams(boolean needUploadGA, String gaLocationPage, String moduleId) {
        this.needUploadGA = needUploadGA;
        this.gaLocationPage = gaLocationPage;
        this.moduleId = moduleId;
    }

    public NormalBannerViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
        mHeaders = new ArrayList<>();
    }

    public NormalBannerViewPagerAdapter(Context mContext, String locationPage) {
        this.mContext = mContext;
        mHeaders = new ArrayList<>();
        this.locationPage = locationPage;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
        // keeping views built from old data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = mHeaders.size();
        // For example, position 7 with 3 items gives index 1. The item count must be non-zero when
        // pages are built.
        position = position % size;
        BaseInfo headerBean = mHeaders.get(position);
        View view = getView(headerBean, position);
        // Add content .
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // Loop endlessly when there is more than one item.
        int size = mHeaders.size();
        // A single item gives a count of 1, so a lone banner cannot be swiped.
        if (size > 1) {
            return Integer.MAX_VALUE;
        } else {
            return size;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Same.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Remove content .
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, final int position, final Object object) {
        // Fires once per change of primary page and only when onDataChanged is set. It passes the
        // list index, not the raw pager position.
        if (onDataChanged != null && mHeaders.size() != 0 && currentPosition != position) {
            currentPosition = position;
            int realPosition = position % mHeaders.size();
            BaseInfo headerBean = mHeaders.get(realPosition);
            onDataChanged.onDataChanged(headerBean, mHeaders.size(), realPosition, locationPage);

        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * A null list leaves the current items in place. Otherwise the reset to -1 makes the next
     * primary page get reported, even if its raw position matches the old one.
     */
    public void setData(List<BaseInfo> headers) {
        if (headers != null) {
            mHeaders.clear();
            mHeaders.addAll(headers);
            currentPosition = -1;
        }
    }

    private View getView(BaseInfo data, int position) {

        return initItemView(data, position);
    }


    private View initItemView(BaseInfo data, int position) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_view_normal_banner, null);
        RelativeLayout image_content = (RelativeLayout) convertView.findViewById(R.id.image_content);
        ImageView imageView = convertView.findViewById(R.id.image);
        convertView.setOnClickListener(v -> {
            if (mContext == null) return;
            if (onBannerCallBack != null) {
                // The click reports the list index this view was built for.
                onBannerCallBack.onItemViewClick(position, data);
            }
        });

        // -1 is MATCH_PARENT for both sides, so the image container fills the page whatever the
        // layout file set.
        image_content.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

        // FIT_XY stretches the cover to fill the view and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null item gives an empty string instead of reading cover.
        String url = data != null ? data.cover : "";
        GlideLoadUtils.loadImage(mContext, ImageUrlUtils.ImageUrl_750(url),
                imageView, R.color.imageview_default_color);
        return convertView;
    }

    public interface OnBannerCallBack {
        void onItemViewClick(final int position, BaseInfo model);
    }

    public void clearData() {
        mHeaders.clear();
    }

    public List<BaseInfo> getData() {
        return mHeaders;
    }

    public interface OnDataChanged {
        void onDataChanged(BaseInfo headerBean, int headersSize, int position, String locationPage1);
    }
}
