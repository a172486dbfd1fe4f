/*
 * Turns a mixed feed into RecyclerView rows. Each entry is either a BaseInfo (article, ticker or
 * ad) or an ArrayList of MediaInfo shown as one horizontal strip. getItemViewContentType sorts
 * each position into a view type from resource_type, showType and display_type.
 * getContentViewHolder inflates the layout for that type, and bindContentViewHolder picks its
 * branch from the holder's class to fill views and wire clicks. Row clicks go to the inherited
 * onItemViewClick with the bound position. Article and ad clicks also mark the item visited
 * through changeTitleColor, which changes the item itself, so later rebinds keep the visited title
 * colour.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MediaInfo;
import com.tortemex.newvideo.bean.TopInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.databinding.ItemWellChooseCell3PicBinding;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.business.ads.viewholder.ADBIGPICViewHolder;
import com.tortemex.newvideo.business.ads.viewholder.ADMixViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ArticleMixTextPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ArticleTextViewHolder;
import com.tortemex.newvideo.image.BIGPICViewHolder;
import com.tortemex.newvideo.common.Cell3ViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.RandomProgramHolder;
import com.tortemex.newvideo.business.follow.viewholder.RandomSubscriptionHolder;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ListUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class provides items, context, onItemViewClick and the placeholder handling used below.
 * This class only supplies the content rows, typed by the codes declared next.
 */
public class FHMediaRecyclerViewAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {


    /**
     * Codes 100 to 107 are returned by getItemViewContentType and matched in getContentViewHolder.
     * Each must stay distinct from the others and from CONTENT_EMPTY_VIEW, or two row kinds would
     * share one recycled holder pool.
     */
    private static final int ARTICLE_TYPE_TEXT = 100;
    private static final int ARTICLE_TYPE_PICTURE = 101;
    private static final int ARTICLE_TYPE_VIDEO = 102;
    private static final int AD_TYPE_MIX_TEXT_PIC = 103;
    private static final int AD_TYPE_BIG_PIC = 104;
    private static final int TYPE_3_PIC = 105;
    private static final int MEDIA_VIEW = 106;
    private static final int PROGRAM_VIEW = 107;
    /**
     * Returned for a row that is an empty ArrayList. No branch of getContentViewHolder matches 99,
     * so if this type reaches it, the final else gives a holder around a bare View.
     */
    public static final int CONTENT_EMPTY_VIEW = 99;
    /**
     * Read only when binding mixed text-picture rows, where it is compared with "choice"; both
     * branches there set the time the same way.
     */
    private String categoryId;

    /**
     * The context goes to the base class, which exposes it as the context field used for inflating
     * and image loading.
     */
    public FHMediaRecyclerViewAdapter(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
    }


