/*
 * A RecyclerView adapter for a featured-content feed. Each entry is either a list, with FocusInfo
 * items for a banner or TickerInfo items for a ticker marquee, or a single BaseInfo record.
 * getItemViewContentType sorts each entry into a view-type code using the type of its first
 * element or the record's display_type, showType and resource_type. getContentViewHolder builds
 * the matching holder, and bindContentViewHolder dispatches on the holder's class to fill it and
 * wire clicks to the inherited onItemViewClick callback and to GA analytics senders. Read state
 * lives on each record's favors_detail.history; clicks set it to 1, and binding reads it to pick
 * the title color.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.base.BaseThirdAdViewHolder;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FocusInfo;
import com.elnonor.core.bean.TickerInfo;
import com.elnonor.core.bean.TopInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.firebase.GAResourceViewDisplaySender;
import com.elnonor.firebase.GASegmentDisplaySender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.ads.viewholder.ADMixViewHolder;
import com.tortemex.newvideo.business.home.viewholder.HomeTickerMarqueeViewHolder;
import com.tortemex.newvideo.business.home.viewholder.HomeViewPagerBannerHolder;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.common.Cell3ViewHolder;
import com.tortemex.newvideo.common.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.common.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;
import com.tortemex.newvideo.image.BIGPICViewHolder;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:精选版块
 */
public class ChosenRecyclerViewAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {
    private String categoryId;
    /**
     * View-type codes produced by getItemViewContentType and matched in getContentViewHolder; the
     * other possible results are -1 for an empty item list and -9999 for an entry that matches no
     * rule.
     */
    private final static int ARTICLE_TYPE_BANNER = 98;
    private final static int ARTICLE_TYPE_TICKER = 99;
    private static final int ARTICLE_TYPE_TEXT = 100;
    private static final int ARTICLE_TYPE_PICTURE = 101;
    private static final int ARTICLE_TYPE_VIDEO = 102;


    private static final int AD_TYPE_MIX_TEXT_PIC = 103;
    private static final int AD_TYPE_BIG_PIC = 104;

    private static final int TYPE_3_PIC = 105;

   private static final  int AD_TYPE_THIRD = 106;



    /**
     * The base adapter receives the context, and the category id is kept on this instance.
     */
    public ChosenRecyclerViewAdapter(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
    }

