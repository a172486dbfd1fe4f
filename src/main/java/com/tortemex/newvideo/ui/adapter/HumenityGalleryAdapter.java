/*
 * Shows a caller-supplied list of ImageViews as pager pages. The stored view itself is added to
 * the container when a page is created and removed when it is destroyed, so the same ImageView
 * instances are reused instead of rebuilt.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HumenityGalleryAdapter extends PagerAdapter {
    private Context mContext;

    private List<ImageView> mPic = new ArrayList<>();

    public HumenityGalleryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the caller's view references into the adapter's own list. The pager needs
     * notifyDataSetChanged after this before it shows the new views.
     */
    public void setData(List<ImageView> pic) {
        mPic.clear();
        mPic.addAll(pic);
    }
    @Override
    public int getCount() {
        return mPic == null ? 0 : mPic.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, int position) {
        // Returns the stored instance as both page and key. A view is detached in destroyItem
        // before the pager can add it again.
        ImageView imageView = mPic.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
