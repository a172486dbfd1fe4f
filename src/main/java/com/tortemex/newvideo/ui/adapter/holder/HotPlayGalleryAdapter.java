/*
 * Pager adapter for a banner that pages through prebuilt ImageViews. setData replaces both the
 * image list and the matching VideoInfo list. A tap on page n opens the program screen for the
 * resource_id of the nth VideoInfo. The two lists are paired by index, so the bean list needs at
 * least as many entries as there are images, in the same order.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 热播界面banner
 */
public class HotPlayGalleryAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mPic;
    private List<VideoInfo> mBeanList;

    /**
     * The pics argument is not stored. Both lists start empty and are filled only by setData.
     */
    public HotPlayGalleryAdapter(Context context, List<ImageView> pics) {
        mContext = context;
        mPic = new ArrayList<ImageView>();
        mBeanList = new ArrayList<VideoInfo>();
    }

    /**
     * Copies both lists into the internal ones. This method does not notify the pager, so the
     * caller has to call notifyDataSetChanged to refresh the pages.
     */
    public void setData(List<ImageView> pics, List<VideoInfo> beans) {
        mPic.clear();
        mPic.addAll(pics);

        mBeanList.clear();
        mBeanList.addAll(beans);
    }

    @Override
    public int getCount() {
        return mPic == null ? 0 : mPic.size();
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = mPic.get(position);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is looked up when the tap happens, so it reflects the list contents at
                // that moment, not when the page was created.
                String resource_id = mBeanList.get(position).resource_id;
                      IntentUtils.toProgramActivity(mContext, resource_id);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
