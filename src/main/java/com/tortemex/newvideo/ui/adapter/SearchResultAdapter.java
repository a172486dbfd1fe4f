/*
 * Turns a list of SearchInfo search hits into RecyclerView rows on top of
 * BaseEmptyRecyclerViewAdapter, which supplies the items list, context and onItemViewClick used
 * throughout. getItemViewContentType maps each hit's resource_type and display_type to one of six
 * view type ids. getContentViewHolder builds a holder for that id, and bindContentViewHolder fills
 * whichever holder class it receives. After any branch, the row whose id equals selectResultId
 * gets a highlight background and every other row gets the skin's list background. htmlString and
 * setTitle_Type_mark build badge-prefixed titles, and getNetworkErrorViewHolder supplies the error
 * row.
 */
package com.tortemex.newvideo.ui.adapter;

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
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.SearchInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.BIGPICViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.Cell3ViewHolder;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;

import java.text.ParseException;

/**
 * Description : 搜索结果列表Adapter
 */
public class SearchResultAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, SearchInfo> {
   /**
    * Id of the search result drawn with the highlight drawable; set once by the constructor and
    * compared against each bound item's id.
    */
   private String selectResultId;


    public SearchResultAdapter(Context context,String selectResultId) {
        super(context);
        this.selectResultId=selectResultId;
    }


    /**
     * Padding sizes in pixels, computed once per adapter; these initializers run after
     * super(context) returns and before selectResultId is assigned.
     */
    private int pixel_20dp = DisplayUtils.convertDipToPixel(context, 20);
    private int pixel_16dp = DisplayUtils.convertDipToPixel(context, 16);
    private int pixel_8dp = DisplayUtils.convertDipToPixel(context, 8);
    private int pixel_4dp = DisplayUtils.convertDipToPixel(context, 4);




