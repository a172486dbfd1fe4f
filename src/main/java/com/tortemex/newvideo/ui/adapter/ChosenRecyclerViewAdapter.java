/*
 * Drives a mixed feed list in which each entry of items is either an ArrayList (a banner group of
 * FocusInfo or a ticker group of TickerInfo) or a single BaseInfo article or ad.
 * getItemViewContentType turns each entry into one of the view-type codes below.
 * getContentViewHolder inflates the layout and holder class for that code, and
 * bindContentViewHolder fills the holder by testing its class. Clicks go to the inherited
 * onItemViewClick callback, and articles are then marked read by setting favors_detail.history to
 * 1 and recolouring the title. The banner and ticker rows also send analytics events, labelled
 * with the inherited needUploadGAEvent and gaLocationPage values.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.analytics.GAResourceViewDisplaySender;
import com.tortemex.newvideo.analytics.GASegmentDisplaySender;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.FocusInfo;
import com.tortemex.newvideo.bean.TickerInfo;
import com.tortemex.newvideo.bean.TopInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.ADBIGPICViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ADMixViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ArticleMixTextPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ArticleTextViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.BIGPICViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.Cell3ViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.HomeTickerMarqueeViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.HomeViewPagerBannerHolder;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.ListUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The item type is Object because an entry is either a list group or a BaseInfo. items, context,
 * onItemViewClick, needUploadGAEvent and gaLocationPage are inherited members used throughout.
 */
public class ChosenRecyclerViewAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {

    /**
     * These view-type codes are returned by getItemViewContentType and matched in
     * getContentViewHolder. Each must be distinct. A new type needs a branch in both methods, plus
     * a bind branch keyed on the holder class it creates.
     */
    private static final int TYPE_3_PIC = 105;
    private static final int AD_TYPE_BIG_PIC = 104;
    private static final int AD_TYPE_MIX_TEXT_PIC = 103;
    private static final int ARTICLE_TYPE_VIDEO = 102;
    private static final int ARTICLE_TYPE_PICTURE = 101;
    private static final int ARTICLE_TYPE_TEXT = 100;
    private static final int ARTICLE_TYPE_TICKER = 99;
    private static final int ARTICLE_TYPE_BANNER = 98;

    private String categoryId;

    public ChosenRecyclerViewAdapter(Context context,String categoryId) {
        super(context);
        this.categoryId = categoryId;
    }

