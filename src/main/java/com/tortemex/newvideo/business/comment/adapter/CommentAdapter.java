/*
 * Feeds a RecyclerView with one flat list of CommentInfo rows, where each row's comment_type code
 * picks its view: top-level comment, reply, load-more or collapse control, linked resource,
 * hot/newest switch, empty placeholder or a not-allowed notice. Replies sit in the same list as
 * their parent, and a marker row with the same parent_id is rewritten in place between the
 * load-more and collapse states. commentPageMap holds the next reply page for each parent. Hot and
 * newest results are cached in two lists and copied into the visible items only by
 * loadCommentByType. Clicks go out through the listener interfaces, except collapse, which deletes
 * reply rows here.
 */
package com.tortemex.newvideo.business.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.comment.CommentSource;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.PraiseLayoutForComment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * items and context, used throughout, are inherited from the base adapter and are not declared in
 * this class.
 */
public class CommentAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CommentInfo> {


    /**
     * View-type codes returned by getItemViewContentType and switched on in getContentViewHolder.
     * They only need to differ from each other.
     */
    public static final int CONTENT_COMMENT_L1 = 151584769;
    public static final int CONTENT_COMMENT_L2 = 151584770;
    public static final int CONTENT_LOAD_MORE = 151584771;
    public static final int CONTENT_COLLAPSE = 151584817;
    public static final int CONTENT_NOT_ALLOW_COMMENT = 151584772;
    public static final int CONTENT_EMPTY = 151584773;
    public static final int CONTENT_RESOURCE = 151584774;
    public static final int CONTENT_SWITCH = 151584775;

    /*最新*/
    public static final int COMMENT_TYPE_NEWEST = 2;
    /*最热*/
    public static final int COMMENT_TYPE_HOT = 1;

    /*当前的最新还是最热*/
    private int commentType = COMMENT_TYPE_NEWEST;

    /*展现的地方   薇闻详情*/
    public final static int DISPLAY_LOCATION_DETAIL_PAGE_WARP = 1;
    /*展现的地方  薇闻详情全屏*/
    public final static int DISPLAY_LOCATION_DETAIL_PAGE_FULL = 2;

    /*样式   评论详情*/
    private int commentStyle = 0;

    /**
     * 展示的位置
     */
    private int displayLocation = 0;

    /**
     * ITEM点击回调
     */
    private CommentL1Listener commentL1Listener;
    /**
     * Fired from bindContentViewHolder when a reply row is tapped. Null means taps on those rows
     * do nothing.
     */
    private CommentL2Listener commentL2Listener;
    /**
     * Fired when a load-more row is tapped. The adapter does not fetch replies itself; the result
     * comes back through addL2Comment.
     */
    private CommentLoadMoreListener commentLoadMoreListener;

    /**
     * Maps a parent comment id to the last reply page handed out by getCommentPage. A parent with
     * no entry has not been paged yet.
     */
    private Map<String, Integer> commentPageMap = new HashMap<>();

    private BaseInfo baseInfo;
    /**
     * Told which list (hot or newest) was just shown after loadCommentByType swaps the items.
     */
    private OnLoadCommentByType onLoadCommentByType;

    //保存所有热门评论
    private List<CommentInfo> hotCommentList = new ArrayList<>();
    //保存所有最新评论
    private List<CommentInfo> newestCommentList = new ArrayList<>();

    /**
     * The adapter starts with comments not allowed (isAllowComment is false), so
     * setAllowComment(true) must be called before any comment rows appear.
     */
    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * 设置展现的位置
     */
    public void setDisplayLocation(int displayLocation) {
        // Read only when an empty-state holder is created, so a change here shows up only in
        // holders built afterwards.
        this.displayLocation = displayLocation;
    }

    /**
     * Defaults to false. While false, getItemCount reports 1 and position 0 always maps to
     * CONTENT_NOT_ALLOW_COMMENT.
     */
    private boolean isAllowComment; // 当前页面是否允许评论

    @Override
    public int getItemCount() {
        // Short-circuits the base count so that only the single notice row is laid out, however
        // many items remain in the list.
        if (!isAllowComment()) {
            return 1; // 当前页面不允许评论的话，只显示一条item
        }
        return super.getItemCount();
    }

    /**
     * Maps comment_type codes to view types: 1 L1, 2 L2, 3 load-more, 4 collapse, 7 resource, 8
     * switch, and 6 empty. Any other code, including the 5 used by the not-allowed marker, also
     * yields CONTENT_EMPTY.
     */
    @Override
    protected int getItemViewContentType(int position) {
        if (!isAllowComment()) {
            return CONTENT_NOT_ALLOW_COMMENT;
        }

        // When items is empty, every position asks for the empty view and items is never indexed.
        if (items.size() == 0) {
            return CONTENT_EMPTY;
        } else {
            CommentInfo commentInfo = items.get(position);
            if (commentInfo.getComment_type() == 6) {
                return CONTENT_EMPTY;
            } else if (commentInfo.getComment_type() == 9) {
                // -1 matches no branch in getContentViewHolder, so a type-9 row is built by
                // getEmptyViewHolder. onBindViewHolder does not treat it as CONTENT_EMPTY, so it
                // still goes through super's bind.
                return -1;
            } else if (commentInfo.getComment_type() == 1) {
                return CONTENT_COMMENT_L1;
            } else if (commentInfo.getComment_type() == 2) {
                return CONTENT_COMMENT_L2;
            } else if (commentInfo.getComment_type() == 3) {
                return CONTENT_LOAD_MORE;
            } else if (commentInfo.getComment_type() == 4) {
                return CONTENT_COLLAPSE;
            } else if (commentInfo.getComment_type() == 7) {
                return CONTENT_RESOURCE;
            } else if (commentInfo.getComment_type() == 8) {
                return CONTENT_SWITCH;
            }

            return CONTENT_EMPTY;
        }
    }