    /**
     * The order of checks decides ties: a "user" hit always becomes TYPE_USER, display_type 4 with
     * "article" or "ticker" becomes the text row, and any display_type 1 or 3 becomes the video
     * row before "program" or "subscription" is checked. For example a "program" hit with
     * display_type 3 is shown as a video row, while one with display_type 0 gets
     * ARTICLE_TYPE_PROGRAM. A null item or an unmatched combination falls back to
     * ARTICLE_TYPE_VIDEO.
     */
    @Override
    protected int getItemViewContentType(int position) {
        // With no items the text type is returned without indexing the list.
        if (items.size() == 0) return ARTICLE_TYPE_TEXT;
        SearchInfo info = items.get(position);
        if (info != null) {
            if ("user".equals(info.resource_type)) {
                return TYPE_USER;
            }else if (4 == info.display_type && "article".equals(info.resource_type)){
                return ARTICLE_TYPE_TEXT;
            }else if (4 == info.display_type && "ticker".equals(info.resource_type)){
                return ARTICLE_TYPE_TEXT;
            }else if (3 == info.display_type && "article".equals(info.resource_type)){
                return ARTICLE_TYPE_VIDEO;
            }else if (1 == info.display_type && "article".equals(info.resource_type)){
                return ARTICLE_TYPE_VIDEO;
            }else if (3 == info.display_type){
                return ARTICLE_TYPE_VIDEO;
            }else if (1 == info.display_type){
                return ARTICLE_TYPE_VIDEO;
            }else if ("program".equals(info.resource_type)) {
                return  ARTICLE_TYPE_PROGRAM;
            }else if ("subscription".equals(info.resource_type)) {
                return  ARTICLE_TYPE_PROGRAM;
            }else if (5 == info.display_type){
                return ARTICLE_TYPE_BIGPIC;
            } else if (6 == info.display_type) {
                return TYPE_3_PIC;
            }
        }
        return ARTICLE_TYPE_VIDEO;
    }
    /**
     * ARTICLE_TYPE_BIGPIC and TYPE_3_PIC use the same left-text-right-image binding as
     * ARTICLE_TYPE_VIDEO, so all three are bound by the CommonLeftTextRightImageViewHolder branch;
     * program and user rows reuse holder classes nested in AllSubscriptionAdapter and
     * NewFollowerListAdapter.
     */
    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ARTICLE_TYPE_TEXT) {
            ItemCommonOnlyTextBinding behavior = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonOnlyTextViewHolder(behavior, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == ARTICLE_TYPE_PROGRAM) {
            return new AllSubscriptionAdapter.AllSubscriptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_subscription, parent, false));
        } else if (viewType == ARTICLE_TYPE_VIDEO) {
            ItemCommonLeftTextRightImageBinding behavior = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(behavior, BaseCommonViewHolder.LEVEL_1);
        }else if (viewType == ARTICLE_TYPE_BIGPIC) {
            ItemCommonLeftTextRightImageBinding behavior = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(behavior, BaseCommonViewHolder.LEVEL_1);
        } else if (viewType == TYPE_3_PIC) {
            ItemCommonLeftTextRightImageBinding behavior = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftTextRightImageViewHolder(behavior, BaseCommonViewHolder.LEVEL_1);
        }else if (viewType == TYPE_USER) {
            return new NewFollowerListAdapter.UserInfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false));
        }
        // Any other view type id falls back to the text-only row.
        ItemCommonOnlyTextBinding behavior = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CommonOnlyTextViewHolder(behavior, BaseCommonViewHolder.LEVEL_1);
    }




    /**
     * Dispatches on the holder's runtime class, so the branch follows the holder built in
     * getContentViewHolder, not the item's fields. Each branch sets a click listener that reports
     * the bind-time position to onItemViewClick when one is set. Because holders are recycled,
     * optional fields are either set or explicitly cleared.
     */
    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchInfo item = items.get(position);
        if (holder instanceof NewFollowerListAdapter.UserInfoItemViewHolder) {
            NewFollowerListAdapter.UserInfoItemViewHolder holder_user = (NewFollowerListAdapter.UserInfoItemViewHolder) holder;
            // The user holder gets id, memo, icon, medals and certificate here; the name is set
            // separately from the HTML-parsed title.
            holder_user.bindData(item.get_id(), null, item.memo, item.icon, item.medals, item.certificate, null);
            holder_user.tvUserName.setText(Html.fromHtml(item.title));
            holder_user.followView.setVisibility(View.VISIBLE);
            holder_user.followView.setBaseInfo(item);
            // With no counter the fan text is cleared so a recycled row does not keep another
            // item's count.
            if (null != item.counter) {
                holder_user.tvFans.setText(context
                        .getString(R.string.article_fensi, CounterObservableSources.counterNumber2EnglishString(item.counter.subscribe, "0")));
            } else {
                holder_user.tvFans.setText("");
            }
            // favors_detail is passed to the follow view only when present.
            if (item.favors_detail != null) {
                holder_user.followView.setFavorsDetailBean(item.favors_detail);
            }
            holder_user.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        } else if (holder instanceof CommonOnlyTextViewHolder) {
            CommonOnlyTextViewHolder holder_text = (CommonOnlyTextViewHolder) holder;
            holder_text.bindData(item,"1");
            holder_text.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v,position);
                    }
                }
            });
        }else if (holder instanceof AllSubscriptionAdapter.AllSubscriptionViewHolder) {
            AllSubscriptionAdapter.AllSubscriptionViewHolder holder_program = (AllSubscriptionAdapter.AllSubscriptionViewHolder) holder;
            // Program and subscription rows get 16dp side and 20dp vertical padding, a 56 by 56
            // avatar and a name at text size 18.
            holder_program.itemView.setPadding(pixel_16dp , pixel_20dp, pixel_16dp ,pixel_20dp);
            FengUserAvatar mRoundedImageView = holder_program.mRoundedImageView;
            mRoundedImageView.setSize(56, 56);
            mRoundedImageView.setData(item);
            holder_program.mTextViewName.setText(Html.fromHtml(item.title));
            holder_program.mTextViewName.setTextSize(18);
            // The title icon is shown only for "program" hits and removed otherwise, since a
            // recycled holder may still carry it.
            if ("program".equals(item.resource_type)) {
                holder_program.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_program_title, 0);
            }else {
                holder_program.mTextViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            TextView mTextViewBrief = holder_program.mTextViewBrief;
            mTextViewBrief.setMaxLines(2);
            mTextViewBrief.setEllipsize(TextUtils.TruncateAt.END);
            // Empty content falls back to the program_no_brief string; the brief is capped at two
            // lines ending in an ellipsis.
            if (!TextUtils.isEmpty(item.content)) {
                mTextViewBrief.setText(item.content);
            } else {
                mTextViewBrief.setText(R.string.program_no_brief);
            }
            holder_program.mTextViewName.setPadding(pixel_16dp, 0, pixel_16dp , 0);
            mTextViewBrief.setPadding(pixel_16dp, pixel_4dp, pixel_16dp, 0);
            holder_program.mTextViewFensi.setPadding(pixel_16dp, pixel_4dp, pixel_16dp, 0);
            //订阅人数
            if (null != item.counter) {
                holder_program.mTextViewFensi.setText(context.getString(R.string.article_fensi, CounterObservableSources.counterNumber2EnglishString(item.counter.subscribe, "0")));
            } else {
                holder_program.mTextViewFensi.setText("");
            }
            // 订阅
            holder_program.mFollowOperateRectangleView.setBaseInfo(item);
            if (item.favors_detail != null) {
                holder_program.mFollowOperateRectangleView.setFavorsDetailBean(item.favors_detail);
            }

            holder_program.itemView.setOnClickListener(view -> {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        }else if (holder instanceof CommonLeftTextRightImageViewHolder) {
            CommonLeftTextRightImageViewHolder holder_image = (CommonLeftTextRightImageViewHolder) holder;
            // Video, big-picture and three-picture rows all land here and are filled by the
            // holder's bindData.
            holder_image.bindData(item,"a");
            holder_image.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v,position);
                    }
                }
            });
        }else if (holder instanceof BIGPICViewHolder) {
            // Hides point0 and top, pads 16dp at the sides and 20dp top and bottom, then fills
            // title, time, source and cover.
            BIGPICViewHolder viewHolder = (BIGPICViewHolder) holder;

            viewHolder.point0.setVisibility(View.GONE);
            viewHolder.top.setVisibility(View.GONE);
            viewHolder.itemView.setPadding(
                    DisplayUtils.convertDipToPixel(context, 16),
                    DisplayUtils.convertDipToPixel(context, 20),
                    DisplayUtils.convertDipToPixel(context, 16),
                    DisplayUtils.convertDipToPixel(context, 20)
            );


            //标题
            setTitle_Type_mark(item, viewHolder.title, viewHolder.type_resource, viewHolder.resource_mark,viewHolder.point1);
            //发布时间
            try {
                // If the modified time cannot be parsed, the stack trace is printed and the time
                // text is left as it was.
                viewHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(item.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            viewHolder.top.setVisibility(View.GONE);
            viewHolder.point0.setVisibility(View.GONE);

            //作者
            if (!TextUtils.isEmpty(item.subscription_name)) {
                // Source prefers subscription_name, then the first label prefixed with #, then
                // source, each followed by a separator; if all are empty the text is not touched.
                viewHolder.source.setText(item.subscription_name + " · ");
            } else if (null != item.labels && item.labels.size() > 0) {
                viewHolder.source.setText("#" + item.labels.get(0) + " · ");
            } else if (!TextUtils.isEmpty(item.source)) {
                viewHolder.source.setText(item.source + " · ");
            }

            // The cover URL goes through ImageUrlUtils.ImageUrl_360, with options from
            // GlideRequestOptionsManager built around the default color drawable.
            Glide.with(context)
                    .load(ImageUrlUtils.ImageUrl_360(item.cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(viewHolder.picture);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        }else if (holder instanceof Cell3ViewHolder) {
            // The holder fills itself from the item, then gets the same padding and click handling
            // as the big-picture branch.
            Cell3ViewHolder viewHolder = (Cell3ViewHolder) holder;
            viewHolder.bindData(item, null);
            viewHolder.itemView.setPadding(
                    DisplayUtils.convertDipToPixel(context, 16),
                    DisplayUtils.convertDipToPixel(context, 20),
                    DisplayUtils.convertDipToPixel(context, 16),
                    DisplayUtils.convertDipToPixel(context, 20)
            );
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        }
        // Runs for every holder class; equals on the item id means a null selectResultId matches
        // no row. The else branch resets the skin background so a recycled row that was
        // highlighted does not stay highlighted.
        if (item.get_id().equals(selectResultId)){
            holder.itemView.setBackground( context.getDrawable(R.drawable.search_result_select_bg));
        }else {
            holder.itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background));
        }
    }



    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
    }


    /**
     * 快訊处理
     */
    public SpannableStringBuilder htmlString(String source, int id1) {
        // Treats the first two characters of source as a badge built by TextViewSpannableUtils
        // with the id1 resource, then appends a space and the rest parsed as HTML. For
        // "AB<b>x</b>" the result is badge "AB", a space and a bold x. source must hold at least
        // two characters or substring throws.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString setKuaiXunSpannable = TextViewSpannableUtils.setKuaiXunSpannable(context, source.substring(0,2), 16, id1);
        Spanned fromHtml = Html.fromHtml(source.substring(2));
        spannableStringBuilder.append(setKuaiXunSpannable);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(fromHtml);
        return spannableStringBuilder;
    }




    /**
     * 標題，主題的設置
     */
    private void setTitle_Type_mark(SearchInfo info, TextView title, TextView type_resource, TextView resource_mark,TextView point1) {
        // For "ticker", "special" and "live" hits, a fixed label and a space are prefixed to the
        // raw title and passed to setKuaiXunSpannable with that type's mark drawable, so these
        // titles are not HTML-parsed. Ticker titles may wrap without limit, while all others are
        // cut at two lines.
        if ("ticker".equals(info.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "快訊 " + info.title, 16, R.drawable.mark_ticker));
            title.setMaxLines(Integer.MAX_VALUE);
        } else if ("special".equals(info.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "專題 " + info.title, 16, R.drawable.mark_special));
            title.setMaxLines(2);
        } else if ("live".equals(info.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "直播 " + info.title, 16, R.drawable.mark_live));
            title.setMaxLines(2);
        } else {
            title.setMaxLines(2);
            title.setText(Html.fromHtml(info.title));
        }
        /**
         * 類型
         */
        if ("video".equals(info.resource_type)) {
            // Only "video" and "awhile" hits get a type prefix; every other type clears it so
            // reused rows lose a stale one.
            type_resource.setText("節目 · ");
        }else if ("awhile".equals(info.resource_type)) {
            type_resource.setText("片刻 · ");
        } else {
            type_resource.setText("");
        }
        /**
         * 標記
         */
        if (info.marks == null || info.marks.size() <= 0) {
            // With no marks, the label and its separator dot are hidden and the color is reset to
            // the tertiary text color.
            resource_mark.setText("");
            point1.setVisibility(View.GONE);
            resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        }else {
            // Only the first mark is read: 1 or 2 shows its label in the fixed color #EB3832 with
            // point1 visible, and any other value clears it like the empty case.
            if (1 == info.marks.get(0)) {
                resource_mark.setText("獨家");
                point1.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(Color.parseColor("#EB3832"));
            } else if (2 == info.marks.get(0)) {
                resource_mark.setText("原創");
                point1.setVisibility(View.VISIBLE);
                resource_mark.setTextColor(Color.parseColor("#EB3832"));
            } else {
                resource_mark.setText("");
                point1.setVisibility(View.GONE);
                resource_mark.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            }
        }
    }


    /**
     * The error row is inflated from view_network_error and wrapped in the base adapter's
     * NetWorkErrorViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder getNetworkErrorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        return new BaseEmptyRecyclerViewAdapter.NetWorkErrorViewHolder(view);
    }


    /**
     * View type ids returned by getItemViewContentType and matched in getContentViewHolder; the
     * six values must stay distinct.
     */
    private static final int ARTICLE_TYPE_TEXT = 100;

    private static final int ARTICLE_TYPE_PROGRAM = 101;

    private static final int ARTICLE_TYPE_VIDEO = 102;

    private static final int ARTICLE_TYPE_BIGPIC = 103;

    private static final int TYPE_3_PIC     = 104;

    private static final int TYPE_USER = 105;

}
