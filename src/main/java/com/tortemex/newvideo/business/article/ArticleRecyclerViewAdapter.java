/*
 * Turns a list of BaseInfo items into mixed article and ad rows for a RecyclerView, built on
 * BaseEmptyRecyclerViewAdapter. For each position, getItemViewContentType picks a view type from
 * the item's display_type, resource_type and showType. getContentViewHolder then inflates the
 * holder for that type, and bindContentViewHolder fills it by checking the holder's class. Article
 * row clicks go to the inherited onItemViewClick callback and set favors_detail.history to 1 on
 * the item, so later binds draw the title in the visited colour. Closing a third-party ad asks the
 * adapter to remove that row.
 */
package com.tortemex.newvideo.business.article;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.ads.ThirdAdFactory;
import com.elnonor.ads.api.SimpleRenderListener;
import com.elnonor.ads.base.BaseThirdAdViewHolder;
import com.elnonor.ads.core.ThirdAdsInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.TopInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.ads.viewholder.ADMixViewHolder;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.common.Cell3ViewHolder;
import com.tortemex.newvideo.common.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.common.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;
import com.tortemex.newvideo.image.BIGPICViewHolder;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;

public class ArticleRecyclerViewAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo> {
    /**
     * Only set by the constructors in the code shown here.
     */
    private String categoryId;
    /**
     * Passed on to the left-text/right-image and text-only holders; the two-argument constructor
     * uses 1.
     */
    private int viewLevel;


    /**
     * View-type ids returned by getItemViewContentType and matched in getContentViewHolder; each
     * branch pair must use the same constant.
     */
    private static final int ARTICLE_TYPE_PICTURE = 101;
    private static final int AD_TYPE_BIG_PIC = 104;
    private static final int TYPE_3_PIC = 105;

    public ArticleRecyclerViewAdapter(Context context , String categoryId){
        this(context,categoryId,1);
    }

    public ArticleRecyclerViewAdapter(Context context , String categoryId, int viewLevel){
        super(context);
        this.categoryId = categoryId;
        this.viewLevel = viewLevel;
    }

    /**
     * ARTICLE_TYPE_TEXT is also the fallback type for null items, an empty list and unmatched
     * items.
     */
    protected static final int ARTICLE_TYPE_TEXT = 100;
    protected static final int ARTICLE_TYPE_VIDEO = 102;
    protected static final int AD_TYPE_MIX_TEXT_PIC = 103;
    protected static final int AD_TYPE_THIRD = 106;

