/*
 * Pages VideoInfo headers in a ViewPager using the same wrap-around scheme: more than one item
 * reports Integer.MAX_VALUE pages, and each position is taken modulo the list size. setData
 * replaces the list and resets the last reported position. setPrimaryItem tells the OnDataChanged
 * listener each time the settled position changes. Each page is inflated fresh and opens the
 * header's resource on click when it has a resource_type. It loads the 750 cover with Glide and
 * centers it vertically in the page, adding a top margin of 44 dp plus the status bar for images
 * that are not taller than wide.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldHeaderViewPagerAdapterV2 extends PagerAdapter {

    private static final Logger logger = LoggerFactory.getLogger(WorldHeaderViewPagerAdapterV2.class);

    private Context mContext;
    private BaseFragment fragment;
    private List<VideoInfo> mHeaders;
    private String channel_id;
    private int refresh_times;
    public void increaseRefreshTimes() {
        this.refresh_times++;
    }
    /**
     * Per instance. The change check compares against the last position this adapter reported.
     */
    private int currentPosition = -1;


    public WorldHeaderViewPagerAdapterV2(BaseFragment fragment, Context context, String channel_id) {
        this.mContext = context;
        this.channel_id = channel_id;
        this.fragment = fragment;
        mHeaders = new ArrayList<VideoInfo>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Maps the virtual position to a list index; for example, position 10 with 4 items gives
        // index 2.
        int newPosition = position % mHeaders.size();
        VideoInfo header = mHeaders.get(newPosition);
        View view = getView(header, newPosition);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }


    @Override
    public int getCount() {
        // More than one item gives an effectively endless count so swiping wraps around; one item
        // gives one page, and an empty list gives none.
        return mHeaders.size() > 1 ? Integer.MAX_VALUE : mHeaders.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Without the position check the listener would fire on every repeated call for the same
        // page; with no listener set, nothing is recorded and the position stays unchanged.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && currentPosition != position ) {
            currentPosition = position;
            VideoInfo headerModule = mHeaders.get(position % mHeaders.size());
            onDataChanged.onDataChanged(headerModule, mHeaders.size(), position % mHeaders.size());
        }
        super.setPrimaryItem(container,position,object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as gone, so notifyDataSetChanged rebuilds all pages from the
        // current list.
        return POSITION_NONE;
    }

    /**
     * Null input keeps the old list and position; the adapter does not notify the pager itself.
     */
    public void setData(List<VideoInfo> modules) {
        if (modules != null) {
            this.mHeaders.clear();
            this.mHeaders.addAll(modules);
            currentPosition = -1;
        }
    }

    private View getView(VideoInfo header, int position) {
        return initItemView(header, position);
    }

    /**
     * Shared by all pages and overwritten each time a page is built.
     */
    String imageUrl = "";

    private View initItemView(final VideoInfo header, int position) {
        final View bannerItemView = LayoutInflater.from(mContext).inflate(R.layout.pager_item_world_v2, null);
        final ImageView iv_banner = bannerItemView.findViewById(R.id.iv_banner);
        final ConstraintLayout constraintLayout = bannerItemView.findViewById(R.id.cl_whole);

        //图片点击的监听
        bannerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext == null) {
                    return;
                }
                dispatchClickEvent(header);
            }
        });
        imageUrl = "";
        if (header != null) {
            imageUrl = header.cover;
        }
        // Only a debug message is logged here, and the page is returned without an image.
        if (mContext == null || (mContext instanceof ActivityMainTab && (((ActivityMainTab) mContext).isFinishing() || ((ActivityMainTab) mContext).isDestroyed()))) {
            logger.debug("Picture loading failed,context is null");
        } else {
            // RESOURCE caches the decoded, transformed image on disk, not the original download.
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_750(imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The minimum size is 0 when the drawable reports no intrinsic size.
                            int imageWidth = resource.getMinimumWidth();
                            int imageHeight = resource.getMinimumHeight();
                            LogUtil.Le(" 計算高度", "imageWidth = " + imageWidth + " imageHeight = " + imageHeight );
                            // With no usable size the layout params are left as inflated and the
                            // image is still shown.
                            if (imageHeight == 0 || imageWidth == 0) {

                            } else {
                                // Portrait images get new params with no margins. Constraining top
                                // and bottom to cl_whole centers them vertically.
                                if (imageHeight > imageWidth) {
                                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 0, 0, 0);
                                    params.topToTop = constraintLayout.getId();
                                    params.bottomToBottom = constraintLayout.getId();
                                    iv_banner.setLayoutParams(params);
                                } else {
                                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                    // Images as wide as or wider than they are tall are pushed
                                    // down by 44 dp plus the status bar height.
                                    params.setMargins(0, DisplayUtils.convertDipToPixel(44.0F) +
                                            DisplayUtils.getStatusBarHeight(mContext), 0, 0);
                                    params.topToTop = constraintLayout.getId();
                                    params.bottomToBottom = constraintLayout.getId();
                                    iv_banner.setLayoutParams(params);
                                }
                            }
                            // The already loaded drawable is handed back to Glide so it ends up in
                            // the view.
                            Glide.with(mContext)
                                    .load(resource)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(iv_banner);

                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        return bannerItemView;
    }

    /**
     * 点击事件的分发
     */
    private void dispatchClickEvent(VideoInfo header) {
        // Headers that are null or have an empty resource_type do nothing on click.
        if (header != null && !TextUtils.isEmpty(header.resource_type)) {
            String type = header.resource_type;
            IntentUtils.startResourceActivity(mContext, header);
            LogUtil.Le("WorldHeaderViewPagerAdapter", " 點擊的type為 ： " + type);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it affect the pages once the pager
     * is notified.
     */
    public List<VideoInfo> getData() {
        return mHeaders;
    }

    /**
     * Public and may stay null, in which case setPrimaryItem reports nothing.
     */
    public OnDataChanged onDataChanged;

    public interface OnDataChanged {
        void onDataChanged(VideoInfo headerModule, int totalCount, int position);
    }
}
