/*
 * Backs a looping home banner pager. With more than one header, getCount reports Integer.MAX_VALUE
 * and every position is folded back onto the list by modulo; one header or none gives an ordinary
 * count. A page is either an ad view, for ad_hw entries while that ad config is enabled, or an
 * inflated image card with an optional title, a type tag and a click handler that sends a click
 * event and opens the resource. setPrimaryItem sends display events the first time each header is
 * shown and passes the current header to the OnDataChanged listener. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds all pages; that is how list changes reach the
 * pager.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.firebase.FirBaseAnalyticsSender;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.business.ads.HwAdsConfig;
import com.tortemex.newvideo.umeng.ViewBannerStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.HWAdBigImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeaderViewPagerAdapterV6 extends PagerAdapter {
    private static final Logger logger = LoggerFactory.getLogger(HeaderViewPagerAdapterV6.class);
    /**
     * Per instance. It holds the last adapter position that setPrimaryItem handled.
     */
    private int currentPosition = -1;
    private int refresh_times;
    private Context mContext;
    private List<BaseInfo> mHeaders;
    private String channel_id;
    /**
     * Read only when a page is built, so changing it affects pages created afterwards, not pages
     * already on screen.
     */
    private boolean showTitle = false;
    /**
     * Compared with contains, so equals on BaseInfo decides duplicates; it is never cleared here,
     * so a header that comes back after setData is not reported again.
     */
    private List<BaseInfo> mReportedGAHeaders;//已经上报the pv data.
    /**
     * While this is null, setPrimaryItem skips both reporting and the callback and only calls the
     * superclass.
     */
    public HeaderViewPagerAdapterV6.OnDataChanged onDataChanged;
    private BaseFragment fragment;

    public HeaderViewPagerAdapterV6(BaseFragment fragment, Context context, String channel) {
        mContext = context;
        channel_id = channel;
        this.fragment = fragment;
        this.mHeaders = new ArrayList<>();
        this.mReportedGAHeaders = new ArrayList<>();
    }

    public void increaseRefreshTimes() {
        this.refresh_times++;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the virtual position onto the list, e.g. with 3 headers position 7 becomes 1, and
        // that folded index is what getView receives; an empty list never gets here because
        // getCount is then 0.
        position = position % mHeaders.size();
        View view = getView(mHeaders.get(position), position);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }


    @Override
    public int getCount() {
        // For example, 1 header gives a count of 1 with no looping, and 0 headers give 0.
        return mHeaders.size() > 1 ? Integer.MAX_VALUE : mHeaders.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object returned by instantiateItem is its own root view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as gone on notify, so the pager destroys and rebuilds all pages,
        // picking up new data at the folded positions.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager can call this again for the page already shown; the currentPosition check
        // makes those repeat calls do nothing here.
        if (null != onDataChanged && null != mHeaders && mHeaders.size() != 0 && currentPosition != position) {
            currentPosition = position;
            // Same folding as instantiateItem, e.g. virtual position 5 with 2 headers maps to
            // entry 1.
            int realIndex = position % mHeaders.size();
            BaseInfo baseInfo = mHeaders.get(realIndex);

            if (!mReportedGAHeaders.contains(baseInfo)) {
                // Google Analytics Resource Data Send
                FirBaseAnalyticsSender gaResourceViewDisplaySender = new GAResourceViewDisplaySender()
                        .setResourceInfo(baseInfo)
                        .addFsLocationSegment(realIndex);

                gaResourceViewDisplaySender.fireBiuBiu();
                // Google Analytics Segment Data Send
                FirBaseAnalyticsSender gaSegmentDisplaySender = new GASegmentDisplaySender()
                        .addFsID(String.valueOf(realIndex))
                        .addFsLocationSegment(realIndex);
                gaSegmentDisplaySender.fireBiuBiu();

                mReportedGAHeaders.add(baseInfo);
            }

            // Runs on every page change, even for headers already reported, passing the folded
            // index and the current list size.
            onDataChanged.onDataChanged(baseInfo, mHeaders.size(), realIndex);
        }
        super.setPrimaryItem(container, position, object);
    }

    public void setData(List<BaseInfo> data) {
        // A null list leaves the current data in place; neither branch notifies the pager, so
        // callers must call notifyDataSetChanged to see the change.
        if (null != data) {
            this.mHeaders.clear();
            mHeaders.addAll(data);
            // Resetting the position lets the next setPrimaryItem report and call back even if the
            // pager is still on the same virtual position.
            currentPosition = -1;
        }
    }

    private View getView(BaseInfo header, int position) {
        // The ad view is used only when both the ad config is enabled and the type is exactly
        // ad_hw; otherwise even ad_hw entries get the normal image card.
        if (HwAdsConfig.INSTANCE.isEnable() && "ad_hw".equals(header.resource_type)) {
            HWAdBigImageView view = new HWAdBigImageView(mContext);
            view.setType(3);
            // drop the ad entry when the ad cannot be shown
            view.loadAd(header, () -> {
                // Removes this entry by identity because the list may have changed since the
                // view was built, then refreshes the pager.
                if (mHeaders.remove(header)) {
                    notifyDataSetChanged();
                }
                return null;
            });
            return view;
        } else {
            return initItemView(header, position);
        }
    }

    public interface OnDataChanged {
        void onDataChanged(BaseInfo baseInfo, int size, int position);
    }

    private View initItemView(BaseInfo header, int position) {
        // Inflating with a null root drops the layout params of the XML root; the pager's addView
        // supplies its own.
        View video_item = LayoutInflater.from(mContext).inflate(R.layout.pager_item_v6, null);
        TextView title = (TextView) video_item.findViewById(R.id.title);
        View blur0 = video_item.findViewById(R.id.blur0);
        View blur1 = video_item.findViewById(R.id.blur1);
        RelativeLayout imageContent = video_item.findViewById(R.id.image_content);
        if (showTitle) {
            title.setVisibility(View.VISIBLE);
            title.setText(header.title);
            // The blur overlays appear only with a non-empty title; a null or empty title hides
            // them while the title view itself stays visible.
            if (header.title != null && !header.title.equals("")) {
                blur0.setVisibility(View.VISIBLE);
                blur1.setVisibility(View.VISIBLE);
            } else {
                blur0.setVisibility(View.GONE);
                blur1.setVisibility(View.GONE);
            }
        } else {
            title.setVisibility(View.GONE);
        }

        TextView tag = video_item.findViewById(R.id.tag);
        // Types are matched case-insensitively; any other type hides the tag with INVISIBLE, so it
        // still takes up its space.
        if ("ad".equalsIgnoreCase(header.resource_type)) {
            tag.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_text_color_disabled));
        } else if ("live".equalsIgnoreCase(header.resource_type)) {
            tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_live));
            tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_error5_hover));
        } else if ("special".equalsIgnoreCase(header.resource_type)) {
            tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_special));
            tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_error5_hover));
        } else if ("awhile".equalsIgnoreCase(header.resource_type)) {
            tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_moment));
            tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_error5_hover));
        } else {
            tag.setVisibility(View.INVISIBLE);
        }

        final ImageView imageData = video_item.findViewById(R.id.image);
        video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext == null) {
                    return;
                }
                    dispatchClickEvent(header);
            }
        });
        int width;
        // Uses the shorter window side minus 32dp for the image height only, since width stays
        // MATCH_PARENT; e.g. a 1080px portrait width at density 3 gives 1080 - 96 = 984, and 984 *
        // 0.56 = 551.04, truncated to 551px.
        if (DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight()) {
            width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(mContext, 32.f);
        } else {
            width = DisplayUtils.getWindowHeight() - DisplayUtils.convertDipToPixel(mContext, 32.f);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 0.56f));
        imageContent.setLayoutParams(layoutParams);
        imageData.setScaleType(ImageView.ScaleType.FIT_XY);
        String picUrl = header != null ? header.cover : "";
        // mContext must be an Activity here; any other context fails on this cast.
        Activity context = (Activity) mContext;

        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            // Loads the 750 URL variant with the application context and a default colour drawable
            // as placeholder, and only while the activity is alive.
            GlideLoadUtils.loadImage(IfengApplication.getAppContext(), ImageUrlUtils.ImageUrl_750(picUrl), imageData, R.drawable.shape_default_imgview_color);
        } else {
            logger.debug("Picture loading failed,context is null");
        }
        return video_item;
    }

    private void dispatchClickEvent(BaseInfo baseInfo) {
        // Entries without a resource type neither send a click event nor open anything.
        if (null == baseInfo || TextUtils.isEmpty(baseInfo.resource_type)) {
            return;
        }
        // Google Analytics Resource Click Data Send
        FirBaseAnalyticsSender gaResourceClickSender = new GAResourceClickSender()
                .setResourceInfo(baseInfo)
                .addFsLocationSegment(mHeaders.indexOf(baseInfo));
        gaResourceClickSender.fireBiuBiu();

        viewBanner(baseInfo);
        // The event is sent before the resource screen opens.
        IntentUtils.startResourceActivity(mContext, baseInfo);
    }

    private void handleAwhile(BaseInfo baseInfo) {
        IntentUtils.startMomentVideoActivity(mContext, baseInfo.resource_id, null);
    }

    private void handleLabel(BaseInfo baseInfo) {
        //标签跳转文章列表
        List<String> labels = baseInfo.labels;
        IntentUtils.startArticleLableActivity(mContext, labels.get(0), "");
    }

    private void viewBanner(BaseInfo baseInfo) {
        new ViewBannerStatisticsEvent(baseInfo.title, baseInfo.resource_type, baseInfo.resource_id
        ).statisticsEvent(mContext);
    }

    private void handleJumpAdWebView(BaseInfo baseInfo) {
        IntentUtils.adsRedirect(mContext, baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id,
                baseInfo.source, baseInfo);
    }

    private void handleLive(BaseInfo baseInfo) {
        IntentUtils.toLiveDetailActivity(mContext, baseInfo.resource_id);
    }

    private void handleProgram(BaseInfo baseInfo) {
        IntentUtils.toProgramActivity(mContext, baseInfo.resource_id);
    }

    private void handleArticle(BaseInfo baseInfo) {
        IntentUtils.toArticleDetailActivity(mContext, baseInfo.resource_id, null);
    }

    private void handleTopic(BaseInfo baseInfo) {
        IntentUtils.toTopicWebViewDetailActivity(mContext, baseInfo.resource_id, null);
    }

    private void handleVideo(BaseInfo baseInfo) {
        IntentUtils.toVideoDetailActivity(mContext, baseInfo.get_id());
    }

    /**
     * Empties the list without notifying the pager or resetting currentPosition; the pager
     * reflects it only after notifyDataSetChanged.
     */
    public void clearData() {
        this.mHeaders.clear();
    }

    /**
     * Returns the live list the adapter uses, so changes made through it act on the adapter's data
     * directly.
     */
    public List<BaseInfo> getData() {
        return mHeaders;
    }
}
