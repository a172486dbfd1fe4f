/*
 * Turns a list of search results into RecyclerView rows. getItemViewContentType sorts each
 * SearchInfo into one of seven view-type codes by resource_type and display_type.
 * getContentViewHolder builds a holder for that code, and bindContentViewHolder fills the holder
 * according to its runtime class, not the code. Several codes share one holder class, so the bind
 * step only knows which layout was built. Each bind branch sends clicks to onItemViewClick with
 * the bound position, and the row whose id equals selectResultId gets a highlight background while
 * the others get the skin's list background. htmlString and setTitle_Type_mark build titles from a
 * highlighted prefix span followed by the text.
 */
package com.tortemex.newvideo.business.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.core.bean.SearchInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.adapter.AllSubscriptionAdapter;
import com.tortemex.newvideo.business.follow.adapter.NewFollowerListAdapter;
import com.tortemex.newvideo.business.search.holder.SearchResultLabelViewHolder;
import com.tortemex.newvideo.common.Cell3ViewHolder;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.common.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.common.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
import com.tortemex.newvideo.image.BIGPICViewHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;

/**
 * The base adapter supplies items, context and onItemViewClick. Each code below is produced by
 * getItemViewContentType and matched again in getContentViewHolder, so a new code needs a branch
 * in both methods.
 */
public class SearchResultAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, SearchInfo> {
    /**
     * RecyclerView keeps a separate recycling pool per view type. ARTICLE_TYPE_VIDEO,
     * ARTICLE_TYPE_BIGPIC and TYPE_3_PIC get the same holder class, but their views are never
     * swapped between those pools.
     */
    private static final int ARTICLE_TYPE_TEXT = 100;
    private static final int ARTICLE_TYPE_PROGRAM = 101;
    private static final int ARTICLE_TYPE_VIDEO = 102;
    private static final int ARTICLE_TYPE_BIGPIC = 103;
    private static final int TYPE_3_PIC = 104;
    private static final int TYPE_USER = 105;
    private static final int TYPE_LABEL = 106;

    /**
     * Field initializers run after the super(context) call in the constructor, so they see
     * whatever context the base constructor set. The results are pixel paddings reused on every
     * bind.
     */
    private int pixel_20dp = DisplayUtils.convertDipToPixel(context, 20);
    private int pixel_16dp = DisplayUtils.convertDipToPixel(context, 16);
    private int pixel_8dp = DisplayUtils.convertDipToPixel(context, 8);
    private int pixel_4dp = DisplayUtils.convertDipToPixel(context, 4);

    /**
     * Id of the result to highlight. It is compared with each item's get_id() on every bind and is
     * only assigned in the constructor.
     */
    private String selectResultId;

    public SearchResultAdapter(Context context, String selectResultId) {
        super(context);
        this.selectResultId = selectResultId;
    }

