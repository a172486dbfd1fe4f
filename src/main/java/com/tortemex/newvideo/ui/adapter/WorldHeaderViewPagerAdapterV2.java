/*
 * Supplies the pages of a looping banner pager from a list of VideoInfo items, each page holding
 * only a cover image whose placement depends on the image's shape. With more than one item
 * getCount reports Integer.MAX_VALUE and positions wrap modulo the list size; setPrimaryItem
 * reports each newly settled item to OnDataChanged. The cover is loaded by Glide into a
 * CustomTarget, which reads the image's size, sets the image view's layout parameters from it and
 * then shows the drawable. A click records a banner statistics event, calls OnClickCallBack and
 * opens a screen chosen by resource_type. setData and clearData do not notify the pager
 * themselves.
 */
package com.tortemex.newvideo.ui.adapter;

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
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.basic.BaseFragment;
import com.tortemex.newvideo.umeng.ViewBannerStatisticsEvent;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.video.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldHeaderViewPagerAdapterV2 extends PagerAdapter {

    private static final Logger logger = LoggerFactory.getLogger(WorldHeaderViewPagerAdapterV2.class);
    /**
     * Per instance, and reset by setData. The change callback fires only when the pager position
     * differs from the last one recorded.
     */
    private int currentPosition = -1;   // 当前选中位置

    /**
     * Filled only through setData and cleared through clearData; getData returns this same list
     * object.
     */
    private List<VideoInfo> mHeaders;
    private Context mContext;
    private BaseFragment fragment;
    private String channel_id;
    private int refresh_times;
    /**
     * Public and assigned directly; when null, setPrimaryItem skips the report.
     */
    public OnDataChanged onDataChanged;
    public interface OnDataChanged {
        /**
         * currentPosition here is the index within the list (position modulo size), not the
         * pager's virtual position.
         */
        void onDataChanged(VideoInfo data, int listLength, int currentPosition);
    }
    /**
     * Called on every handled click before navigation; dispatchClickEvent expects it to have been
     * set through setOnClickCallBack.
     */
    public OnClickCallBack onClickCallBack;

    /**
     * viewPager 点击回调
     */
    public interface OnClickCallBack {
        void viewpagerClick();
    }

    /**
     * The list starts empty, so the pager has 0 pages until setData and notifyDataSetChanged.
     */
    public WorldHeaderViewPagerAdapterV2(BaseFragment fragment, Context context, String channel_id) {
        mContext = context;
        this.channel_id = channel_id;
        this.fragment = fragment;
        mHeaders = new ArrayList<>();
    }

    public void increaseRefreshTimes() {
        this.refresh_times++;
    }


    // ----------------------------------------------------------------------
    // 继承PagerAdapter重写方法
    // ----------------------------------------------------------------------

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Virtual position to list index, e.g. position 10 with 4 items gives index 2; with an
        // empty list getCount is 0, so the pager does not request a page.
        int index = position % mHeaders.size();
        View view = getView(mHeaders.get(index), index);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // Only a list of two or more items loops; one item gives a single fixed page.
        if (mHeaders.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return mHeaders.size();
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the view itself.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every live page to be rebuilt on notifyDataSetChanged, so new covers and click
        // targets replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 滑动时触发 回调
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Reports only when the position differs from the last one recorded, e.g. with 3 items,
        // settling on position 5 reports index 2 once, however often this is called for 5.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && currentPosition != position) {
            currentPosition = position;
            VideoInfo mData = mHeaders.get(position % mHeaders.size());
            onDataChanged.onDataChanged(mData, mHeaders.size(), position % mHeaders.size());
        }
        super.setPrimaryItem(container, position, object);
    }

    public void setData(List<VideoInfo> data) {
        // Null input is ignored; otherwise the list is replaced and the recorded position reset so
        // the next primary page is reported.
        if (data != null) {
            mHeaders.clear();
            mHeaders.addAll(data);
            currentPosition = -1;
        }
    }

    private View getView(final VideoInfo header, final int position) {
        return initItemView(header, position);
    }

    /**
     * One field shared by all pages: initItemView resets and fills it before reading it, and reads
     * it only synchronously while building the request, so pages do not pick up each other's URL.
     */
    String imageUrl = "";

    private View initItemView(final VideoInfo header, int position) {
        // No parent is passed because instantiateItem adds the view to the container.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pager_item_world_v2, null);
        ImageView iv_banner = itemView.findViewById(R.id.iv_banner);
        ConstraintLayout cl_whole = itemView.findViewById(R.id.cl_whole);
        // Each page's listener captures its own item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext == null) {
                    return;
                }
                dispatchClickEvent(header);
            }

        });

        // Reset first so that a null header loads an empty URL instead of the previous page's
        // cover.
        imageUrl = "";

        if (header != null) {
            imageUrl = header.cover;
        }

        // Glide refuses a destroyed activity, so no load is started while the main tab activity is
        // finishing or destroyed; the page then stays without an image.
        if (mContext == null || (mContext instanceof ActivityMainTab && (((ActivityMainTab) mContext).isFinishing() || ((ActivityMainTab) mContext).isDestroyed()))) {
            logger.debug("Picture loading failed,context is null");
        } else {

            // DiskCacheStrategy.RESOURCE caches the decoded result rather than the original source
            // data.
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_750(imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            // getMinimumWidth and getMinimumHeight return the drawable's intrinsic
                            // size, or 0 when it has none.
                            int imageWidth = resource.getMinimumWidth();
                            int imageHeight = resource.getMinimumHeight();


                            LogUtil.Le(" 計算高度", "imageWidth = " + imageWidth + " imageHeight = " + imageHeight);
                            // With a zero side the inflated layout parameters are kept and the
                            // image is still displayed below.
                            if (imageHeight == 0 || imageWidth == 0) {

                            } else {
                                // 竖图铺满，横图下移让出标题栏与状态栏
                                if (imageHeight > imageWidth) {
                                    // In both branches top and bottom are constrained to the root,
                                    // which centres the image vertically; a portrait image such as
                                    // 720×1280 takes this branch with no margins.
                                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                                    );

                                    layoutParams.setMargins(
                                            0,
                                            0,
                                            0,
                                            0
                                    );
                                    layoutParams.topToTop = cl_whole.getId();
                                    layoutParams.bottomToBottom = cl_whole.getId();
                                    iv_banner.setLayoutParams(layoutParams);

                                } else {
                                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                                    );

                                    // The top margin is 44 dp plus the status bar height, e.g. 132
                                    // px and 72 px give 204 px; a square image (equal sides) also
                                    // ends up here.
                                    layoutParams.setMargins(
                                            0,
                                            DisplayUtils.convertDipToPixel(44) + DisplayUtils.getStatusBarHeight(mContext),
                                            0,
                                            0
                                    );
                                    layoutParams.topToTop = cl_whole.getId();
                                    layoutParams.bottomToBottom = cl_whole.getId();
                                    iv_banner.setLayoutParams(layoutParams);
                                }
                            }

                            // The drawable already loaded by the target is shown through a second
                            // Glide request aimed at the image view.
                            Glide.with(mContext)
                                    .load(resource)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(iv_banner);
                        }

                        // Left empty because this target never keeps the drawable, so there is
                        // nothing to release.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        return itemView;
    }

    /**
     * @param vi 区分内容跳转
     */
    private void dispatchClickEvent(VideoInfo vi) {
        // Without a resource_type a click does nothing at all.
        if (vi == null || TextUtils.isEmpty(vi.resource_type)) {
            return;
        }
        viewBanner(vi);
        String type = vi.resource_type;
        LogUtil.Le("WorldHeaderViewPagerAdapter", " 點擊的type為 ： " + type);
        // Statistics first, then the callback, then navigation; types are matched exactly and
        // case-sensitively, and an unknown type gets statistics and the callback but no
        // navigation.
        onClickCallBack.viewpagerClick();

        if ("video".equals(type)) {
            handleVideo(vi);
        } else if ("special".equals(type)) {
            handleTopic(vi);
        } else if ("live".equals(type)) {
            handleLive(vi);
        } else if ("program".equals(type)) {
            handleProgram(vi);
        } else if ("article".equals(type)) {
            handleArticle(vi);
        } else if ("ad".equals(type)) {
            // 廣告連接
            handleAd(vi);
        } else if ("label".equals(type)) {
            // 跳轉標籤頁
            handleLabel(vi);
        } else if ("awhile".equals(type)) {
            // 微視頻
            handleAwhile(vi);
        }

    }

    /**
     * 跳轉到微視頻
     */
    private void handleAwhile(VideoInfo vi) {
        IntentUtils.startMomentVideoActivity(mContext, vi.resource_id, null);
    }

    /**
     * 直接跳转到标签页
     */
    private void handleLabel(VideoInfo vi) {
        // Takes the first label only, so a label item needs at least one entry in labels.
        IntentUtils.startArticleLableActivity(mContext, vi.labels.get(0), "");
    }

    /**
     * 跳转到广告
     */
    private void handleAd(VideoInfo vi) {
        // Ads are routed by their ad-specific fields and the full item, not by resource_id.
        IntentUtils.adsRedirect(mContext, vi.adUrl, vi.ad_resource_type, vi.ad_resource_id, vi.source, vi);
    }

    /**
     * Banner 点击统计
     */
    private void viewBanner(final VideoInfo data) {
        // The title, type and id of the clicked item are sent as one statistics event.
        String bannerTitle = data.title;
        String bannerType = data.resource_type;
        String bannerId = data.resource_id;
        new ViewBannerStatisticsEvent(bannerTitle, bannerType, bannerId).statisticsEvent(mContext);
    }

    /**
     * 直播
     */
    private void handleLive(VideoInfo vi) {
        // The video, special, live, program, article and awhile handlers each navigate by
        // resource_id alone.
        IntentUtils.startLiveDetailActivity(mContext, vi.resource_id);
    }

    /**
     * 节目
     */
    private void handleProgram(VideoInfo vi) {
        IntentUtils.toProgramActivity(mContext, vi.resource_id);
    }

    /**
     * 文章
     */
    private void handleArticle(VideoInfo vi) {
        IntentUtils.toArticleDetailActivity(mContext, vi.resource_id, null);
    }

    /**
     * 专题
     */
    private void handleTopic(VideoInfo vi) {
        IntentUtils.toTopicWebViewDetailActivity(mContext, vi.resource_id, null);
    }

    /**
     * 视频
     */
    private void handleVideo(VideoInfo vi) {
        IntentUtils.toVideoDetailActivity(mContext, vi.resource_id);
    }

    public void clearData() {
        // After this and notifyDataSetChanged, getCount is 0 and the pager shows no pages.
        mHeaders.clear();
    }

    public List<VideoInfo> getData() {
        // The live list rather than a copy; edits through it need notifyDataSetChanged to show.
        return mHeaders;
    }

    // -----------------------------------------------------------------------
    // 监听 点击
    // -----------------------------------------------------------------------

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

}