    /**
     * Checks run in order and the first match wins. For example, an ad with showType "large" and
     * display_type 5 becomes AD_TYPE_BIG_PIC because the ad checks come before the display_type 5
     * check. An article with display_type 6 becomes TYPE_3_PIC. An ad with display_type 3 and
     * showType "img" becomes AD_TYPE_MIX_TEXT_PIC, since the video check needs resource_type
     * "article".
     */
    @Override
    protected int getItemViewContentType(int position) {
        // With an empty list this returns before indexing, so items.get(position) is never called
        // on an empty list.
        if (items.size() == 0) {
            return ARTICLE_TYPE_TEXT;
        }

        // A list row is classified by its first element only. A non-empty list whose first element
        // is not a MediaInfo, or has another resource_type, falls through to ARTICLE_TYPE_TEXT at
        // the end.
        if (items.get(position) instanceof ArrayList) {
            if (((ArrayList<Object>) items.get(position)).size() > 0) {
                if (((ArrayList<Object>) items.get(position)).get(0) instanceof MediaInfo) {
                    if ("subscription".equals(((MediaInfo) ((ArrayList<Object>) items.get(position)).get(0)).resource_type)) {
                        return MEDIA_VIEW;
                    } else if ("program".equals(((MediaInfo) ((ArrayList<Object>) items.get(position)).get(0)).resource_type)) {
                        return PROGRAM_VIEW;
                    }
                }
            } else {
                // Only an empty list gets this type.
                return CONTENT_EMPTY_VIEW;
            }

        } else if (items.get(position) instanceof BaseInfo) {
            BaseInfo info = (BaseInfo) items.get(position);
            if (info == null) {
                return ARTICLE_TYPE_TEXT;
            }

            // Both display_type 4 cases, article and ticker, use the plain text row.
            if (4 == info.display_type && "article".equals(info.resource_type)){
                return ARTICLE_TYPE_TEXT;
            }
            if (4 == info.display_type && "ticker".equals(info.resource_type)) {
                return ARTICLE_TYPE_TEXT;
            }
            // && binds tighter than ||, so this reads as (3 and article) or (1 and article). A
            // display_type 3 or 1 item of any other resource_type skips this check.
            if (3 == info.display_type && "article".equals(info.resource_type) || 1 == info.display_type && "article".equals(info.resource_type)) {
                return ARTICLE_TYPE_VIDEO;
            }
            // Ads with showType "img" or "video" share the mixed layout. An ad with any other
            // showType except "large" falls on to the display_type checks.
            if ("img".equals(info.showType) && "ad".equals(info.resource_type) ||
                    "video".equals(info.showType) && "ad".equals(info.resource_type)) {
                return AD_TYPE_MIX_TEXT_PIC;
            }
            if ("large".equals(info.showType) && "ad".equals(info.resource_type)) {
                return AD_TYPE_BIG_PIC;
            }
            // Types 5 and 6 are tested last and ignore resource_type, so any item not caught above
            // that has one of these values gets the big picture or three-picture row.
            if (5 == info.display_type) {
                return ARTICLE_TYPE_PICTURE;
            }
            if (6 == info.display_type) {
                return TYPE_3_PIC;
            }
        }
        // Any BaseInfo or other object not matched above is shown as a plain text row.
        return ARTICLE_TYPE_TEXT;
    }


