/*
 * Pager adapter that shows one cover image per BaseInfo. It creates a fixed-size ImageView for
 * each page when the pager asks for it and removes that view when the page is dropped. The page
 * object handed to the pager is the ImageView itself, which isViewFromObject compares by identity.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.video.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAppGalleryAdapter extends PagerAdapter {

    private Context mContext;
    private List<ImageView> mPic;
    private List<BaseInfo> mBeanList;
    /**
     * Both lists start empty; pages come only from setData.
     */
    public ShareAppGalleryAdapter(Context mContext, List<ImageView> mImageWall) {
        this.mContext = mContext;
        this.mPic = new ArrayList<>();
        this.mBeanList = new ArrayList<>();
    }

    /**
     * Replaces both lists with copies of the given ones; the page count follows beans alone.
     */
    public void setData(List<ImageView> imageWall, List<BaseInfo> beans) {
        mPic.clear();
        mPic.addAll(imageWall);
        mBeanList.clear();
        mBeanList.addAll(beans);
    }

    @Override
    public int getCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Page width is the window width minus 100dp, and height is width times 16 over 9 in integer
     * math, so a 980 px width gives 15680 / 9 = 1742 px.
     */
    @Override
    public ImageView instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(100);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width * 16 / 9));
        Glide.with(mContext)
                .load(ImageUrlUtils.ImageUrl_360(mBeanList.get(position).cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
