/*
 * Feeds a ViewPager with banner pages built from a list of FocusInfo items, and turns two or more
 * items into an endless loop by reporting Integer.MAX_VALUE pages and mapping each position back
 * with a modulo. Each page is inflated fresh in instantiateItem and filled with a title, a date, a
 * type tag and a cover image. A tap on a page sends an analytics click, logs a banner statistic
 * and opens a screen chosen by resource_type. setPrimaryItem reports each newly settled page to
 * the OnDataChanged listener and, when setGAParams has supplied a page and module, also sends
 * display events; setData resets the last reported position so the first page after new data is
 * reported again.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.analytics.GAResourceViewDisplaySender;
import com.tortemex.newvideo.analytics.GASegmentDisplaySender;
import com.tortemex.newvideo.bean.FocusInfo;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.basic.BaseFragment;
import com.tortemex.newvideo.umeng.ViewBannerStatisticsEvent;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ViewUtil;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeaderViewPagerAdapter extends PagerAdapter {

    /**
     * Used only to log that a cover image was not requested because the context was missing or
     * finishing.
     */
    private static final Logger logger = LoggerFactory.getLogger(HeaderViewPagerAdapter.class);

    private Context mContext;

    private List<FocusInfo> mHeaders;
    private String channel_id;
    private int refresh_times;

    private BaseFragment fragment;

    /**
     * Display events in setPrimaryItem need all three set through setGAParams: the flag true and
     * both strings non-null. Click events in dispatchClickEvent read moduleId and gaLocationPage
     * whatever the flag says.
     */
    private boolean needUploadGA = false;
    private String gaLocationPage = null;
    private String moduleId = null;
    /**
     * Per instance. setPrimaryItem reports only when the primary position differs from the last
     * one stored here.
     */
    private int currentPosition = -1;

    public void increaseRefreshTimes() {
        refresh_times++;
    }

    public void setGAParams(boolean isUpload, String gaLocationPage, String moduleId) {
        this.needUploadGA = isUpload;
        this.gaLocationPage = gaLocationPage;
        this.moduleId = moduleId;
    }

    public HeaderViewPagerAdapter(BaseFragment fragment, Context context, String classify) {
        this.mContext = context;
        this.channel_id = classify;
        this.fragment = fragment;
        mHeaders = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // With two or more items the pager sees Integer.MAX_VALUE pages so it can scroll without
        // end, and instantiateItem and setPrimaryItem fold positions back with a modulo. With zero
        // or one item the real size is returned, so a single banner does not loop and an empty
        // list shows nothing.
        int size = mHeaders.size();
        if (size > 1) {
            return Integer.MAX_VALUE;
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Maps a looping position to a list index, for example position 7 with 3 items gives index
        // 1. getCount returns 0 for an empty list, so the pager never asks for a page and the
        // modulo by zero is not reached.
        position %= mHeaders.size();
        View view = getView(mHeaders.get(position), position);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are plain Views, because instantiateItem returns the inflated view itself as the
        // page key.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * PagerAdapter中没有notifyItemRangeInserted方法。没有更好的方法，只能采用此方法重绘内容、、
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // 这里必须是POSITION_NONE 否则，无法重画
        return POSITION_NONE;
    }

    /**
     * Unlike setData, this leaves currentPosition alone. As with any PagerAdapter change,
     * notifyDataSetChanged must follow before the pager asks for pages again.
     */
    public void clearData() {
        mHeaders.clear();
    }

    /**
     * Returns the live backing list, so changes made by the caller change what the pager shows.
     */
    public List<FocusInfo> getData() {
        return mHeaders;
    }

    /**
     * 设置数据源。
     *
     * @param list
     */
    public void setData(List<FocusInfo> list) {
        // A null list keeps the current items and the last reported position unchanged.
        if (list != null) {
            mHeaders.clear();
            mHeaders.addAll(list);
            // Without this reset, a primary page at the same position as before the refresh would
            // not be reported to the listener or to analytics.
            currentPosition = -1;
        }
    }

    private View getView(FocusInfo item, int position) {

        /***普通轮播图***/
        return initItemView(item, position);
    }


    private View initItemView(FocusInfo item, int position) {
        final FocusInfo header = item;
        // A new view is inflated for every instantiateItem call and nothing is recycled.
        // getItemPosition returning POSITION_NONE relies on this so that pages rebuild from the
        // new data.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_item, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView timeTv = (TextView) view.findViewById(R.id.time);
        View blur0View = view.findViewById(R.id.blur0);
        View blur1View = view.findViewById(R.id.blur1);
        RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.image_content);
        titleTv.setText(header.title);
        // 轮播图标题阴影
        if (header.title == null || header.title.equals("")) {
            blur0View.setVisibility(View.GONE);
            blur1View.setVisibility(View.GONE);
        } else {
            blur0View.setVisibility(View.VISIBLE);
            blur1View.setVisibility(View.VISIBLE);
        }

        try {
            // If created_time cannot be parsed, the stack trace is printed and the time view keeps
            // its layout text.
            timeTv.setText(DateUtils.DateFormatToTodayNoHourMin(header.created_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This check is case-sensitive, while the tag checks below ignore case, so only a
        // lowercase "ad" hides the time.
        if ("ad".equals(header.resource_type)) {
            timeTv.setVisibility(View.INVISIBLE);
        }
        TextView tagTv = (TextView) view.findViewById(R.id.tag);
        // Only ad, live, special and awhile items get a tag label with a corner background. Any
        // other type, including video, program, article and label, leaves the tag invisible, which
        // keeps its space in the layout.
        if ("ad".equalsIgnoreCase(header.resource_type)) {
            tagTv.setText("推廣");
            tagTv.setBackground(ViewUtil.createCornerDrawable(mContext, 2, ContextCompat.getColor(mContext, R.color.color_text_assistant)));
        } else if ("live".equalsIgnoreCase(header.resource_type)) {
            tagTv.setText("直播");
            tagTv.setBackground(ViewUtil.createCornerDrawable(mContext, 2, Color.parseColor("#FFEB3832")));
        } else if ("special".equalsIgnoreCase(header.resource_type)) {
            tagTv.setText("專題");
            tagTv.setBackground(ViewUtil.createCornerDrawable(mContext, 2, Color.parseColor("#FFEB3832")));
        } else if ("awhile".equalsIgnoreCase(header.resource_type)) {
            tagTv.setText("片刻");
            tagTv.setBackground(ViewUtil.createCornerDrawable(mContext, 2, Color.parseColor("#FFEB3832")));
        } else {
            tagTv.setVisibility(View.INVISIBLE);
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when there is no context to start a screen from.
                if (mContext == null) return;
                dispatchClickEvent(header);
            }
        });
        //如果是竖屏
        if (DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight()) {
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(mContext, 32f)) * 0.56f)));
        } else {
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DisplayUtils.getWindowHeight() - DisplayUtils.convertDipToPixel(mContext, 32f)) * 0.56f)));
        }

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String url = "";
        if (header != null) {
            url = header.cover;
        }
        // The image is requested only when a context exists and, if it is ActivityMainTab, that
        // activity is neither finishing nor destroyed. Glide is given the application context, not
        // mContext.
        if (mContext != null && (!(mContext instanceof ActivityMainTab) || (!((ActivityMainTab) mContext).isFinishing()
                && !((ActivityMainTab) mContext).isDestroyed()))) {
            GlideLoadUtils.loadImage(IfengApplication.getAppContext(), ImageUrlUtils.ImageUrl_750(url), imageView, R.drawable.shape_default_imgview_color);
        } else {
            logger.debug("Picture loading failed,context is null");
        }
        return view;
    }


    /**
     * 根据资源type智能分发点击事件事件
     */
    private void dispatchClickEvent(FocusInfo info) {
        // Items with no type send no analytics and open nothing.
        if (info == null || TextUtils.isEmpty(info.resource_type)) return;
        // GAResourceClick
        new GAResourceClickSender().setResourceInfo(info)
                .addFsLocationModule(moduleId)
                .addFsLocationPage(gaLocationPage)
                .addFsLocationSegment(mHeaders.indexOf(info))
                .fireBiuBiu();

        viewBanner(info);

        String resource_type = info.resource_type;

        // 1、视频
        if ("video".equals(resource_type)) {
            handleVideo(info);
            // 2、专题
        } else if ("special".equals(resource_type)) {
            handleTopic(info);
            // 3、直播
        } else if ("live".equals(resource_type)) {
            handleLive(info);
            // 4、栏目
        } else if ("program".equals(resource_type)) {
            handleProgram(info);
            // 5、文章
        } else if ("article".equals(resource_type)) {
            handleArticle(info);
            // 6、推广
        } else if ("ad".equals(resource_type)) {
            handleJumpAdWebView(info);
            // 7、标签
        } else if ("label".equals(resource_type)) {
            handleLabel(info);
        } else if ("awhile".equals(resource_type)) {
            handleAwhile(info);
        }
    }

    private void handleAwhile(FocusInfo info) {
        IntentUtils.startMomentVideoActivity(mContext, info.resource_id, null);
    }

    private void handleLabel(FocusInfo info) {
        // Opens the screen for the first label only, so the item's labels list must hold at least
        // one entry.
        IntentUtils.startArticleLableActivity(mContext, info.labels.get(0), "");
    }

    private void viewBanner(FocusInfo info) {
        new ViewBannerStatisticsEvent(info.title, info.resource_type, info.resource_id).statisticsEvent(mContext);
    }

    private void handleJumpAdWebView(FocusInfo info) {
        IntentUtils.adsRedirect(mContext, info.adUrl, info.ad_resource_type, info.ad_resource_id, info.source, info);
    }

    private void handleLive(FocusInfo info) {
        IntentUtils.startLiveDetailActivity(mContext, info.resource_id);
    }

    private void handleProgram(FocusInfo info) {
        IntentUtils.toProgramActivity(mContext, info.resource_id);
    }


    private void handleArticle(FocusInfo info) {
        IntentUtils.toArticleDetailActivity(mContext, info.resource_id, null);
    }

    private void handleTopic(FocusInfo info) {
        IntentUtils.toTopicWebViewDetailActivity(mContext, info.resource_id, null);
    }


    private void handleVideo(FocusInfo info) {
        IntentUtils.toVideoDetailActivity(mContext, info.resource_id);
    }


    /**
     * Receives the newly primary item, the number of items in the list and that item's list index,
     * not the looping pager position.
     */
    public interface OnDataChanged {
        /*** 　数据改变时，调用　**/
        void onDataChanged(FocusInfo data, int totalCount, int position);
    }

    /**
     * setPrimaryItem does nothing while this is null, and that includes the GA display events.
     */
    public OnDataChanged onDataChanged;

    /**
     * 本页面绘制完成调用
     *
     * @param container 父视图
     * @param position  顺序
     * @param object    当前item
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Reports a page only once per change of primary position. The pager may call this
        // repeatedly for the same position, and those repeat calls are skipped.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0 && currentPosition != position) {
            currentPosition = position;
            // For example, pager position 5 with 3 items gives index 2.
            int index = position % mHeaders.size();
            FocusInfo data = mHeaders.get(index);
            if (gaLocationPage != null && needUploadGA && moduleId != null) {

                //记录资源位事件
                new GAResourceViewDisplaySender()
                        .setResourceInfo(data)
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule(moduleId)
                        .addFsLocationSegment(index)
                        .fireBiuBiu();
                // The segment display uses the list index, turned into a string, as its ID.
                new GASegmentDisplaySender()
                        .addFsID("" + index)
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule(moduleId)
                        .addFsLocationSegment(index)
                        .fireBiuBiu();
            }
            onDataChanged.onDataChanged(data, mHeaders.size(), index);
        }

        // Called in every case, whether or not anything was reported.
        super.setPrimaryItem(container, position, object);
    }
}
