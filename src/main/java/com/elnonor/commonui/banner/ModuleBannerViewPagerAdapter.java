/*
 * Supplies pages to a ViewPager for a banner of BaseInfo items, each page being an inflated layout
 * with a type label and a cover image loaded through Glide. With more than one item, the adapter
 * reports a near-unbounded page count and folds every pager position back into a list index with a
 * modulo, so the banner can be swiped forward without end. The pager's setPrimaryItem calls drive
 * currentPosition, which the change listeners and the click analytics both read, and setData
 * resets it. Once a non-GIF cover has loaded, the image view's height is chosen from the image's
 * height-to-width ratio.
 */
package com.elnonor.commonui.banner;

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
import com.elnonor.commonui.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public  class ModuleBannerViewPagerAdapter extends PagerAdapter {
    /**
     * Owned by the adapter: setData copies elements into it, while getData returns this same list,
     * so edits made through getData reach the pager only after notifyDataSetChanged.
     */
    private List<BaseInfo> mHeaders;
    private Context mContext;
    private View mCurrentView;
    private View mCurrentBlurView;

    /**
     * Shared by all pages and overwritten with each page's cover as that page is built, so it only
     * holds the most recently built cover.
     */
    String imageUrl = "";
    /**
     * Replaced by setData's pageName whenever setData gets a non-null list, and sent with each
     * click event.
     */
    String gaLocationPage = "MainProgramFragment";
    private String moduleId = "";

    /**
     * Raw pager position last made primary, not a list index. The value -1 means none yet, so the
     * first setPrimaryItem after construction or setData always passes the change check.
     */
    private int currentPosition = -1;

    public OnBannerCallBack onBannerCallBack;
    public OnDataChanged onDataChanged;
    private int statusBarHeight;
    /**
     * Computed as 405dp less 44dp less the status bar, worked out in pixels and turned back into
     * dp. It is the height of wide banners and, divided by width375, the lower ratio limit.
     */
    private int height332;
    private int width375;
    private float threshold;
    private int screenWidth;

    public ModuleBannerViewPagerAdapter (Context context) {
        this.mContext = context;
        mHeaders = new ArrayList<>();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        statusBarHeight = Math.min(DisplayUtils.convertPixelToDip(DisplayUtils.getStatusBarHeight(context)), 30);
        height332 =  DisplayUtils.convertPixelToDip(
                DisplayUtils.convertDipToPixel(mContext, 405) -
                        DisplayUtils.convertDipToPixel(mContext, 44)
                        - DisplayUtils.getStatusBarHeight(mContext));
        // Screen width in dp, paired with height332 to form a ratio in dp units.
        width375 = DisplayUtils.convertPixelToDip(this.screenWidth);
        // Height-to-width ratio at which a full-width image would be 405dp tall. For example,
        // 1215px over a 1080px screen gives 1.125.
        threshold = (float) DisplayUtils.convertDipToPixel(mContext, 405) / screenWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = mHeaders.size();
        // Folds the large looping position into a list index. For example, position 1000000 with 3
        // items gives index 1.
        position = position % size;
        BaseInfo headerBean = mHeaders.get(position);
        View view = getView(headerBean, position);
        // Add content .
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // Loop endlessly when there is more than one item.
        int size = mHeaders.size();
        // Integer.MAX_VALUE is why the positions that reach the other methods can be huge, and so
        // why each lookup uses a modulo. A single item gives a count of 1, so it does not scroll.
        if(size >1){
            return Integer.MAX_VALUE;
        }else{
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
        // Remove content.
        if (object instanceof View){
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // all pages are destroyed and rebuilt from the new list instead of showing old views.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, final int position, final Object object) {
        // Stored on every call, even when the position has not changed, so getmCurrentView follows
        // the pager's latest primary page.
        mCurrentView = (View) object;
        // The pager calls this many times for the same page, and comparing against currentPosition
        // makes the callbacks fire once per change. Without onDataChanged neither callback runs,
        // so getPrimaryItem never fires on its own.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && currentPosition != position) {
            currentPosition = position;
            int realPosition = position % mHeaders.size();
            BaseInfo headerBean = mHeaders.get(position % mHeaders.size());
            // onDataChanged receives the list index, while getPrimaryItem below receives the raw
            // pager position.
            onDataChanged.onDataChanged(headerBean, mHeaders.size(), realPosition);
            if (onBannerCallBack != null) {
                onBannerCallBack.getPrimaryItem(position, mHeaders.size(), headerBean);
            }
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Items and page name are replaced only for a non-null list, and a null third argument keeps
     * the old moduleId. The pager shows the new items only after notifyDataSetChanged.
     */
    public void setData(List<BaseInfo> headers, String pageName,String position) {
        if (headers != null) {
            mHeaders.clear();
            mHeaders.addAll(headers);
            gaLocationPage=pageName;
            currentPosition = -1;
        }
        if (position!=null){
            this.moduleId=position;
        }

    }

    public View getView(BaseInfo headerBean, int position) {
        return initItemView(headerBean, position);
    }


    private View initItemView(BaseInfo headerBean, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_banner_viewpage_item, null);
        TextView tvCorner = view.findViewById(R.id.tv_corner);
        // resource_type picks the corner label with case-insensitive matching. Any other value,
        // null included, hides the label but keeps its space.
        if ("ad".equalsIgnoreCase(headerBean.resource_type)) {
            tvCorner.setVisibility(View.VISIBLE);
            tvCorner.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            tvCorner.setBackground(mContext.getResources().getDrawable(R.drawable.ad_label_bg));
        } else if ("live".equalsIgnoreCase(headerBean.resource_type)) {
            tvCorner.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_live));
            tvCorner.setBackgroundColor(Color.parseColor("#BC112C"));
        } else if ("special".equalsIgnoreCase(headerBean.resource_type)) {
            tvCorner.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_special));
            tvCorner.setBackgroundColor(Color.parseColor("#F97635"));
        } else if ("awhile".equalsIgnoreCase(headerBean.resource_type)) {
            tvCorner.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_moment));
            tvCorner.setBackgroundColor(Color.parseColor("#F97635"));
        } else {
            tvCorner.setVisibility(View.INVISIBLE);
        }
        ImageView iv_banner = view.findViewById(R.id.iv_banner);
        // The listener captures the list index this page was built for. The analytics segment
        // instead uses currentPosition modulo the size, which is the page that is primary at click
        // time.
        view.setOnClickListener(v -> {
            if (mContext == null) return;
            if (onBannerCallBack != null) {
                onBannerCallBack.onItemViewClick(position,headerBean);
            }

            // The analytics click event is sent whether or not a callback is set.
            new GAResourceClickSender()
                    .setBaseInfo(headerBean)
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule(moduleId)
                    .addFsLocationSegment(getCurrentPosition()%mHeaders.size())
                    .fireBiuBiu();
        });
        // cover must be non-null, because endsWith is called on it next.
        imageUrl=headerBean.cover;
        //针对gif处理
        if(imageUrl.endsWith("gif")){
            // GIF covers go straight to the helper with a placeholder and skip the ratio-based
            // sizing below.
            GlideLoadUtils.loadImage(this.mContext, ImageUrlUtils.ImageUrl_1080(imageUrl), iv_banner,R.drawable.shape_default_imgview_corner_8);
        }else{
            // Other covers load into a CustomTarget so the decoded size is known before the view
            // is sized.
            Glide.with(this.mContext).load(ImageUrlUtils.ImageUrl_1080(imageUrl)).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Only bitmap drawables can be cropped. Anything else is shown as loaded, with
                    // the layout's own height.
                    if (!(resource instanceof BitmapDrawable)) {
                        Glide.with(mContext).load(resource).into(iv_banner);
                        return;
                    }
                    Bitmap originalBitmap = ((BitmapDrawable) resource).getBitmap();
                    final float pictureWidth = originalBitmap.getWidth();
                    final float pictureHeight = originalBitmap.getHeight();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_banner.getLayoutParams();
                    // Ratio of the decoded bitmap's height to its width. For example, 1080x1350
                    // gives 1.25.
                    float currentRatio = pictureHeight / pictureWidth;
                    final Drawable resultDrawable;
                    // When the image is at least as tall as the threshold, the view height is
                    // fixed at 405dp. A band is cut from the top and the bottom is kept. Example:
                    // with a 1000x1500 image and a threshold of 1.125, the offset is 1500 -
                    // 1000*1.125 = 375. The kept height is 1125. At exactly the threshold, the
                    // offset is 0.
                    if (currentRatio >= threshold) {
                        // Tall image: cut off the top so it fits the banner ratio.
                        int sourceOffset = (int) ((double) (int) pictureHeight - (double) (int) pictureWidth * threshold);
                        // Keeps the full width and everything from sourceOffset down to the bottom
                        // edge.
                        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap, 0, sourceOffset, (int) pictureWidth, (int) pictureHeight - sourceOffset);
                        resultDrawable = new BitmapDrawable(mContext.getResources(), resultBitmap);
                        iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        layoutParams.height = DisplayUtils.convertDipToPixel(mContext, 405.0f);
                        iv_banner.setLayoutParams(layoutParams);
                    } else {
                        // Images in the middle band take a height scaled by bitmap width over
                        // intrinsic width. When both sizes match, as with a 1080x1200 image, the
                        // height is 1200px.
                        if (currentRatio > (float) height332 / width375) {
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            float compressHeight = resource.getIntrinsicHeight() / (intrinsicWidth / pictureWidth);
                            iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            layoutParams.height = (int) compressHeight;
                            iv_banner.setLayoutParams(layoutParams);
                        } else {
                            // Wider images get the fixed height332 dp height and are fitted whole
                            // inside it.
                            iv_banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            layoutParams.height = DisplayUtils.convertDipToPixel(mContext, height332);
                            iv_banner.setLayoutParams(layoutParams);
                        }
                        resultDrawable = resource;
                    }
                    // Sets the already decoded drawable, not the URL, once the view's height has
                    // been set.
                    Glide.with(mContext).load(resultDrawable).into(iv_banner);
                }
            });


        }

        return view;
    }


    public void clearData() {
        mHeaders.clear();
    }

    public List<BaseInfo> getData() {
        return mHeaders;
    }

    public void setOnBannerCallBack(OnBannerCallBack onBannerCallBack) {
        this.onBannerCallBack = onBannerCallBack;
    }

    /**
     * Raw pager position, or -1 before any page is primary. Take it modulo the item count to get a
     * list index, as the click handler does.
     */
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public interface OnBannerCallBack {
        void getPrimaryItem(int headersPosition, int headersSize, BaseInfo headerBean);

        void onItemViewClick(int position, BaseInfo headerBean);
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    public View getmCurrentBlurView() {
        return mCurrentBlurView;
    }

    public interface OnDataChanged {
        void onDataChanged(BaseInfo headerBean, int headersSize, int position);
    }
}