    @Override
    protected int getItemViewContentType(int i) {
        // Returning a type here avoids items.get(i) on an empty list, which would throw.
        if (items.size() == 0) {//避免items.size()为0时越界
            return ARTICLE_TYPE_TEXT;
        }
        // The branch order below decides ties. An item with display_type 5 and resource_type
        // "ad_third" gets ARTICLE_TYPE_PICTURE, because the display_type 5 test comes first. An
        // item with display_type 4 and resource_type "video" matches no branch and falls to
        // ARTICLE_TYPE_TEXT.
        BaseInfo dataBean = items.get(i);
        int pos;
        if (dataBean == null) {
            pos = ARTICLE_TYPE_TEXT;
        } else if (dataBean.display_type == 4 && "article".equals(dataBean.resource_type)
                || 4 == dataBean.display_type && "ticker".equals(dataBean.resource_type)) {
            pos = ARTICLE_TYPE_TEXT;//只有文字
        } else if (3 == dataBean.display_type && "article".equals(dataBean.resource_type)
                || 1 == dataBean.display_type && "article".equals(dataBean.resource_type)) {
            pos = ARTICLE_TYPE_VIDEO;//新版文章或者图文类型
        } else if ("img".equals(dataBean.showType) && "ad".equals(dataBean.resource_type) ||
                ("video".equals(dataBean.showType) && "ad".equals(dataBean.resource_type))) {
            pos = AD_TYPE_MIX_TEXT_PIC;//图文混排广告
        } else if ("large".equals(dataBean.showType) && "ad".equals(dataBean.resource_type)){
            pos = AD_TYPE_BIG_PIC;//大图广告
        }else if (5 == dataBean.display_type){
            pos = ARTICLE_TYPE_PICTURE;//含有一个大图的文章
        }else if (6 == dataBean.display_type){//新版CELL 3:有3张图片的文章
            pos = TYPE_3_PIC;
        }else if("ad_third".equals(dataBean.resource_type)){//第三方广告
            pos = AD_TYPE_THIRD;
        }else {
            pos = ARTICLE_TYPE_TEXT;
        }
        return pos;
    }



    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup viewGroup, int viewType) {
        // Each branch must return the holder class that bindContentViewHolder tests for that type,
        // or the row is left unbound.
        if (viewType == ARTICLE_TYPE_VIDEO) {
            ItemCommonLeftTextRightImageBinding itemCommonLeftTextRightImageBinding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            return new CommonLeftTextRightImageViewHolder(itemCommonLeftTextRightImageBinding,viewLevel);
        }else if (viewType == ARTICLE_TYPE_TEXT) {
            ItemCommonOnlyTextBinding itemCommonOnlyTextBinding = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            return new CommonOnlyTextViewHolder(itemCommonOnlyTextBinding,viewLevel);
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {

            View ad_item_holder = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, viewGroup, false);
            return new ADMixViewHolder(ad_item_holder);

        } else if (viewType == AD_TYPE_BIG_PIC){

            View ad_big_pic = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, viewGroup, false);
            return new ADBIGPICViewHolder(ad_big_pic);

        } else if (viewType == ARTICLE_TYPE_PICTURE) {//有图图文新样式
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_topic_big_pic, viewGroup, false);
            return new BIGPICViewHolder(view);
        }else if (viewType == TYPE_3_PIC) {//新版CELL 3
            ItemWellChooseCell3PicBinding cell3PicBinding = ItemWellChooseCell3PicBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            // Passes a fixed level of 1 rather than the viewLevel field.
            return new Cell3ViewHolder(cell3PicBinding, 1,context);
        }else if(viewType == AD_TYPE_THIRD){//第三方广告
            // The holder comes from the third-party ad factory; binding relies on it being a
            // BaseThirdAdViewHolder.
            return ThirdAdFactory.Companion.getInstance().getViewHolderCreator().createNativeLTRIViewHolder(context);
        }
        // Any unmatched type gets an empty View, so no bind branch applies to it.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int sectionOffset) {
        final BaseInfo dataBean;
        // A null entry or an empty list is replaced by an empty BaseInfo, so the branches below
        // can read fields without null checks on dataBean itself.
        if (items != null && items.size() > 0) {
            if (items.get(sectionOffset) == null) {
                //item 为 null 时使用空数据
                dataBean = new BaseInfo();
            } else {
                dataBean = items.get(sectionOffset);
            }

        } else {
            LogUtil.Le("ArticleRecyclerViewAdapter", " 上钩了");
            dataBean = new BaseInfo();

        }


        // The instanceof chain is checked in order. Cell3ViewHolder is tested before
        // BaseCommonViewHolder, so a holder that matches both gets the Cell3 handling.
        if (viewHolder instanceof ADMixViewHolder) {
            final ADMixViewHolder adHolder = (ADMixViewHolder) viewHolder;
            // The ad cover loads at the 360 size, with a placeholder drawable shown while loading
            // or on failure.
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(dataBean.cover), adHolder.mImageViewRightPic, R.drawable.shape_default_imgview_color);
            if (!TextUtils.isEmpty(dataBean.title)) {
                adHolder.mTitle.setText(dataBean.title);
            } else {
                adHolder.mTitle.setText("");
            }
            adHolder.mAdTv.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));
            // The separator dot and the description are shown or hidden together, so no dangling
            // dot appears when source is empty.
            if (!TextUtils.isEmpty(dataBean.source)) {
                adHolder.point.setVisibility(View.VISIBLE);
                adHolder.mAdDescTv.setVisibility(View.VISIBLE);
                adHolder.mAdDescTv.setText(dataBean.source);
            } else {
                adHolder.point.setVisibility(View.GONE);
                adHolder.mAdDescTv.setVisibility(View.GONE);
            }
            // The listener captures the position at bind time; it is replaced on each rebind, so
            // recycled rows report their current position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, sectionOffset);
                    }
                }
            });
        } else if (viewHolder instanceof ADBIGPICViewHolder) {

            final ADBIGPICViewHolder adHolder = (ADBIGPICViewHolder) viewHolder;

            adHolder.bindData(context, dataBean);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, sectionOffset);
                    }
                }
            });
        } else if (viewHolder instanceof BIGPICViewHolder) {
            BIGPICViewHolder holder = (BIGPICViewHolder) viewHolder;
            //隐藏 top 和 之前的圆点
            holder.point0.setVisibility(View.GONE);
            holder.top.setVisibility(View.GONE);

            //设置标题颜色
            if (dataBean.favors_detail != null) {
                // history == 1 marks an item already opened; changeTitleColor sets this value on
                // click.
                if (dataBean.favors_detail.history == 1) {
                    holder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
                } else {
                    holder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
                }
            } else {
                holder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            }

            // Sets the title text, its line limit, the type label and the exclusive/original mark
            // for this row.
            setTitle_Type_mark(dataBean, holder.title, holder.type_resource, holder.resource_mark, holder.point1);
            // Formats modified_time with DateUtils' day-level formatter.
            holder.time.setText(DateUtils.DateFormatToTodayNoHourMin(dataBean.modified_time));



            if (dataBean instanceof TopInfo) {
                holder.top.setVisibility(View.VISIBLE);
                holder.point0.setVisibility(View.VISIBLE);
                holder.top.setText(LanguageUtils.getInstance().getString(R.string.comment_comment_top));
            } else {
                holder.top.setVisibility(View.GONE);
                holder.point0.setVisibility(View.GONE);
            }

            // The source line prefers subscription_name, then the first label, then source; each
            // ends with " · ". For example, an empty subscription_name with labels ["tech"] gives
            // "#tech · ".
            if (!TextUtils.isEmpty(dataBean.subscription_name)) {
                holder.source.setText(dataBean.subscription_name + " · ");
            } else if (dataBean.labels != null && dataBean.labels.size() > 0) {
                holder.source.setText("#" + dataBean.labels.get(0) + " · ");
            } else if (!TextUtils.isEmpty(dataBean.source)) {//来源是哪里
                holder.source.setText(dataBean.source + " · ");
            } else {
                holder.source.setText("");
            }

            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(dataBean.cover), holder.picture, R.drawable.shape_default_imgview_color);

            final BaseInfo finalDataBean = dataBean;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, sectionOffset);
                        // The visited colour and history flag are applied only when a click
                        // callback is set.
                        changeTitleColor(finalDataBean, holder.title, holder.source, holder.time, holder.type_resource, holder.resource_mark);
                    }
                }
            });
        } else if (viewHolder instanceof Cell3ViewHolder) {//新版CELL 3

            final Cell3ViewHolder holder = (Cell3ViewHolder) viewHolder;
            holder.bindData(dataBean,null);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, sectionOffset);
                        // After the callback runs, the holder switches to its visited look.
                        holder.toRedState();
                    }
                }
            });

        }else if (viewHolder instanceof BaseCommonViewHolder){
            final BaseCommonViewHolder baseCommonViewHolder = (BaseCommonViewHolder) viewHolder;
            baseCommonViewHolder.bindData(dataBean,null);
            BaseInfo finalDataBean1 = dataBean;
            // Unlike changeTitleColor, this only updates an existing favors_detail and never
            // creates one, so an item without it keeps no history after a rebind.
            baseCommonViewHolder.itemView.setOnClickListener((v) -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, sectionOffset);
                    if (finalDataBean1.favors_detail != null) {
                        finalDataBean1.favors_detail.history = 1;
                    }
                    baseCommonViewHolder.toRedState();
                }
            });
        }else if(viewHolder instanceof BaseThirdAdViewHolder){

            BaseThirdAdViewHolder adViewHolder = (BaseThirdAdViewHolder) viewHolder;
            // The ad is bound only when adObject holds a ThirdAdsInfo; otherwise the holder keeps
            // whatever content it had.
            if(dataBean != null && dataBean.adObject instanceof ThirdAdsInfo){

                adViewHolder.bindData((ThirdAdsInfo) dataBean.adObject);

            }

            adViewHolder.setRenderListener(new SimpleRenderListener(){

                @Override
                public void onAdClose() {
                    super.onAdClose();

                    // Passes the position captured at bind time to removeChange when the ad is
                    // closed.
                    removeChange(sectionOffset);
                }
            });

        }
    }

    //设置Title前面的比如 专题，直播，等
    private void setTitle_Type_mark(BaseInfo dataBean, TextView title, TextView type_resource, TextView resource_mark, TextView point) {

        //快讯、专题、直播 设置前面的图标
        if ("ticker".equals(dataBean.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "快讯 " + dataBean.title, 16, R.drawable.mark_ticker));
            // Only ticker titles are unlimited in length; every other branch caps the title at
            // three lines.
            title.setMaxLines(Integer.MAX_VALUE);
        } else if ("special".equals(dataBean.resource_type)) {//专题
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.home_article_special) + " " + dataBean.title, 16, R.drawable.mark_special));
            title.setMaxLines(3);
        } else if ("live".equals(dataBean.resource_type)) {//直播
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.live_title) + " " + dataBean.title, 16, R.drawable.mark_live));
            title.setMaxLines(3);
        } else {
            title.setMaxLines(3);
            title.setText(dataBean.title);
        }

        // Only "video" and "awhile" items get a type label; every other type clears it so recycled
        // rows show no stale text.
        if ("video".equals(dataBean.resource_type)) {
            type_resource.setText(LanguageUtils.getInstance().getString(R.string.home_article_program1));
        } else if ("awhile".equals(dataBean.resource_type)) {//一刻
            type_resource.setText(LanguageUtils.getInstance().getString(R.string.home_article_moment1));
        } else {
            type_resource.setText("");
        }


        // Only the first mark is read: 1 or 2 shows a red label and its dot, and any other value
        // or an empty list hides both and resets the grey colour.
        if (dataBean.marks != null && dataBean.marks.size() > 0) {
            if (1 == dataBean.marks.get(0).intValue()) {//独家
                resource_mark.setText(LanguageUtils.getInstance().getString(R.string.home_article_exclusive1));
                point.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(Color.parseColor("#EB3832"));//红色
            } else if (2 == dataBean.marks.get(0).intValue()) {//原创
                resource_mark.setText(LanguageUtils.getInstance().getString(R.string.home_article_original1));
                point.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(Color.parseColor("#EB3832"));//红色
            } else {
                resource_mark.setText("");
                point.setVisibility(View.GONE);
                resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));//灰色
            }
        } else {
            resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));//灰色
            resource_mark.setText("");
            point.setVisibility(View.GONE);

        }

    }


    /**
     * 设置历史记录颜色
     *
     * @param color
     */

    private void setHistoryColor(Context context, int color, TextView title,
                                 TextView description, TextView source, TextView time, TextView type_resource, TextView resource_mark) {
        // The color argument is a colour resource id resolved through SkinManager, so the result
        // follows the current skin. description is used without a null check, while the other
        // optional views are skipped when null.
        title.setTextColor(SkinManager.getInstance().getColor(color));
        description.setTextColor(SkinManager.getInstance().getColor(color));
        if (source != null) {
            source.setTextColor(SkinManager.getInstance().getColor(color));
        }
        if (time != null) {
            time.setTextColor(SkinManager.getInstance().getColor(color));
        }

        if (type_resource != null) {
            type_resource.setTextColor(SkinManager.getInstance().getColor(color));
        }
        if (resource_mark != null) {
            resource_mark.setTextColor(SkinManager.getInstance().getColor(color));
        }
    }


    // 点击变色，记录历史
    private void changeTitleColor(BaseInfo dataBean, TextView title, TextView source, TextView time, TextView type_resource, TextView resource_mark) {
        // A null item leaves the row untouched.
        if (dataBean == null) {
            return;
        }
        int title_color = SkinManager.getInstance().getColor(R.color.list_item_title_visited);//点击后滚动历史color
        int other_color = SkinManager.getInstance().getColor(R.color.list_item_description_visited);//点击后滚动历史color

        // When favors_detail is missing, a new one is created with history = 1. This lets the next
        // bind of this item pick the visited title colour in the big-picture branch. Only the
        // title is recoloured here.
        if (dataBean.favors_detail != null) {//没有就新建，有就更新数据
            dataBean.favors_detail.history = 1;//1 表示有历史痕迹
            title.setTextColor(title_color);
        } else {
            FavorsDetailBean bean = new FavorsDetailBean();
            bean.history = 1;
            dataBean.favors_detail = bean;
            title.setTextColor(title_color);
        }
    }

    // 点击变色，记录历史
    private void changeTitleColor(BaseInfo dataBean, TextView title) {
        if (dataBean == null) {
            return;
        }
        // This variant paints the title with the tertiary text colour instead of the visited title
        // colour.
        int title_color = SkinManager.getInstance().getColor(R.color.color_text_tertiary);//点击后滚动历史color

        // Same history update as the six-argument version: create favors_detail if absent, then
        // set history to 1.
        if (dataBean.favors_detail != null) {//没有就新建，有就更新数据
            dataBean.favors_detail.history = 1;//1 表示有历史痕迹
            title.setTextColor(title_color);
        } else {
            FavorsDetailBean bean = new FavorsDetailBean();
            bean.history = 1;
            dataBean.favors_detail = bean;
            title.setTextColor(title_color);
        }
    }
}
