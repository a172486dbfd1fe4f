/*
 * Adapts a list of BaseInfo feed items into rows for an Android list view, choosing one of several
 * row layouts for each item. getItemViewType maps each item's display_type, or its showType for
 * "ad" items, to a view-type code. getView switches on that code to a builder that reuses
 * convertView only when its tag holds the matching holder class, and otherwise inflates a new
 * layout. Each builder resets the optional parts of a recycled row, then fills the title, badges,
 * source line, time and images from the item. The items come from mDataList, held by
 * ChannelBaseAdapter and replaced through setData.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.bean.TopInfo;
import com.tortemex.newvideo.ui.adapter.basic.ChannelBaseAdapter;
import com.tortemex.newvideo.ui.adapter.holder.AdBigPicHolder;
import com.tortemex.newvideo.ui.adapter.holder.AdMixTextPicHolder;
import com.tortemex.newvideo.ui.adapter.holder.Cell3Holder;
import com.tortemex.newvideo.ui.adapter.holder.MixTextPictureItemHolder;
import com.tortemex.newvideo.ui.adapter.holder.TextHolder;
import com.tortemex.newvideo.ui.adapter.holder.TopicBigPicHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.dao.db.model.ChannelBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Kept for existing callers; the class is marked deprecated.
 */
@Deprecated
public class WellChosenFragmentAdapter extends ChannelBaseAdapter {
    /**
     * These codes serve both as incoming display_type values and as the view-type codes returned
     * by getItemViewType, but the two are not always equal: display_type 6 yields NORMAL_CELL3
     * (7).
     */
    private static final int TEXT = 4;
    private static final int BIG_PICTURE = 5;
    private static final int MIX_TEXT_PICTURE = 6;
    private static final int NORMAL_CELL3 = 7;
    private static final int NORMAL_BANNER = 8;
    private static final int SLIDE = 9;
    /**
     * The constructor stores this count, and getViewTypeCount reports it to the list view.
     */
    private int mItemViewTypeCount;
    private List<ChannelBean.VideosBean> memList = new ArrayList<ChannelBean.VideosBean>();

    /**
     * The context is used for inflating layouts, reading colors and starting Glide loads, and the
     * channel id is kept in the base class field.
     */
    public WellChosenFragmentAdapter(int itemViewTypeCount, Context context, String channelId) {
        this.mItemViewTypeCount = itemViewTypeCount;
        this.mContext = context;
        this.mChannelId = channelId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before data is set.
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // ListUtils.isEmpty covers both a null list and one with no items; an index outside a
        // non-empty list still throws.
        if (ListUtils.isEmpty(mDataList)) {
            return null;
        } else {
            return mDataList.get(i);
        }
    }

    @Override
    public int getViewTypeCount() {
        // A zero or negative count from the constructor falls back to one view type.
        return mItemViewTypeCount <= 0 ? 1 : mItemViewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in order and the first match wins, so display_type takes priority over
        // resource_type. For example, display_type 6 returns NORMAL_CELL3 and is drawn by
        // getCell3, and an "ad" item whose display_type is 5 is drawn as a topic big picture, not
        // as an ad. Items that match nothing become TEXT rows.
        BaseInfo item = mDataList.get(position);

        /**
         * 广告的类型获取 0：大图，1：小图
         */
        if (TEXT == item.display_type) {
            return TEXT;// 文字
        } else if (BIG_PICTURE == item.display_type) {
            return BIG_PICTURE;// 大图
        } else if (MIX_TEXT_PICTURE == item.display_type) {
            return NORMAL_CELL3;// 三图
        } else if (1 == item.display_type || 3 == item.display_type) {
            return MIX_TEXT_PICTURE;// 小图
        } else if ("ad".equals(item.resource_type)) {
            // The ad code comes from the base class's getAdShowType; getView builds ad rows only
            // for the codes 0 (big picture) and 1 (mixed text and picture).
            return getAdShowType(item.showType);
        }
        return TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is computed again here rather than cached, so the row always matches the item's
        // current fields.
        int itemType = getItemViewType(position);
        BaseInfo item = mDataList.get(position);
        return getView(convertView, parent, item, itemType);
    }