    /**
     * The order of the checks decides the type. user and label come first, then display_type 4
     * with article or ticker, then display_type 1 or 3, then program or subscription, then
     * display_type 5 and 6. A null item or anything unmatched falls through to the video type.
     */
    @Override
    protected int getItemViewContentType(int position) {
        int size = items.size();
        // Returning early keeps items.get from running on an empty list, where it would throw.
        if (size == 0) {//没数据时返回text item type
            return ARTICLE_TYPE_TEXT;
        }
        SearchInfo dataObject = items.get(position);
        if (dataObject != null && "user".equals(dataObject.resource_type)) {
            return TYPE_USER;
        }
        if (dataObject != null && "label".equals(dataObject.resource_type)) {
            return TYPE_LABEL;
        }
        if (dataObject != null && 4 == dataObject.display_type && "article".equals(dataObject.resource_type)
                || dataObject != null && 4 == dataObject.display_type && "ticker".equals(dataObject.resource_type)
        ) {
            return ARTICLE_TYPE_TEXT;
        }
        // The last two alternatives ignore resource_type, so any item with display_type 1 or 3
        // lands here. For example, a subscription with display_type 1 becomes ARTICLE_TYPE_VIDEO
        // before the program check below is reached.
        if (dataObject != null && 3 == dataObject.display_type
                && "article".equals(dataObject.resource_type)
                || dataObject != null && 1 == dataObject.display_type
                && "article".equals(dataObject.resource_type)
                || dataObject != null && 3 == dataObject.display_type
                || dataObject != null && 1 == dataObject.display_type
        ) {
            return ARTICLE_TYPE_VIDEO;
        }
        // Program and subscription share one holder. The bind step tells them apart by
        // resource_type to add or clear the program icon.
        if (dataObject != null && "program".equals(dataObject.resource_type)
                || dataObject != null && "subscription".equals(dataObject.resource_type)) {
            return ARTICLE_TYPE_PROGRAM;
        }

        // This is checked after the program test, so a program with display_type 5 stays
        // ARTICLE_TYPE_PROGRAM.
        if (dataObject != null && 5 == dataObject.display_type) {
            return ARTICLE_TYPE_BIGPIC;
        }
        if (dataObject != null && 6 == dataObject.display_type) {
            return TYPE_3_PIC;
        }

        // Covers a null item and any unmatched display_type, such as 0 or 7.
        return ARTICLE_TYPE_VIDEO;
    }

