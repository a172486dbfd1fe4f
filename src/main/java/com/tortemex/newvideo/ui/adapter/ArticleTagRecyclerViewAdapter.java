/*
 * Maps each BaseInfo in the list to one of six row layouts and fills that row. getItemViewType
 * picks a type constant from display_type, showType and resource_type. onCreateViewHolder inflates
 * the layout and holder for that constant. onBindViewHolder branches on the holder's class to set
 * the title marks, badge, source line, time, pinned state and cover image, and it forwards taps to
 * onItemViewClick with the row position. The items, context and onItemViewClick members come from
 * BaseRecyclerViewAdapter.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.bean.TopInfo;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.ads.viewholder.ADMixViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ArticleMixTextPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ArticleTextViewHolder;
import com.tortemex.newvideo.image.BIGPICViewHolder;
import com.tortemex.newvideo.common.Cell3ViewHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ListUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 标签详细页面适配器
 */

public class ArticleTagRecyclerViewAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo> {

    /**
     * View type constants returned by getItemViewType and matched again in onCreateViewHolder;
     * RecyclerView only needs them to be distinct ints.
     */
    private static final int ARTICLE_TYPE_TEXT = 100;
    private static final int ARTICLE_TYPE_MiX_TEXT_PIC = 101;
    private static final int TYPE_3_PIC = 102;
    private static final int ARTICLE_TYPE_BIGPIC = 103;
    private static final int AD_TYPE_MIX_TEXT_PIC = 110;
    private static final int AD_TYPE_BIG_PIC = 111;