    private View getView(View convertView, ViewGroup parent, BaseInfo item, int itemType) {
        // If no case below assigns a view, convertView is returned as it is.
        View view = convertView;
        switch (itemType) {
            case TEXT:
                // Both read types 0 and 1 build the same text row; any other stored read type
                // leaves view as convertView.
                if (SharePreUtils.getInstance().getReadType() == 1) {
                    view = getTextView(convertView, parent, item);
                } else if (SharePreUtils.getInstance().getReadType() == 0) {
                    view = getTextView(convertView, parent, item);
                }
                break;
            case BIG_PICTURE:
                view = getTopicBigPicView(convertView, parent, item);
                break;
            case MIX_TEXT_PICTURE:
                view = getMixTextPicView(convertView, parent, item);
                break;
            case NORMAL_CELL3:
                view = getCell3(convertView, parent, item);
                break;
            case 0:
                // The holder type in the tag decides reuse; a recycled row of another layout is
                // replaced by a fresh inflate.
                if (convertView == null || !(convertView.getTag() instanceof AdBigPicHolder)) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.ad_big_pic, parent, false);
                }
                // The label "推廣" and the item's title, cover and source are passed to the base
                // class, which fills the ad views.
                configAdBigPic(view, "推廣", item.title, item.cover, item.source);
                break;
            case 1:
                if (convertView == null || !(convertView.getTag() instanceof AdMixTextPicHolder)) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.ad_mix_text_pic, parent, false);
                }
                configAdMixTextPicConvertView(view, "推廣", item.title, "", item.cover, item.source);
                // The item is stored under tag_key_click on the row, in a separate tag slot from
                // the holder.
                view.setTag(R.id.tag_key_click, item);
                break;
        }
        return view;
    }

    /**
     * Builds a text-only row. Every optional view is set on each call because convertView may
     * still show a previous item's state.
     */
    private View getTextView(View convertView, ViewGroup parent, BaseInfo baseInfo){
        if (convertView == null || !(convertView.getTag() instanceof TextHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_well_choose_text_view, parent, false);
        }
        TextHolder holder = TextHolder.getTextHolder(convertView);

        if(baseInfo.favors_detail != null) {
            // history == 1 gives the title the black_50 color; a missing favors_detail or any
            // other value gives black_10.
            if(baseInfo.favors_detail.history == 1) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.black_50));
            }else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
            }
        }else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
        }

        // Badge priority is ticker, then live, then the first entry of marks (1 exclusive, 2
        // original). Each badge prefixes a label and a drawable at size 16; any other first mark
        // shows the plain title.
        if("ticker".equals(baseInfo.resource_type)) {
            holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "快訊 " + baseInfo.title, 16, R.drawable.mark_ticker));
        } else if ("live".equals(baseInfo.resource_type)) {
            holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "直播 " + baseInfo.title, 16, R.drawable.mark_live));
        } else if (baseInfo.marks != null && baseInfo.marks.size() > 0) {
            if (1 == baseInfo.marks.get(0)) {
                holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "獨家 " + baseInfo.title, 16, R.drawable.mark_exclusive));
            } else if (2 == baseInfo.marks.get(0)) {
                holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "原創 " + baseInfo.title, 16, R.drawable.mark_original));
            } else {
                holder.title.setText(baseInfo.title);
            }
        } else {
            holder.title.setText(baseInfo.title);
        }

        // Both the picture area and the video icon start hidden on every bind.
        holder.mPicOrVideoLayout.setVisibility(View.GONE);
        holder.mVideoIcon.setVisibility(View.GONE);

        holder.top.setVisibility(View.GONE);
        holder.when.setVisibility(View.VISIBLE);
        holder.point0.setVisibility(View.GONE);

        // On ParseException the failure is logged and the time text is cleared.
        try {
            // The time view starts visible here; a TopInfo item hides it further down.
            holder.when.setText(DateUtils.DateFormatToTodayNoHourMin(baseInfo.modified_time));
        } catch (ParseException e) {
            holder.when.setText("");
            e.printStackTrace();
        }

        // For display_type 1 or 3 the cover is loaded into mPicPreview through the 360 image URL,
        // even though the picture layout stays hidden.
        if (3 == baseInfo.display_type || 1 == baseInfo.display_type) {
            holder.mPicOrVideoLayout.setVisibility(View.GONE);

            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_360(baseInfo.cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(holder.mPicPreview);

            if (1 == baseInfo.display_type) {
                holder.mVideoIcon.setVisibility(View.GONE);
            }
        }

        List<String> labelList = baseInfo.labels;
        // The source line uses the first non-empty of subscription_name, the first label, or
        // source. A label longer than 10 characters is cut to 10 and ends with "...":
        // "abcdefghijkl" becomes "#abcdefghij...".
        if (!TextUtils.isEmpty(baseInfo.subscription_name)) {
            holder.source.setVisibility(View.VISIBLE);
            holder.source.setText(baseInfo.subscription_name);
        } else if (!ListUtils.isEmpty(labelList)) {
            holder.source.setVisibility(View.VISIBLE);

            String text = labelList.get(0);
            if (text.length() > 10) {
                text = text.substring(0, 10) + "...";
            }
            holder.source.setText("#" + text);
        } else if(!TextUtils.isEmpty(baseInfo.source)){
            holder.source.setVisibility(View.VISIBLE);
            holder.source.setText(baseInfo.source);
        }else {
            holder.source.setVisibility(View.GONE);
        }


        // Read after the source branches, so it reflects this item's state and not a recycled
        // row's.
        int nameViewVisible = holder.source.getVisibility();

        // 置顶
        if(baseInfo instanceof TopInfo) {
            // A pinned item shows the "置頂" label, shows point0 only when a source is shown, and
            // hides the time.
            holder.top.setVisibility(View.VISIBLE);
            holder.top.setText("置頂");

            if(nameViewVisible == View.VISIBLE){
                holder.point0.setVisibility(View.VISIBLE);
            }else {
                holder.point0.setVisibility(View.GONE);
            }
            holder.when.setVisibility(View.GONE);

        }

        // The separator between source and time shows only when both are visible, so a pinned item
        // never shows it, because its time is hidden.
        int timeViewVisible = holder.when.getVisibility();
        if(nameViewVisible == View.VISIBLE && timeViewVisible == View.VISIBLE) {
            holder.point.setVisibility(View.VISIBLE);
        }else {
            holder.point.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a row with a title and three pictures, and resets point0 first because the layout may
     * be recycled.
     */
    private View getCell3(View convertView, ViewGroup parent, BaseInfo item) {
        if (convertView == null || !(convertView.getTag() instanceof Cell3Holder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_well_choose_cell3_pic, parent, false);
        }
        Cell3Holder cell3Holder = Cell3Holder.getCell3Holder(convertView);

        cell3Holder.point0.setVisibility(View.GONE);

        if(item.favors_detail != null) {
            if(item.favors_detail.history == 1) {
                cell3Holder.title.setTextColor(mContext.getResources().getColor(R.color.black_50));
            }else {
                cell3Holder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
            }
        }else {
            cell3Holder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
        }

        // Same title color and badge rules as the text row, except that ticker items get no badge
        // here.
        if ("live".equals(item.resource_type)) {
            cell3Holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "直播 " + item.title, 16, R.drawable.mark_live));
        } else if (item.marks != null && item.marks.size() > 0) {
            if (1 == item.marks.get(0)) {
                cell3Holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "獨家 " + item.title, 16, R.drawable.mark_exclusive));
            } else if (2 == item.marks.get(0)) {
                cell3Holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "原創 " + item.title, 16, R.drawable.mark_original));
            } else {
                cell3Holder.title.setText(item.title);
            }
        } else {
            cell3Holder.title.setText(item.title);
        }

        // 说明：当cover_list返回有效数据使用，否则继续使用之前cover字段返回的三图
        String title = item.cover;
        // All three pictures default to cover. A non-empty cover_list always supplies the first
        // picture, even when that entry is empty, while entries 1 and 2 replace the default only
        // when present and non-empty. For example, ["a", ""] gives a, cover, cover.
        String middle = item.cover;
        String last = item.cover;
        if (!ListUtils.isEmpty(item.cover_list)) {
            title = item.cover_list.get(0);
            if (item.cover_list.size() > 1 && !TextUtils.isEmpty(item.cover_list.get(1))) {
                middle = item.cover_list.get(1);
            }
            if (item.cover_list.size() > 2 && !TextUtils.isEmpty(item.cover_list.get(2))) {
                last = item.cover_list.get(2);
            }
        }

        // Each image goes through ImageUrl_360 and the same placeholder drawable; the three loads
        // are independent.
        Glide.with(mContext)
                .load(ImageUrlUtils.ImageUrl_360(title))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(cell3Holder.pic_0);

        Glide.with(mContext)
                .load(ImageUrlUtils.ImageUrl_360(middle))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(cell3Holder.pic_1);

        Glide.with(mContext)
                .load(ImageUrlUtils.ImageUrl_360(last))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(cell3Holder.pic_2);

        return convertView;
    }

    /**
     * Builds a large-picture row with a type badge, source, time and optional pinned marker.
     */
    private View getTopicBigPicView(View convertView, ViewGroup parent, BaseInfo baseInfo){
        if (convertView == null || !(convertView.getTag() instanceof TopicBigPicHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
        }

        TopicBigPicHolder topicBigPicHolder =
                TopicBigPicHolder.getTopicBigPicHolder(convertView);

        // These two views are reset here and are also set in both branches of the TopInfo check
        // below.
        topicBigPicHolder.point0.setVisibility(View.GONE);
        topicBigPicHolder.top.setVisibility(View.GONE);

        if(baseInfo.favors_detail != null) {
            if(baseInfo.favors_detail.history == 1) {
                topicBigPicHolder.title.setTextColor(mContext.getResources().getColor(R.color.black_50));
            }else {
                topicBigPicHolder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
            }
        }else {
            topicBigPicHolder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
        }

        if ("live".equals(baseInfo.resource_type)) {
            topicBigPicHolder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "直播 " + baseInfo.title, 16, R.drawable.mark_live));
        } else if (baseInfo.marks != null && baseInfo.marks.size() > 0) {
            if (1 == baseInfo.marks.get(0)) {
                topicBigPicHolder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "獨家 " + baseInfo.title, 16, R.drawable.mark_exclusive));
            } else if (2 == baseInfo.marks.get(0)) {
                topicBigPicHolder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "原創 " + baseInfo.title, 16, R.drawable.mark_original));
            } else {
                topicBigPicHolder.title.setText(baseInfo.title);
            }
        } else {
            topicBigPicHolder.title.setText(baseInfo.title);
        }

        // "program" and "video" share the "節目" badge and "special" shows "專題"; any other type
        // hides the badge.
        if("program".equals(baseInfo.resource_type) || "video".equals(baseInfo.resource_type)) {
            topicBigPicHolder.resource_type.setVisibility(View.VISIBLE);
            topicBigPicHolder.resource_type.setText("節目");
        }else if ("special".equals(baseInfo.resource_type)) {
            topicBigPicHolder.resource_type.setVisibility(View.VISIBLE);
            topicBigPicHolder.resource_type.setText("專題");
        }else {
            topicBigPicHolder.resource_type.setVisibility(View.GONE);
        }

        // The source priority matches the text row, but the label is not shortened and each value
        // ends with " · " to separate it from the time.
        if (!TextUtils.isEmpty(baseInfo.subscription_name)) {
            topicBigPicHolder.source.setText(baseInfo.subscription_name + " · ");
            topicBigPicHolder.source.setVisibility(View.VISIBLE);

        } else if(baseInfo.labels != null && baseInfo.labels.size() > 0) {

            topicBigPicHolder.source.setText("#" + baseInfo.labels.get(0) + " · ");
            topicBigPicHolder.source.setVisibility(View.VISIBLE);

        } else if(!TextUtils.isEmpty(baseInfo.source)) {
            topicBigPicHolder.source.setText(baseInfo.source + " · ");
            topicBigPicHolder.source.setVisibility(View.VISIBLE);

        }else {
            topicBigPicHolder.source.setVisibility(View.GONE);
        }

        try {
            // A parse failure is only logged here; unlike the text row, the time text is not
            // cleared.
            topicBigPicHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(baseInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A pinned item shows the "置頂" label and point0 together; the time is not hidden, unlike
        // in the other row builders.
        if(baseInfo instanceof TopInfo) {
            topicBigPicHolder.top.setVisibility(View.VISIBLE);

            topicBigPicHolder.point0.setVisibility(View.VISIBLE);
            topicBigPicHolder.top.setText("置頂");

        }else {
            topicBigPicHolder.top.setVisibility(View.GONE);
            topicBigPicHolder.point0.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(ImageUrlUtils.ImageUrl_360(baseInfo.cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(topicBigPicHolder.picture);
        return convertView;
    }

    private SpannableString setTextFirstToOtherStyle(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#886A38")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Builds a mixed text-and-thumbnail row for display_type 1 or 3. It hides all optional views
     * first and shows each one only when this item supplies data for it.
     */
    private View getMixTextPicView(View convertView, ViewGroup parent, BaseInfo baseInfo){
        if (convertView == null || !(convertView.getTag() instanceof MixTextPictureItemHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_well_mix_text_picture, parent, false);
        }
        MixTextPictureItemHolder holder = MixTextPictureItemHolder.getHolder(convertView);

        holder.when.setVisibility(View.GONE);

        holder.top.setVisibility(View.GONE);

        holder.name.setVisibility(View.GONE);
        holder.icon_play.setVisibility(View.GONE);

        holder.mPoint0.setVisibility(View.GONE);

        holder.durtion.setVisibility(View.GONE);

        if(baseInfo.favors_detail != null) {
            if(baseInfo.favors_detail.history == 1) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.black_50));
            }else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
            }
        }else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.black_10));
        }

        int durtion  = baseInfo.duration;
        // A zero or negative duration leaves the duration view hidden; positive values are
        // formatted by DateUtils.getTimeStr.
        if (durtion > 0) {
            holder.durtion.setVisibility(View.VISIBLE);
            holder.durtion.setText(DateUtils.getTimeStr(durtion));
        }

        // This badge chain matches getCell3: live first, then marks 1 or 2.
        if ("live".equals(baseInfo.resource_type)) {
            holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "直播 " + baseInfo.title, 16, R.drawable.mark_live));
        } else if (baseInfo.marks != null && baseInfo.marks.size() > 0) {
            if (1 == baseInfo.marks.get(0)) {
                holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "獨家 " + baseInfo.title, 16, R.drawable.mark_exclusive));
            } else if (2 == baseInfo.marks.get(0)) {
                holder.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, "原創 " + baseInfo.title, 16, R.drawable.mark_original));
            } else {
                holder.title.setText(baseInfo.title);
            }
        } else {
            holder.title.setText(baseInfo.title);
        }

        // The type badge rules are the same as in the big-picture row.
        if("program".equals(baseInfo.resource_type) || "video".equals(baseInfo.resource_type)) {
            holder.resource_type.setVisibility(View.VISIBLE);
            holder.resource_type.setText("節目");
        }else if ("special".equals(baseInfo.resource_type)) {
            holder.resource_type.setVisibility(View.VISIBLE);
            holder.resource_type.setText("專題");
        }else {
            holder.resource_type.setVisibility(View.GONE);
        }

        List<String> labelList = baseInfo.labels;
        // name was hidden above and becomes visible only in the subscription, label and source
        // branches. A live item with only a source keeps it hidden.
        if (!TextUtils.isEmpty(baseInfo.subscription_name)) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(baseInfo.subscription_name);
        } else if (!ListUtils.isEmpty(labelList)) {
            holder.name.setVisibility(View.VISIBLE);

            String text = labelList.get(0);
            if (text.length() > 10) {
                text = text.substring(0, 10) + "...";
            }
            holder.name.setText("#" + text);
        } else if(!TextUtils.isEmpty(baseInfo.source)) {
            if("live".equals(baseInfo.resource_type)) {
                holder.name.setVisibility(View.GONE);
            }else {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(baseInfo.source);
            }

        }

        // The time shows only for a non-empty modified_time. If parsing fails the view stays
        // visible with whatever text it had.
        if(!TextUtils.isEmpty(baseInfo.modified_time)) {
            holder.when.setVisibility(View.VISIBLE);
            try {
                holder.when.setText(DateUtils.DateFormatToTodayNoHourMin(baseInfo.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Captured before the pinned branch, which uses it to decide whether to show mPoint0.
        int nameViewVisible = holder.name.getVisibility();

        // 置顶
        if(baseInfo instanceof TopInfo) {
            holder.top.setVisibility(View.VISIBLE);
            holder.top.setText("置頂");

            if(nameViewVisible == View.VISIBLE){
                holder.mPoint0.setVisibility(View.VISIBLE);
            }else {
                holder.mPoint0.setVisibility(View.GONE);
            }
            // The time is hidden for pinned items, so the separator check below turns mPoint off
            // for them.
            holder.when.setVisibility(View.GONE);

        }

        // Both name and time must be visible for mPoint to show. For example, an item with a
        // source, a time and no pin shows the separator.
        int timeViewVisible = holder.when.getVisibility();
        if(nameViewVisible == View.VISIBLE && timeViewVisible == View.VISIBLE) {
            holder.mPoint.setVisibility(View.VISIBLE);
        }else {
            holder.mPoint.setVisibility(View.GONE);
        }

        // The thumbnail is loaded through the base class's setImageUrl with the same placeholder
        // drawable the other rows use.
        setImageUrl(holder.mImageView, baseInfo.cover, R.drawable.shape_default_imgview_color);

        return convertView;
    }
    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not tied to items and change when the list is
        // reordered.
        return i;
    }

    @Override
    public List<BaseInfo> getDataList() {
        return mDataList;
    }

    @Override
    public void setData(List<BaseInfo> ListInfo) {
        super.setData(ListInfo);
        // refresh_times is reset only after the base class has taken the new list.
        this.refresh_times = 0;
    }
}