    /**
     * Dispatches on the code from getItemViewContentType. Video, big-picture and three-picture
     * codes all inflate the same left-text right-image binding at LEVEL_1, and an unknown code
     * falls back to the text-only holder.
     */
    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ARTICLE_TYPE_TEXT) {
            ItemCommonOnlyTextBinding itemCommonOnlyTextBinding = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonOnlyTextViewHolder(itemCommonOnlyTextBinding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == ARTICLE_TYPE_PROGRAM) {
            // Reuses the holder and item_all_subscription layout nested in AllSubscriptionAdapter.
            // bindContentViewHolder restyles them for search.
            return new AllSubscriptionAdapter.AllSubscriptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_subscription, parent, false));
        } else if (viewType == ARTICLE_TYPE_VIDEO) {
            ItemCommonLeftTextRightImageBinding itemCommonLeftTextRightImageBinding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(itemCommonLeftTextRightImageBinding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == ARTICLE_TYPE_BIGPIC) {
            ItemCommonLeftTextRightImageBinding itemCommonLeftTextRightImageBinding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(itemCommonLeftTextRightImageBinding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == TYPE_3_PIC) {
            ItemCommonLeftTextRightImageBinding itemCommonLeftTextRightImageBinding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(itemCommonLeftTextRightImageBinding, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == TYPE_USER) {
            // Reuses the user row holder nested in NewFollowerListAdapter with the item_user_info
            // layout.
            return new NewFollowerListAdapter.UserInfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false));
        } else if (viewType == TYPE_LABEL) {
            return new SearchResultLabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_label, parent, false));
        } else {
            ItemCommonOnlyTextBinding itemCommonOnlyTextBinding = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonOnlyTextViewHolder(itemCommonOnlyTextBinding, BaseCommonViewHolder.LEVEL_1);
        }
    }

    /**
     * Branches on the holder's class, so the order of the instanceof checks matters if one holder
     * class extends another. The item at position is read without a null check. Every branch
     * installs a fresh click listener on each rebind.
     */
    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchInfo info = items.get(position);
        if (holder instanceof NewFollowerListAdapter.UserInfoItemViewHolder) {
            NewFollowerListAdapter.UserInfoItemViewHolder realHolder = (NewFollowerListAdapter.UserInfoItemViewHolder) holder;
            // The second and last arguments are passed as null. The name is set separately on the
            // next line from the HTML-parsed title.
            realHolder.bindData(info.get_id(), null, info.memo, info.icon, info.medals, info.certificate, null);
            // Html.fromHtml turns markup in the title into styled spans instead of showing the
            // tags.
            realHolder.tvUserName.setText(Html.fromHtml(info.title));
            realHolder.followView.setVisibility(View.VISIBLE);
            realHolder.followView.setSubscribeInfo(info);
            // When counter is missing, the fans text is cleared so a recycled row does not keep
            // the previous count.
            if (info.counter != null) {
                realHolder.tvFans.setText(context.getString(R.string.article_fensi,
                        String.valueOf(CounterObservableSources.counterNumber2EnglishString(info.counter.subscribe, "0"))));
            } else {
                realHolder.tvFans.setText("");
            }
            if (info.favors_detail != null) {
                realHolder.followView.setFavorsDetailBean(info.favors_detail);
            }
            // position is captured at bind time and stays fixed in this listener until the row is
            // bound again.
            realHolder.itemView.setOnClickListener(v -> {
                if (null != onItemViewClick) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        } else if (holder instanceof CommonOnlyTextViewHolder) {
            CommonOnlyTextViewHolder textHolder = (CommonOnlyTextViewHolder) holder;
            textHolder.bindData(info, "1");
            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != onItemViewClick) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });

        } else if (holder instanceof AllSubscriptionAdapter.AllSubscriptionViewHolder) {
            AllSubscriptionAdapter.AllSubscriptionViewHolder allSubscriptionViewHolder = (AllSubscriptionAdapter.AllSubscriptionViewHolder) holder;
            // Sets the shared layout's padding to 16dp horizontally and 20dp vertically from the
            // precomputed fields on every bind.
            allSubscriptionViewHolder.itemView.setPadding(pixel_16dp, pixel_20dp, pixel_16dp, pixel_20dp);
            FengUserAvatar mRoundedImageView = allSubscriptionViewHolder.mRoundedImageView;
            mRoundedImageView.setSize(56, 56);
            mRoundedImageView.setData(info);
            allSubscriptionViewHolder.mTextViewName.setText(Html.fromHtml(info.title));
            // TextView.setTextSize with a single float uses scaled pixels (sp).
            allSubscriptionViewHolder.mTextViewName.setTextSize(18);
            // For subscriptions the end drawable is cleared, so a holder recycled from a program
            // row loses the program icon.
            if ("program".equals(info.resource_type)) {
                allSubscriptionViewHolder.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_program_title, 0);
            } else {
                allSubscriptionViewHolder.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            TextView mTextViewBrief = allSubscriptionViewHolder.mTextViewBrief;
            // The brief is capped at two lines with a trailing ellipsis. Empty or null content
            // shows the program_no_brief string instead.
            mTextViewBrief.setMaxLines(2);
            mTextViewBrief.setEllipsize(TextUtils.TruncateAt.END);
            if (!TextUtils.isEmpty(info.content)) {
                mTextViewBrief.setText(info.content);
            } else {
                mTextViewBrief.setText(R.string.program_no_brief);
            }
            allSubscriptionViewHolder.mTextViewName.setPadding(pixel_16dp, 0, pixel_16dp, 0);
            // The name, brief and fans lines get 16dp side insets, and the brief and fans lines
            // also get 4dp of top spacing.
            mTextViewBrief.setPadding(pixel_16dp, pixel_4dp, pixel_16dp, 0);
            allSubscriptionViewHolder.mTextViewFensi.setPadding(pixel_16dp, pixel_4dp, pixel_16dp, 0);
            if (info.counter != null) {
                allSubscriptionViewHolder.mTextViewFensi.setText(context.getString(R.string.article_fensi,
                        String.valueOf(CounterObservableSources.counterNumber2EnglishString(info.counter.subscribe, "0"))));
            } else {
                allSubscriptionViewHolder.mTextViewFensi.setText("");
            }

            // The follow button receives the whole item. favors_detail is applied only when it is
            // present.
            allSubscriptionViewHolder.mFollowOperateRectangleView.setSubscribeInfo(info);
            if (info.favors_detail != null) {
                allSubscriptionViewHolder.mFollowOperateRectangleView.setFavorsDetailBean(info.favors_detail);
            }

            allSubscriptionViewHolder.itemView.setOnClickListener(v -> {
                if (null != onItemViewClick) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        } else if (holder instanceof CommonLeftTextRightImageViewHolder) {
            CommonLeftTextRightImageViewHolder imageHolder = (CommonLeftTextRightImageViewHolder) holder;
            // The video, big-picture and three-picture codes all produce this holder in
            // getContentViewHolder, so all three render through its bindData with the "a"
            // argument.
            imageHolder.bindData(info, "a");
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });

        } else if (holder instanceof BIGPICViewHolder) {
            // Hides the first dot and the top marker and pads the row 16dp by 20dp with values
            // computed inline. It then fills the title, type label and mark through
            // setTitle_Type_mark, and the date from modified_time.
            BIGPICViewHolder bigPICViewHolder = (BIGPICViewHolder) holder;
            bigPICViewHolder.point0.setVisibility(View.GONE);
            bigPICViewHolder.top.setVisibility(View.GONE);
            bigPICViewHolder.itemView.setPadding(DisplayUtils.convertDipToPixel(context, 16f), DisplayUtils.convertDipToPixel(context, 20f), DisplayUtils.convertDipToPixel(context, 16f), DisplayUtils.convertDipToPixel(context, 20f));
            setTitle_Type_mark(info, bigPICViewHolder.title, bigPICViewHolder.type_resource, bigPICViewHolder.resource_mark, bigPICViewHolder.point1);
            bigPICViewHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(info.modified_time));
            bigPICViewHolder.top.setVisibility(View.GONE);
            bigPICViewHolder.point0.setVisibility(View.GONE);

            // The source text prefers subscription_name, then the first label prefixed with "#",
            // then source. Each is followed by a space and a middle-dot separator. For example, no
            // subscription name and labels [x] gives "#x · ".
            if (!TextUtils.isEmpty(info.subscription_name)) {
                bigPICViewHolder.source.setText(info.subscription_name + " " + "\u00B7 ");
            } else if (null != info.labels && info.labels.size() > 0) {
                bigPICViewHolder.source.setText("#" + info.labels.get(0) + " " + "\u00B7 ");
            } else {
                if (!TextUtils.isEmpty(info.source)) {
                    bigPICViewHolder.source.setText(info.source + " " + "\u00B7 ");
                }
            }
            // The cover URL goes through ImageUrl_360, and Glide loads it into picture with
            // options built from the shape_default_imgview_color drawable.
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(info.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(bigPICViewHolder.picture);

            bigPICViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemViewClick) onItemViewClick.onItemViewClick(v, position);
                }
            });
        } else if (holder instanceof Cell3ViewHolder) {
            Cell3ViewHolder threeHolder = (Cell3ViewHolder) holder;
            // Binds with a null second argument and gets the same 16dp by 20dp padding as the
            // big-picture branch.
            threeHolder.bindData(info, null);
            threeHolder.itemView.setPadding(DisplayUtils.convertDipToPixel(context, 16f), DisplayUtils.convertDipToPixel(context, 20f), DisplayUtils.convertDipToPixel(context, 16f), DisplayUtils.convertDipToPixel(context, 20f));
            threeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });

        } else if (holder instanceof SearchResultLabelViewHolder) {
            SearchResultLabelViewHolder labelHolder = (SearchResultLabelViewHolder) holder;
            // Label rows show only the HTML-parsed title.
            labelHolder.setTitle(Html.fromHtml(info.title));
            labelHolder.itemView.setOnClickListener(v -> {
                if (null != onItemViewClick) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        }

        // 给选中的搜索结果加个背景
        if (info.get_id().equals(selectResultId)) {
            // This runs after every branch. equals is called on the item's id, so a null
            // selectResultId only fails the match and does not throw.
            holder.itemView.setBackground(context.getDrawable(R.drawable.search_result_select_bg));
        } else {
            // The else branch restores the skin background so a recycled row that was highlighted
            // is reset. The color is read from SkinManager on each bind, so it follows the active
            // skin.
            holder.itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        }
    }

    /**
     * Leaves the placeholder view as the base class sets it up.
     */
    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);

    }

    /**
     * 快讯的  快讯s09这种需要自定义spannablestring
     */
    public SpannableStringBuilder htmlString(String htmlString, int color) {
        // The input needs at least two characters; a shorter or null string makes substring throw.
        // The first two characters become a highlighted span at size 16 with the given color, and
        // the rest is parsed as HTML.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString highLightText = TextViewSpannableUtils.setKuaiXunSpannable(context, htmlString.substring(0, 2), 16, color);
        // Worked example: for "AB<b>c</b>", "AB" is the highlighted span, then a space is
        // appended, then a bold "c".
        Spanned tempText = Html.fromHtml(htmlString.substring(2));

        ssb.append(highLightText);
        ssb.append(" ");
        ssb.append(tempText);
        return ssb;
    }

    /**
     * Fills the title, type label and mark views for one item. Every path writes each of the four
     * views, so values left from a recycled row are always overwritten.
     */
    private void setTitle_Type_mark(SearchInfo contentEntity, TextView title, TextView type_resource, TextView resource_mark, TextView point) {
        //快讯
        if ("ticker".equals(contentEntity.resource_type)) {
            // Ticker titles get a prefix made from the news-flash string plus a space, with
            // mark_ticker as the last argument, and may wrap without a line limit. In the three
            // prefixed branches the title is used as-is, not HTML-parsed.
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.home_article_news_flash) + " " + contentEntity.title, 16, R.drawable.mark_ticker));
            title.setMaxLines(Integer.MAX_VALUE);
        } else if ("special".equals(contentEntity.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.home_article_special) + " " + contentEntity.title, 16, R.drawable.mark_special));
            title.setMaxLines(2);
        } else if ("live".equals(contentEntity.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, LanguageUtils.getInstance().getString(R.string.live_title) + " " + contentEntity.title, 16, R.drawable.mark_live));
            title.setMaxLines(2);
        } else {
            // All other resource types show the HTML-parsed title capped at two lines.
            title.setMaxLines(2);
            title.setText(Html.fromHtml(contentEntity.title));
        }

        //type 暂时只有“节目” 和 “一刻”
        if ("video".equals(contentEntity.resource_type)) {
            type_resource.setText(LanguageUtils.getInstance().getString(R.string.home_article_program1));
        } else if ("awhile".equals(contentEntity.resource_type)) {
            type_resource.setText(LanguageUtils.getInstance().getString(R.string.home_article_moment1));
        } else {
            // Cleared so a recycled holder does not keep the previous type label.
            type_resource.setText("");
        }

        if (null != contentEntity.marks && contentEntity.marks.size() > 0) {
            // Only the first mark is read. A value of 1 shows the exclusive label and 2 shows the
            // original label, both in red with the dot visible. Any other value, or an empty or
            // null list, clears the label, hides the dot and restores the tertiary skin color.
            int markType = contentEntity.marks.get(0);
            if (1 == markType) {
                resource_mark.setText(LanguageUtils.getInstance().getString(R.string.home_article_exclusive1));
                point.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(Color.parseColor("#EB3832"));
            } else if (2 == markType) {
                resource_mark.setText(LanguageUtils.getInstance().getString(R.string.home_article_original1));
                point.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(Color.parseColor("#EB3832"));
            } else {
                resource_mark.setText("");
                point.setVisibility(View.GONE);
                resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            }
        } else {
            resource_mark.setText("");
            point.setVisibility(View.GONE);
            resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        }
    }

    @Override
    public RecyclerView.ViewHolder getNetworkErrorViewHolder(ViewGroup parent, int viewType) {
        // The error row is inflated from view_network_error and wrapped in NetWorkErrorViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        return new NetWorkErrorViewHolder(view);
    }

}