    public ArticleTagRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so display_type 4, 3 or 1 wins over any ad showType. For
        // example, an ad with display_type 3 and showType "large" gets ARTICLE_TYPE_MiX_TEXT_PIC,
        // not AD_TYPE_BIG_PIC. An item that matches no check also falls back to the mixed text and
        // picture row.
        BaseInfo bean = items.get(position);
        if (4 == bean.display_type) return ARTICLE_TYPE_TEXT;
        if (3 == bean.display_type || 1 == bean.display_type) return ARTICLE_TYPE_MiX_TEXT_PIC;
        else if ("img".equals(bean.showType) && "ad".equals(bean.resource_type)) {
            // Image ads and video ads share the ADMix layout; only "large" ads get the big picture
            // ad layout.
            return AD_TYPE_MIX_TEXT_PIC;
        } else if ("large".equals(bean.showType) && "ad".equals(bean.resource_type)) return AD_TYPE_BIG_PIC;
        else if ("video".equals(bean.showType) && "ad".equals(bean.resource_type)) return AD_TYPE_MIX_TEXT_PIC;
        else if (5 == bean.display_type) return ARTICLE_TYPE_BIGPIC;
        else if (6 == bean.display_type) return TYPE_3_PIC;
        else
            return ARTICLE_TYPE_MiX_TEXT_PIC;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each constant that getItemViewType can return has one branch here, and each branch pairs
        // a layout with the holder class that onBindViewHolder tests for.
        if (viewType == ARTICLE_TYPE_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_text_view, parent, false);
            return new ArticleTextViewHolder(view);
        } else if (viewType == ARTICLE_TYPE_MiX_TEXT_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_mix_text_picture, parent, false);
            return new ArticleMixTextPicViewHolder(view, 0);
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(view);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            return new ADBIGPICViewHolder(view);
        } else if (viewType == ARTICLE_TYPE_BIGPIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
            return new BIGPICViewHolder(view);
        } else if (viewType == TYPE_3_PIC) {
            // The three picture row is built from a view binding rather than a raw inflate, and
            // Cell3ViewHolder takes the binding together with the context.
            ItemWellChooseCell3PicBinding binding= ItemWellChooseCell3PicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new Cell3ViewHolder(binding, 1, context);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branches below test the holder's concrete class, which onCreateViewHolder chose from
        // the view type, so each branch only touches views its own layout has.
        BaseInfo info = items.get(position);
        //内容页置顶 隐藏时间显示
        int display_type = info.display_type;
        if (holder instanceof ArticleTextViewHolder) {
            ArticleTextViewHolder vh = (ArticleTextViewHolder) holder;
            // The top badge and the time are reset on every bind because holders are reused and
            // may still show a pinned row's state; the TopInfo check further down hides the time
            // again when needed.
            vh.top.setVisibility(View.GONE);
            vh.when.setVisibility(View.VISIBLE);
            String title = info.title;
            // Title marks are chosen in this order: ticker, then live, then the first entry of
            // marks (1 exclusive, 2 original, anything else plain), then plain. Each marked title
            // is the prefix text plus the title, styled by setKuaiXunSpannable with size 16 and
            // the matching drawable.
            if ("ticker".equals(info.resource_type)) {
                title = "快讯 " + title;
                vh.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, title, 16, R.drawable.mark_ticker));
                // Only ticker titles have no line limit. Every other branch sets 2 again, which a
                // reused holder that last showed a ticker needs.
                vh.title.setMaxLines(Integer.MAX_VALUE);
            } else if ("live".equals(info.resource_type)) {
                vh.title.setMaxLines(2);
                vh.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "直播 " + info.title, 16, R.drawable.mark_live));
            } else if (info.marks != null && info.marks.size() > 0) {
                vh.title.setMaxLines(2);
                if (1 == info.marks.get(0)) {
                    vh.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "獨家 " + info.title, 16, R.drawable.mark_exclusive));
                } else if (2 == info.marks.get(0)) {
                    vh.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "原創 " + info.title, 16, R.drawable.mark_original));
                } else {
                    vh.title.setText(info.title);
                }
            } else {
                vh.title.setMaxLines(2);
                vh.title.setText(info.title);
            }
            // If DateFormatToTodayNoHourMin cannot parse modified_time, the time text is cleared
            // instead of failing the whole bind.
            try {
                vh.when.setText(DateUtils.DateFormatToTodayNoHourMin(info.modified_time));
            } catch (ParseException e) {
                vh.when.setText("");
                e.printStackTrace();
            }
            // Pinned items are TopInfo instances. This runs after the time is set, so it shows the
            // badge text and overrides the time's visibility.
            if (info instanceof TopInfo) {
                vh.top.setVisibility(View.VISIBLE);
                vh.top.setText("置頂");
                vh.when.setVisibility(View.GONE);
            }

            List<String> labels = info.labels;
            // The source line uses the first of subscription_name, the first label as a hashtag,
            // or source, and it is hidden when all three are empty.
            if (!TextUtils.isEmpty(info.subscription_name)) {
                vh.source.setVisibility(View.VISIBLE);
                vh.source.setText(info.subscription_name);
            } else if (!ListUtils.isEmpty(labels)) {
                vh.source.setVisibility(View.VISIBLE);
                String keyWord = labels.get(0);
                // Labels longer than 10 chars are cut. For example, the 12 char label
                // "ABCDEFGHIJKL" is shown as "#ABCDEFGHIJ...".
                if (keyWord.length() > 10) {
                    keyWord = keyWord.substring(0, 10) + "...";
                }
                vh.source.setText("#" + keyWord);
            } else if (TextUtils.isEmpty(info.source)) {
                vh.source.setVisibility(View.GONE);
            } else {
                vh.source.setVisibility(View.VISIBLE);
                vh.source.setText(info.source);
            }
            // The listener captures the position bound here and does nothing while no
            // onItemViewClick is set.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }

                }
            });

        } else if (holder instanceof ArticleMixTextPicViewHolder) {
            // Every optional view starts hidden and is then shown only if this item needs it, so a
            // reused row does not keep the previous item's views.
            ArticleMixTextPicViewHolder vh = (ArticleMixTextPicViewHolder) holder;
            vh.mTime.setVisibility(View.GONE);
            vh.mTop.setVisibility(View.GONE);
            vh.mSource.setVisibility(View.GONE);
            vh.mImageViewVideo.setVisibility(View.GONE);
            vh.mDuration.setVisibility(View.GONE);


            int duration = info.duration;
            // The duration only shows for a positive value, formatted by DateUtils.getTimeStr;
            // zero or negative leaves it hidden from the reset above.
            if (duration > 0) {
                vh.mDuration.setVisibility(View.VISIBLE);
                vh.mDuration.setText(DateUtils.getTimeStr(duration));
            }

            String title = info.title;
            if ("ticker".equals(info.resource_type)) {
                String kuaixun = "快讯 ";
                title = kuaixun + title;
                vh.mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, title, 16, R.drawable.mark_ticker));
                vh.mTitle.setMaxLines(Integer.MAX_VALUE);
            } else if ("live".equals(info.resource_type)) {
                vh.mTitle.setMaxLines(2);
                vh.mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "直播 " + info.title, 16, R.drawable.mark_live));

            } else if (info.marks != null && info.marks.size() > 0) {
                vh.mTitle.setMaxLines(2);
                if (1 == info.marks.get(0)) {
                    vh.mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "獨家 " + info.title, 16, R.drawable.mark_exclusive));
                } else if (2 == info.marks.get(0)) {
                    vh.mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "原創 " + info.title, 16, R.drawable.mark_original));
                } else {
                    vh.mTitle.setText(info.title);
                }
            } else {
                vh.mTitle.setMaxLines(2);
                vh.mTitle.setText(info.title);
            }

            // Scale type and background are reset before the resource_type switch. The "awhile"
            // branch sets CENTER_INSIDE and a fixed background colour, and those would otherwise
            // carry over into the next item bound to this holder.
            vh.mImageViewPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            vh.mImageViewPic.setBackground(null);
            // Program and video items share one badge text and special items get another. "awhile"
            // and every other type hide the badge.
            if ("program".equals(info.resource_type) || "video".equals(info.resource_type)) {
                vh.resource_type.setVisibility(View.VISIBLE);
                vh.resource_type.setText("節目");
                vh.mImageViewPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if ("awhile".equals(info.resource_type)) {
                vh.resource_type.setVisibility(View.GONE);
                vh.mImageViewPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                vh.mImageViewPic.setBackgroundColor(Color.parseColor("#ff16181c"));
            } else if ("special".equals(info.resource_type)) {
                vh.resource_type.setVisibility(View.VISIBLE);
                vh.resource_type.setText("專題");
                vh.mImageViewPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                vh.resource_type.setVisibility(View.GONE);
            }


            List<String> labels = info.labels;
            // This uses the same order as the text row, but there is no else: with no subscription
            // name, labels or source, mSource stays GONE from the reset. A live item with only a
            // source also keeps it hidden.
            if (!TextUtils.isEmpty(info.subscription_name)) {
                vh.mSource.setVisibility(View.VISIBLE);
                vh.mSource.setText(info.subscription_name);
            } else if (!ListUtils.isEmpty(labels)) {
                vh.mSource.setVisibility(View.VISIBLE);
                String keyWord = labels.get(0);
                if (keyWord.length() > 10) {
                    keyWord = keyWord.substring(0, 10) + "...";
                }
                vh.mSource.setText("#" + keyWord);
            } else if (!TextUtils.isEmpty(info.source)) {
                if ("live".equals(info.resource_type)) {
                    vh.mSource.setVisibility(View.GONE);
                } else {
                    vh.mSource.setVisibility(View.VISIBLE);
                    vh.mSource.setText(info.source);
                }
            }

            // The time only shows when modified_time is non-empty. On a parse failure the view
            // stays visible and its text is not changed.
            if (!TextUtils.isEmpty(info.modified_time)) {
                vh.mTime.setVisibility(View.VISIBLE);
                try {
                    vh.mTime.setText(DateUtils.DateFormatToTodayNoHourMin(info.modified_time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A pinned item hides the time set just above, which also affects the separator check
            // that follows.
            if (info instanceof TopInfo) {
                vh.mTop.setVisibility(View.VISIBLE);
                vh.mTop.setText("置頂");
                vh.mTime.setVisibility(View.GONE);
            }
            // The separator point depends on the final visibility of source and time. For that
            // reason it has to run after the source, time and TopInfo blocks, and it shows only
            // when both are visible.
            int source = vh.mSource.getVisibility();
            int time = vh.mTime.getVisibility();

            if (source == View.VISIBLE && time == View.VISIBLE) {
                vh.mPoint.setVisibility(View.VISIBLE);
            } else {
                vh.mPoint.setVisibility(View.GONE);
            }

            // The cover goes through setImageUrl, which makes the same Glide call with a 360 URL
            // and placeholder options that the other rows make inline.
            setImageUrl(vh.mImageViewPic, info.cover, R.drawable.shape_default_imgview_color);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null)
                        onItemViewClick.onItemViewClick(v, position);
                }
            });
        } else if (holder instanceof ADMixViewHolder) {
            // Ad rows load the cover into the right hand image. An empty title is set to ""
            // explicitly so a reused row does not keep the old one, and the ad label text is
            // fixed.
            ADMixViewHolder vh = (ADMixViewHolder) holder;
            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(info.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(vh.mImageViewRightPic);
            if (!TextUtils.isEmpty(info.title)) {
                vh.mTitle.setText(info.title);
            } else {
                vh.mTitle.setText("");
            }
            vh.mAdTv.setText("推廣");

            // The ad's source controls the separator point and the description together: both are
            // hidden when it is empty, and both are shown with the source as text otherwise.
            if (TextUtils.isEmpty(info.source)) {
                vh.point.setVisibility(View.GONE);
                vh.mAdDescTv.setVisibility(View.GONE);
            } else {
                vh.point.setVisibility(View.VISIBLE);
                vh.mAdDescTv.setVisibility(View.VISIBLE);
                vh.mAdDescTv.setText(info.source);
            }
            ((ADMixViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        } else if (holder instanceof ADBIGPICViewHolder) {
            ((ADBIGPICViewHolder) holder).bindData(context, info);
            ((ADBIGPICViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        } else if (holder instanceof BIGPICViewHolder) {
            // The big picture row hides its point and top badge first. Its title marks match the
            // other rows except that it has no ticker branch and never changes the line limit.
            BIGPICViewHolder holder0 = (BIGPICViewHolder) holder;
            holder0.point0.setVisibility(View.GONE);
            holder0.top.setVisibility(View.GONE);
            String title = info.title;
            if ("live".equals(info.resource_type)) {
                holder0.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "直播 " + info.title, 16, R.drawable.mark_live));
            } else if (info.marks != null && info.marks.size() > 0) {
                if (1 == info.marks.get(0)) {
                    holder0.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "獨家 " + title, 16, R.drawable.mark_exclusive));
                } else if (2 == info.marks.get(0)) {
                    holder0.title.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "原創 " + title, 16, R.drawable.mark_original));
                } else {
                    holder0.title.setText(info.title);
                }
            } else {
                holder0.title.setText(info.title);
            }

            // These badges follow the same rules as the mixed row, without the "awhile" image
            // handling.
            if ("program".equals(info.resource_type) || "video".equals(info.resource_type)) {
                holder0.resource_type.setVisibility(View.VISIBLE);
                holder0.resource_type.setText("節目");
            } else if ("special".equals(info.resource_type)) {
                holder0.resource_type.setVisibility(View.VISIBLE);
                holder0.resource_type.setText("專題");
            } else {
                holder0.resource_type.setVisibility(View.GONE);
            }


            // A time that cannot be parsed leaves the time text unchanged.
            try {
                holder0.time.setText(DateUtils.DateFormatToTodayNoHourMin(info.modified_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Here the point is toggled together with the top badge, and unlike the other rows the
            // time stays visible for pinned items.
            if (info instanceof TopInfo) {
                holder0.top.setVisibility(View.VISIBLE);
                holder0.point0.setVisibility(View.VISIBLE);
                holder0.top.setText("置頂");
            } else {
                holder0.top.setVisibility(View.GONE);
                holder0.point0.setVisibility(View.GONE);
            }

            // The source text has the separator " · " appended. It uses the same precedence as the
            // other rows, the label is not cut at 10 chars here, and it is empty when nothing
            // applies.
            if (!TextUtils.isEmpty(info.subscription_name)) {
                holder0.source.setText(info.subscription_name + " · ");
            } else if (info.labels != null && info.labels.size() > 0) {
                holder0.source.setText("#" + info.labels.get(0) + " · ");
            } else if (!TextUtils.isEmpty(info.source)) {
                holder0.source.setText(info.source + " · ");
            } else {
                holder0.source.setText("");
            }

            Glide.with(context).load(ImageUrlUtils.ImageUrl_360(info.cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder0.picture);
            ((BIGPICViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        } else if (holder instanceof Cell3ViewHolder) {
            // Cell3ViewHolder fills its own views in bindData; this adapter passes null as the
            // second argument and only attaches the click listener.
            Cell3ViewHolder holder0 = (Cell3ViewHolder) holder;
            holder0.bindData(info, null);
            ((Cell3ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Loads the 360 variant of the URL with Glide; the placeholder comes from makeOptions with
     * shape_default_imgview_color.
     */
    private void setImageUrl(ImageView imageView, String url, int defaultImage) {
        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(url)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(imageView);
    }

}
