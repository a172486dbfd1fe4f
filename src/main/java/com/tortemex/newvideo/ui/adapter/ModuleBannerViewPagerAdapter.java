/*
 * Shows a list of resources as a ViewPager banner that loops without end and reports each newly
 * shown page to listeners and analytics. setData fills mHeaders, and getCount inflates the page
 * count to Integer.MAX_VALUE when there is more than one item, so instantiateItem and
 * setPrimaryItem map every virtual position back to a real index with position % size. Each page
 * is built in initItemView, which sets a corner label, a click handler and an image whose height
 * is picked by a CustomTarget from the bitmap's aspect ratio against the limits worked out in the
 * constructor.
 */
package com.tortemex.newvideo.ui.adapter;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.analytics.GAResourceViewDisplaySender;
import com.tortemex.newvideo.analytics.GASegmentDisplaySender;
import com.tortemex.newvideo.bean.program.ModuleDataResource;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceUtil;
import com.tortemex.video.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleBannerViewPagerAdapter extends PagerAdapter {

    private List<ModuleDataResource> mHeaders;
    private Context mContext;
    public OnDataChanged onDataChanged;
    /**
     * Last virtual position reported by setPrimaryItem; -1 means nothing has been reported since
     * construction or the last setData, so the next primary page always fires the callbacks.
     */
    private int currentPosition = -1;
    /**
     * Shared by every inflate: initItemView overwrites it for each page, so it holds only the most
     * recently built page's cover URL.
     */
    String imageUrl = "";
    private String gaLocationPage = "MainProgramFragment";
    private String moduleId = "";
    private View mCurrentView;
    private View mCurrentBlurView;
    public OnBannerChangeCallBack onBannerChangeCallBack;
    private int statusBarHeight;
    private int height332;
    private int width375;
    private float threshold;

    public ModuleBannerViewPagerAdapter(Context context) {
        this.mContext = context;
        mHeaders = new ArrayList<>();
        // Worked numbers, assuming the helpers scale by display density: on a 1080 px wide screen
        // at density 3 with a 72 px status bar, statusBarHeight is min(24, 30) = 24 dp, height332
        // is (1215 - 132 - 72) px = 337 dp, width375 is 360 dp, and threshold is 1215 / 1080 =
        // 1.125.
        statusBarHeight = Math.min(DisplayUtils.convertPixelToDip(DisplayUtils.getStatusBarHeight(context)), 30);
        height332 = DisplayUtils.convertPixelToDip(DisplayUtils.convertDipToPixel(mContext, 405.0F) - DisplayUtils
                .convertDipToPixel(mContext, 44.0F) - DisplayUtils.getStatusBarHeight(mContext));
        width375 = DisplayUtils.convertPixelToDip(NiceUtil.getScreenWidth(mContext));
        // threshold is the height-to-width ratio at which an image drawn at full screen width
        // would be exactly 405 dp tall; taller ratios are cropped in onResourceReady.
        threshold = (float) DisplayUtils.convertDipToPixel(mContext, 405.0F) / NiceUtil.getScreenWidth(mContext);
    }


    /**
     * Only meaningful with a non-empty list, since the modulo divides by mHeaders.size(); with 4
     * items, virtual position 1000003 shows item 3.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position % mHeaders.size()
        int index = position % mHeaders.size();
        View view = getView(mHeaders.get(index), index);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        int count = mHeaders.size();
        // One item gives a count of 1 so the page does not swipe; zero items gives 0 so no page is
        // requested.
        return count > 1 ? Integer.MAX_VALUE : count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * Returning POSITION_NONE makes ViewPager drop and recreate every page on
     * notifyDataSetChanged, which is what lets a new list from setData show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * ViewPager calls this repeatedly for the same page during layout and scrolling; the
     * currentPosition comparison limits the listener call and both analytics events to once per
     * page change.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, final int currentPosition, Object object) {
        mCurrentView = (View) object;
        // Without onDataChanged set, nothing is reported and currentPosition is not updated, so
        // onBannerChangeCallBack and the click handler's segment also depend on it.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && this.currentPosition != currentPosition) {
            this.currentPosition = currentPosition;
            ModuleDataResource resource = mHeaders.get(currentPosition % mHeaders.size());
            onDataChanged.onDataChanged(resource, mHeaders.size(), currentPosition % mHeaders.size());
            new GAResourceViewDisplaySender().setResourceInfo(resource)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(currentPosition % mHeaders.size())
                    .fireBiuBiu();
            new GASegmentDisplaySender().addFsID(String.valueOf(currentPosition % mHeaders.size()))
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(currentPosition % mHeaders.size())
                    .fireBiuBiu();
            if (onBannerChangeCallBack != null) {
                // Unlike onDataChanged, this listener gets the raw virtual position, not the
                // modulo index.
                onBannerChangeCallBack.getPrimaryItem(currentPosition, mHeaders.size());
            }
        }
        super.setPrimaryItem(container, currentPosition, object);
    }


    /**
     * A null list keeps the current items and page name; moduleId is updated on its own whenever
     * it is non-null.
     */
    public void setData(List<ModuleDataResource> data, String page, String moduleId) {
        if (data != null) {
            mHeaders.clear();
            mHeaders.addAll(data);
            this.gaLocationPage = page;
            // Resetting to -1 makes the next setPrimaryItem report the page again even if the
            // virtual position is unchanged.
            this.currentPosition = -1;
        }
        if (moduleId != null) {
            this.moduleId = moduleId;
        }
    }


    public View getView(ModuleDataResource module, int position) {
        return initItemView(module, position);
    }

    private View initItemView(ModuleDataResource resource, int position) {
        // Inflated with no parent; instantiateItem adds the view to the container itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_item_world_v2, null);
        TextView tvAd = view.findViewById(R.id.tv_corner);
        // Types are matched case-insensitively; only the ad branch sets VISIBLE, so the other
        // labelled types keep the visibility given in the layout.
        if ("ad".equalsIgnoreCase(resource.resource_type)) {
            tvAd.setVisibility(View.VISIBLE);
            tvAd.setText("推廣");
            tvAd.setBackground(mContext.getResources().getDrawable(R.drawable.ad_label_bg));
        } else if ("live".equalsIgnoreCase(resource.resource_type)) {
            tvAd.setText("直播");
            tvAd.setBackgroundColor(Color.parseColor("#BC112C"));
        } else if ("special".equalsIgnoreCase(resource.resource_type)) {
            tvAd.setText("專題");
            tvAd.setBackgroundColor(Color.parseColor("#F97635"));
        } else if ("awhile".equalsIgnoreCase(resource.resource_type)) {
            tvAd.setText("片刻");
            tvAd.setBackgroundColor(Color.parseColor("#F97635"));
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            tvAd.setVisibility(View.INVISIBLE);
        }

        ImageView iv_banner = view.findViewById(R.id.iv_banner);
        ConstraintLayout clWhole = view.findViewById(R.id.cl_whole);

        view.setOnClickListener(v -> {
            if (mContext == null) {
                return;
            }
            // The segment comes from the current primary page at click time, not from the position
            // this view was built for.
            new GAResourceClickSender().setBaseInfo(resource)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(getCurrentPosition() % mHeaders.size())
                    .fireBiuBiu();
            IntentUtils.startResourceActivity(mContext, resource);
        });

        imageUrl = "";

        if (resource != null) {
            imageUrl = resource.cover;
        }

        // Images load for any non-null context, except an ActivityMainTab that is finishing or
        // destroyed.
        if (mContext != null && (!(mContext instanceof ActivityMainTab) || (!((ActivityMainTab) mContext).isFinishing() && !((ActivityMainTab) mContext).isDestroyed()))) {
            // GIF covers are handed to GlideLoadUtils with a placeholder; every other cover goes
            // through the CustomTarget below so the bitmap size can set the view height.
            if (imageUrl.endsWith("gif")) {
                GlideLoadUtils.loadImage(mContext, ImageUrlUtils.ImageUrl_1080(imageUrl), iv_banner, R.drawable.shape_default_imgview_corner_8);
            } else {
                Glide.with(mContext)
                        .load(ImageUrlUtils.ImageUrl_1080(imageUrl))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                /**
                                 * 三种模式：
                                 * 1、等于405：宽度顶满，长图需要裁切
                                 * 2、405-332：宽度顶满，等比拉伸
                                 * 3、小于332：高度限高，宽度自适应居中
                                 */
                                if (!(resource instanceof BitmapDrawable)) {
                                    // A drawable that is not a BitmapDrawable is shown as is, with
                                    // no height change or cropping.
                                    Glide.with(mContext).load(resource).into(iv_banner);
                                    return;
                                }
                                // 获取图片的原始宽高比
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                float px = bitmap.getWidth();
                                float py = bitmap.getHeight();
                                // 获取布局参数，用于修改 ImageView 的宽高
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_banner.getLayoutParams();
                                float ratio = py / px;
                                // Tall image: the top is cut so the kept part has exactly
                                // threshold height per unit of width. Example with threshold
                                // 1.125: a 1000x1500 bitmap gives cropHeight 1500 - 1125 = 375,
                                // keeping rows 375 to 1500, and the view is set to 405 dp.
                                if (ratio >= (threshold)) {
                                    int width = (int) px;
                                    int yheight = (int) py;
                                    int cropHeight = (int) ((double) yheight - (double) width * threshold);
                                    Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, cropHeight, width, yheight - cropHeight);
                                    Drawable drawable = new BitmapDrawable(mContext.getResources(), croppedBitmap);
                                    iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    params.height = DisplayUtils.convertDipToPixel(mContext, 405.0F);
                                    iv_banner.setLayoutParams(params);
                                    resource = drawable;
                                } else if (ratio > ((float) height332 / width375)) {
                                    // 宽度不够，根据缩放后的宽度计算缩放后的高度，采用 CENTER_CROP 模式填充
                                    int originWidth = resource.getIntrinsicWidth();
                                    // Middle band: ratio above height332/width375 (337/360 ≈ 0.936
                                    // in the constructor example) and below threshold. A 1000x1000
                                    // image on a 1080 px screen gives scale 1000/1080 ≈ 0.926 and
                                    // a height of 1080 px, the image scaled to full width.
                                    int originHeight = resource.getIntrinsicHeight();
                                    // 缩放比例
                                    float scale = (float) originWidth / NiceUtil.getScreenWidth(mContext);
                                    float scaledHeight = originHeight / scale;
                                    iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    params.height = (int) scaledHeight;
                                    iv_banner.setLayoutParams(params);
                                } else {
                                    // Wide image: the view is fixed at height332 dp and FIT_CENTER
                                    // fits the whole image inside, centred.
                                    iv_banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    params.height = DisplayUtils.convertDipToPixel(mContext, height332);
                                    iv_banner.setLayoutParams(params);
                                }
                                // 加载图片
                                Glide.with(mContext)
                                        .load(resource)
                                        .into(iv_banner);
                            }

                            // Left empty because the drawable is handed to a separate Glide
                            // request into iv_banner, so this target keeps no reference that needs
                            // clearing.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }
        }
        return view;
    }


    public void clearData() {
        mHeaders.clear();
    }

    public List<ModuleDataResource> getData() {
        return mHeaders;
    }

    public void setOnBannerChangeCallBack(OnBannerChangeCallBack onBannerChangeCallBack) {
        this.onBannerChangeCallBack = onBannerChangeCallBack;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    public View getmCurrentBlurView() {
        return mCurrentBlurView;
    }

    /**
     * Receives the current resource, the real item count and the real index (virtual position
     * modulo count).
     */
    public interface OnDataChanged {
        void onDataChanged(ModuleDataResource currentItemDate, int all, int currentPosition);
    }

    /**
     * Receives the virtual position and the real item count.
     */
    public interface OnBannerChangeCallBack {
        void getPrimaryItem(int currentPosition, int allSize);
    }
}
