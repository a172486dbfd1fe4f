/*
 * Supplies the pages of a looping banner pager from a list of VideoInfo items; each page shows a
 * title, an optional tag and a cover image in a 16:9 area. With more than one item the pager is
 * given Integer.MAX_VALUE pages, and every position is reduced modulo the list size, so scrolling
 * wraps around the list. setPrimaryItem reports each newly settled item to the OnDataChanged
 * listener. A click records a banner statistics event, calls the OnClickCallBack and opens a
 * screen chosen by the item's resource_type. setData and clearData change the list without
 * notifying the pager, so callers follow them with notifyDataSetChanged.
 */
package com.tortemex.newvideo.ui.adapter;

import com.elnonor.commonui.banner.ModuleBannerViewPagerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.umeng.ViewBannerStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.elnonor.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldHeaderViewPagerAdapter extends PagerAdapter {

    private static final Logger logger = LoggerFactory.getLogger(WorldHeaderViewPagerAdapter.class);
    /**
     * Per instance, and reset by setData. The change callback fires only when the pager position
     * differs from the last one recorded.
     */
    private int currentPosition = -1;   // 当前选中位置

    /**
     * Created once in the constructor and afterwards only cleared or refilled, so getData always
     * hands out this same list object.
     */
    private List<VideoInfo> mHeaders;
    private Context mContext;
    private BaseFragment fragment;
    private String channel_id;
    private int refresh_times;
    /**
     * Public and assigned directly by the owner; while it is null, setPrimaryItem reports nothing.
     */
    public OnDataChanged onDataChanged;
    /**
     * Receives the item now shown, the list size, and that item's index within the list (0 to
     * size-1) rather than the raw pager position.
     */
    public interface OnDataChanged {
        void onDataChanged(VideoInfo data, int listLength, int currentPosition);
    }
    /**
     * dispatchClickEvent calls this directly, so it has to be set through setOnClickCallBack
     * before a page whose item has a resource_type can be clicked.
     */
    public OnClickCallBack onClickCallBack;

    /**
     * viewPager 点击回调
     */
    public interface OnClickCallBack {
        void viewpagerClick();
    }

    /**
     * The context is kept for inflating, image loading and navigation; the list starts empty, so
     * getCount is 0 until data is set and the pager is notified.
     */
    public WorldHeaderViewPagerAdapter(BaseFragment fragment, Context context, String channel_id) {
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
        // Maps the virtual position back into the list, e.g. position 7 with 3 items gives index
        // 1; getCount returns 0 for an empty list, so the pager does not ask for a page then.
        int index = position % mHeaders.size();
        View view = getView(mHeaders.get(index), index);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // A single item gives 1 page and so does not loop; an empty list gives 0.
        if (mHeaders.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return mHeaders.size();
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed from the container when the pager drops them; they are never reused.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every live page, so new
        // data is drawn even at positions that did not change.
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
        // The pager can call this repeatedly for the same page, so only a change of position is
        // reported, e.g. with 4 items, position 9 reports index 1 once and a move to 10 reports
        // index 2.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && currentPosition != position) {
            currentPosition = position;
            VideoInfo mData = mHeaders.get(position % mHeaders.size());
            onDataChanged.onDataChanged(mData, mHeaders.size(), position % mHeaders.size());
        }
        super.setPrimaryItem(container, position, object);
    }

    public void setData(List<VideoInfo> data) {
        // A null list leaves both the data and the recorded position unchanged.
        if (data != null) {
            mHeaders.clear();
            mHeaders.addAll(data);
            // Resetting to -1 makes the next setPrimaryItem report even if the pager stays at the
            // same position.
            currentPosition = -1;
        }
    }

    private View getView(final VideoInfo header, final int position) {
        return initItemView(header, position);
    }

    private View initItemView(final VideoInfo header, int position) {
        // Inflated without a parent because instantiateItem adds the view to the container itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pager_item_world, null);
        TextView title = itemView.findViewById(R.id.title);
        RelativeLayout imgContent = itemView.findViewById(R.id.image_content);
        title.setText(header.title);

        // 添加角标
        TextView mTag = itemView.findViewById(R.id.tag);

        // 根據資源類型設置角標
        if ("ad".equalsIgnoreCase(header.resource_type)) {
            mTag.setText("推廣");
            mTag.setBackgroundColor(Color.parseColor("#7f000000"));
        } else if ("live".equalsIgnoreCase(header.resource_type)) {
            mTag.setText("直播");
            mTag.setBackgroundColor(Color.parseColor("#BC112C"));
        } else if ("special".equalsIgnoreCase(header.resource_type)) {
            mTag.setText("專題");
            mTag.setBackgroundColor(Color.parseColor("#F97635"));
        } else if ("awhile".equalsIgnoreCase(header.resource_type)) {
            mTag.setText("片刻");
            mTag.setBackgroundColor(Color.parseColor("#F97635"));
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so pages with and without a tag
            // lay out alike.
            mTag.setVisibility(View.INVISIBLE);
        }

        ImageView image = itemView.findViewById(R.id.image);
        // The listener captures this page's item, so each page navigates for its own header.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext == null) {
                    return;
                }
                dispatchClickEvent(header);
            }

        });

        // 以屏幕较短边计算 16:9 的图片区域高度
        int windowWidth = 0;
        if (DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight()) {
            windowWidth = DisplayUtils.getWindowWidth();
        } else {
            windowWidth = DisplayUtils.getWindowHeight();
        }
        // 0.5625 is 9/16: a shorter screen side of 1080 px gives an image area 607 px high (607.5
        // cast to int).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (windowWidth * 0.5625f));
        imgContent.setLayoutParams(layoutParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        String url = header != null ? header.cover : "";
        // Glide refuses to start a load for a destroyed activity, so the load is skipped while the
        // main tab activity is finishing or destroyed, leaving the image empty.
        if (mContext == null || (mContext instanceof ActivityMainTab && (((ActivityMainTab) mContext).isFinishing() || ((ActivityMainTab) mContext).isDestroyed()))) {
            logger.debug("Picture loading failed,context is null");
        } else {

            // The cover URL goes through ImageUrlUtils.ImageUrl_750 and is drawn with FIT_XY,
            // which stretches it to fill the fixed 16:9 area.
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_750(url))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(image);

        }
        return itemView;
    }

    /**
     * @param vi 区分内容跳转
     */
    private void dispatchClickEvent(VideoInfo vi) {
        // An item with no resource_type is ignored entirely: no statistics, no callback and no
        // navigation.
        if (vi == null || TextUtils.isEmpty(vi.resource_type)) {
            return;
        }
        viewBanner(vi);
        String type = vi.resource_type;
        LogUtil.Le("WorldHeaderViewPagerAdapter", " 點擊的type為 ： " + type);
        // Order is statistics, then callback, then navigation; types are compared exactly and
        // case-sensitively, and an unmatched type still records the event and fires the callback
        // but opens nothing.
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
        // Only the first label is used, so a label item is expected to carry at least one.
        IntentUtils.startArticleLableActivity(mContext, vi.labels.get(0), "");
    }

    /**
     * 跳转到广告
     */
    private void handleAd(VideoInfo vi) {
        // The redirect is driven by the ad fields of the item rather than resource_id, and the
        // whole item is passed along as well.
        IntentUtils.adsRedirect(mContext, vi.adUrl, vi.ad_resource_type, vi.ad_resource_id, vi.source, vi);
    }

    /**
     * Banner 点击统计
     */
    private void viewBanner(final VideoInfo data) {
        // Reports the title, type and id of the clicked item as one statistics event.
        String bannerTitle = data.title;
        String bannerType = data.resource_type;
        String bannerId = data.resource_id;
        new ViewBannerStatisticsEvent(bannerTitle, bannerType, bannerId).statisticsEvent(mContext);
    }

    /**
     * 直播
     */
    private void handleLive(VideoInfo vi) {
        // Like the other handlers except the ad and label ones, this navigates by resource_id
        // alone.
        IntentUtils.toLiveDetailActivity(mContext, vi.resource_id);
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
        // With the list empty, getCount drops to 0 once the pager is notified.
        mHeaders.clear();
    }

    public List<VideoInfo> getData() {
        // Returns the live list rather than a copy; changes made through it reach the pager only
        // after notifyDataSetChanged.
        return mHeaders;
    }

    // -----------------------------------------------------------------------
    // 监听 点击
    // -----------------------------------------------------------------------

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

}
