/*
 * Feeds article rows to an Android ListView from a list of BaseInfo items, picking either a plain
 * text row layout or a mixed picture-and-text layout from the stored read type. getView maps each
 * item's display_type to one of three view types, then builds a new row and fills its
 * ArticleViewHolder from the item: title, relative time, a pinned label for TopInfo items, source
 * and a cover image loaded with Glide. setData and addData change the shared mList, which
 * getCount, getItem and getView all read.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.bean.TopInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.video.core.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ArticleListViewAdapter extends BaseAdapter {
    /**
     * Caches the child views of one row so they are looked up once per inflated view; the holder
     * is kept in the row's tag.
     */
    public static class ArticleViewHolder {

        public TextView mTitle;

        public TextView mTime;
        public ImageView mImageViewPic;
        public ImageView mImageViewVideo;
        public RelativeLayout mArticlePicContent;

        public TextView mTop;

        public TextView mSource;

        /**
         * Builds a holder on the first call for a view and stores it as the tag, or returns the
         * stored one. The picture width is reset on every call, so both row layouts get the same
         * cover width.
         */
        public static ArticleViewHolder getTextHolder(View convertView) {
            ArticleViewHolder holder = null;
            if (convertView.getTag() == null) {
                holder = new ArticleViewHolder();
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_article_title);
                holder.mTime = (TextView) convertView.findViewById(R.id.tv_when);
                holder.mImageViewPic = (ImageView) convertView.findViewById(R.id.iv_article_pic);
                holder.mArticlePicContent = (RelativeLayout) convertView.findViewById(R.id.rl_article_pic);
                holder.mImageViewVideo = (ImageView) convertView.findViewById(R.id.iv_article_video);
                holder.mTop = (TextView) convertView.findViewById(R.id.tv_top);
                holder.mSource = (TextView) convertView.findViewById(R.id.tv_source);
                convertView.setTag(holder);
            } else {
                holder = (ArticleViewHolder) convertView.getTag();
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mImageViewPic.getLayoutParams();
            float itemWidth = 66;
            // Integer math divides before it multiplies, so the width is a truncated 16:9 share of
            // 66dp; if the conversion gave 198 px, then 198 / 9 = 22 and 22 * 16 = 352 px.
            params.width = DisplayUtils.convertDipToPixel(itemWidth) / 9 * 16;
            holder.mImageViewPic.setLayoutParams(params);
            return holder;
        }
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private String categoryId;

    private List<BaseInfo> mList = new ArrayList<BaseInfo>();

    /**
     * The type count passed in by the caller, reported through getViewTypeCount.
     */
    private int mItemViewTypeCount;

    private static final int ARTICLE_TYPE_TEXT = 0;

    private static final int ARTICLE_TYPE_PICTURE = 1;

    private static final int ARTICLE_TYPE_VIDEO = 2;

    public ArticleListViewAdapter(int itemViewTypeCount, Context context, String cateId) {
        mItemViewTypeCount = itemViewTypeCount;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.categoryId = cateId;
    }

    /**
     * An empty list leaves the current items in place rather than clearing them. Neither this
     * method nor addData notifies the list, so changes show only after notifyDataSetChanged.
     */
    public void setData(List<BaseInfo> list) {
        if (!ListUtils.isEmpty(list)) {
            mList.clear();
            mList.addAll(list);
        }
    }

    /**
     * With refreshOnlyAddHead the new batch is inserted at index 0 in its own order, as on a
     * pull-to-refresh; otherwise it is appended.
     */
    public void addData(List<BaseInfo> list, boolean refreshOnlyAddHead) {
        if (!ListUtils.isEmpty(list)) {
            if (refreshOnlyAddHead) {
                mList.addAll(0, list);
            } else {
                mList.addAll(list);
            }
        }
    }

    /**
     * Returns the live list itself, so edits by the caller change what the adapter shows.
     */
    public List<BaseInfo> getDataList() {
        return mList;
    }

    @Override
    public int getCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (ListUtils.isEmpty(mList)) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // A zero or negative count from the constructor is reported as 1.
        return mItemViewTypeCount <= 0 ? 1 : mItemViewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps display_type to a row type: 3 gives picture, 1 gives video, and 4 or any other
        // value gives text. For example, display_type 3 returns ARTICLE_TYPE_PICTURE, which makes
        // the row show a cover.
        BaseInfo baseInfo = mList.get(position);
        int displayType = baseInfo.display_type;
        if (4 != displayType) {
            if (3 == displayType) {
                return ARTICLE_TYPE_PICTURE;
            }
            if (1 == displayType) {
                return ARTICLE_TYPE_VIDEO;
            }
        }
        return ARTICLE_TYPE_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BaseInfo item = mList.get(position);
        return getView(convertView, parent, item, type);
    }

    /**
     * 根据阅读模式选择布局，每次都重新创建视图
     */
    private View getView(View convertView, ViewGroup parent, BaseInfo item, int type) {
        // Read type 1 selects the text layout and any other value selects the mixed layout.
        // Because convertView is set to null in both branches, every call inflates a new row and
        // the recycled view is never reused.
        if (1 == SharePreUtils.getInstance().getReadType()) {
            convertView = null;
            return getTextView(convertView, parent, item, type);
        }
        convertView = null;
        return getMixView(convertView, parent, item, type);
    }

    private View getTextView(View convertView, ViewGroup parent, BaseInfo item, int type) {
        // When no usable view is passed, a new item_article row is inflated, and getTextHolder
        // attaches a holder to it.
        if (null == convertView || !(convertView.getTag() instanceof ArticleViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_article, parent, false);
        }
        ArticleViewHolder holder = ArticleViewHolder.getTextHolder(convertView);
        // Each row starts from a default state (no pin, no source, no picture, time shown), and
        // the item then turns parts on.
        holder.mTop.setVisibility(View.GONE);
        holder.mSource.setVisibility(View.GONE);
        holder.mArticlePicContent.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.VISIBLE);

        String title = item.title;
        boolean isTopInfo;
        isTopInfo = item instanceof TopInfo;

        String source = item.source;

        if (!TextUtils.isEmpty(title)) {

            // Ticker items get the prefix 快讯 drawn as a marker span and no line limit; other
            // titles are capped at two lines. An empty title leaves whatever text the layout had.
            if ("ticker".equals(item.resource_type)) {
                String text = "快讯" + title;
                holder.mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, text, 16, R.drawable.mark_ticker));
                holder.mTitle.setMaxLines(Integer.MAX_VALUE);
            } else {
                holder.mTitle.setMaxLines(2);
                holder.mTitle.setText(title);
            }
        }

        if ("choice".equals(categoryId)) {
            try {
                // If the time can't be parsed, the stack trace is printed and the time view keeps
                // its layout text.
                String time = DateUtils.DateFormatToToday(item.modified_time);
                holder.mTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String time = DateUtils.DateFormatToToday(item.modified_time);
                holder.mTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Pinned items show the 置頂 label in place of the time.
        if (isTopInfo) {
            holder.mTop.setVisibility(View.VISIBLE);
            holder.mTop.setText("置頂");
            holder.mTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mSource.setVisibility(View.VISIBLE);
            holder.mSource.setText(source);
        }


        // Picture and video types show the cover, loaded at the 360 size with a placeholder shape
        // drawable.
        if (type == ARTICLE_TYPE_PICTURE || type == ARTICLE_TYPE_VIDEO) {
            holder.mArticlePicContent.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_360(item.cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mImageViewPic);
        }
        // Only the video type turns on the video icon in this layout.
        if (type == ARTICLE_TYPE_VIDEO) {
            holder.mImageViewVideo.setVisibility(View.VISIBLE);
        }
        // This check runs after the cover step, so a ticker item never shows a picture, even when
        // its display_type asks for one.
        if ("ticker".equals(item.resource_type)) {
            holder.mArticlePicContent.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 图文混合展示
     */
    private View getMixView(View convertView, ViewGroup parent, BaseInfo item, int type) {
        if (null == convertView || !(convertView.getTag() instanceof ArticleViewHolder)) {
            // Same flow as getTextView, but it inflates the mixed picture-text row layout.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_article_mix_pic_text, parent, false);
        }
        ArticleViewHolder holder = ArticleViewHolder.getTextHolder(convertView);
        holder.mTop.setVisibility(View.GONE);

        holder.mSource.setVisibility(View.GONE);
        holder.mArticlePicContent.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.VISIBLE);

        String title = item.title;
        boolean isTopInfo;
        isTopInfo = item instanceof TopInfo;

        String source = item.source;

        if (!TextUtils.isEmpty(title)) {

            if ("ticker".equals(item.resource_type)) {
                String text = "快讯" + title;
                holder.mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(mContext, text, 16, R.drawable.mark_ticker));
                holder.mTitle.setMaxLines(Integer.MAX_VALUE);
            } else {
                holder.mTitle.setMaxLines(2);
                holder.mTitle.setText(title);
            }
        }

        if ("choice".equals(categoryId)) {
            try {
                String time = DateUtils.DateFormatToToday(item.modified_time);
                holder.mTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String time = DateUtils.DateFormatToToday(item.modified_time);
                holder.mTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (isTopInfo) {
            holder.mTop.setVisibility(View.VISIBLE);
            holder.mTop.setText("置頂");
            holder.mTime.setVisibility(View.GONE);
        }

        //如果有来源，则显示来源的TextView
        if (!TextUtils.isEmpty(source)) {
            holder.mSource.setVisibility(View.VISIBLE);
            holder.mSource.setText(source);
        }

        if (type == ARTICLE_TYPE_PICTURE || type == ARTICLE_TYPE_VIDEO) {
            holder.mArticlePicContent.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_360(item.cover))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mImageViewPic);
            // Unlike the text layout, the mixed layout hides the video icon for both picture and
            // video types.
            holder.mImageViewVideo.setVisibility(View.GONE);
        }
        // As in getTextView, a ticker item hides the picture area even if a cover was just loaded.
        if ("ticker".equals(item.resource_type)) {
            holder.mArticlePicContent.setVisibility(View.GONE);
        }

        return convertView;
    }
}
