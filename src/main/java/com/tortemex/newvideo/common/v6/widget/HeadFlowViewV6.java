/*
 * Shows a looping banner carousel of BaseInfo items, with a dot indicator and a type tag on each
 * page. onFinishInflate finds the pager, dots and title views in the inflated layout and sizes the
 * pager to a frame 0.56 times as tall as it is wide. setViewPagerAdapter links the adapter so that
 * each page change seen in setPrimaryItem flows through OnDataChangedListenerImp into
 * setPointView. The nested adapter makes the pager endless by reporting Integer.MAX_VALUE pages
 * and mapping positions back with modulo. It sends one display analytics event per distinct item,
 * and a tap sends a click event and opens the item's resource screen.
 */
package com.tortemex.newvideo.common.v6.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.elnonor.core.bean.BaseInfo;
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
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.HeaderFlowViewPager;
import com.tortemex.newvideo.widget.WellChooseBannerPointV6;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeadFlowViewV6 extends LinearLayout {

    private final int TEXT_MAX_NUM = 17;
    private HeaderFlowViewPager headerFlowViewPager;
    private WellChooseBannerPointV6 imageViewCanvasPoint;
    private RelativeLayout mRelativeLayout;
    private TextView tv_title;
    private TextView tv_tag;


    public HeadFlowViewV6(Context context) {
        super(context);
    }

    public HeadFlowViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadFlowViewV6(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerFlowViewPager = (HeaderFlowViewPager) findViewById(R.id.headerFlowViewPager);
        imageViewCanvasPoint = (WellChooseBannerPointV6) findViewById(R.id.iv_points);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.head_bottom_layout);
        tv_title = (TextView) findViewById(R.id.header_title);
        tv_tag = (TextView) findViewById(R.id.header_tag);
        // The shorter screen side is used so the banner keeps its portrait width in landscape;
        // e.g. a 1080x2340 screen at density 3 gives 1080 − 96 = 984 px wide and (int)(984 × 0.56)
        // = 551 px high.
        int windowWidth = DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight() ? DisplayUtils.getWindowWidth() : DisplayUtils.getWindowHeight();
        int mImageWidth = windowWidth - DisplayUtils.convertDipToPixel(getContext(), 16 * 2);
        int mImageHeight = (int) (mImageWidth * 0.56f);
        FrameLayout.LayoutParams paramsImg = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mImageHeight);
        headerFlowViewPager.setLayoutParams(new FrameLayout.LayoutParams(mImageWidth, mImageHeight));
        //间隔
        int dxPixel = DisplayUtils.convertDipToPixel(getContext(), 16);
        paramsImg.setMargins(dxPixel, 0, dxPixel, 0);
        // This call replaces the params set just above, so the pager fills its parent minus 16 dp
        // on each side, at the computed height.
        headerFlowViewPager.setLayoutParams(paramsImg);
        // Keeps three pages built on each side of the current one, so nearby banners are swiped to
        // without re-inflating them and reloading their images.
        headerFlowViewPager.setOffscreenPageLimit(3);
        headerFlowViewPager.setPageMargin(DisplayUtils.convertDipToPixel(getContext(), 16));
        // The cast requires the dot indicator to sit inside a RelativeLayout in the inflated
        // layout; the indicator is lifted 8 dp off the bottom.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewCanvasPoint.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtils.convertDipToPixel(getContext(), 8));
        imageViewCanvasPoint.setLayoutParams(layoutParams);
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        // The listener is attached before setAdapter so the first setPrimaryItem already updates
        // the dots; adapters of other types work but never update the dots.
        if (adapter instanceof HeaderViewPagerAdapterV6) {
            ((HeaderViewPagerAdapterV6) adapter).onDataChanged = new OnDataChangedListenerImp();
        }
        headerFlowViewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int i) {
        // Jumps without smooth scrolling.
        headerFlowViewPager.setCurrentItem(i, false);
    }

    /**
     * The indicator takes (position, count); with one page or none, zeros are passed instead of a
     * single dot.
     */
    public void setPointView(int count, int position) {
        if (count > 1) {
            imageViewCanvasPoint.setData(position, count);
        } else {
            imageViewCanvasPoint.setData(0, 0);
        }
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored, so the previous title stays shown.
        if (!TextUtils.isEmpty(text)) {
            tv_title.setText(text);
        }
    }

    private class OnDataChangedListenerImp implements HeaderViewPagerAdapterV6.OnDataChanged {

        @Override
        public void onDataChanged(BaseInfo header, int count, int position) {
            // A null header leaves the dots as they were.
            if (header == null) {
                return;
            }
            setPointView(count, position);
        }
    }

    public void startAutoFlow() {
        headerFlowViewPager.startAutoFlow();
    }

    public void stopAutoFlow() {
        headerFlowViewPager.stopAutoFlow();
    }

    public static class HeaderViewPagerAdapterV6 extends PagerAdapter {

        private static final Logger logger = LoggerFactory.getLogger(HeaderViewPagerAdapterV6.class);
        private List<BaseInfo> mHeaders;
        private Context mContext;
        /**
         * Public so that HeadFlowViewV6 can inject its listener; while it is null, setPrimaryItem
         * neither sends analytics nor notifies.
         */
        public OnDataChanged onDataChanged;
        /**
         * Per instance; -1 means no page has been made primary yet.
         */
        private int currentPosition = -1;
        private boolean showTitle = false;
        private String channel_id;
        /**
         * Items already sent as display events. Lookup uses contains, which means equals, and
         * nothing here clears the list, so an item that stays equal across setData calls is
         * reported only once.
         */
        private List<BaseInfo> mReportedGAHeaders;
        private BaseFragment fragment;
        private int refresh_times;

        public HeaderViewPagerAdapterV6(BaseFragment fragment, Context context, String channelId) {
            mContext = context;
            channel_id = channelId;
            this.fragment = fragment;
            mHeaders = new ArrayList<>();
            mReportedGAHeaders = new ArrayList<>();
        }

        public void increaseRefreshTimes() {
            refresh_times++;
        }

        public void setShowTitle(boolean titlable) {
            showTitle = titlable;
        }


        /**
         * ViewPager calls this only when getCount is positive, so the list is non-empty here. The
         * raw position is folded into range: with 3 items, position 7 shows item 1. The view
         * itself serves as the page key.
         */
        public Object instantiateItem(final ViewGroup container, int position) {
            position = position % mHeaders.size();
            final View view = getView(mHeaders.get(position), position);
            if (view != null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            int count = mHeaders.size();
            // With more than one item the pager is practically endless; one item gives a single
            // page that does not loop, and no items give an empty pager.
            return count > 1 ? Integer.MAX_VALUE : count;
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
            // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
            // replaced data gets drawn.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches instantiateItem, which returns the page view as its key.
            return arg0 == arg1;
        }

        /**
         * position 当前设置item的位置
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            //通知View数据发生变化
            if (onDataChanged != null && mHeaders != null && mHeaders.size() != 0) {
                // ViewPager calls setPrimaryItem many times for the same page, so the work runs
                // only when the position changes.
                if (currentPosition != position) {
                    currentPosition = position;
                    // index is the real item slot, and it is also the location segment sent with
                    // both analytics events.
                    int index = position % mHeaders.size();
                    BaseInfo header = mHeaders.get(index);
                    if (!mReportedGAHeaders.contains(header)) {
                        new GAResourceViewDisplaySender()
                                .setResourceInfo(header)
                                .addFsLocationSegment(index)
                                .fireBiuBiu();

                        new GASegmentDisplaySender()
                                .addFsID(String.valueOf(index))
                                .addFsLocationSegment(index)
                                .fireBiuBiu();

                        mReportedGAHeaders.add(header);
                    }

                    // The listener receives the real item count and index, not the endless pager
                    // position.
                    onDataChanged.onDataChanged(header, mHeaders.size(), index);
                }
            }
            super.setPrimaryItem(container, position, object);
        }


        public interface OnDataChanged {
            void onDataChanged(BaseInfo header, int count, int position);
        }

        /**
         * A null list keeps the old items. Otherwise the contents are replaced in place, and
         * currentPosition is reset so the next primary page notifies even at an unchanged
         * position. The caller must still call notifyDataSetChanged for the pages to be rebuilt.
         */
        public void setData(List<BaseInfo> headers) {
            if (headers != null) {
                mHeaders.clear();
                mHeaders.addAll(headers);
                currentPosition = -1;
            }
        }

        private View getView(BaseInfo baseInfo, int position) {
            return initItemView(baseInfo, position);
        }

        private View initItemView(final BaseInfo header, int item_position) {
            // Inflated without a parent; instantiateItem adds it to the pager.
            View view = LayoutInflater.from(mContext).inflate(R.layout.head_flow_view_v6_pager_item, null);

            TextView titleText = (TextView) view.findViewById(R.id.title);
            View blur0 = view.findViewById(R.id.blur0);
            View blur1 = view.findViewById(R.id.blur1);
            RelativeLayout image_content = (RelativeLayout) view.findViewById(R.id.image_content);
            // The blur overlays behind the title show only when titles are enabled and the title
            // is non-empty.
            if (showTitle) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(header.title);
                if (header.title != null && !header.title.equals("")) {
                    blur0.setVisibility(View.VISIBLE);
                    blur1.setVisibility(View.VISIBLE);
                } else {
                    blur0.setVisibility(View.GONE);
                    blur1.setVisibility(View.GONE);
                }
            } else {
                titleText.setVisibility(View.GONE);
            }

            TextView tv_tag = (TextView) view.findViewById(R.id.tag);
            // The tag text and colour depend on resource_type, compared ignoring case. Any other
            // type hides the tag with INVISIBLE, which still keeps its space in the layout.
            if ("ad".equalsIgnoreCase(header.resource_type)) {
                tv_tag.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
                tv_tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_text_color_disabled));
            } else if ("live".equalsIgnoreCase(header.resource_type)) {
                tv_tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_live));
                tv_tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_error5_hover));
            } else if ("special".equalsIgnoreCase(header.resource_type)) {
                tv_tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_special));
                tv_tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_error5_hover));
            } else if ("awhile".equalsIgnoreCase(header.resource_type)) {
                tv_tag.setText(LanguageUtils.getInstance().getString(R.string.home_feeds_moment));
                tv_tag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v6_error5_hover));
            } else {
                tv_tag.setVisibility(View.INVISIBLE);
            }

            final BaseInfo header_final = header;
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // header_final is captured so that each page's click dispatches its own item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext == null) {
                        return;
                    }
                    dispatchClickEvent(header_final);
                }
            });

            // Uses the same size calculation as onFinishInflate, so the page's image area matches
            // the pager height.
            int windowWidth = DisplayUtils.getWindowWidth() < DisplayUtils.getWindowHeight() ? DisplayUtils.getWindowWidth() : DisplayUtils.getWindowHeight();
            int mImageWidth = windowWidth - DisplayUtils.convertDipToPixel(mContext, 16 * 2);
            int mImageHeight = (int) (mImageWidth * 0.56f);
            RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mImageHeight);
            image_content.setLayoutParams(paramsImg);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String cover = "";
            if (header != null) {
                cover = header.cover;
            }
            // The cast requires mContext to be an Activity. The image is requested only while that
            // activity is neither finishing nor destroyed; otherwise only a debug line is logged.
            final Activity activity = (Activity) mContext;
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                GlideLoadUtils.loadImage(IfengApplication.getAppContext(), ImageUrlUtils.ImageUrl_750(cover),
                        imageView, R.drawable.shape_default_imgview_color);
            } else {
                logger.debug("Picture loading failed,context is null");
            }
            return view;
        }


        private void dispatchClickEvent(BaseInfo info) {
            // An item without a resource_type does nothing on tap: no analytics and no navigation.
            if (info == null || TextUtils.isEmpty(info.resource_type)) {
                return;
            }

            new GAResourceClickSender()
                    .setResourceInfo(info)
                    .addFsLocationSegment(mHeaders.indexOf(info))
                    .fireBiuBiu();

            IntentUtils.startResourceActivity(mContext, info);
        }

        public List<BaseInfo> getData() {
            // Returns the adapter's own internal list, not a copy.
            return mHeaders;
        }
    }
}