    /**
     * Each holder gets commentStyle applied once, at creation. Changing the style later leaves
     * holders that already exist with the old colours.
     */
    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == CONTENT_COMMENT_L1) {
            holder = new CommentL1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_l1, parent, false));
            ((CommentL1ViewHolder) holder).updateCommentStyle(commentStyle);
        } else if (viewType == CONTENT_COMMENT_L2) {
            holder = new CommentL2ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_l2, parent, false));
            ((CommentL2ViewHolder) holder).updateCommentStyle(commentStyle);
        } else if (viewType == CONTENT_LOAD_MORE) {
            // The load-more and collapse holders cast itemView to LinearLayout, so they must be
            // given a LinearLayout, as here.
            holder = new CommentLoadMoreViewHolder(new LinearLayout(context));
            ((CommentLoadMoreViewHolder) holder).updateCommentStyle(commentStyle);
        } else if (viewType == CONTENT_COLLAPSE) {
            holder = new CommentCollapseViewHolder(new LinearLayout(context));
            ((CommentCollapseViewHolder) holder).updateCommentStyle(commentStyle);
        } else if (viewType == CONTENT_RESOURCE) {
            holder = new CommentResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_resource, parent, false));
        } else if (viewType == CONTENT_SWITCH) {
            holder = new CommentSwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_swtich, parent, false));
        } else if (viewType == CONTENT_NOT_ALLOW_COMMENT) {
            // CommentNotAllowViewHolder casts itemView to TextView, which is why a bare TextView
            // is passed.
            holder = new CommentNotAllowViewHolder(new TextView(context));
        } else {
            // Covers CONTENT_EMPTY, -1 and any unknown view type.
            holder = getEmptyViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads the row at position directly. This relies on the list holding at least position +
        // 1 rows whenever a content type is bound.
        final CommentInfo info = items.get(
                position);
        // Holders are recycled across rows, so the previous row's click listener is cleared first.
        // Row types that set no listener, such as the switch row, then stay unclickable.
        holder.itemView.setOnClickListener(null);
        if (holder instanceof CommentL1ViewHolder) {

            ((CommentL1ViewHolder) holder).updateView(info, baseInfo);
            // position is captured at bind time. If rows are inserted or removed without a rebind,
            // the listener reports the old index.
            holder.itemView.setOnClickListener(view -> {
                if (commentL1Listener != null) {
                    commentL1Listener.click(position, info);
                }
            });
        } else if (holder instanceof CommentL2ViewHolder) {

            ((CommentL2ViewHolder) holder).updateView(info, baseInfo);
            holder.itemView.setOnClickListener(view -> {
                if (commentL2Listener != null) {
                    commentL2Listener.click(position, info);
                }
            });
        } else if (holder instanceof CommentLoadMoreViewHolder) {

            ((CommentLoadMoreViewHolder) holder).updateView(info);
            holder.itemView.setOnClickListener(view -> {
                if (commentLoadMoreListener != null) {
                    commentLoadMoreListener.click(position);
                }
            });
        } else if (holder instanceof CommentCollapseViewHolder) {

            ((CommentCollapseViewHolder) holder).updateView(info);
            // Collapse: walk the rows with this marker's parent_id up to the collapse marker.
            // startPos records the first match and lastPos the last match before the marker.
            holder.itemView.setOnClickListener(view -> {
                int lastPos = -1;
                int startPos = -1;
                int number = 0;
                for (int i = 0; i < items.size(); i++) {
                    CommentInfo comment = items.get(i);
                    if (comment.getParent_id().equals(info.getParent_id())) {
                        if ("#COMMENT_COLLAPSE_ID#".equals(comment.get_id())) {
                            break;
                        }
                        number++;
                        if (number == 1) {
                            startPos = i;
                        } else if (number > 1) {
                            lastPos = i;
                        }
                    }
                }
                // For example, matches at 3, 4, 5 and 6 followed by the marker at 7 give startPos
                // 3 and lastPos 6, so rows 4 to 6 are removed and row 3 stays. With only one
                // match, lastPos stays -1 and nothing is removed.
                if ((startPos > 0 || lastPos > 0) && (lastPos - startPos) >= 1 && items.size() > lastPos) {
                    startPos = startPos + 1;
                    // Removes at the fixed index startPos each time, because every removal shifts
                    // the next row down into that slot. The loop runs lastPos - startPos + 1
                    // times, counted after the increment.
                    for (int i = startPos; i <= lastPos; i++) {
                        items.remove(startPos);
                    }
                    notifyDataSetChanged();
                }
                // Runs even when nothing was removed, turning the marker back into load-more and
                // resetting the parent's page to 0, so the next getCommentPage returns 1.
                collapse2LoadMore(info.getParent_id());
            });
        } else if (holder instanceof CommentResourceViewHolder) {
            CommentResourceViewHolder commentResourceViewHolder = (CommentResourceViewHolder) holder;
            commentResourceViewHolder.title.setText(info.getResource_title());
            // Loads the 128-size image URL variant with R.drawable.img_default set as the default
            // request options.
            Glide.with(context).applyDefaultRequestOptions(GlideRequestOptionsManager.makeOptions(R.drawable.img_default)).load(ImageUrlUtils.ImageUrl_128(info.getResource_cover()))
                    .into(commentResourceViewHolder.cover);
            commentResourceViewHolder.itemView.setOnClickListener(v -> {
                // Builds an in-app URI from the resource type as the path and the resource id as a
                // query parameter, then opens it with an ACTION_VIEW intent.
                String url = "elnonor://m.elnonor.com/" + info.getResource_type() + "?resource_id=" + info.getResource_id();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            });

        } else if (holder instanceof CommentSwitchViewHolder) {
            CommentSwitchViewHolder switchViewHolder = (CommentSwitchViewHolder) holder;
            // Highlights whichever tab matches the current commentType. Any value other than
            // COMMENT_TYPE_HOT highlights the newest tab.
            if (getCommentType() == COMMENT_TYPE_HOT) {
                switchViewHolder.hot.setTextColor(SkinManager.getInstance().getColor(R.color.comment_list_item_tag_text_selected));
                switchViewHolder.hot.setBackground(SkinManager.getInstance().getDrawable(R.drawable.bg_comment_switch_selected));
                switchViewHolder.newest.setTextColor(SkinManager.getInstance().getColor(R.color.comment_list_item_tag_text));
                switchViewHolder.newest.setBackground(SkinManager.getInstance().getDrawable(R.drawable.bg_comment_switch_unselected));
            } else {
                switchViewHolder.newest.setTextColor(SkinManager.getInstance().getColor(R.color.comment_list_item_tag_text_selected));
                switchViewHolder.newest.setBackground(SkinManager.getInstance().getDrawable(R.drawable.bg_comment_switch_selected));
                switchViewHolder.hot.setTextColor(SkinManager.getInstance().getColor(R.color.comment_list_item_tag_text));
                switchViewHolder.hot.setBackground(SkinManager.getInstance().getDrawable(R.drawable.bg_comment_switch_unselected));
            }

            // Tapping a tab, even the one already selected, rebuilds items from the cached list
            // and fires onLoadCommentByType.
            switchViewHolder.hot.setOnClickListener(v -> loadCommentByType(COMMENT_TYPE_HOT));
            switchViewHolder.newest.setOnClickListener(v -> loadCommentByType(COMMENT_TYPE_NEWEST));

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows bypass super's bind and go to editPlaceHolderView instead.
        if (getItemViewType(position) == CONTENT_EMPTY) {
            // 空状态占位视图
            editPlaceHolderView(holder.itemView);
        } else {

            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Replaces the visible rows with the cached hot or newest list. An unknown commentType leaves
     * items empty but still records that type and fires the callback.
     */
    public void loadCommentByType(int commentType) {
        items.clear();
        if (commentType == COMMENT_TYPE_HOT) {
            addAll(hotCommentList);
        } else if (commentType == COMMENT_TYPE_NEWEST) {
            addAll(newestCommentList);
        }
        // The whole list changes, so a full refresh is used rather than ranged notifications.
        notifyDataSetChanged();
        setCommentType(commentType);
        if (onLoadCommentByType != null) {
            onLoadCommentByType.onLoadCommentByType(commentType);
        }
    }

    /**
     * Chooses the empty view from displayLocation. Both detail-page locations inflate the same
     * layout, and the full-screen one forces MATCH_PARENT in both directions. Every variant
     * forwards a tap to onEmptyClick with position 0.
     */
    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent, int viewType) {

        if (this.displayLocation == DISPLAY_LOCATION_DETAIL_PAGE_WARP) {//薇闻详情
            View view = LayoutInflater.from(context).inflate(R.layout.view_comment_empty_detail_page, parent, false);
            TextView textView = view.findViewById(R.id.tv_empty);
            textView.setOnClickListener(view1 -> {
                if (onEmptyClick != null) {
                    onEmptyClick.onItemViewClick(view1, 0);
                }
            });
            return new BaseEmptyRecyclerViewAdapter.EmptyViewHolder(view);
        }
        if (this.displayLocation == DISPLAY_LOCATION_DETAIL_PAGE_FULL) {//薇闻全屏播放详情
            View view = LayoutInflater.from(context).inflate(R.layout.view_comment_empty_detail_page, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView textView = view.findViewById(R.id.tv_empty);
            textView.setOnClickListener(view1 -> {
                if (onEmptyClick != null) {
                    onEmptyClick.onItemViewClick(view1, 0);
                }
            });
            return new BaseEmptyRecyclerViewAdapter.EmptyViewHolder(view);
        }
        // Any other location reuses the network-error layout. It replaces the message with the
        // empty-comment text, hides the retry hint, relabels the button as the "say something"
        // prompt, and strips the button's compound drawables.
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        TextView textView = view.findViewById(R.id.item_data_network_error_text);
        textView.setText(LanguageUtils.getInstance().getString(
                R.string.comment_comment_content_empty));
        TextView textView2 = view.findViewById(R.id.item_data_network_error_retry_text);
        textView2.setVisibility(View.GONE);
        TextView textView1 = view.findViewById(R.id.item_data_network_error_button);
        textView1.setText(LanguageUtils.getInstance().getString(
                R.string.comment_comment_saysth));
        textView1.setCompoundDrawables(null, null, null, null);
        textView1.setOnClickListener(view1 -> {
            if (onEmptyClick != null) {
                onEmptyClick.onItemViewClick(view1, 0);
            }
        });
        return new BaseEmptyRecyclerViewAdapter.EmptyViewHolder(view);
    }

    /**
     * Inflates the same network-error layout without changing any of its text.
     */
    @Override
    public RecyclerView.ViewHolder getNetworkErrorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        return new BaseEmptyRecyclerViewAdapter.NetWorkErrorViewHolder(view);
    }

    /**
     * 通过评论ID查找评论位置
     */
    public int findIndexById(String parentId) {
        // Linear scan that compares each row's _id with the argument and returns the first
        // matching index, or -1. Every row must have a non-null _id, because equals is called on
        // it.
        int position = -1;
        for (int i = 0; i < this.items.size(); i++) {
            CommentInfo commentInfo = items.get(i);
            if (commentInfo.get_id().equals(parentId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * add 二级评论
     */
    public void addL2Comment(String parentId, List<CommentInfo> comments) {

        // Finds the load-more marker for this parent, the row whose parent_id matches and whose
        // _id is the load-more marker id.
        int pos = -1;
        for (int i = 0; i < this.items.size(); i++) {
            CommentInfo commentInfo = items.get(i);
            if (commentInfo.getParent_id().equals(parentId)) {
                if ("#COMMENT_LOAD_MORE_ID#".equals(commentInfo.get_id())) {
                    pos = i;
                    break;
                }
            }
        }

        // The new replies are passed with the marker's index and isClearAll false. A marker found
        // at index 0, or no marker at all, drops the batch.
        if (pos > 0) {
            addAll(comments, pos, false);
        }
    }

    /**
     * 更新状态为二级评论已全部展开的状态
     */
    public void loadMore2Collapse(String parentId) {
        // Rewrites the parent's load-more marker in place into a collapse marker (type 4), so the
        // same row object switches view type on the next bind. Only the first match is changed.
        for (int i = 0; i < this.items.size(); i++) {
            CommentInfo item = items.get(i);
            if (item.getParent_id().equals(parentId)) {
                if ("#COMMENT_LOAD_MORE_ID#".equals(item.get_id())) {
                    item.set_id("#COMMENT_COLLAPSE_ID#");
                    item.setComment_type(4);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 更新状态为二级评论已折叠的状态
     */
    public void collapse2LoadMore(String parentId) {
        // The inverse of loadMore2Collapse. It also resets the parent's page to 0, so that paging
        // starts again from page 1.
        for (int i = 0; i < this.items.size(); i++) {
            CommentInfo item = items.get(i);
            if (item.getParent_id().equals(parentId)) {
                if ("#COMMENT_COLLAPSE_ID#".equals(item.get_id())) {
                    item.set_id("#COMMENT_LOAD_MORE_ID#");
                    item.setComment_type(3);
                    // setCommentPage ignores parents that have no map entry, so a parent that was
                    // never paged stays without one.
                    setCommentPage(parentId, 0);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 用于二级评论loadmore时的做更多回复显示
     */
    public int getChildCount(String parentId) {
        // Counts every row sharing parentId and subtracts one. For example, three replies plus
        // their load-more marker give 3. With no matches the result is -1.
        int count = 0;
        List<CommentInfo> items = getItems();
        for (CommentInfo comment : items) {
            if (comment.getParent_id().equals(parentId)) {
                count++;
            }
        }
        return count - 1;
    }

    /**
     * 获取二级评论的页码
     */
    public int getCommentPage(String parentId) {
        // Each call advances the page. The first call for a parent stores and returns 1, and later
        // calls return 2, 3 and so on. After a reset to 0 the next call returns 1.
        if (commentPageMap.containsKey(parentId)) {
            Integer page = commentPageMap.get(parentId);
            commentPageMap.put(parentId, ++page);
            return page;
        } else {
            commentPageMap.put(parentId, 1);
            return 1;
        }
    }

    /**
     * Only overwrites existing entries, so it cannot start paging for an unseen parent.
     */
    public void setCommentPage(String parentId, Integer page) {
        if (commentPageMap.containsKey(parentId)) {
            commentPageMap.put(parentId, page);
        }
    }

    /**
     * Steps back one page for a parent already in the map. For example, after getCommentPage has
     * returned 3, this makes the next call return 3 again.
     */
    public void minusCommentPage(String parentId) {
        if (commentPageMap.containsKey(parentId)) {
            Integer page = commentPageMap.get(parentId);
            commentPageMap.put(parentId, --page);
        }
    }

    public boolean isAllowComment() {
        return isAllowComment;
    }

    /**
     * Sets the flag, then keeps at most one not-allowed marker row.
     */
    public void setAllowComment(boolean allowComment) {
        isAllowComment = allowComment;

        // Iterates backwards so that removing a row does not shift the rows still to be checked.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if ("#COMMENT_NOT_ALLOW_ID#".equals(this.items.get(i).get_id())) {
                remove(i, true);
            }
        }

        // The marker uses comment_type 5, which getItemViewContentType never reads. The
        // not-allowed view is chosen from the flag instead.
        if (!allowComment) {
            CommentInfo notAllowCommentInfo = new CommentInfo();
            notAllowCommentInfo.set_id("#COMMENT_NOT_ALLOW_ID#");
            notAllowCommentInfo.setComment_type(5);
            this.add(notAllowCommentInfo);
        }
    }

    /**
     * A type-6 placeholder is only ever expected at index 0. When a real row is added, the
     * placeholder and any other rows are cleared first, whatever location is given.
     */
    @Override
    public void add(CommentInfo item, int location) {
        // 要添加数据时，需要检查 items 是否包含 空状态评论数据；
        boolean isContainsCommentEmpty = this.items.size() > 0 && this.items.get(0).getComment_type() == 6;
        // 如果包含EmptyType类型的话，需要将 items 全部清空
        if (isContainsCommentEmpty) {
            items.clear();
        }
        super.add(item, location);
    }

    /**
     * The same placeholder clearing as in add, but only when the batch is non-empty, so adding an
     * empty batch keeps the placeholder showing.
     */
    @Override
    public void addAll(Collection<CommentInfo> results, int index, boolean isClearAll) {
        // 要添加数据时，需要检查 items 是否包含 空状态评论数据；
        boolean isContainsCommentEmpty = this.items.size() > 0 && results.size() > 0 && this.items.get(0).getComment_type() == 6;
        // 如果包含EmptyType类型的话，需要将 items 全部清空
        if (isContainsCommentEmpty) {
            items.clear();
        }
        super.addAll(results, index, isClearAll);
    }

    /**
     * 热门评论
     */
    public void addAllHot(Collection<CommentInfo> results, boolean clear) {

        // A null or empty batch returns before the clear step, so calling with clear true and no
        // results keeps the old hot list.
        if (results == null || results.size() == 0) {
            return;
        }

        if (clear) {
            hotCommentList.clear();
        }

        //合并数据
        List<CommentInfo> dest = this.hotCommentList;
        // Appends to the cache only. Nothing is displayed until loadCommentByType copies this list
        // into items.
        dest.addAll(dest.size(), results);//结尾
    }

    /**
     * 最新评论
     */
    public void addAllNewest(Collection<CommentInfo> results, boolean clear) {

        // Same rule as addAllHot: an empty or null batch returns early and skips the clear.
        if (results == null || results.size() == 0) {
            return;
        }

        if (clear) {
            newestCommentList.clear();
        }
        //合并数据
        List<CommentInfo> dest = this.newestCommentList;
        dest.addAll(dest.size(), results);//结尾
    }

    /**
     * 某个ITEM的点击监听
     */
    public interface CommentL1Listener {
        /**
         * position is the adapter index captured when the row was bound, and data is that row's
         * CommentInfo.
         */
        void click(int position, CommentInfo data);
    }

    public interface CommentL2Listener {
        void click(int position, CommentInfo data);
    }

    public interface CommentLoadMoreListener {
        /**
         * Receives only the load-more row's index. The caller reads the row's parent_id through
         * the adapter if it needs it.
         */
        void click(int position);
    }


    /**
     * Read by the switch row during bind to decide which tab is highlighted.
     */
    public int getCommentType() {
        return commentType;
    }

    /**
     * Changes only the stored value. The rows and cached lists are left untouched, and no refresh
     * is triggered.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public CommentL1Listener getCommentL1Listener() {
        return commentL1Listener;
    }

    public void setCommentL1Listener(CommentL1Listener commentL1Listener) {
        this.commentL1Listener = commentL1Listener;
    }

    public CommentL2Listener getCommentL2Listener() {
        return commentL2Listener;
    }

    public void setCommentL2Listener(CommentL2Listener commentL2Listener) {
        this.commentL2Listener = commentL2Listener;
    }

    public CommentLoadMoreListener getCommentLoadMoreListener() {
        return commentLoadMoreListener;
    }

    public void setCommentLoadMoreListener(CommentLoadMoreListener commentLoadMoreListener) {
        this.commentLoadMoreListener = commentLoadMoreListener;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Handed to every L1 and L2 holder on each bind, which passes it on to the praise layout.
     */
    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public OnLoadCommentByType getOnLoadCommentByType() {
        return onLoadCommentByType;
    }

    public void setOnLoadCommentByType(OnLoadCommentByType onLoadCommentByType) {
        this.onLoadCommentByType = onLoadCommentByType;
    }

    /**
     * Receives COMMENT_TYPE_HOT, COMMENT_TYPE_NEWEST or whatever value was passed to
     * loadCommentByType.
     */
    public interface OnLoadCommentByType {
        void onLoadCommentByType(int commentType);
    }

    public int getCommentStyle() {
        return commentStyle;
    }

    /**
     * Read in getContentViewHolder, so it takes effect only for holders created after the call.
     */
    public void setCommentStyle(int commentStyle) {
        this.commentStyle = commentStyle;
    }


    /**
     * 抽象评论 ViewHolder
     */
    public abstract static class BaseCommentViewHolder extends RecyclerView.ViewHolder {

        public final static String AUTHOR = "##";
        public FengUserAvatar avatar;

        public TextView content;
        public TextView name;
        public TextView time;
        public TextView tag;
        public PraiseLayoutForComment praiseLayout;


        /**
         * The layout must contain every view id looked up here. praiseLayout is dereferenced
         * immediately, so a missing item_comment_praise view throws.
         */
        public BaseCommentViewHolder(View itemView) {
            super(itemView);
            avatar = (FengUserAvatar) itemView.findViewById(R.id.item_comment_avatar);
            name = (TextView) itemView.findViewById(R.id.item_comment_name);
            time = (TextView) itemView.findViewById(R.id.item_comment_time);
            praiseLayout = (PraiseLayoutForComment) itemView.findViewById(R.id.item_comment_praise);
            content = (TextView) itemView.findViewById(R.id.item_comment_content);
            tag = (TextView) itemView.findViewById(R.id.item_comment_tag);

            this.praiseLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Style 0 is the default list, 1 the detail-page list and 2 the live business page. Any
         * other value leaves the colours from the layout.
         */
        public void updateCommentStyle(int commentStyle) {
            if (commentStyle == 0) {
                name.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
                time.setTextColor(SkinManager.getInstance().getColor(R.color.comment_list_item_date));
                content.setTextColor(SkinManager.getInstance().getColor(R.color.comment_list_item_content));
                itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_background));
            } else if (commentStyle == 1) { // 微闻详情评论列表
                name.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_item_author));
                time.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_item_date));
                content.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_item_content));
                itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_background));
            } else if (commentStyle == 2) { // 直播间业务页面评论列表
                name.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_item_author));
                time.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_item_date));
                content.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_item_content));
                itemView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_background));
            }
        }

        /**
         * Called on every bind. Implementations must reset every view they touch, because holders
         * are recycled between rows.
         */
        public abstract void updateView(CommentInfo commentInfo, BaseInfo baseInfo);
    }

    /**
     * L1一级评论ViewHolder
     */
    public static class CommentL1ViewHolder extends BaseCommentViewHolder {

        /**
         * Both badge views are looked up after super, so the base fields are already set when
         * these are assigned.
         */
        public CommentL1ViewHolder(View itemView) {
            super(itemView);
            top = itemView.findViewById(R.id.item_comment_top);
            wonder = itemView.findViewById(R.id.item_comment_wonderful);
        }


        public TextView top;
        public TextView wonder;


        @Override
        public void updateView(CommentInfo commentInfo, BaseInfo baseInfo) {
            if (commentInfo != null) {

                // Creator type 1 shows the official tag and 2 the author tag. Any other value
                // hides the tag, which clears a tag left over from a recycled row.
                if (commentInfo.getCreator_type() == 1) {// 官方
                    tag.setVisibility(View.VISIBLE);
                    tag.setText(LanguageUtils.getInstance().getString(
                            R.string.comment_comment_official));
                    tag.setBackgroundResource(R.drawable.comment_official_bg);
                } else if (commentInfo.getCreator_type() == 2) { // 作者
                    tag.setVisibility(View.VISIBLE);
                    tag.setText(LanguageUtils.getInstance().getString(
                            R.string.comment_comment_author));
                    tag.setBackgroundResource(R.drawable.follow_flag_bg);
                } else { // 普通用户
                    tag.setVisibility(View.GONE);
                }
                // 置顶评论
                if (commentInfo.is_top == 0) {
                    // Any non-zero is_top shows the pinned badge.
                    top.setVisibility(View.GONE);
                } else {
                    top.setVisibility(View.VISIBLE);
                }
                name.setText(commentInfo.getCreator_name());
                // The creation timestamp is formatted as year-month-day hours:minutes.
                time.setText(DateUtils.parseTimeStamp(commentInfo.getCreated_time(), "yyyy-MM-dd HH:mm"));
                content.setText(commentInfo.getContent());

                praiseLayout.setPraiseInfo(commentInfo);
                praiseLayout.setBaseInfo(baseInfo);

                /*计数器*/
                if (commentInfo.counter != null) {
                    praiseLayout.setCounterInfo(commentInfo.counter);
                    praiseLayout.setCount(commentInfo.counter.praise);
                }
                /*点赞明细*/
                if (commentInfo.favors_detail != null) {
                    praiseLayout.setFavorsDetailBean(commentInfo.favors_detail);
                    // marker 1 means the current user has already liked this comment.
                    praiseLayout.setOperate(commentInfo.favors_detail.marker == 1 ? true : false);
                }

                avatar.setData(commentInfo);
                // A comment with an announcer opens that author's page, using its type and id.
                // Otherwise the creator's user page is opened.
                avatar.setOnClickListener(v -> {
                    if (commentInfo.announcer != null) {
                        IntentUtils.startAuthorCenterActivity(itemView.getContext(), commentInfo.announcer.getType(), commentInfo.announcer.get_id());
                    } else {
                        IntentUtils.startUserCenterActivity(itemView.getContext(), commentInfo.getCreator_id());
                    }
                });
            }
        }
    }

    /**
     * L2ViewHolder
     */
    public static class CommentL2ViewHolder extends BaseCommentViewHolder {


        public CommentL2ViewHolder(View itemView) {
            super(itemView);

        }


        @Override
        public void updateView(CommentInfo commentInfo, BaseInfo baseInfo) {
            // Builds the displayed text as the reply prefix, the replied-to name and a full-width
            // colon, followed by the content, so that the name can be styled by character offsets.
            StringBuilder contentSB = new StringBuilder();
            if (commentInfo.getCreator_type() == 1) {// 官方
                tag.setVisibility(View.VISIBLE);
                tag.setText(LanguageUtils.getInstance().getString(
                        R.string.comment_comment_official));
                tag.setBackgroundResource(R.drawable.comment_official_bg);
            } else if (commentInfo.getCreator_type() == 2) { // 作者
                tag.setVisibility(View.VISIBLE);
                tag.setText(LanguageUtils.getInstance().getString(
                        R.string.comment_comment_author));
                tag.setBackgroundResource(R.drawable.follow_flag_bg);
            } else { // 普通用户
                tag.setVisibility(View.GONE);
            }
            // len stays 0 when there is no source name, and then no span is applied.
            int len = 0;
            //层级关系
            CommentSource source = commentInfo.getSource();
            // A reply to a named comment gets the prefix. Otherwise only the content is shown.
            if (source != null && !TextUtils.isEmpty(source.getCreator_name())) {
                contentSB.append(LanguageUtils.getInstance().getString(
                        R.string.comment_comment_reply));
                contentSB.append(source.getCreator_name());
                contentSB.append("：");
                len = source.getCreator_name().length();
            }

            contentSB.append(commentInfo.getContent());

            // Debug log of the composed text and its length.
            AppLogUtils.INSTANCE.d("contentSB length " + contentSB.length() + "  " + contentSB.toString());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentSB.toString());

            if (len > 0) {
                // 被回复者名称的样式
                StyleSpan typeface = new StyleSpan(Typeface.BOLD);
                // Offsets start at 3, so they fall on the name only when the localized reply
                // prefix is three characters long. For example, with a three-character prefix and
                // the name "Tom", the range is 3 to 6.
                int end = len + 3;
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take the
                // same bold style.
                spannableStringBuilder.setSpan(typeface, 3, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_text_secondary))
                        , 3, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Sets the name to 14 density-independent pixels, because the second argument true
                // means dip units.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 3, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            name.setText(commentInfo.getCreator_name());
            time.setText(DateUtils.parseTimeStamp(commentInfo.getCreated_time(), "yyyy-MM-dd HH:mm"));
            content.setText(spannableStringBuilder);
            praiseLayout.setPraiseInfo(commentInfo);
            praiseLayout.setBaseInfo(baseInfo);

            /*计数器*/
            if (commentInfo.counter != null) {
                praiseLayout.setCounterInfo(commentInfo.counter);
                praiseLayout.setCount(commentInfo.counter.praise);
            }
            /*点赞明细*/
            if (commentInfo.favors_detail != null) {
                praiseLayout.setFavorsDetailBean(commentInfo.favors_detail);
                praiseLayout.setOperate(commentInfo.favors_detail.marker == 1 ? true : false);
            }

            avatar.setData(commentInfo);
            avatar.setOnClickListener(v -> {
                if (commentInfo.announcer != null) {
                    IntentUtils.startAuthorCenterActivity(itemView.getContext(), commentInfo.announcer.getType(), commentInfo.announcer.get_id());
                } else {
                    IntentUtils.startUserCenterActivity(itemView.getContext(), commentInfo.getCreator_id());
                }
            });
        }

    }


    /**
     * text ViewHolder
     */
    public static class CommentNoMoreViewHolder extends RecyclerView.ViewHolder {

        public CommentNoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class CommentCollapseViewHolder extends CommentCollapseLoadMoreBaseViewHolder {
        public CommentCollapseViewHolder(View itemView) {
            super(itemView);
            //收起
            String tagString = itemView.getResources().getString(R.string.comment_comment_collapse);

            // Shows the fixed collapse label. updateView does nothing, so the label never changes
            // after construction.
            SpannableString spannableString = new SpannableString(tagString);
            textView.setText(spannableString);
            // Tints the line and up-arrow drawables obtained from the skin manager with the theme
            // colour. Nothing in this class sets them on textView.
            SkinManager.getInstance().getDrawable(R.drawable.icon_comment_collapse_loadmore_line).setTint(SkinManager.getInstance().getColor(R.color.color_elnonor));
            SkinManager.getInstance().getDrawable(R.drawable.icon_comment_collapse_direction_up).setTint(SkinManager.getInstance().getColor(R.color.color_elnonor));
        }

        @Override
        public void updateView(CommentInfo data) {

        }
    }


    public static class CommentLoadMoreViewHolder extends CommentCollapseLoadMoreBaseViewHolder {
        public CommentLoadMoreViewHolder(View itemView) {
            super(itemView);


            String string = itemView.getResources().getString(R.string.comment_comment_load_more);

            //加载更多
            SpannableString spannableString = new SpannableString(string);

            textView.setText(spannableString);
            SkinManager.getInstance().getDrawable(R.drawable.icon_comment_collapse_loadmore_line).setTint(SkinManager.getInstance().getColor(R.color.color_elnonor));
            SkinManager.getInstance().getDrawable(R.drawable.icon_comment_loadmore_direction_down).setTint(SkinManager.getInstance().getColor(R.color.color_elnonor));
        }

        @Override
        public void updateView(CommentInfo data) {
            // The label uses child_count - 1. For example, a child_count of 5 formats the expand
            // string with 4.
            textView.setText(String.format(LanguageUtils.getInstance().getString(R.string.live_comment_expand_count), data.getChild_count() - 1));
        }

    }

    /**
     * 加载更多&折叠共用的ViewHolder
     */
    public static abstract class CommentCollapseLoadMoreBaseViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout layout;
        protected TextView textView;

        /**
         * itemView must be a LinearLayout, because of the cast below. The label TextView is
         * created in code and added as its only child.
         */
        public CommentCollapseLoadMoreBaseViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView;
            textView = new TextView(itemView.getContext());
            textView.setTextSize(14);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
            textView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_item_expand_background));
            textView.setText(R.string.comment_comment_collapse);
            // Converts 4 dp to pixels using the current display density, for the gap between the
            // text and its compound drawables.
            textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, itemView.getResources().getDisplayMetrics()));

            // Makes the row full width and as tall as its content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.addView(textView);
        }

        /**
         * Uses the same style codes as BaseCommentViewHolder. Unknown codes keep the colours set
         * in the constructor.
         */
        public void updateCommentStyle(int commentStyle) {
            if (commentStyle == 0) {
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
                textView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.comment_list_item_expand_background));
            } else if (commentStyle == 1) { // 微闻详情评论列表
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_item_expand_text));
                textView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_item_expand_background));
            } else if (commentStyle == 2) { // 直播间业务页面评论列表
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_item_expand_text));
                textView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_item_expand_background));
            }
        }

        /**
         * Called on each bind with the marker row's CommentInfo.
         */
        public abstract void updateView(CommentInfo data);
    }

    public static class CommentResourceViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView cover;
        public TextView title;

        /**
         * Views are looked up from item_comment_resource. The adapter sets the text and image
         * during bind.
         */
        public CommentResourceViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_comment_resource_cover);
            title = itemView.findViewById(R.id.item_comment_resource_title);
        }
    }

    /**
     * 最新 最热切换
     */
    public static class CommentSwitchViewHolder extends RecyclerView.ViewHolder {
        public TextView hot;
        public TextView newest;

        /**
         * Both tabs come from item_comment_swtich. Their colours and listeners are reset on every
         * bind.
         */
        public CommentSwitchViewHolder(View itemView) {
            super(itemView);
            hot = itemView.findViewById(R.id.item_comment_hot);
            newest = itemView.findViewById(R.id.item_comment_newest);
        }
    }


    public static class CommentEmptyViewHolder extends RecyclerView.ViewHolder {
        public CommentEmptyViewHolder(View itemView) {
            super(itemView);

            // itemView must be a TextView. The holder fills the parent and shows the empty-comment
            // text centred in bold at 20 sp.
            TextView textView = (TextView) itemView;

            textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            textView.setTextSize(20);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(R.string.comment_comment_content_empty);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static class CommentNotAllowViewHolder extends RecyclerView.ViewHolder {
        public CommentNotAllowViewHolder(View itemView) {
            super(itemView);

            // itemView must be a TextView, as created in getContentViewHolder. The notice fills
            // the parent and is centred.
            TextView textView = (TextView) itemView;

            textView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
            textView.setTextSize(20);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(R.string.comment_comment_not_allow_comment);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