    /**
     * Builds an identifier for the entry at position. A list gives the fixed word "Banner" or
     * "Ticker", judged only by its first element. A BaseInfo gives its _id, and an empty item
     * list, an empty inner list or any other object gives null.
     */
    @Override
    public String getResourceItemId(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        Object object = items.get(position);
        if (object instanceof ArrayList) {
            ArrayList tempList = (ArrayList) object;
            if (tempList.size() > 0) {
                Object first = tempList.get(0);
                if (first instanceof FocusInfo) {
                    return "Banner";
                } else if (first instanceof TickerInfo) {
                    return "Ticker";
                }
            }
        } else if (object instanceof BaseInfo) {
            return ((BaseInfo) object)._id;
        }
        return null;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // An empty item list yields -1 before items.get is reached.
        if (items.size() == 0) {
            return -1;
        }
        // Fallback for an empty inner list, a list whose first element is neither FocusInfo nor
        // TickerInfo, or a record that matches no rule below; getContentViewHolder turns it into a
        // blank view.
        int type = -9999;
        Object object = items.get(position);
        if (object instanceof ArrayList) {
            ArrayList tempList = (ArrayList) object;
            if (tempList.size() > 0) {
                Object first = tempList.get(0);
                if (first instanceof FocusInfo) {
                    return ARTICLE_TYPE_BANNER;
                } else if (first instanceof TickerInfo) {
                    return ARTICLE_TYPE_TICKER;
                }
            }
        } else if (object instanceof BaseInfo) {
            BaseInfo resultBean = (BaseInfo) object;
            // Rules are tried in order and the first match wins. A record with display_type 1 and
            // resource_type "ad" therefore becomes ARTICLE_TYPE_VIDEO, not an ad layout.
            if (4 == resultBean.display_type) {
                return ARTICLE_TYPE_TEXT;
            }
            if (3 == resultBean.display_type || 1 == resultBean.display_type) {
                return ARTICLE_TYPE_VIDEO;
            }
            //小图广告 || 视频广告 都用图文混排
            if (("img".equals(resultBean.showType) || "video".equals(resultBean.showType))
                    && "ad".equals(resultBean.resource_type)) {
                return AD_TYPE_MIX_TEXT_PIC;
            }
            // Large ads are reached only when display_type is not 4, 3 or 1 and showType is
            // neither "img" nor "video".
            if ("large".equals(resultBean.showType) && "ad".equals(resultBean.resource_type)) {
                return AD_TYPE_BIG_PIC;
            }

            if (5 == resultBean.display_type) {
                return ARTICLE_TYPE_PICTURE;
            }
            if (6 == resultBean.display_type) {
                return TYPE_3_PIC;
            }

            // Checked last, so an "ad_third" record with display_type 1, 3, 4, 5 or 6 takes that
            // article layout instead of the third-party ad holder.
            if ("ad_third".equals(resultBean.resource_type)) {
                return AD_TYPE_THIRD;
            }
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Each view-type code maps to one holder. Banner, ticker, ad and picture rows inflate
        // layouts directly, while the text, video and three-picture rows use view binding classes.
        if (viewType == ARTICLE_TYPE_BANNER) { // banner轮播
            return new HomeViewPagerBannerHolder(LayoutInflater.from(context).inflate(R.layout.well_chosen_header_banner, parent, false));
        } else if (viewType == ARTICLE_TYPE_TICKER) { // 快讯
            return new HomeTickerMarqueeViewHolder(LayoutInflater.from(context).inflate(R.layout.common_fast_news, parent, false));
        } else if (viewType == ARTICLE_TYPE_VIDEO) {
            ItemCommonLeftTextRightImageBinding binding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(binding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == ARTICLE_TYPE_TEXT) {
            ItemCommonOnlyTextBinding itemCommonOnlyTextBinding = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonOnlyTextViewHolder(itemCommonOnlyTextBinding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(view);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            return new ADBIGPICViewHolder(view, 16, 9);
        } else if (viewType == ARTICLE_TYPE_PICTURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
            return new BIGPICViewHolder(view, 16, 9);
        } else if (viewType == TYPE_3_PIC) {
            ItemWellChooseCell3PicBinding itemWellChooseCell3PicBinding = ItemWellChooseCell3PicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new Cell3ViewHolder(itemWellChooseCell3PicBinding, 1, context);
        }else if(viewType==AD_TYPE_THIRD){
            // The third-party ad holder comes from the ad factory's view-holder creator rather
            // than from a layout inflated here.
            return ThirdAdFactory.Companion.getInstance().getViewHolderCreator().createNativeVerticalViewHolder(context);

        }
        return new RecyclerView.ViewHolder(new View(context)) {
        };// 未知类型返回一个空布局
    }

    /**
     * After the base class prepares the placeholder, the network-error text view is hidden
     * whenever the adapter is in the NETWORK_ERROR state.
     */
    @Override
    protected void editPlaceHolderView(View v) {
        super.editPlaceHolderView(v);
        if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR) {
            TextView errorText = v.findViewById(R.id.item_data_network_error_text);
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeViewPagerBannerHolder) { //banner轮播
            // Guards for the banner: a non-list entry or an empty list leaves the holder unbound.
            if (!(getItems().get(position) instanceof ArrayList)) {
                return;
            }
            if (((ArrayList) getItems().get(position)).size() <= 0) {
                return;
            }

            HomeViewPagerBannerHolder homeVpBannerHolder = (HomeViewPagerBannerHolder) holder;

            // A new HeaderViewPagerAdapter is created and attached on every bind, so rebinding
            // replaces the banner adapter. Its GA settings come from the inherited
            // needUploadGAEvent and gaLocationPage, with module "Banner".
            HeaderViewPagerAdapter adapter = new HeaderViewPagerAdapter(null, context, "");
            adapter.setGAParams(needUploadGAEvent, gaLocationPage, "Banner");
            homeVpBannerHolder.mHeadFlowView.setViewPagerAdapter(adapter);
            List<FocusInfo> list = (List<FocusInfo>) getItems().get(position);

            if (!ListUtils.isEmpty(list)) {
                adapter.setData(list);
                // Indicator dots are sized to the banner count and start on dot 0.
                homeVpBannerHolder.mHeadFlowView.setPointView(list.size(), 0);
                // The pager starts at ten times the banner count rather than at 0; with 4 banners
                // it starts at item 40.
                homeVpBannerHolder.mHeadFlowView.setCurrentItem(
                        adapter.getData().size() * 10);
                adapter.notifyDataSetChanged();
            }

            // Auto scrolling starts only after the data, dots and start item are in place.
            homeVpBannerHolder.mHeadFlowView.startAutoFlow();
        } else if (holder instanceof HomeTickerMarqueeViewHolder) { //快讯
            if (!(getItems().get(position) instanceof ArrayList)) {
                return;
            }
            HomeTickerMarqueeViewHolder homeTickerMarqueeViewHolder = (HomeTickerMarqueeViewHolder) holder;
            // The entry is cast to a TickerInfo list without checking its elements;
            // getItemViewContentType routed it here because its first element was a TickerInfo.
            List<TickerInfo> tickerList = (List<TickerInfo>) getItems().get(position);

            homeTickerMarqueeViewHolder.mMarqueeView.startWithList(tickerList);
            // The marquee's adapterPosition indexes back into tickerList to open that ticker's
            // detail screen by its _id. The GA click event is sent only when needUploadGAEvent is
            // true.
            homeTickerMarqueeViewHolder.mMarqueeView.setOnItemClickListener((adapterPosition, targetView) -> {
                TickerInfo info = tickerList.get(adapterPosition);
                String topicID = info.get_id();
                IntentUtils.toTickerDetailActivity(context, topicID, null);

                if (needUploadGAEvent) {
                    new GAResourceClickSender().setResourceInfo(info)
                            .addFsLocationSegment(adapterPosition)
                            .addFsLocationPage(gaLocationPage)
                            .addFsLocationModule("Ticker")
                            .fireBiuBiu();
                }
            });

            // The header time first shows the first ticker's modified_time; the animation listener
            // below replaces it as the marquee moves on.
            String time = tickerList.get(0).modified_time;
            homeTickerMarqueeViewHolder.mTickerTimeTv.setText(DateUtils.DateFormatToTodayNoHourMin(time));
            // On each start of the marquee's in-animation, the marquee's current position selects
            // the ticker. The listener updates the time label and sends resource-display and
            // segment-display GA events; these do not check needUploadGAEvent.
            homeTickerMarqueeViewHolder.mMarqueeView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    int tickerSize = tickerList.size();
                    int currentPosition = homeTickerMarqueeViewHolder.mMarqueeView.getPosition();
                    // Positions at or past the list size are ignored: with 3 tickers, position 3
                    // changes nothing and sends no event.
                    if (homeTickerMarqueeViewHolder.mMarqueeView.getPosition() < tickerSize) {
                        TickerInfo info = tickerList.get(currentPosition);
                        String updateTime = tickerList.get(currentPosition).modified_time;
                        homeTickerMarqueeViewHolder.mTickerTimeTv.setText(DateUtils.DateFormatToTodayNoHourMin(updateTime));

                        //UA Resourcedisplay
                        new GAResourceViewDisplaySender().setResourceInfo(info)
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("Ticker")
                                .addFsLocationSegment(currentPosition)
                                .fireBiuBiu();
                        //UA accessSegment
                        new GASegmentDisplaySender().addFsID(currentPosition)
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("Ticker")
                                .addFsLocationSegment(currentPosition)
                                .fireBiuBiu();

                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else if (holder instanceof ADMixViewHolder) {//混排广告图
            // Mixed text-and-picture ad: the cover is loaded at the 360 image size with a default
            // color drawable as placeholder.
            BaseInfo listContentBean = (BaseInfo) items.get(position);

            ADMixViewHolder adMixViewHolder = (ADMixViewHolder) holder;

            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(listContentBean.cover), adMixViewHolder.mImageViewRightPic, R.drawable.shape_default_imgview_color);
            if (!TextUtils.isEmpty(listContentBean.title)) {
                adMixViewHolder.mTitle.setText(listContentBean.title);
            } else {
                // An empty title is written as "" so a recycled view does not keep the previous
                // item's title.
                adMixViewHolder.mTitle.setText("");
            }
            adMixViewHolder.mAdTv.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            // The source text drives two views: the dot separator and the description show or hide
            // together.
            if (!TextUtils.isEmpty(listContentBean.source)) {
                adMixViewHolder.point.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setText(listContentBean.source);
            } else {
                adMixViewHolder.point.setVisibility(View.GONE);
                adMixViewHolder.mAdDescTv.setVisibility(View.GONE);

            }

            // item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click passes the position captured when this row was bound to the
                    // inherited onItemViewClick, and does nothing when no callback is set.
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(view, position);
                    }
                }
            });
        } else if (holder instanceof ADBIGPICViewHolder) {//大图广告
            BaseInfo listContentBean = (BaseInfo) items.get(position);

            ADBIGPICViewHolder adBigViewHolder = (ADBIGPICViewHolder) holder;
            // The big-picture ad holder fills its own views from the record.
            adBigViewHolder.bindData(context, listContentBean);
            // item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(view, position);
                    }
                }
            });
        } else if (holder instanceof BIGPICViewHolder) {
            BaseInfo listContentBean = (BaseInfo) items.get(position);
            final BIGPICViewHolder viewHolder = (BIGPICViewHolder) holder;
            // The pin label and its dot start hidden, and the TopInfo check below decides whether
            // they show.
            viewHolder.point0.setVisibility(View.GONE);
            viewHolder.top.setVisibility(View.GONE);

            if (listContentBean.favors_detail != null) {
                // A history value of 1 greys the title with the tertiary color; any other value,
                // or a missing favors_detail, uses the primary color.
                if (listContentBean.favors_detail.history == 1) {
                    viewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
                } else {
                    viewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                }
            } else {
                viewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            }
            // Sets the title with its resource badge, clears type_resource, and fills
            // resource_mark with point1 controlling its dot.
            setTitle_Type_mark(listContentBean, viewHolder.title, viewHolder.type_resource, viewHolder.resource_mark, viewHolder.point1);//标题，样式标识
            viewHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(listContentBean.modified_time));

            if (listContentBean instanceof TopInfo) { //如果是置顶
                viewHolder.top.setVisibility(View.VISIBLE);
                viewHolder.point0.setVisibility(View.VISIBLE);
                viewHolder.top.setText(LanguageUtils.getInstance().getString(R.string.comment_comment_top));
            } else {
                viewHolder.top.setVisibility(View.GONE);
                viewHolder.point0.setVisibility(View.GONE);
            }


            // Source line priority: subscription name first, then the first label, then source,
            // otherwise the view is hidden.
            if (!TextUtils.isEmpty(listContentBean.subscription_name)) { //显示订阅的名字
                viewHolder.source.setVisibility(View.VISIBLE);
                viewHolder.source.setText(listContentBean.subscription_name + " · ");
            } else if (listContentBean.labels != null && listContentBean.labels.size() > 0) {
                viewHolder.source.setVisibility(View.VISIBLE);
                String s = listContentBean.labels.get(0);
                // Labels longer than 10 characters are cut to 10 and given "..."; "abcdefghijkl"
                // becomes "#abcdefghij... · ".
                s = s.length() > 10 ? s.substring(0, 10) + "..." : s;
                viewHolder.source.setText("#" + s + " · ");
            } else if (!TextUtils.isEmpty(listContentBean.source)) { //没有订阅的名字
                viewHolder.source.setVisibility(View.VISIBLE);
                viewHolder.source.setText(listContentBean.source + " · ");
            } else {
                viewHolder.source.setVisibility(View.GONE);
            }


            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(listContentBean.cover), viewHolder.picture, R.drawable.shape_default_imgview_color);

            // Clicking marks the record read only when a callback is set. The title turns grey at
            // once through changeTitleColor, and the stored history value keeps it grey on later
            // binds.
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);

                    changeTitleColor(listContentBean, viewHolder.title, viewHolder.source, viewHolder.time, viewHolder.point0, null, viewHolder.type_resource, viewHolder.resource_mark);
                }
            });

        } else if (holder instanceof Cell3ViewHolder) {
            // Three-picture rows bind through their holder, and a click with a callback set
            // switches the holder to its red state.
            BaseInfo listContentBean = (BaseInfo) items.get(position);
            Cell3ViewHolder viewHolder = (Cell3ViewHolder) holder;
            viewHolder.bindData(listContentBean, null);
            // item点击事件
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                    viewHolder.toRedState();
                }
            });
        } else if (holder instanceof BaseCommonViewHolder) {

            BaseInfo listContentBean = (BaseInfo) items.get(position);

            final BaseCommonViewHolder viewHolder = (BaseCommonViewHolder) holder;
            viewHolder.bindData(listContentBean, null);

            // item点击事件
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);

                    // Unlike the big-picture branch, history is set only when favors_detail
                    // already exists; no FavorsDetailBean is created here.
                    if (listContentBean.favors_detail != null) {
                        listContentBean.favors_detail.history = 1;
                    }
                    viewHolder.toRedState();

                }
            });
        } else if (holder instanceof BaseThirdAdViewHolder) {
            BaseThirdAdViewHolder baseThirdAdViewHolder = (BaseThirdAdViewHolder) holder;
            BaseInfo detailInfo = (BaseInfo) items.get(position);
            // The ad row is shown and bound only when the record carries a ThirdAdsInfo; otherwise
            // its view is hidden but the entry stays in the list.
            if (null != detailInfo && detailInfo.adObject instanceof ThirdAdsInfo) {
                baseThirdAdViewHolder.itemView.setVisibility(View.VISIBLE);
                baseThirdAdViewHolder.bindData((ThirdAdsInfo) detailInfo.adObject);
            } else {
                baseThirdAdViewHolder.itemView.setVisibility(View.GONE);
            }
            // Closing the ad removes the entry at the position captured at bind time, through the
            // base class's removeChange.
            baseThirdAdViewHolder.setRenderListener(new SimpleRenderListener(){
                @Override
                public void onAdClose() {
                    removeChange(position);
                }
            });
        }
    }

    /**
     * 改变标题颜色
     *
     * @param listContentBean
     * @param title
     */
    private void changeTitleColor(BaseInfo listContentBean, TextView title, TextView source, TextView time, TextView point, TextView publiser, TextView type_resource, TextView resource_mark) {
        //已读后修改标题为灰色
        if (listContentBean == null) {
            // A null record leaves the title unchanged.
            return;
        }
        //已读后变色后颜色
        int SetColor = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
        int Color = SkinManager.getInstance().getColor(R.color.list_item_description_visited);
        // Marks the record read by setting history to 1, attaching a new FavorsDetailBean when
        // none exists, and turns the title the tertiary color either way.
        if (listContentBean.favors_detail != null) {
            listContentBean.favors_detail.history = 1;
            title.setTextColor(SetColor);//已读后变色后颜色

        } else {
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            listContentBean.favors_detail = favorsDetailBean;
            title.setTextColor(SetColor);//已读后变色后颜色

        }

    }

    /**
     * Two-argument form of the same read marking: history is set to 1, creating favors_detail if
     * needed, and the title turns tertiary.
     */
    private void changeTitleColor(BaseInfo listContentBean, TextView title) {
        //已读后修改标题为灰色
        if (listContentBean == null) {
            return;
        }
        //已读后变色后颜色
        int SetColor = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
        if (listContentBean.favors_detail != null) {
            listContentBean.favors_detail.history = 1;
            title.setTextColor(SetColor);//已读后变色后颜色

        } else {
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            listContentBean.favors_detail = favorsDetailBean;
            title.setTextColor(SetColor);//已读后变色后颜色

        }


    }

    /**
     * 根据阅读历史改变控件字体颜色
     *
     * @param context
     * @param resId
     */
    private void setHistoryColor(Context context, int resId, TextView tv0, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        // Applies the skin color for resId to every given view; tv0 and tv1 are always colored,
        // and tv2 to tv5 may be null and are then skipped.
        tv0.setTextColor(SkinManager.getInstance().getColor(resId));
        tv1.setTextColor(SkinManager.getInstance().getColor(resId));
        if (null != tv2) {
            tv2.setTextColor(SkinManager.getInstance().getColor(resId));
        }
        if (null != tv3) {
            tv3.setTextColor(SkinManager.getInstance().getColor(resId));
        }
        if (null != tv4) {
            tv4.setTextColor(SkinManager.getInstance().getColor(resId));
        }
        if (null != tv5) {
            tv5.setTextColor(SkinManager.getInstance().getColor(resId));
        }
    }

    /**
     * resource_type picks the title badge. "ticker" adds a fixed prefix and the ticker mark,
     * "special" and "live" add localized prefixes and their own marks, and any other type sets the
     * plain title.
     */
    private void setTitle_Type_mark(BaseInfo bean, TextView title, TextView type_resource, TextView resource_mark, TextView point2) {

        if ("ticker".equals(bean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "快讯" + " " + bean.title, 16, R.drawable.mark_ticker));
            // Ticker titles get no line limit, while every other branch caps the title at 3 lines.
            title.setMaxLines(Integer.MAX_VALUE);
        } else if ("special".equals(bean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.home_article_special) + " " + bean.title, 16, R.drawable.mark_special));
            title.setMaxLines(3);
        } else if ("live".equals(bean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.live_title) + " " + bean.title, 16, R.drawable.mark_live));
            title.setMaxLines(3);
        } else {
            title.setMaxLines(3);
            title.setText(bean.title);
        }
        // type_resource is cleared on every call, so no stale type text survives view recycling.
        type_resource.setText("");

        // Only the first mark is read: 1 shows the exclusive label and 2 the original label, both
        // with point2 visible. Any other value, or a null or empty marks list, clears the label
        // and hides the dot.
        if (bean.marks != null && bean.marks.size() > 0) {
            if (1 == bean.marks.get(0)) {
                resource_mark.setText(LanguageUtils.getInstance().getString(R.string.home_article_exclusive1));
                point2.setVisibility(View.VISIBLE);
            } else if (2 == bean.marks.get(0)) {
                resource_mark.setText(LanguageUtils.getInstance().getString(R.string.home_article_original1));
                point2.setVisibility(View.VISIBLE);
            } else {
                resource_mark.setText("");
                point2.setVisibility(View.GONE);
            }
        } else {
            point2.setVisibility(View.GONE);
            resource_mark.setText("");
        }
    }

}
