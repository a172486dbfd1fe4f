/*
 * Shows a mixed list of articles, tickers and ads in a RecyclerView, with a different row layout
 * for each kind of item. For each position, getItemViewContentType reads the item's display_type,
 * resource_type and showType and picks one of six view type ids. getContentViewHolder inflates the
 * matching layout and holder, and bindContentViewHolder fills the holder with the item's data.
 * Clicks go to the inherited onItemViewClick callback first, and only then is the row marked as
 * read. Marking a row as read sets favors_detail.history to 1 on the item itself, so the item's
 * next bind draws its title in the visited color.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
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
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.ListUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 图文item 使用recycleview 实现
 */
public class ArticleRecyclerViewAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo> {
    /**
     * View type ids, returned by getItemViewContentType and matched in getContentViewHolder; the
     * two methods must use the same ids for each layout.
     */
    protected final static int ARTICLE_TYPE_TEXT = 100;// 文本类型
    private final static int ARTICLE_TYPE_PICTURE = 101; // 图集大图类型
    protected final static int ARTICLE_TYPE_VIDEO = 102;// 左文右图类型
    /**
     * Ads whose showType is either "img" or "video" share this one left-text/right-image ad
     * layout.
     */
    protected final static int AD_TYPE_MIX_TEXT_PIC = 103; //广告内容 左文右图类型
    private final static int AD_TYPE_BIG_PIC = 104;// 广告大图类型
    private final static int TYPE_3_PIC = 105;// 三小图模式
    private String categoryId;//频道id
    /**
     * Passed to the CommonLeftTextRightImage and CommonOnlyText holders to pick their layout
     * level; the two-argument constructor sets it to 1.
     */
    private int viewLevel; // 共通的viewholder使用的布局级别

    public ArticleRecyclerViewAdapter(Context context, String categoryId) {
        this(context, categoryId, 1);
    }

    public ArticleRecyclerViewAdapter(Context context, String categoryId, int viewLevel) {
        super(context);
        this.categoryId = categoryId;
        this.viewLevel = viewLevel;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // An empty list falls back to the text type, so no item is read.
        int count = items.size();
        if (count == 0) {
            return ARTICLE_TYPE_TEXT;
        }
        BaseInfo dataInfo = items.get(position);
        // A null entry also falls back to the text type; bindContentViewHolder binds a blank
        // BaseInfo for such entries.
        if (dataInfo == null) {
            return ARTICLE_TYPE_TEXT;
        } else if (4 == dataInfo.display_type && "article".equals(dataInfo.resource_type) || (4 == dataInfo.display_type && "ticker".equals(dataInfo.resource_type))) {
            return ARTICLE_TYPE_TEXT;
        } else if ((3 == dataInfo.display_type && "article".equals(dataInfo.resource_type)) || (1 == dataInfo.display_type && "article".equals(dataInfo.resource_type))) {
            return ARTICLE_TYPE_VIDEO;
        } else if ("img".equals(dataInfo.showType) && "ad".equals(dataInfo.resource_type)) {
            return AD_TYPE_MIX_TEXT_PIC;
        } else if ("large".equals(dataInfo.showType) && "ad".equals(dataInfo.resource_type)) {
            return AD_TYPE_BIG_PIC;
        } else if ("video".equals(dataInfo.showType) && "ad".equals(dataInfo.resource_type)) {
            return AD_TYPE_MIX_TEXT_PIC;
        } else if (5 == dataInfo.display_type) {
            return ARTICLE_TYPE_PICTURE;
        } else if(6 == dataInfo.display_type) {
            return TYPE_3_PIC;
        }else {
            return ARTICLE_TYPE_TEXT;
        }
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ARTICLE_TYPE_VIDEO) {
            // The read type is checked each time a holder is created, not each time one is bound.
            // Rows already in the recycle pool for this view type keep their old layout after the
            // setting changes, and only newly created holders pick up the new one. A value of 1
            // picks the item_article layout and passes the read type to the holder.
            if(SharePreUtils.getInstance().getReadType() == 1){
                View view = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
                return new ArticleMixTextPicViewHolder(view,SharePreUtils.getInstance().getReadType());
            }else{
                // 看新闻listview里面的共用 左边文字右边图片
                ItemCommonLeftTextRightImageBinding itemView =
                        ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommonLeftTextRightImageViewHolder(itemView, viewLevel);
            }
        } else if (viewType == ARTICLE_TYPE_TEXT) {

            // 看新闻listview里面的共用 只有文字
            ItemCommonOnlyTextBinding itemBinding =
                    ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonOnlyTextViewHolder(itemBinding, viewLevel);

        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(view);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            return new ADBIGPICViewHolder(view);
        } else if (viewType == ARTICLE_TYPE_PICTURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
            return new BIGPICViewHolder(view);
        }else if (viewType == TYPE_3_PIC){
            // This holder is built with a fixed level of 1 and the adapter's context, whatever
            // viewLevel was given.
            ItemWellChooseCell3PicBinding binding = ItemWellChooseCell3PicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new Cell3ViewHolder(binding, 1, context);
        }
        // Any view type not listed above gets null from this method.
        return null;
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A blank BaseInfo stands in for a missing or null entry, so the branches below can read
        // the bean's fields without checking it for null.
        BaseInfo dataBean = new BaseInfo();
        if (items != null && items.size() > 0) {
            if (items.get(position) != null) {
                dataBean = items.get(position);
            }

        } else {
            LogUtil.Le("ArticleRecyclerViewAdapter", " 上钩了");
        }
        int displayType = dataBean.display_type;

