/*
 * Pages a ViewPager through a caller-supplied list of ImageViews and uses each view itself as the
 * page key. instantiateItem adds the view to the container, destroyItem removes it, and
 * isViewFromObject matches by identity. A null list yields no pages.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GalleryAdapter extends PagerAdapter {

    private Context mContext;
    private List<ImageView> mPic;

    public GalleryAdapter(Context context, List<ImageView> imageList) {
        mContext = context;
        mPic = imageList;
    }

    @Override
    public int getCount() {
        if (mPic == null) {
            return 0;
        } else {
            return mPic.size();
        }
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so the pager must remove a page before it is
        // instantiated again.
        ImageView view = mPic.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == object) {
            return true;
        } else {
            return false;
        }
    }
}