    /**
     * Each view type maps to one layout and holder class. bindContentViewHolder relies on these
     * holder classes to pick its branch, so a new type needs both a case here and a matching
     * instanceof branch there.
     */
    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ARTICLE_TYPE_VIDEO) {
            View view;
            // The read-type preference is read when the holder is created. A recycled holder keeps
            // the layout it was inflated with, so a change to the preference only reaches holders
            // created afterwards. The same value is passed to the holder so it can match the
            // chosen layout.
            if (SharePreUtils.getInstance().getReadType() == 1) {
                 view = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_well_mix_text_picture, parent, false);

            }
            return new ArticleMixTextPicViewHolder(view, SharePreUtils.getInstance().getReadType());
        } else if (viewType == ARTICLE_TYPE_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_text_view, parent, false);
            return new ArticleTextViewHolder(view);
        } else if (viewType == AD_TYPE_MIX_TEXT_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_mix_text_pic, parent, false);
            return new ADMixViewHolder(view);
        } else if (viewType == AD_TYPE_BIG_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_big_pic, parent, false);
            // Uses the same 16 by 9 pair that the big picture article holder receives below.
            return new ADBIGPICViewHolder(view, 16, 9);
        } else if (viewType == ARTICLE_TYPE_PICTURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
            return new BIGPICViewHolder(view, 16, 9);//设置大图宽高比例
        } else if (viewType == TYPE_3_PIC) {
            // This type inflates through view binding instead of LayoutInflater.inflate with a
            // layout id; the holder also takes the constant 1 and the context.
            ItemWellChooseCell3PicBinding cellBinding = ItemWellChooseCell3PicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new Cell3ViewHolder(cellBinding, 1, context);
        } else if (viewType == MEDIA_VIEW) {
            View mediaview = LayoutInflater.from(context).inflate(R.layout.item_media_list, parent, false);
            return new RandomSubscriptionHolder(mediaview);
        } else if (viewType == PROGRAM_VIEW) {
            return new RandomProgramHolder(LayoutInflater.from(context).inflate(R.layout.item_program_more_list, parent, false));
        } else  {
          // Any unmatched type, including CONTENT_EMPTY_VIEW, gets an empty View. No bind branch
          // matches this anonymous holder, so nothing is drawn or clicked.
          return new RecyclerView.ViewHolder(new View(context)) {};
        }
    }



    /**
     * The base class sets up the placeholder first. This override then only hides the network
     * error text, and only in the NETWORK_ERROR state; every other state keeps the base
     * placeholder unchanged.
     */
    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        if (getDataState() != State.NETWORK_ERROR) {
            return;
        }

        if (getDataState() == State.NETWORK_ERROR) {
            TextView errorText = ((TextView) placeHolderView.findViewById(R.id.item_data_network_error_text));
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * The branch is chosen by the holder's runtime class, and the first match wins. List rows get
     * a null originalInfo and an empty BaseInfo as rawInfo, so the shared reads of rawInfo never
     * see null. The click handlers pass originalInfo, so changeTitleColor does nothing for list
     * rows.
     */
    @Override
    protected void bindContentViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseInfo originalInfo;
        if (getItems().get(position) instanceof ArrayList) {
            originalInfo = null;
        } else {
            originalInfo = (BaseInfo) items.get(position);
        }
        // The empty substitute gives list rows default field values (display_type 0, null
        // strings).
        BaseInfo rawInfo = originalInfo == null ? new BaseInfo() : originalInfo;

        // Used only in the mixed text-picture branch, to decide whether to show the cover picture.
        int type = rawInfo.display_type;/*获取文章的显示类型*/
        if (holder instanceof ArticleTextViewHolder) {
            final ArticleTextViewHolder mediaViewHolder = (ArticleTextViewHolder) holder;
             /*隐藏不需要的view*/
            mediaViewHolder.top.setVisibility(View.GONE);
            // Holders are recycled, so every badge, dot and source view is reset before binding.
            // Without this, a row that once showed a pinned item would keep its badge.
            mediaViewHolder.when.setVisibility(View.VISIBLE);
            mediaViewHolder.source.setVisibility(View.GONE);
            mediaViewHolder.point0.setVisibility(View.GONE);

            // A visited item (favors_detail.history == 1) gets the visited title colour;
            // everything else gets the normal colour. Both cases are set on each bind so a
            // recycled view never keeps another row's colour.
            if (rawInfo.favors_detail != null) {
                if (rawInfo.favors_detail.history == 1) {
                    mediaViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
                } else {
                    mediaViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
                }
            } else {
                mediaViewHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            }
            // Sets the title text and line limit, plus the type and mark prefixes, the same way
            // for the text, mixed and big picture rows.
            setTitle_Type_mark(rawInfo, mediaViewHolder.title, mediaViewHolder.type_resource, mediaViewHolder.resource_mark);
            try {
                // On a parse failure the time is cleared so a recycled view does not show the
                // previous row's time.
                mediaViewHolder.when.setText(DateUtils.DateFormatToTodayNoHourMin(rawInfo.modified_time));//设置时间
            } catch (ParseException e) {
                e.printStackTrace();
                mediaViewHolder.when.setText("");
            }
            String source = rawInfo.source;
            List<String> labels = rawInfo.labels;
            // Source priority is subscription_name, then the first label, then source. A label
            // longer than 10 characters is cut, so "abcdefghijklm" (13 characters) shows as
            // "#abcdefghij...". If all three are empty, source stays GONE from the reset above.
            if (!TextUtils.isEmpty(rawInfo.subscription_name)) {//订阅号
                mediaViewHolder.source.setVisibility(View.VISIBLE);
                mediaViewHolder.source.setText(rawInfo.subscription_name);
            } else if (!ListUtils.isEmpty(labels)) {//标签不为空
                mediaViewHolder.source.setVisibility(View.VISIBLE);
                String label = labels.get(0);
                if (label.length() > 10) {
                    label = label.substring(0,10)+"...";
                }
                mediaViewHolder.source.setText("#"+ label);
            } else if (!TextUtils.isEmpty(source)) {
                mediaViewHolder.source.setVisibility(View.VISIBLE);
                mediaViewHolder.source.setText(source);
            }

            // 0 equals View.VISIBLE, so first is 0 exactly when a source line was set above. It
            // controls the separator dots next to the source.
            int first = mediaViewHolder.source.getVisibility();
             /*置顶是否显示*/
            if (rawInfo instanceof TopInfo) {
                mediaViewHolder.top.setVisibility(View.VISIBLE);
                mediaViewHolder.top.setText("置頂");
                if (first == 0) {
                    mediaViewHolder.point0.setVisibility(View.VISIBLE);
                } else {
                    mediaViewHolder.point0.setVisibility(View.GONE);
                }
                mediaViewHolder.when.setVisibility(View.GONE);
            }

            // point sits between source and time and appears only when both are visible. A TopInfo
            // row therefore never gets it, because its time was just hidden.
            int next = mediaViewHolder.when.getVisibility();
            if (first == 0 && next == 0) {
                mediaViewHolder.point.setVisibility(View.VISIBLE);
            } else {
                mediaViewHolder.point.setVisibility(View.GONE);
            }

            // Captured for the listener; this is null for list rows, which makes changeTitleColor
            // a no-op.
            final BaseInfo clickedInfo = originalInfo;

             /*使整体item可点击*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        changeTitleColor(clickedInfo, mediaViewHolder.title);
                    }
                }
            });
        } else if (holder instanceof ArticleMixTextPicViewHolder) {
            // 图文混编条目
            final ArticleMixTextPicViewHolder articleMixTextPicViewHolder = (ArticleMixTextPicViewHolder) holder;
            // Same recycling reset as the text row. The picture block and the duration stay hidden
            // unless the checks below turn them on.
            articleMixTextPicViewHolder.mTop.setVisibility(View.GONE);
            articleMixTextPicViewHolder.mSource.setVisibility(View.GONE);
            articleMixTextPicViewHolder.mArticlePicContent.setVisibility(View.GONE);
            articleMixTextPicViewHolder.mTime.setVisibility(View.VISIBLE);
            articleMixTextPicViewHolder.mPoint0.setVisibility(View.GONE);
            articleMixTextPicViewHolder.mDuration.setVisibility(View.GONE);
            if (rawInfo.favors_detail != null) {
                if (rawInfo.favors_detail.history == 1) {
                    articleMixTextPicViewHolder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
                } else {
                    articleMixTextPicViewHolder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
                }
            } else {
                articleMixTextPicViewHolder.mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            }

            String title = rawInfo.title;
            boolean isTop = rawInfo instanceof TopInfo;

            String source = rawInfo.source;
            int duration = rawInfo.duration;
            // A duration of zero or less leaves the duration label hidden.
            if (duration > 0) {
                articleMixTextPicViewHolder.mDuration.setVisibility(View.VISIBLE);
                articleMixTextPicViewHolder.mDuration.setText(DateUtils.getTimeStr(duration));
            }

            setTitle_Type_mark(rawInfo, articleMixTextPicViewHolder.mTitle, articleMixTextPicViewHolder.type_resource, articleMixTextPicViewHolder.resource_mark);

            // Both branches write the same formatted modified_time into mTime.
            if (("choice").equals(categoryId)) {//精选
                try {
                    articleMixTextPicViewHolder.mTime.setText(DateUtils.DateFormatToTodayNoHourMin(rawInfo.modified_time));//设置时间
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    articleMixTextPicViewHolder.mTime.setText(DateUtils.DateFormatToTodayNoHourMin(rawInfo.modified_time));//设置时间
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Same source priority and 10-character label cut as the text row.
            List<String> labels = rawInfo.labels;
            if (!TextUtils.isEmpty(rawInfo.subscription_name)) {//订阅号
                articleMixTextPicViewHolder.mSource.setVisibility(View.VISIBLE);
                articleMixTextPicViewHolder.mSource.setText(rawInfo.subscription_name);
            } else if (!ListUtils.isEmpty(labels)) {//标签不为空
                articleMixTextPicViewHolder.mSource.setVisibility(View.VISIBLE);
                String label = labels.get(0);
                if (label.length() > 10) {
                    label = label.substring(0, 10);
                    label += "...";
                }
                articleMixTextPicViewHolder.mSource.setText("#" + label);
            } else if (!TextUtils.isEmpty(source)) {
                articleMixTextPicViewHolder.mSource.setVisibility(View.VISIBLE);
                articleMixTextPicViewHolder.mSource.setText(source);
            }
            // A row classified as ARTICLE_TYPE_VIDEO always has display_type 3 or 1, so rows
            // reaching this holder through that type show the cover. The cover is loaded at the
            // ImageUrl_360 size with a colour placeholder, and the video icon view is hidden.
            if (type == 3 || type == 1) {
                articleMixTextPicViewHolder.mArticlePicContent.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(ImageUrlUtils.ImageUrl_360(rawInfo.cover))
                        .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                        .into(articleMixTextPicViewHolder.mImageViewPic);
                articleMixTextPicViewHolder.mImageViewVideo.setVisibility(View.GONE);
            }

            // Same click handling as the text row: forward the position, then mark the item
            // visited.
            final BaseInfo clickedInfo = originalInfo;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        changeTitleColor(clickedInfo, articleMixTextPicViewHolder.mTitle);
                    }
                }
            });

            // Same badge and dot rules as the text row. They are computed here after the listener
            // is attached, which has no effect on the result.
            int first = articleMixTextPicViewHolder.mSource.getVisibility();
            if (isTop) {
                articleMixTextPicViewHolder.mTop.setVisibility(View.VISIBLE);
                articleMixTextPicViewHolder.mTop.setText("置頂");
                if (first == 0) {
                    articleMixTextPicViewHolder.mPoint0.setVisibility(View.VISIBLE);
                } else {
                    articleMixTextPicViewHolder.mPoint0.setVisibility(View.GONE);
                }
                articleMixTextPicViewHolder.mTime.setVisibility(View.GONE);
            }
            int next = articleMixTextPicViewHolder.mTime.getVisibility();
            if (first == 0 && next == 0) {
                articleMixTextPicViewHolder.mPoint.setVisibility(View.VISIBLE);
            } else {
                articleMixTextPicViewHolder.mPoint.setVisibility(View.GONE);
            }
        } else if (holder instanceof ADMixViewHolder && getItemViewContentType(position) == AD_TYPE_MIX_TEXT_PIC) {
            // 图文混编 广告条目
            final ADMixViewHolder adMixViewHolder = (ADMixViewHolder) holder;
            // This branch also needs the position to classify as AD_TYPE_MIX_TEXT_PIC again;
            // otherwise no branch binds the holder. The cover is loaded at the ImageUrl_360 size,
            // and an empty title is written as "" so recycled text is cleared.
            Glide.with(context)
                    .load(ImageUrlUtils.ImageUrl_360(rawInfo.cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(adMixViewHolder.mImageViewRightPic);

            if (!TextUtils.isEmpty(rawInfo.title)) {
                adMixViewHolder.mTitle.setText(rawInfo.title);
            } else {
                adMixViewHolder.mTitle.setText("");
            }
            // The ad label text is fixed and does not depend on the item.
            adMixViewHolder.mAdTv.setText("推廣");
            // The dot and description appear together only when source is non-empty, so no
            // dangling separator is shown.
            if (!TextUtils.isEmpty(rawInfo.source)) {
                adMixViewHolder.point.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setVisibility(View.VISIBLE);
                adMixViewHolder.mAdDescTv.setText(rawInfo.source);
            } else {
                adMixViewHolder.point.setVisibility(View.GONE);
                adMixViewHolder.mAdDescTv.setVisibility(View.GONE);
            }

            // Ad clicks also turn the title to the visited colour and update the item's
            // favors_detail.
            final BaseInfo clickedInfo = originalInfo;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        changeTitleColor(clickedInfo, adMixViewHolder.mTitle);
                    }
                }
            });
        } else if (holder instanceof ADBIGPICViewHolder) {
            // The holder fills its own views from rawInfo. Clicks forward the position but do not
            // change any visited state.
            final ADBIGPICViewHolder adBIGPICViewHolder = (ADBIGPICViewHolder) holder;
            adBIGPICViewHolder.bindData(context, rawInfo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        } else if (holder instanceof BIGPICViewHolder) {
            // 大图条目
            final BIGPICViewHolder bigPicHolder = (BIGPICViewHolder) holder;
            /**
             * 隐藏不需要的view
             */
            bigPicHolder.point0.setVisibility(View.GONE);
            // Reset for recycling; the TopInfo check below sets these two again on every bind.
            bigPicHolder.top.setVisibility(View.GONE);

            if (rawInfo.favors_detail != null) {
                if (rawInfo.favors_detail.history == 1) {
                    bigPicHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
                } else {
                    bigPicHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
                }
            } else {
                bigPicHolder.title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title));
            }
            setTitle_Type_mark(rawInfo, bigPicHolder.title, bigPicHolder.type_resource, bigPicHolder.resource_mark);
            // On a parse failure the time text is cleared, as in the text row.
            try {
                bigPicHolder.time.setText(DateUtils.DateFormatToTodayNoHourMin(rawInfo.modified_time));//设置时间
            } catch (ParseException e) {
                e.printStackTrace();
                bigPicHolder.time.setText("");
            }
            /*置顶的控件显示操作*/
            if (rawInfo instanceof TopInfo) {
                // Unlike the other rows, point0 here is shown for every TopInfo item, whether or
                // not a source follows.
                bigPicHolder.top.setVisibility(View.VISIBLE);
                bigPicHolder.point0.setVisibility(View.VISIBLE);
                bigPicHolder.top.setText("置頂");

            } else {
                bigPicHolder.top.setVisibility(View.GONE);
                bigPicHolder.point0.setVisibility(View.GONE);
            }
            /*出处数据展示*/
            bigPicHolder.source.setText("");
            // The source was cleared first because this row never toggles its visibility. The
            // subscription name and source get a trailing " · " separator, but a label does not.
            // For example, label "abcdefghijklm" shows as "#abcdefghij...".
            if (!TextUtils.isEmpty(rawInfo.subscription_name)) {//订阅号
                bigPicHolder.source.setText(rawInfo.subscription_name + " · ");
            } else if (rawInfo.labels != null && rawInfo.labels.size() > 0) {
                String label = rawInfo.labels.get(0);
                if (label.length() > 10) {
                    label = label.substring(0, 10);
                    label += "...";
                }
                bigPicHolder.source.setText("#" + label);

            } else if (!TextUtils.isEmpty(rawInfo.source)) {
                bigPicHolder.source.setText(rawInfo.source + " · ");
            }
            // The picture uses the same ImageUrl_360 size and placeholder as the other image rows.
            Glide.with(context)
                    .load(ImageUrlUtils.ImageUrl_360(rawInfo.cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(bigPicHolder.picture);

            // Visited colour handling is the same as for the text row.
            final BaseInfo clickedInfo = originalInfo;
            /*使整体item可点击*/
            bigPicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        changeTitleColor(clickedInfo, bigPicHolder.title);
                    }
                }
            });
        } else if (holder instanceof Cell3ViewHolder) {
            // The holder binds itself from rawInfo. On click, the visited display is left to the
            // holder's toRedState, and this branch does not change the item's favors_detail.
            final Cell3ViewHolder cell3Holder = (Cell3ViewHolder) holder;
            cell3Holder.bindData(rawInfo, null);
            cell3Holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                        cell3Holder.toRedState();
                    }
                }
            });
        } else if (holder instanceof RandomSubscriptionHolder) {
            // The list checks are repeated here; if they fail, nothing is bound and the recycled
            // holder keeps its old content. The cast below relies on the first element being a
            // subscription MediaInfo.
            if (getItems().get(position) instanceof ArrayList && ((ArrayList) getItems().get(position)).size() > 0 &&
                    ((ArrayList) getItems().get(position)).get(0) instanceof MediaInfo &&
                    ("subscription".equals(((MediaInfo) ((ArrayList) getItems().get(position)).get(0)).resource_type))) {
                final RandomSubscriptionHolder randomSubscriptionHolder = (RandomSubscriptionHolder) holder;
                final List<MediaInfo> programs = (List<MediaInfo>) getItems().get(position);
                final RandomSubscriptionRecyclerViewAdapter randomSubscriptionRecyclerViewAdapter =
                        new RandomSubscriptionRecyclerViewAdapter(context, "video_all");
                // A new inner adapter is created and attached on every bind, replacing the one
                // from the previous binding of this holder.
                randomSubscriptionHolder.mRandomSubscriptionRecyclerView.setAdapter(randomSubscriptionRecyclerViewAdapter);

                randomSubscriptionHolder.mModelName.setVisibility(View.VISIBLE);
                randomSubscriptionHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                randomSubscriptionHolder.mRandomSubscriptionRecyclerView.setVisibility(View.VISIBLE);
                randomSubscriptionRecyclerViewAdapter.addAll((List<MediaInfo>) getItems().get(position), 0, true);
                // The change-batch button spins its refresh icon and forwards the outer row
                // position. Both happen only when a listener is set, and the listener must tell
                // this click apart from others by the view it receives.
                randomSubscriptionHolder.mChangeBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemViewClick != null) {
                            randomSubscriptionHolder.mChangeRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_rotate_anim_count_2));
                            onItemViewClick.onItemViewClick(v, position);
                        }
                    }
                });

                // The inner position parameter hides the outer row position, so every index in
                // this listener refers to the inner adapter.
                randomSubscriptionRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                    @Override
                    public void onItemViewClick(View v, int position) {

                        // The last inner position opens the all-subscriptions screen; every other
                        // position indexes into programs.
                        if (position == randomSubscriptionRecyclerViewAdapter.getItemCount() - 1) {
                            IntentUtils.startAllSubscriptionActivity(context);
                        } else {
                            // Only "program" and "subscription" items navigate; any other
                            // resource_type does nothing.
                            MediaInfo mediaInfo = programs.get(position);
                            if ("program".equals(mediaInfo.resource_type)) {//节目详情页
                                IntentUtils.toProgramActivity(context, mediaInfo.get_id());
                            } else if ("subscription".equals(mediaInfo.resource_type)) {//自媒体详情页
                                IntentUtils.toMediaDetailActivity(context, mediaInfo.get_id());
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof RandomProgramHolder) {
            // Only PROGRAM_VIEW rows get this holder, so the row is a list of program MediaInfo.
            final RandomProgramHolder randomProgramHolder = (RandomProgramHolder) holder;
            // The cast is unchecked. A list whose elements are not MediaInfo would only fail
            // later, when an element is read.
            final List<MediaInfo> programs = (List<MediaInfo>) getItems().get(position);
            // As with the subscription row, a new inner adapter replaces the previous one on each
            // bind.
            final HorizontalMoreProgramAdapter horizontalMoreProgramAdapter = new HorizontalMoreProgramAdapter(context);
            randomProgramHolder.mRandomProgramRecyclerView.setAdapter(horizontalMoreProgramAdapter);
            randomProgramHolder.mModelName.setVisibility(View.VISIBLE);
            randomProgramHolder.mRelativeLayout.setVisibility(View.VISIBLE);
            randomProgramHolder.mRandomProgramRecyclerView.setVisibility(View.VISIBLE);
            // The same list object is handed to the inner adapter and read by the click listener
            // below.
            horizontalMoreProgramAdapter.addAll(programs, 0, true);
            randomProgramHolder.mChangeBatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        randomProgramHolder.mChangeRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_rotate_anim_count_2));
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });

            // The inner position hides the outer one here too.
            horizontalMoreProgramAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                @Override
                public void onItemViewClick(View v, int position) {
                    // The last inner position is the "more" cell, as in the subscription row.
                    if (position == horizontalMoreProgramAdapter.getItemCount() - 1) {
                        // This opens the same all-subscriptions screen as the subscription row.
                        IntentUtils.startAllSubscriptionActivity(context);
                    } else {
                        IntentUtils.toProgramActivity(context, programs.get(position).get_id());
                    }
                }
            });
        }

    }

    /**
     * Marks an item visited by setting favors_detail.history to 1 on the item itself, creating the
     * FavorsDetailBean if it is missing. Later binds read that field, so the visited colour
     * survives recycling. A null info, as for list rows, is ignored.
     */
    private void changeTitleColor(BaseInfo info, TextView title) {
        if (info == null) {
            return;
        }
        if (info.favors_detail != null) {
            info.favors_detail.history = 1;
            title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
        } else {
            FavorsDetailBean favorsDetailBean = new FavorsDetailBean();
            favorsDetailBean.history = 1;
            info.favors_detail = favorsDetailBean;
            title.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_title_visited));
        }
    }

    /**
     * Writes the three title parts. Ticker, special and live items get a spannable prefix with
     * their drawable. Video and awhile items get a type prefix. Items whose first mark is 1 or 2
     * get a mark prefix. All three views are written on every call, with "" when nothing applies,
     * so recycled rows never keep another row's prefix.
     */
    private void setTitle_Type_mark(BaseInfo rawInfo, TextView title, TextView type, TextView mark) {

        /*文章标题*/
        if ("ticker".equals(rawInfo.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable
                    (context, "快讯 " + rawInfo.title, 16, R.drawable.mark_ticker));
            // Ticker titles have no line limit. Every other branch sets 2, so a view reused from a
            // ticker row is limited again.
            title.setMaxLines(Integer.MAX_VALUE);
        } else if ("special".equals(rawInfo.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable
                    (context, "專題 " + rawInfo.title, 16, R.drawable.mark_special));
            title.setMaxLines(2);
        } else if ("live".equals(rawInfo.resource_type)) {
            title.setText(TextViewSpannableUtils.setKuaiXunSpannable
                    (context, "直播 " + rawInfo.title, 16, R.drawable.mark_live));
            title.setMaxLines(2);
        } else {
            title.setMaxLines(2);
            title.setText(rawInfo.title);
        }
        /*文章的分类标签*/
        if ("video".equals(rawInfo.resource_type)) {
            type.setText("節目 · ");
        } else if ("awhile".equals(rawInfo.resource_type)) {
            type.setText("片刻 · ");
        } else {
            type.setText("");
        }
        /*文章的水印*/
        if (rawInfo.marks != null && rawInfo.marks.size() > 0) {
            if (1 == (rawInfo.marks.get(0))) {
                mark.setText("獨家 · ");
            } else if (2 == (rawInfo.marks.get(0))) {
                mark.setText("原創 · ");
            } else
                mark.setText("");
        } else {
            mark.setText("");
        }
    }


}