        if (holder instanceof ArticleTextViewHolder) {
            final ArticleTextViewHolder textViewHolder = (ArticleTextViewHolder) holder;
            // Holders are recycled, and the code below only shows these views under some
            // conditions. Each bind therefore resets them to a known state first, or a row would
            // keep the pinned label or source left over from another item.
            textViewHolder.top.setVisibility(View.GONE);
            textViewHolder.when.setVisibility(View.VISIBLE);
            textViewHolder.source.setVisibility(View.GONE);
            textViewHolder.point0.setVisibility(View.GONE);

            // A favors_detail.history of 1 marks an item as already opened; in that case the title
            // gets the tertiary color instead of the primary one.
            if (dataBean.favors_detail != null) {
                if (dataBean.favors_detail.history == 1) {
                    textViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
                } else {
                    textViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                }
            } else {
                textViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            }

            // This sets the title text, the type prefix and the exclusive/original mark. It must
            // run after the color reset above, because it only changes text, line count and the
            // mark's own color.
            setTitle_Type_mark(dataBean, textViewHolder.title, textViewHolder.type_resource, textViewHolder.resource_mark, textViewHolder.point1);

            // If the time cannot be parsed, the time text is cleared.
            try {
                // If the modified time can't be parsed, the time view is left empty rather than
                // showing stale text from a recycled row.
                textViewHolder.when.setText(DateUtils.DateFormatToTodayNoHourMin(dataBean.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
                textViewHolder.when.setText("");
            }

            String subscription_name_source = dataBean.source;// 看新闻第二行的肯定是来源source
            List<String> labels = dataBean.labels;
            // The source line uses the first value found, in this order: subscription_name, then
            // the first label, then source. If none is set, the view stays GONE from the reset
            // above.
            if (!TextUtils.isEmpty(dataBean.subscription_name)) {
                textViewHolder.source.setVisibility(View.VISIBLE);
                textViewHolder.source.setText(dataBean.subscription_name);
            } else if (!ListUtils.isEmpty(labels)) {
                textViewHolder.source.setVisibility(View.VISIBLE);
                String label = labels.get(0);
                // A label is cut to 10 characters. For example, the 12-character label
                // "ABCDEFGHIJKL" shows as "#ABCDEFGHIJ...", while a label of 10 characters or
                // fewer is shown whole after "#".
                if (label.length() > 10) {
                    label = label.substring(0, 10) + "...";
                }
                textViewHolder.source.setText("#" + label);
            } else if (!TextUtils.isEmpty(subscription_name_source)) {
                // labels没有显示来源source
                textViewHolder.source.setVisibility(View.VISIBLE);
                textViewHolder.source.setText(subscription_name_source);
            }

            // The source's visibility is read only after the source branch above has run. The
            // pinned label's separator and the source/time separator both depend on it.
            int sourceVisible = textViewHolder.source.getVisibility();
            // A pinned item shows the pinned label and hides the time. The separator point0
            // between the label and the source appears only when the source is visible.
            if (dataBean instanceof TopInfo) {
                textViewHolder.top.setVisibility(View.VISIBLE);
                textViewHolder.top.setText("置頂");
                if (sourceVisible == View.VISIBLE) {
                    textViewHolder.point0.setVisibility(View.VISIBLE);
                } else {
                    textViewHolder.point0.setVisibility(View.GONE);
                }
                textViewHolder.when.setVisibility(View.GONE);
            }

            int whenVisible = textViewHolder.when.getVisibility();
            // The separator between source and time appears only when both are visible. Pinned
            // rows have no time, so they never show it.
            if (sourceVisible == View.VISIBLE && whenVisible == View.VISIBLE) {
                textViewHolder.point.setVisibility(View.VISIBLE);
            } else {
                textViewHolder.point.setVisibility(View.GONE);
            }

            final BaseInfo finalDataBean = dataBean;
            // The click listener uses the position and bean captured at bind time. The row is
            // recolored as read only when a callback is registered.
            textViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        changeTitleColor(finalDataBean, textViewHolder.title, textViewHolder.source, textViewHolder.when, textViewHolder.type_resource, textViewHolder.resource_mark);
                    }
                }
            });
        } else if (holder instanceof ADMixViewHolder) {
            // 广告 左文、右图
            ADMixViewHolder viewHolder = (ADMixViewHolder) holder;
            // The cover is requested at the 360 size with a placeholder drawable, replacing
            // whatever image the recycled holder last showed.
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(dataBean.cover), viewHolder.mImageViewRightPic, R.drawable.shape_default_imgview_color);
            if (!TextUtils.isEmpty(dataBean.title)) {
                viewHolder.mTitle.setText(dataBean.title);
            } else {
                // The title is set explicitly even when empty, so a recycled ad row never shows
                // the title of an earlier item.
                viewHolder.mTitle.setText("");
            }
            // 只增加“推广”文字
            viewHolder.mAdTv.setText("推廣");
            // 有来源的情况下显示来源
            if (!TextUtils.isEmpty(dataBean.source)) {
                viewHolder.point.setVisibility(View.VISIBLE);
                viewHolder.mAdDescTv.setVisibility(View.VISIBLE);
                viewHolder.mAdDescTv.setText(dataBean.source);
            } else {
                viewHolder.point.setVisibility(View.GONE);
                viewHolder.mAdDescTv.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
            // 广告大图
        } else if (holder instanceof ADBIGPICViewHolder) {
            ADBIGPICViewHolder viewHolder = (ADBIGPICViewHolder) holder;
            // The big-picture ad holder binds its own fields; the adapter only adds the click
            // callback.
            viewHolder.bindData(context, dataBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        } else if (holder instanceof BIGPICViewHolder) {
            final BIGPICViewHolder bigpicViewHolder = (BIGPICViewHolder) holder;

            bigpicViewHolder.point0.setVisibility(View.GONE);
            bigpicViewHolder.top.setVisibility(View.GONE);
            // Unlike the text rows, big-picture rows use the list_item_title and
            // list_item_title_visited colors for unread and read titles.
            if (dataBean.favors_detail != null) {
                if (dataBean.favors_detail.history == 1) {
                    bigpicViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
                } else {
                    bigpicViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
                }
            } else {
                bigpicViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            }

            setTitle_Type_mark(dataBean, bigpicViewHolder.title, bigpicViewHolder.type_resource, bigpicViewHolder.resource_mark, bigpicViewHolder.point1);

            try {
                bigpicViewHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(dataBean.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
                bigpicViewHolder.time.setText("");
            }

            // Both the pinned label and its separator are set on every bind, because this holder
            // is also recycled.
            if (dataBean instanceof TopInfo) {
                bigpicViewHolder.top.setVisibility(View.VISIBLE);
                bigpicViewHolder.point0.setVisibility(View.VISIBLE);
                bigpicViewHolder.top.setText("置頂");
            } else {
                bigpicViewHolder.top.setVisibility(View.GONE);
                bigpicViewHolder.point0.setVisibility(View.GONE);
            }

            // The source priority is the same as in the text rows, but labels are not cut here.
            // Every variant ends with " · ", and the text is cleared when no source is found.
            if (!TextUtils.isEmpty(dataBean.subscription_name)) {
                bigpicViewHolder.source.setText(dataBean.subscription_name + " · ");
            } else if(dataBean.labels!=null&&dataBean.labels.size()>0){
                bigpicViewHolder.source.setText("#"+dataBean.labels.get(0) + " · ");
            }else if(!TextUtils.isEmpty(dataBean.source)){//否则显示来源
                bigpicViewHolder.source.setText(dataBean.source + " · ");

            } else {
                bigpicViewHolder.source.setText("");
            }
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(dataBean.cover), bigpicViewHolder.picture, R.drawable.shape_default_imgview_color);
            final BaseInfo finalDataBean1 = dataBean;
            // Like the text row, the listener calls the callback first and then marks the bean as
            // read, turning the title to the visited color.
            bigpicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        changeTitleColor(finalDataBean1, bigpicViewHolder.title, bigpicViewHolder.source, bigpicViewHolder.time, bigpicViewHolder.type_resource, bigpicViewHolder.resource_mark);
                    }

                }
            });
        } else if(holder instanceof Cell3ViewHolder){
            final Cell3ViewHolder cell3ViewHolder = (Cell3ViewHolder) holder;
            // The 3-picture holder binds its own fields. On click, toRedState updates its look
            // after the callback runs.
            cell3ViewHolder.bindData(dataBean, null);
            cell3ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        cell3ViewHolder.toRedState();
                    }
                }
            });
        } else if (holder instanceof BaseCommonViewHolder) {
            BaseCommonViewHolder baseCommonViewHolder = (BaseCommonViewHolder) holder;
            baseCommonViewHolder.bindData(dataBean, null);
            final BaseInfo info = dataBean;
            baseCommonViewHolder.itemView.setOnClickListener(v -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                    // Here history is set only when favors_detail already exists. Unlike
                    // changeTitleColor, no new FavorsDetailBean is created, so an item without one
                    // is not remembered as read on its next bind.
                    if (info.favors_detail != null) {
                        info.favors_detail.history = 1;
                    }
                    ((BaseCommonViewHolder) holder).toRedState();
                }
            });
        }
    }

    private void setTitle_Type_mark(BaseInfo baseBean, TextView title, TextView type_resource, TextView resource_mark, TextView point) {
        //区分标题前的标识  比如 [快訊]&[专题]
        if ("ticker".equals(baseBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "快讯 " + baseBean.title, 16, R.drawable.mark_ticker));
            title.setMaxLines(Integer.MAX_VALUE);
        } else if ("special".equals(baseBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "專題 " + baseBean.title, 16, R.drawable.mark_special));
            title.setMaxLines(3);
        } else if ("live".equals(baseBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "直播 " + baseBean.title, 16, R.drawable.mark_live));
            title.setMaxLines(3);
        } else {
            // The line limit is reset on each bind, because a recycled holder may have last shown
            // a ticker with no line limit.
            title.setMaxLines(3);
            title.setText(baseBean.title);
        }
        //拼接第二行左边 节目和片刻信息
        if ("video".equals(baseBean.resource_type)) {
            type_resource.setText("節目" + " · ");
        } else if ("awhile".equals(baseBean.resource_type)) {
            type_resource.setText("片刻" + " · ");
        } else {
            type_resource.setText("");
        }
        //拼接第二行右边 独家还是原创信息
        if (baseBean.marks != null && baseBean.marks.size() > 0) {
            if (1 == baseBean.marks.get(0)) {
                resource_mark.setText("獨家");
                point.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(android.graphics.Color.parseColor("#EB3832"));
            } else if (2 == baseBean.marks.get(0)) {
                resource_mark.setText("原創");
                point.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(android.graphics.Color.parseColor("#EB3832"));
            } else {
                resource_mark.setText("");
                point.setVisibility(View.GONE);
                resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            }
        } else {
            resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            resource_mark.setText("");
            point.setVisibility(View.GONE);
        }

    }

    private void setHistoryColor(Context context, int colorid, TextView point, TextView point0, TextView point1, TextView point2, TextView title, TextView when) {
        point.setTextColor(SkinManager.getInstance().getColor(colorid));
        point0.setTextColor(SkinManager.getInstance().getColor(colorid));

        if (point1 != null) {
            point1.setTextColor(SkinManager.getInstance().getColor(colorid));
        }
        if (point2 != null) {
            point2.setTextColor(SkinManager.getInstance().getColor(colorid));
        }
        if (title != null) {
            title.setTextColor(SkinManager.getInstance().getColor(colorid));
        }
        if (when != null) {
            when.setTextColor(SkinManager.getInstance().getColor(colorid));
        }
    }


    /**
     * 记录历史遍历，修改点击后标题颜色
     */
    private void changeTitleColor(BaseInfo finalDataBean, TextView title,TextView source,TextView when,TextView type_resource,TextView resource_mark) {
        // A null bean is ignored, so a click on a row with no data changes nothing.
        if (finalDataBean == null) {
            return;
        }
        int readColor = SkinManager.getInstance().getColor(R.color.list_item_title_visited);
        SkinManager.getInstance().getColor(R.color.list_item_description_visited);
        // The read flag is stored on the item, not the holder. The next bind of this item
        // therefore checks favors_detail.history and keeps the visited color even after the row is
        // recycled.
        if (finalDataBean.favors_detail != null) {
            finalDataBean.favors_detail.history = 1;
            title.setTextColor(readColor);
        } else {
            // An item with no favors_detail gets a new one with history 1, so it too is remembered
            // as read on its next bind.
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            finalDataBean.favors_detail = favorsDetailBean;
            title.setTextColor(readColor);
        }
    }

    /**
     * 记录历史遍历，修改点击后字体颜色
     */
    private void changeTitleColor(BaseInfo finalDataBean, TextView viewHolder) {
        if (finalDataBean == null) {
            return;
        }
        int readColor = SkinManager.getInstance().getColor(R.color.color_text_tertiary);
        if (finalDataBean.favors_detail != null) {
            finalDataBean.favors_detail.history = 1;
            viewHolder.setTextColor(readColor);
        } else {
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            finalDataBean.favors_detail = favorsDetailBean;
            viewHolder.setTextColor(readColor);
        }
    }

}
