/*
 * Pages a list of BaseInfo banners through a ViewPager that wraps around: with two or more items
 * it reports Integer.MAX_VALUE pages and maps each position back to a list index by modulo.
 * setData replaces the list and resets the last reported position. While an OnDataChanged listener
 * is set, setPrimaryItem acts each time the settled position changes: it tells the listener, sends
 * display analytics tagged with page, module and wrapped index, and calls the banner-change
 * callback. Each page is inflated fresh, gets a corner label chosen by resource_type and a click
 * handler that logs the click and opens the resource. Its cover is loaded with Glide, with scale
 * type and height chosen by comparing the bitmap's aspect ratio against thresholds computed in the
 * constructor.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  世界 banner 無限輪播 adapter
 */
public class ModuleBannerViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The adapter's own list; setData clears it and adds the given elements, while getData hands
     * out this same list, not a copy.
     */
    private List<BaseInfo> mHeaders;

    /**
     * Raw ViewPager position last reported by setPrimaryItem, not wrapped to the list; -1 means
     * nothing reported yet, so the next primary page is always reported.
     */
    private int currentPosition = -1;

    /**
     * Set on every setPrimaryItem call, even when the position has not changed and no events are
     * sent.
     */
    private View mCurrentView;

    public ModuleBannerViewPagerAdapter(Context context) {
        this.mContext = context;
        mHeaders = new ArrayList<>();
        // Status bar height converted to dp and capped at 30.
        statusBarHeight = DisplayUtils.convertPixelToDip(DisplayUtils.getStatusBarHeight(mContext));
        statusBarHeight = Math.min(statusBarHeight, 30);
        // Height in dp that is left after taking 44 dp and the status bar off a 405 dp area; the
        // subtraction is done in pixels and then converted back.
        height332 = DisplayUtils.convertPixelToDip(
                DisplayUtils.convertDipToPixel(this.mContext, 405) -
                        DisplayUtils.convertDipToPixel(this.mContext, 44) -
                        DisplayUtils.getStatusBarHeight(this.mContext));
        width375 = DisplayUtils.convertPixelToDip(NiceUtil.getScreenWidth(this.mContext));
        // Pixel height of 405 dp divided by the screen width in pixels; for example, if 405 dp is
        // 1215 px on a 1080 px screen, the threshold is 1.125.
        threshold = (float) DisplayUtils.convertDipToPixel(this.mContext, 405) / NiceUtil.getScreenWidth(this.mContext);
    }

    private int statusBarHeight;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Maps the virtual position to a list index; for example, position 7 with 3 items gives
        // index 1.
        int newPosition = position % mHeaders.size();
        BaseInfo header = mHeaders.get(newPosition);
        View view = getView(header, newPosition);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // Two or more items report an effectively endless count so swiping never hits an end; one
        // item gives a single page that does not loop, and an empty list gives no pages.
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
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as gone makes notifyDataSetChanged destroy and re-inflate all pages,
        // so new data always shows up.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentView = (View) object;
        // ViewPager can call this repeatedly for the same page, so the position check keeps the
        // listener and analytics from firing more than once per change; with no OnDataChanged
        // listener nothing is reported at all.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && currentPosition != position ) {
            currentPosition = position;
            BaseInfo headerModule = mHeaders.get(position % mHeaders.size());
            // The listener gets the list size and the wrapped index, not the raw position.
            onDataChanged.onDataChanged(headerModule, mHeaders.size(), position % mHeaders.size());
            new GAResourceViewDisplaySender()
                    .setResourceInfo(headerModule).addFsLocationPage(gaLocationPage).addFsLocationModule(moduleId)
                    .addFsLocationSegment(position % mHeaders.size()).fireBiuBiu();
            new GASegmentDisplaySender()
                    .addFsID(String.valueOf(position % mHeaders.size())).addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(position % mHeaders.size())
                    .fireBiuBiu();
            if (onBannerChangeCallBack != null) {
                // Unlike onDataChanged, this callback receives the raw, unwrapped position.
                onBannerChangeCallBack.getPrimaryItem(position, mHeaders.size());
            }
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Null data leaves the list, page name and reported position untouched, while a non-null
     * module id is still applied; the adapter does not call notifyDataSetChanged itself.
     */
    public void setData(List<BaseInfo> data, String pageName, String module_id) {
        if (data != null) {
            this.mHeaders.clear();
            this.mHeaders.addAll(data);
            this.gaLocationPage = pageName;
            currentPosition = -1;
        }
        if (module_id != null) this.moduleId = module_id;
    }

    public View getView(BaseInfo header, int position) {
        return initItemView(header, position);
    }

    /**
     * Shared by all pages and overwritten each time a page is built.
     */
    String imageUrl = "";

    private int height332, width375;
    private float threshold;

    private View initItemView(final BaseInfo info, int position) {
        // A new view is inflated for every instantiated page; nothing is recycled.
        View bannerItemView = LayoutInflater.from(mContext).inflate(R.layout.pager_item_world_v2, null);
        TextView tv_corner = bannerItemView.findViewById(R.id.tv_corner);
        // "ad" shows the label with a drawable background. "live", "special" and "awhile" set only
        // text and color and leave visibility as the layout has it. Any other type hides the label
        // but keeps its space.
        if ("ad".equalsIgnoreCase(info.resource_type)) {
            tv_corner.setVisibility(View.VISIBLE);
            tv_corner.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            tv_corner.setBackground(mContext.getResources().getDrawable(R.drawable.ad_label_bg));
        } else if ("live".equalsIgnoreCase(info.resource_type)) {
            tv_corner.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_live));
            tv_corner.setBackgroundColor(Color.parseColor("#BC112C"));
        } else if ("special".equalsIgnoreCase(info.resource_type)) {
            tv_corner.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_special));
            tv_corner.setBackgroundColor(Color.parseColor("#F97635"));
        } else if ("awhile".equalsIgnoreCase(info.resource_type)) {
            tv_corner.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_moment));
            tv_corner.setBackgroundColor(Color.parseColor("#F97635"));
        } else {
            tv_corner.setVisibility(View.INVISIBLE);
        }

        final ImageView iv_banner = bannerItemView.findViewById(R.id.iv_banner);
        final ConstraintLayout constraintLayout = bannerItemView.findViewById(R.id.cl_whole);
        //图片点击的监听
        bannerItemView.setOnClickListener(v -> {
            if (mContext == null) {
                return;
            }
            // The segment comes from the page that is primary at click time, wrapped to the list,
            // not from this page's own index.
            new GAResourceClickSender().setBaseInfo(info).addFsLocationPage(gaLocationPage).addFsLocationModule(moduleId)
                    .addFsLocationSegment(getCurrentPosition() % mHeaders.size()).fireBiuBiu();
            IntentUtils.startResourceActivity(mContext, info);
        });
        imageUrl = "";
        if (info != null) {
            imageUrl = info.cover;
        }
        // Image loading is skipped when there is no context or when the main tab activity is
        // finishing or destroyed, since Glide.with rejects a destroyed activity.
        if (mContext == null || (mContext instanceof ActivityMainTab && (((ActivityMainTab) mContext).isFinishing() || ((ActivityMainTab) mContext).isDestroyed()))) {

        } else {
            // GIF covers go through GlideLoadUtils with a placeholder and skip the aspect-ratio
            // sizing below.
            if (imageUrl.endsWith("gif")) {
                GlideLoadUtils.loadImage(mContext, ImageUrlUtils.ImageUrl_1080(imageUrl), iv_banner,
                        R.drawable.shape_default_imgview_corner_8);
            } else {
                Glide.with(mContext).load(ImageUrlUtils.ImageUrl_1080(imageUrl)).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Drawables that are not bitmaps cannot be measured or cropped here, so
                        // they are shown as they are.
                        if (!(resource instanceof BitmapDrawable)) {
                            Glide.with(mContext).load(resource).into(iv_banner);
                            return;
                        }
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        float imageWidth = bitmap.getWidth();
                        float imageHeight = bitmap.getHeight();
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_banner.getLayoutParams();
                        // Tall images are cropped from the top and shown at a fixed height of 405
                        // dp.
                        if (imageHeight / imageWidth >= threshold) {   // 使用 CENTER_CROP ，上下剪裁
                            int width = (int) imageWidth;
                            int height = (int) imageHeight;
                            // Rows skipped from the top. For example, with threshold 1.125 and a
                            // 1000x1500 image: 1500 - 1000 * 1.125 = 375, leaving 1125 rows.
                            // yOffset plus finalHeight always equals the bitmap height.
                            int yOffset = (int) ((double) height - (double) width * threshold);
                            int finalHeight = (int) (double) (height - yOffset);
                            // A crop of zero height would make createBitmap fail, so in that case
                            // the original drawable is kept.
                            if (finalHeight > 0) {
                                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, yOffset, width, finalHeight);
                                resource = new BitmapDrawable(mContext.getResources(), newBitmap);
                            }
                            iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            params.height = DisplayUtils.convertDipToPixel(mContext, 405);
                            iv_banner.setLayoutParams(params);
                        } else if (imageHeight / imageWidth > (float) height332 / width375) { // 高寬比 > height332 / width375 使用 CENTER_CROP
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            float ratio = (float) intrinsicWidth / NiceUtil.getScreenWidth(mContext);
                            float finalHeight = (float) intrinsicHeight / ratio;
                            iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            params.height = (int) finalHeight;
                            iv_banner.setLayoutParams(params);
                        } else {   // 使用 FIT_CENTER 留白
                            iv_banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            params.height = DisplayUtils.convertDipToPixel(mContext, height332);
                            iv_banner.setLayoutParams(params);
                        }
                        // Shows the drawable, which may be the cropped copy, by passing it back
                        // through Glide.
                        Glide.with(mContext).load(resource).into(iv_banner);
                    }

                    // The view keeps whatever it last showed when this target is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
        return bannerItemView;
    }

    /**
     * Does not reset the reported position or notify the pager.
     */
    public void clearData() {
        mHeaders.clear();
    }

    public List<BaseInfo> getData() {
        return mHeaders;
    }

    private String gaLocationPage = "MainProgramFragment";
    private String moduleId = "";

    /**
     * Public and may stay null, in which case setPrimaryItem sends no callbacks and no display
     * analytics.
     */
    public OnDataChanged onDataChanged;

    public interface OnDataChanged {
        void onDataChanged(BaseInfo header, int totalCount, int position);
    }

    public OnBannerChangeCallBack onBannerChangeCallBack;

    public void setOnBannerChangeCallBack(OnBannerChangeCallBack onBannerChangeCallBack) {
        this.onBannerChangeCallBack = onBannerChangeCallBack;
    }

    public interface OnBannerChangeCallBack {
        void getPrimaryItem(final int currentPosition, final int totalCount);
    }

    /**
     * Raw ViewPager position, possibly far larger than the list size; callers wrap it with modulo.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    public View getmCurrentBlurView() {
        return mCurrentBlurView;
    }

    private View mCurrentBlurView;

}
