/*
 * Supplies a ViewPager with one image page per BaseInfo entry, each page an ImageView that loads
 * the entry's cover through Glide. Data arrives through setData, which replaces both internal
 * lists, and the page count follows the BaseInfo list. Pages are created in instantiateItem and
 * removed in destroyItem, and the ImageView itself serves as the page key.
 */
package com.tortemex.newvideo.business.mine.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;

import java.util.ArrayList;
import java.util.List;

public class ShareAppGalleryAdapter  extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mPic;
    private List<BaseInfo>mBeanList;
    public ShareAppGalleryAdapter(Context context, List<ImageView> mPic) {
        this.mContext = context;
        this.mPic = new ArrayList<>();
        this.mBeanList = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own lists, so later changes to the caller's lists do not reach it.
     * The pager sees the new count only after notifyDataSetChanged, which this method does not
     * call.
     */
    public void setData(List<ImageView> mPic,List<BaseInfo> beanList) {
        this.mPic.clear();
        this.mPic.addAll(mPic);
        this.mBeanList.clear();
        this.mBeanList.addAll(beanList);
    }

    @Override
    public int getCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public ImageView instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView bitmap = new ImageView(mContext);
        bitmap.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Page width is the window width minus 100dp, and height keeps a 9:16 portrait ratio. For
        // example, a 1080-pixel window at density 3 gives 1080 - 300 = 780 wide and 780 * 16 / 9 =
        // 1386 high, the integer division dropping the fraction.
        int width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(100.0F);
        bitmap.setLayoutParams(new LinearLayout.LayoutParams(width,width * 16 / 9));
        // Loads the 360-size cover URL and shows the default drawable until the image arrives.
        Glide.with(mContext).load(ImageUrlUtils.ImageUrl_360(mBeanList.get(position).cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(bitmap);
        container.addView(bitmap);
        bitmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Returning the view itself lets isViewFromObject match by identity and lets destroyItem
        // cast the key back to an ImageView.
        return bitmap;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