    @Override
    public String getResourceItemId(int position) {
        // The bounds check lets callers pass any position. An out-of-range position, an empty
        // group, or an entry that is neither a list nor a BaseInfo all give null.
        if (items != null && position >= 0 && position < items.size()) {
            Object obj = items.get(position);
            // A list entry is identified by the type of its first element, the same test
            // getItemViewContentType uses. A banner group therefore reports "Banner" and a ticker
            // group "Ticker" instead of a per-item id.
            if (obj instanceof ArrayList) {
                ArrayList data = (ArrayList) obj;
                if (data.size() > 0) {
                    Object o = data.get(0);
                    if (o instanceof FocusInfo) {
                        return "Banner";
                    } else if (o instanceof TickerInfo) {
                        return "Ticker";
                    }
                }
            } else if (obj instanceof BaseInfo) {
                return ((BaseInfo) obj)._id;
            }
        }
        return null;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Only emptiness is checked here. For a non-empty list the position is assumed to lie
        // within items.
        if (items.size() == 0) {
            return -1;
        }
        Object data = items.get(position);
        if (data instanceof ArrayList) {
            ArrayList info = (ArrayList) data;
            if (info.size() > 0) {
                Object o = info.get(0);
                if (o instanceof FocusInfo) {
                    return ARTICLE_TYPE_BANNER;
                } else if (o instanceof TickerInfo) {
                    return ARTICLE_TYPE_TICKER;
                }
            }
        } else if (data instanceof BaseInfo) {
            BaseInfo info = (BaseInfo) data;
            // Order matters here. display_type 4, 3 and 1 are tested before the ad checks, so an
            // item with resource_type "ad" and display_type 3 still becomes ARTICLE_TYPE_VIDEO.
            // The showType ad checks only apply when display_type is none of those, and "img" and
            // "video" ads share the mixed layout.
            if (4 == info.display_type) {
                return ARTICLE_TYPE_TEXT;
            } else if (3 == info.display_type
                    || 1 == info.display_type) {
                return ARTICLE_TYPE_VIDEO;
            } else if ("img".equals(info.showType) && "ad".equals(info.resource_type)) {
                //混排广告
                return AD_TYPE_MIX_TEXT_PIC;
            } else if ("large".equals(info.showType) && "ad".equals(info.resource_type)) {
                //大图广告
                return AD_TYPE_BIG_PIC;
            } else if ("video".equals(info.showType) && "ad".equals(info.resource_type)) {
                //混排广告
                return AD_TYPE_MIX_TEXT_PIC;
            } else if (5 == info.display_type) {
                //图文
                return ARTICLE_TYPE_PICTURE;
            } else if (6 == info.display_type) {
                //三图
                return TYPE_3_PIC;
            }
        }
        // Anything unmatched gets -9999, for example display_type 2 with no ad showType, or an
        // empty list group. getContentViewHolder answers that code with an empty placeholder view.
        return -9999;
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Each view-type code maps to exactly one layout and holder class. Binding dispatches on
        // the holder class rather than the code, so the two must stay paired.
        if (viewType == ARTICLE_TYPE_BANNER) {
            View header = LayoutInflater.from(context).inflate(R.layout.well_chosen_header_banner, parent, false);
            return new HomeViewPagerBannerHolder(header);
        } else if (viewType == ARTICLE_TYPE_TICKER) {//快讯
            View view = LayoutInflater.from(context).inflate(R.layout.common_fast_news, parent, false);
            return new HomeTickerMarqueeViewHolder(view);
        } else if (viewType == ARTICLE_TYPE_VIDEO) {//视频
            // The read-type preference is read only when a holder is created. Changing it affects
            // newly created video holders, not ones already kept for reuse.
            if (SharePreUtils.getInstance().getReadType() == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
                return new ArticleMixTextPicViewHolder(view, SharePreUtils.getInstance().getReadType());
            } else {
                ItemCommonLeftTextRightImageBinding binding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommonLeftTextRightImageViewHolder(binding, BaseCommonViewHolder.LEVEL_1);
            }
        } else if (viewType == ARTICLE_TYPE_TEXT) {
            //纯文本
            ItemCommonOnlyTextBinding itemCommonOnlyTextBinding = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonOnlyTextViewHolder(itemCommonOnlyTextBinding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            //混排广告
            View view = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(view);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            //大图广告
            View view = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            return new ADBIGPICViewHolder(view, 16, 9);
        } else if (viewType == ARTICLE_TYPE_PICTURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
            return new BIGPICViewHolder(view, 16, 9);
        } else if (viewType == TYPE_3_PIC) {
            ItemWellChooseCell3PicBinding binding = ItemWellChooseCell3PicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new Cell3ViewHolder(binding, 1, context);
        }
        // This fallback holder wraps a bare View, so unknown types render nothing instead of
        // failing at creation.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }


    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        // After the base class prepares the placeholder, the network-error text view is hidden
        // whenever the data state is NETWORK_ERROR.
        super.editPlaceHolderView(placeHolderView);
        if (getDataState() == State.NETWORK_ERROR && getDataState() == State.NETWORK_ERROR) {
            TextView tv = placeHolderView.findViewById(R.id.item_data_network_error_text);
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The first matching instanceof wins. Reordering these branches changes which binding runs
        // for any holder class that extends another one tested here.
        if (holder instanceof HomeViewPagerBannerHolder) {
            if (getItems().get(position) instanceof ArrayList && ((ArrayList) getItems().get(position)).size() > 0) {
                final HomeViewPagerBannerHolder bannerHolder = (HomeViewPagerBannerHolder) holder;
                // A new pager adapter is built on every bind, and its GA params tag events with
                // the module name "Banner".
                HeaderViewPagerAdapter headerViewPagerAdapter = new HeaderViewPagerAdapter(null, context, "");
                headerViewPagerAdapter.setGAParams(needUploadGAEvent, gaLocationPage, "Banner");
                bannerHolder.mHeadFlowView.setViewPagerAdapter(headerViewPagerAdapter);
                List list = ((ArrayList) getItems().get(position));
                if (!ListUtils.isEmpty(list)) {
                    headerViewPagerAdapter.setData(list);
                    bannerHolder.mHeadFlowView.setPointView(list.size(), 0);
                    // The starting index is the data size times ten, so with 4 banners the pager
                    // opens on item 40. setPointView is given the real count of 4.
                    bannerHolder.mHeadFlowView.setCurrentItem(headerViewPagerAdapter.getData().size() * 10);
                    headerViewPagerAdapter.notifyDataSetChanged();
                }
                // Auto-flow is started on every bind of the banner row.
                bannerHolder.mHeadFlowView.startAutoFlow();

            } else {
                return;
            }

        } else if (holder instanceof HomeTickerMarqueeViewHolder) {// 快讯
            if (getItems().get(position) instanceof ArrayList) {
                final HomeTickerMarqueeViewHolder homeTickerMarqueeViewHolder = (HomeTickerMarqueeViewHolder) holder;
                // The group is typed as List<BaseInfo>, but its elements are later cast to
                // TickerInfo. That cast relies on the ticker type being chosen only when element 0
                // is a TickerInfo, with the rest of the group holding the same type.
                List<BaseInfo> tempList = (List<BaseInfo>) getItems().get(position);
                final List<BaseInfo> tickerInfos = tempList;
                // set data
                homeTickerMarqueeViewHolder.mMarqueeView.startWithList(tickerInfos);
                // The detail screen opens before the click event is sent, and the event is sent
                // only when needUploadGAEvent is set. index is the entry's position in tickerInfos
                // and is reported as the GA segment.
                homeTickerMarqueeViewHolder.mMarqueeView.setOnItemClickListener((index, textView) -> {
                    // 先打开activity，在做数据上报
                    TickerInfo tickerInfo = (TickerInfo) tickerInfos.get(index);
                    String id = tickerInfo.get_id();
                    IntentUtils.toTickerDetailActivity(context, id, null);
                    if (needUploadGAEvent) {
                        //Ticker 位置上报
                        new GAResourceClickSender().
                                setResourceInfo(tickerInfo).
                                addFsLocationSegment(index).
                                addFsLocationPage(gaLocationPage).
                                addFsLocationModule("Ticker").
                                fireBiuBiu();
                    }
                });
                try {
                    // The time label starts with the first ticker's modified_time. On a
                    // ParseException the label keeps whatever text it had, and the exception is
                    // only printed.
                    homeTickerMarqueeViewHolder.mTickerTimeTv.setText(DateUtils.DateFormatToTodayNoHourMin(((TickerInfo) tickerInfos.get(0)).modified_time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each time the marquee animates in an entry, the time label switches to that
                // entry's time and display events are sent for it.
                homeTickerMarqueeViewHolder.mMarqueeView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        int tickerInfosSize = tickerInfos.size();
                        int currentPos = homeTickerMarqueeViewHolder.mMarqueeView.getPosition();
                        // The marquee position is checked against the list size before indexing. A
                        // position of 5 in a 5-item list skips both the label update and the
                        // events.
                        if (homeTickerMarqueeViewHolder.mMarqueeView.getPosition() < tickerInfosSize) {
                            TickerInfo t = (TickerInfo) tickerInfos.get(currentPos);
                            String createTime = ((TickerInfo) tickerInfos.get(currentPos)).modified_time;
                            try {
                                homeTickerMarqueeViewHolder.mTickerTimeTv.setText(DateUtils.DateFormatToTodayNoHourMin(createTime));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Both display events fire on every animation start, regardless of
                            // needUploadGAEvent. Each uses the marquee position as its segment,
                            // and GASegmentDisplaySender also uses it as the fs ID.
                            new GAResourceViewDisplaySender().
                                    setResourceInfo(t).
                                    addFsLocationPage(gaLocationPage).
                                    addFsLocationModule("Ticker").
                                    addFsLocationSegment(currentPos).
                                    fireBiuBiu();
                            new GASegmentDisplaySender().addFsID(currentPos).
                                    addFsLocationPage(gaLocationPage).
                                    addFsLocationModule("Ticker").
                                    addFsLocationSegment(currentPos).fireBiuBiu();
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            } else {
                return;
            }

        } else if (holder instanceof ArticleTextViewHolder) { //文章 无图
            final BaseInfo dataBean = items.get(position);
            final ArticleTextViewHolder articleTextViewHolder = (ArticleTextViewHolder) holder;

            // Holders are reused, so every optional view is reset to its default first. That is
            // why source needs no else branch below: it already starts out GONE.
            articleTextViewHolder.top.setVisibility(View.GONE);
            articleTextViewHolder.when.setVisibility(View.VISIBLE);
            articleTextViewHolder.source.setVisibility(View.GONE);
            articleTextViewHolder.point0.setVisibility(View.GONE);


            // history == 1 marks an item as already read and selects the tertiary colour. Every
            // path sets a colour, so a reused holder never keeps the previous item's title colour.
            if (dataBean.favors_detail != null) {
                if (dataBean.favors_detail.history == 1) {
                    articleTextViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
                } else {
                    articleTextViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                }
            } else {
                articleTextViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            }
            setTitle_Type_mark(dataBean, articleTextViewHolder.title, articleTextViewHolder.type_resource, articleTextViewHolder.resource_mark, articleTextViewHolder.point1);


            try {
                articleTextViewHolder.when.setText(DateUtils.DateFormatToTodayNoHourMin(dataBean.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            String source = dataBean.source;
            List<String> labels = dataBean.labels;

            // Source text is chosen in priority order: subscription name, then the first label,
            // then source. A first label longer than ten characters is cut, so "ABCDEFGHIJKL"
            // shows as "#ABCDEFGHIJ...".
            if (!TextUtils.isEmpty(dataBean.subscription_name)) {
                articleTextViewHolder.source.setVisibility(View.VISIBLE);
                articleTextViewHolder.source.setText(dataBean.subscription_name);

            } else if (!ListUtils.isEmpty(labels)) {
                articleTextViewHolder.source.setVisibility(View.VISIBLE);
                String label = labels.get(0);
                if (label.length() > 10) {
                    label = label.substring(0, 10) + "...";
                }
                articleTextViewHolder.source.setText("#" + label);

            } else if (!TextUtils.isEmpty(source)) {
                articleTextViewHolder.source.setVisibility(View.VISIBLE);
                articleTextViewHolder.source.setText(source);
            }

            // Source visibility is read only after the source choice, so the separators below can
            // depend on it.
            int sourceVisible = articleTextViewHolder.source.getVisibility();


            // A pinned item (TopInfo) shows the pinned tag, and shows point0 only when a source is
            // visible. It also hides the time label, which in turn keeps point hidden below.
            if (dataBean instanceof TopInfo) {
                articleTextViewHolder.top.setVisibility(View.VISIBLE);
                articleTextViewHolder.top.setText("置頂");
                if (sourceVisible == View.VISIBLE) {
                    articleTextViewHolder.point0.setVisibility(View.VISIBLE);
                } else {
                    articleTextViewHolder.point0.setVisibility(View.GONE);
                }
                articleTextViewHolder.when.setVisibility(View.GONE);

            }


            int whenVisible = articleTextViewHolder.when.getVisibility();

            // The separator point appears only between a visible source and a visible time.
            if (sourceVisible == View.VISIBLE && whenVisible == View.VISIBLE) {
                articleTextViewHolder.point.setVisibility(View.VISIBLE);
            } else {
                articleTextViewHolder.point.setVisibility(View.GONE);
            }

            // The click handler uses the position captured at this bind. The item is marked read
            // only when a click callback is set.
            articleTextViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(view, position);
                        changeTitleColor(dataBean, articleTextViewHolder.title, articleTextViewHolder.source, articleTextViewHolder.when, articleTextViewHolder.point0, articleTextViewHolder.point, articleTextViewHolder.type_resource, articleTextViewHolder.resource_mark);
                    }
                }
            });
        } else if (holder instanceof ADMixViewHolder) {
            BaseInfo dataBean = items.get(position);
            final ADMixViewHolder adMixViewHolder = (ADMixViewHolder) holder;
            // The cover URL goes through ImageUrlUtils.ImageUrl_360 before Glide loads it, with a
            // default colour shape shown as the placeholder.
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(dataBean.cover), adMixViewHolder.mImageViewRightPic, R.drawable.shape_default_imgview_color);
            if (!TextUtils.isEmpty(dataBean.title)) {
                adMixViewHolder.mTitle.setText(dataBean.title);
            }
            adMixViewHolder.mAdTv.setText("推廣");
            // Source text and its separator point are shown or hidden together, so the point never
            // appears without text.
            if (!TextUtils.isEmpty(dataBean.source)) {
                adMixViewHolder.point.setVisibility(View.VISIBLE);

                adMixViewHolder.mAdDescTv.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setText(dataBean.source);
            } else {
                adMixViewHolder.point.setVisibility(View.GONE);
                adMixViewHolder.mAdDescTv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(view, position);
                    }
                }
            });
        } else if (holder instanceof ADBIGPICViewHolder) {

            BaseInfo dataBean = items.get(position);
            ADBIGPICViewHolder adbigpicViewHolder = (ADBIGPICViewHolder) holder;
            // All field binding is handed to the holder; only the click callback is attached here.
            adbigpicViewHolder.bindData(context, dataBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(view, position);
                    }
                }
            });

        } else if (holder instanceof BIGPICViewHolder) {
            //图文
            final BaseInfo dataBean = items.get(position);
            final BIGPICViewHolder picViewHolder = (BIGPICViewHolder) holder;
            // As in the text article branch, the title colour, title prefix, mark and time follow
            // the read state and resource type. Here, though, the separator after the source is
            // part of the source text itself (" · ").
            picViewHolder.point0.setVisibility(View.GONE);
            picViewHolder.top.setVisibility(View.GONE);

            if (dataBean.favors_detail != null) {
                if (dataBean.favors_detail.history == 1) {
                    picViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
                } else {
                    picViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                }
            } else {
                picViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            }

            setTitle_Type_mark(dataBean, picViewHolder.title, picViewHolder.type_resource, picViewHolder.resource_mark, picViewHolder.point1);

            try {
                picViewHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(dataBean.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dataBean instanceof TopInfo) {
                picViewHolder.top.setVisibility(View.VISIBLE);
                picViewHolder.point0.setVisibility(View.VISIBLE);
                picViewHolder.top.setText("置頂");
            } else {
                picViewHolder.top.setVisibility(View.GONE);
                picViewHolder.point0.setVisibility(View.GONE);
            }

            // This uses the same source priority and ten-character label cut as the text article.
            // When none of the three is present, the source view is hidden explicitly.
            if (!TextUtils.isEmpty(dataBean.subscription_name)) {
                picViewHolder.source.setVisibility(View.VISIBLE);
                picViewHolder.source.setText(dataBean.subscription_name + " · ");

            } else if (dataBean.labels != null && dataBean.labels.size() > 0) {
                picViewHolder.source.setVisibility(View.VISIBLE);
                String label = dataBean.labels.get(0);
                if (label.length() > 10) {
                    label = label.substring(0, 10) + "...";
                }
                picViewHolder.source.setText("#" + label + " · ");

            } else if (!TextUtils.isEmpty(dataBean.source)) {
                picViewHolder.source.setVisibility(View.VISIBLE);
                picViewHolder.source.setText(dataBean.source + " · ");

            } else {
                picViewHolder.source.setVisibility(View.GONE);
            }

            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(dataBean.cover), picViewHolder.picture, R.drawable.shape_default_imgview_color);

            // changeTitleColor receives null for point because this layout has no such separator.
            picViewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                    changeTitleColor(dataBean, picViewHolder.title, picViewHolder.source, picViewHolder.time, picViewHolder.point0, null, picViewHolder.type_resource, picViewHolder.resource_mark);
                }
            });
        } else if (holder instanceof Cell3ViewHolder) {
            BaseInfo info = items.get(position);
            final Cell3ViewHolder viewHolder = (Cell3ViewHolder) holder;
            viewHolder.bindData(info, null);
            // toRedState updates the holder's look after the click. This branch does not touch
            // favors_detail itself.
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                    viewHolder.toRedState();
                }
            });
        } else if (holder instanceof BaseCommonViewHolder) {
            final BaseInfo baseInfo = items.get(position);
            final BaseCommonViewHolder viewHolder = (BaseCommonViewHolder) holder;
            viewHolder.bindData(baseInfo, null);
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                    // The read flag is set only when favors_detail already exists.
                    // changeTitleColor, by contrast, creates a FavorsDetailBean when it is
                    // missing.
                    if (baseInfo.favors_detail != null) {
                        baseInfo.favors_detail.history = 1;
                    }
                    viewHolder.toRedState();
                }
            });
        }
    }

    /**
     * Marks the item read by setting favors_detail.history to 1, creating the bean if it is
     * absent, and recolours only the title with the tertiary colour. Because the flag lives on the
     * item, later binds pick the read colour through the history check.
     */
    private void changeTitleColor(BaseInfo dataBean, TextView title, TextView source, TextView time, TextView point0, TextView point, TextView type_resource, TextView resource_mark) {
        if (dataBean == null) {
            return;
        }
        int history_color = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
        int history_other_color = SkinManager.getInstance().getColor(R.color.list_item_description_visited);
        if (dataBean.favors_detail != null) {
            dataBean.favors_detail.history = 1;
            title.setTextColor(history_color);
        } else {
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            dataBean.favors_detail = favorsDetailBean;
            title.setTextColor(history_color);
        }
    }

    /**
     * Performs the same read marking as the longer overload, taking only the title view.
     */
    private void changeTitleColor(BaseInfo dataBean, TextView title) {
        if (dataBean == null) {
            return;
        }
        int history_color = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
        if (dataBean.favors_detail != null) {
            dataBean.favors_detail.history = 1;
            title.setTextColor(history_color);
        } else {
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            dataBean.favors_detail = favorsDetailBean;
            title.setTextColor(history_color);
        }
    }

    /**
     * 已读后颜色设置
     *
     * @param color
     * @param title
     * @param source
     * @param time
     * @param point0
     * @param point
     */
    private void setHistoryColor(Context context, int color, TextView title, TextView source, TextView time, TextView point0, TextView point, TextView type_resource) {
        // title and source must be non-null. time, point0, point and type_resource are each
        // skipped when null. color is a resource id resolved through SkinManager, not a colour
        // value.
        title.setTextColor(SkinManager.getInstance().getColor(color));
        source.setTextColor(SkinManager.getInstance().getColor(color));
        if (time != null) {
            time.setTextColor(SkinManager.getInstance().getColor(color));
        }
        if (point0 != null) {
            point0.setTextColor(SkinManager.getInstance().getColor(color));
        }
        if (point != null) {
            point.setTextColor(SkinManager.getInstance().getColor(color));
        }
        if (type_resource != null) {
            type_resource.setTextColor(SkinManager.getInstance().getColor(color));
        }
    }

    private void setTitle_Type_mark(BaseInfo dataBean, TextView title, TextView type_resource, TextView resource_mark, TextView point1) {
        // Ticker, special and live items get a text prefix plus a marker drawable at size 16
        // through TextViewSpannableUtils. Ticker titles have no line limit; every other case is
        // capped at three lines.
        if ("ticker".equals(dataBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "快讯 " + dataBean.title, 16, R.drawable.mark_ticker));
            title.setMaxLines(Integer.MAX_VALUE);

        } else if ("special".equals(dataBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "專題 " + dataBean.title, 16, R.drawable.mark_special));
            title.setMaxLines(3);

        } else if ("live".equals(dataBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "直播 " + dataBean.title, 16, R.drawable.mark_live));
            title.setMaxLines(3);

        } else {
            title.setMaxLines(3);
            title.setText(dataBean.title);
        }
        // type_resource is cleared on every bind, whatever the resource type.
        type_resource.setText("");

        // Only the first mark is read. A value of 1 shows the exclusive label and 2 the original
        // label. Any other value, or no marks at all, clears the label and hides point1.
        if (dataBean.marks != null && dataBean.marks.size() > 0) {
            if (1 == dataBean.marks.get(0)) {
                resource_mark.setText("獨家");
                point1.setVisibility(View.VISIBLE);
            } else if (2 == dataBean.marks.get(0)) {
                resource_mark.setText("原創");
                point1.setVisibility(View.VISIBLE);
            } else {
                resource_mark.setText("");
                point1.setVisibility(View.GONE);
            }
        } else {
            point1.setVisibility(View.GONE);
            resource_mark.setText("");
        }
    }

}
