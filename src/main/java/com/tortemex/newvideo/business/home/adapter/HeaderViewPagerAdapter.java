/*
 * Feeds a ViewPager with a looping carousel of FocusInfo headers. With more than one header the
 * count is Integer.MAX_VALUE, and each pager position is reduced modulo the list size, so
 * scrolling past the last header comes back to the first. Each page is built either as a
 * third-party native ad view or as an inflated card with title, date, type tag and cover image.
 * setData replaces the list, and setPrimaryItem reports each newly shown header to the
 * OnDataChanged listener, sending view-display events when setGAParams enabled them. A click on a
 * card sends a click event and opens the resource.
 */
package com.tortemex.newvideo.business.home.adapter;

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

import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.base.BaseAdView;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.core.bean.FocusInfo;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeaderViewPagerAdapter extends PagerAdapter {
    private static final Logger logger = LoggerFactory.getLogger(HeaderViewPagerAdapter.class);
    private Context mContext;
    private List<FocusInfo> mHeaders;
    private int refresh_times;
    /**
     * GA events in setPrimaryItem are sent only when this is true and both gaLocationPage and
     * moduleId are non-null; all three come from setGAParams.
     */
    private boolean needUploadGA = false;
    private String gaLocationPage = null;
    private String moduleId = null;
    private String channel_id;
    /**
     * Per instance. It holds the last primary position this adapter reported.
     */
    private int currentPosition = -1;
    private BaseFragment fragment;

    /**
     * Starts with an empty list, so getCount is 0 until setData supplies headers.
     */
    public HeaderViewPagerAdapter(BaseFragment fragment, Context context, String channel_id) {
        this.mContext = context;
        this.channel_id = channel_id;
        this.fragment = fragment;
        mHeaders = new ArrayList<FocusInfo>();
    }

    /**
     * 增量更新次数
     */
    public void increaseRefreshTimes() {
        refresh_times++;
    }

    public void setGAParams(boolean needUploadGA, String gaLocationPage, String moduleId) {
        this.needUploadGA = needUploadGA;
        this.gaLocationPage = gaLocationPage;
        this.moduleId = moduleId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual position back into the list: with 3 headers, pager position 7 gives 7 %
        // 3 = 1, the second header.
        position %= mHeaders.size();

        View view = getView(mHeaders.get(position), position);
        if (null != view) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager destroy and rebuild all pages on
        // notifyDataSetChanged. This keeps pages in step after the list is replaced or an ad is
        // closed and removed.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // One header, or none, gives the real size, so a single page does not loop; two or more
        // give Integer.MAX_VALUE so the carousel appears endless.
        return mHeaders.size() > 1 ? Integer.MAX_VALUE : mHeaders.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the views themselves, since isViewFromObject compares identity, so the object
        // is removed from the container directly.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Nothing is reported, GA included, until onDataChanged is assigned, and an empty list is
        // skipped before the modulo below.
        if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0) {
            // The pager can call this repeatedly for the same page; comparing with currentPosition
            // makes each newly settled page report once. Example: settling on 5 twice reports
            // once, and moving to 6 reports again.
            if (currentPosition != position) {
                currentPosition = position;
                int index = position % mHeaders.size();

                FocusInfo focusInfo = mHeaders.get(index);
                // Both senders get the same page, module and segment, where the segment is the
                // real list index rather than the virtual pager position.
                if (gaLocationPage != null && needUploadGA && moduleId != null) {
                    // GA 统计
                    new GAResourceViewDisplaySender()
                            .setResourceInfo(focusInfo)
                            .addFsLocationPage(gaLocationPage)
                            .addFsLocationModule(moduleId)
                            .addFsLocationSegment(index)
                            .fireBiuBiu();

                    // Segment display
                    new GASegmentDisplaySender()
                            .addFsID(index + "")
                            .addFsLocationPage(gaLocationPage)
                            .addFsLocationModule(moduleId)
                            .addFsLocationSegment(index)
                            .fireBiuBiu();
                }

                onDataChanged.onDataChanged(focusInfo, mHeaders.size(), index);
            }

        }
        super.setPrimaryItem(container, position, object);
    }


    public interface OnDataChanged {
        void onDataChanged(FocusInfo focusInfo, int total, int curPosition);
    }

    /**
     * Public field assigned directly by callers; while it is null, setPrimaryItem does nothing
     * besides the super call.
     */
    public OnDataChanged onDataChanged;

    /**
     * A null list is ignored and the old headers stay. The contents are copied into mHeaders
     * rather than the list being kept, and currentPosition is reset so the next primary page is
     * reported even at an unchanged position. This method does not call notifyDataSetChanged
     * itself.
     */
    public void setData(List<FocusInfo> data) {
        if (data != null) {
            this.mHeaders.clear();
            this.mHeaders.addAll(data);
            currentPosition = -1;
        }
    }

    private View getView(FocusInfo info, int position) {
        View view = null;
        // Only the exact, case-sensitive "ad_third" selects the third-party ad page; resource_type
        // is dereferenced here, so it must be non-null.
        if (info.resource_type.equals("ad_third")) {//第三方广告
            view = createThirdAdsItemView(info, position);
        } else {
            view = initItemView(info, position);
        }
        return view;
    }

    private View createThirdAdsItemView(FocusInfo header, int position) {
        // A header whose adObject is not a ThirdAdsInfo gets an empty placeholder view, so the
        // page still exists.
        if (header.adObject instanceof ThirdAdsInfo) {
            ThirdAdsInfo info = (ThirdAdsInfo) header.adObject;
            BaseAdView baseAdView = ThirdAdFactory.Companion.getInstance().getAdViewCreator().createNativeOverlayView(mContext);
            baseAdView.setMediaContentAspectRatio("16:9");
            baseAdView.setAdRenderListener(new SimpleRenderListener() {
                @Override
                public void onAdClose() {
                    // Closing the ad drops its header from the list, and with POSITION_NONE all
                    // pages are rebuilt. If one header remains, getCount falls to 1 and looping
                    // stops.
                    mHeaders.remove(header);
                    notifyDataSetChanged();
                }
            });
            baseAdView.bindData(info);
            return baseAdView;
        } else {
            return new View(mContext);
        }
    }

    private View initItemView(FocusInfo focusInfo, int position) {
        View view = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.pager_item, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView time = (TextView) view.findViewById(R.id.time);
        View blur0 = view.findViewById(R.id.blur0);
        View blur1 = view.findViewById(R.id.blur1);
        RelativeLayout imageLayout = (RelativeLayout) view.findViewById(R.id.image_content);

        title.setText(focusInfo.title);
        // The two blur overlays are shown only when there is title text.
        if (focusInfo.title == null || focusInfo.title.equals("")) {

            blur0.setVisibility(View.GONE);
            blur1.setVisibility(View.GONE);
        } else {
            blur0.setVisibility(View.VISIBLE);
            blur1.setVisibility(View.VISIBLE);
        }

        time.setText(DateUtils.DateFormatToTodayNoHourMin(focusInfo.created_time));
        // Time is hidden only for an exact "ad" match, while the tag below matches
        // case-insensitively.
        if ("ad".equals(focusInfo.resource_type)) {
            time.setVisibility(View.INVISIBLE);
        }
        TextView tag = view.findViewById(R.id.tag);
        // The tag's text and rounded background depend on the type. Ad uses the assistant text
        // colour, while live, special and awhile share one red. Any other type hides the tag but
        // keeps its space.
        if ("ad".equalsIgnoreCase(focusInfo.resource_type)) {//广告
            tag.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));

            tag.setBackground(ViewUtil.createCornerDrawable(mContext, 2, ContextCompat.getColor(mContext, R.color.color_text_assistant)));
        } else if ("live".equalsIgnoreCase(focusInfo.resource_type)) {//直播
            tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_live));
            tag.setBackground(ViewUtil.createCornerDrawable(mContext, 2, Color.parseColor("#FFEB3832")));
        } else if ("special".equalsIgnoreCase(focusInfo.resource_type)) {//专题
            tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_special));
            tag.setBackground(ViewUtil.createCornerDrawable(mContext, 2, Color.parseColor("#FFEB3832")));
        } else if ("awhile".equalsIgnoreCase(focusInfo.resource_type)) {//随便看看
            tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_moment));
            tag.setBackground(ViewUtil.createCornerDrawable(mContext, 2, Color.parseColor("#FFEB3832")));
        } else {
            tag.setVisibility(View.INVISIBLE);
        }


        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when no context is held.
                if (mContext == null) {
                    return;
                }
                dispatchClickEvent(focusInfo);


            }
        });

        int width;
        int height;
        // Image height follows the shorter window side, so in landscape the height stands in for
        // width and the card keeps its portrait size. Example: 1080 px wide with 32 dp at density
        // 3 (96 px) gives (1080 - 96) * 0.56 = 551 px.
        if (DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight()) {//竖排
            width = DisplayUtils.getWindowWidth();
            height = (int) ((width - DisplayUtils.convertDipToPixel(mContext, 32)) * 0.56F);
        } else {//横屏不想处理，直接按照竖排样式处理
            width = DisplayUtils.getWindowHeight();
            height = (int) ((width - DisplayUtils.convertDipToPixel(mContext, 32)) * 0.56F);
        }
        imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        String imageUrl = "";
        if (focusInfo != null) imageUrl = focusInfo.cover;
        // The image loads, using the application context, unless the context is an ActivityMainTab
        // that is finishing or destroyed; any other non-null context always loads.
        if (mContext != null && (!(mContext instanceof ActivityMainTab) || (!((ActivityMainTab) mContext).isFinishing() && !((ActivityMainTab) mContext).isDestroyed()))) {
            GlideLoadUtils.loadImage(IfengApplication.getAppContext(), ImageUrlUtils.ImageUrl_750(imageUrl), imageView,
                    R.drawable.shape_default_imgview_color);
        } else {
            logger.debug("Picture loading failed,context is null");
        }
        return view;
    }

    /**
     * Sends the click event, then opens the resource. The segment sent is the header's first index
     * in the current list, which matches the index reported on display.
     */
    private void dispatchClickEvent(final FocusInfo header) {
        // Headers without a type do nothing on click.
        if (header == null || TextUtils.isEmpty(header.resource_type)) return;
        // ga模板统计
        new GAResourceClickSender().setResourceInfo(header).addFsLocationModule(moduleId).addFsLocationPage(gaLocationPage)
                .addFsLocationSegment(getData().indexOf(header)).fireBiuBiu();

        IntentUtils.startResourceActivity(mContext, header);
    }

    /**
     * Returns the live list itself, so changes made through it affect the pager directly and need
     * notifyDataSetChanged.
     */
    public List<FocusInfo> getData() {
        return mHeaders;
    }
}
