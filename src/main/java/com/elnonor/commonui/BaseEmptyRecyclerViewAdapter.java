/*
 * Base adapter that shows one placeholder row instead of content while `items` is empty, picking
 * the placeholder by `dataState`, and adds a "no more" footer row after the content when the state
 * is NO_MORE. The item count, view type, holder creation and binding are all derived from the pair
 * of `items` and `dataState`. Content rows go to the subclass through `getItemViewContentType`,
 * `getContentViewHolder` and `bindContentViewHolder`. Callers change the state through
 * `setDataState` or `setNoMoreState`, which notify the RecyclerView. The placeholder factories are
 * public and can be overridden, and `editPlaceHolderView` lets a subclass adjust placeholder
 * views.
 */
package com.elnonor.commonui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elnonor.log.AppLogUtils;

public abstract class BaseEmptyRecyclerViewAdapter<H extends RecyclerView.ViewHolder, K> extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, K>{

    /**
     * The placeholder view types take 0 and negative values, so content types returned by
     * `getItemViewContentType` must avoid them, or `onCreateViewHolder` builds a placeholder for
     * those rows.
     */
    public static final int EMPTY_VIEW = -1;

    public static final int NONE_VIEW = 0;

    public static final int LOADING_VIEW = -17;

    public static final int NETWORK_ERROR_VIEW = -273;

    public static final int CONTENT_VIEW = -2;

    //没有更多数据显示
    public static final int NO_MORE_VIEW = -3;

    //需要权限
    public static final int NEED_PERMISSIONS = -4;

    //未登陆
    public static final int UN_LOGIN = -5;

    public static final int UNKNOWN_VIEW = -9999;

    public static final int HORIZON_SLIDE_VIEW = -5;


    /**
     * Called with position 0 when the network-error placeholder is clicked.
     */
    public OnItemViewClick onNetworkErrorRetryClick;

    public OnItemViewClick onEmptyClick;

    /**
     * Starts as EMPTY, so a new adapter with no items shows the no-data placeholder.
     */
    public RecyclerviewState dataState = RecyclerviewState.EMPTY;


    public BaseEmptyRecyclerViewAdapter(Context context) {
        super(context);
    }

   @Override
    public int getItemCount() {
        // An empty list still reports one row for the placeholder, and NO_MORE adds a footer: 5
        // items in NO_MORE give 6 rows, with the footer at position 5.
        if (items == null || items.size() == 0) {
            return 1;
        } else if (dataState == RecyclerviewState.NO_MORE) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty every position maps to a placeholder type chosen only by
        // `dataState`.
        if (items == null || items.size() == 0) {
            if (dataState == RecyclerviewState.EMPTY) {
                return EMPTY_VIEW;
            } else if (dataState == RecyclerviewState.NETWORK_ERROR) {
                return NETWORK_ERROR_VIEW;
            } else if(dataState == RecyclerviewState.LODDING) {
                return LOADING_VIEW;
            } else if(dataState == RecyclerviewState.NONE) {
                return NONE_VIEW;
            } else if(dataState == RecyclerviewState.PERMISSION) {
                return NEED_PERMISSIONS;
            }  else if(dataState == RecyclerviewState.UNLOGIN) {
                return UN_LOGIN;
            }
        } else if (dataState == RecyclerviewState.NO_MORE && position == items.size()) {
            AppLogUtils.INSTANCE.d("recyclerView parent-->return load more");
            return NO_MORE_VIEW;
        } else {
            //内容item的类型由子类决定
            return getItemViewContentType(position);
        }
        // Reached only for an empty list whose state matches none of the branches above, such as
        // NO_MORE with no items, which shows the black NONE row.
        return NONE_VIEW;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type that is not a placeholder type is passed to the subclass factory.
        if (viewType == EMPTY_VIEW) {
            return getEmptyViewHolder(parent, viewType);
        } else if (viewType == NETWORK_ERROR_VIEW) {
            return getNetworkErrorViewHolder(parent, viewType);
        } else if (viewType == NONE_VIEW) {
            return getNoneViewHolder(parent, viewType);
        } else if (viewType == LOADING_VIEW) {
            return getLoadingViewHolder(parent,viewType);
        } else if (viewType == NO_MORE_VIEW) {
            AppLogUtils.INSTANCE.d("recyclerView parent-->getNoMoreViewHolder");
            return getNoMoreViewHolder(parent, viewType);
        } else if (viewType == NEED_PERMISSIONS) {
            return getNeedPermissionsViewHolder(parent, viewType);
        } else if (viewType == UN_LOGIN) {
            return getUnLoginViewHolder(parent, viewType);
        } else {
            AppLogUtils.INSTANCE.d("onCreateViewHolder viewType is  " + viewType);
            return getContentViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holder classes are checked first so the default empty and error placeholders get their
        // click listeners whatever the position maps to.
        if (holder instanceof NetWorkErrorViewHolder) {
            editPlaceHolderView(holder.itemView);

            holder.itemView.setOnClickListener(v -> {
                if (onNetworkErrorRetryClick != null) onNetworkErrorRetryClick.onItemViewClick(v, 0);
            });
        } else if (holder instanceof EmptyViewHolder) {
            editPlaceHolderView(holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                if (onEmptyClick != null) onEmptyClick.onItemViewClick(v, 0);
            });

        } else {
            // Holders of other classes are told apart by recomputing the view type from the
            // current position and state.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case NETWORK_ERROR_VIEW:
                    editPlaceHolderView(holder.itemView);

                    holder.itemView.setOnClickListener(v -> {
                        if (onNetworkErrorRetryClick != null) onNetworkErrorRetryClick.onItemViewClick(v, 0);
                    });
                    break;
                case EMPTY_VIEW:
                    editPlaceHolderView(holder.itemView);

                    holder.itemView.setOnClickListener(v -> {
                        if (onEmptyClick != null) onEmptyClick.onItemViewClick(v, 0);
                    });
                    break;
                // Loading, NONE and un-login rows receive no binding and no listener.
                case LOADING_VIEW:

                    break;
                case NONE_VIEW:
                    break;
                case NO_MORE_VIEW:
                    editPlaceHolderView(holder.itemView);
                    break;
                case NEED_PERMISSIONS:
                    editPlaceHolderView(holder.itemView);
                    break;
                case UN_LOGIN:
                    break;
                default:

                    // The cast is unchecked and relies on `getContentViewHolder` having built an
                    // `H` for every content type.
                    bindContentViewHolder((H) holder, position);
            }
        }
    }


    /**
     * Plain holder for placeholder rows; its two subclasses let `onBindViewHolder` recognise the
     * empty and network-error rows by class.
     */
    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        public PlaceViewHolder(View view) {
            super(view);
        }
    }

    public static class EmptyViewHolder extends PlaceViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public static class  NetWorkErrorViewHolder extends PlaceViewHolder {
        public  NetWorkErrorViewHolder(View view) {
            super(view);
        }
    }

    //加载中的占位图
    public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent, int viewType){
        // Inflated with `attachToRoot` false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_loading,parent, false);
        return new PlaceViewHolder(view);
    }

    //没有更多的占位图
    public RecyclerView.ViewHolder getNoMoreViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer_nomore, parent, false);
        return new PlaceViewHolder(view);
    }


    /**
     * Built in code rather than inflated: a black layout that fills the parent, used for the NONE
     * state.
     */
    public RecyclerView.ViewHolder getNoneViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.BLACK);
        linearLayout.setLayoutParams(layoutParams);
        return new PlaceViewHolder(linearLayout);
    }

    //暂无数据的占位图
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_nodata, parent, false);
        return new EmptyViewHolder(view);
    }


    //网络错误的占位图
    public RecyclerView.ViewHolder getNetworkErrorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        return new NetWorkErrorViewHolder(view);
    }

    //未知错误的占位图
    public RecyclerView.ViewHolder getUNKnowView(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_unknow, parent, false);
        return new PlaceViewHolder(view);
    }

    //获取权限的占位图
    public RecyclerView.ViewHolder getNeedPermissionsViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_need_permissions, parent, false);
        return new PlaceViewHolder(view);
    }

    //未登陆的占位图
    public RecyclerView.ViewHolder getUnLoginViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_need_permissions, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getLayoutPosition();
        // These five placeholder types span every column, while the footer and un-login rows keep
        // their normal span.
        if (getItemViewType(pos) == EMPTY_VIEW
                || getItemViewType(pos) == NETWORK_ERROR_VIEW
                || getItemViewType(pos) == LOADING_VIEW
                || getItemViewType(pos) == NONE_VIEW
                || getItemViewType(pos) == NEED_PERMISSIONS) {
            // Only StaggeredGridLayoutManager params carry a full-span flag; other layout managers
            // are left alone.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                if (!((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }
    }
    protected abstract void bindContentViewHolder(H holder, int position);

    /**
     * Empty hook called for empty, network-error, no-more and permission rows when they are bound.
     */
    protected void editPlaceHolderView(View itemView) {

    }

    protected abstract int getItemViewContentType(int position);

    protected abstract H getContentViewHolder(@NonNull ViewGroup parent, int viewType);

    public void setOnNetworkErrorRetryClick(OnItemViewClick onNetworkErrorRetryClick) {
        this.onNetworkErrorRetryClick = onNetworkErrorRetryClick;
    }

    public void setOnEmptyClick(OnItemViewClick onEmptyClick) {
        this.onEmptyClick = onEmptyClick;
    }

    /**
     * Refreshes only position 0, the single placeholder row shown while the list is empty, unless
     * the NO_MORE footer row appears or disappears: then the whole list.
     */
    public void setDataState(RecyclerviewState state){
        // Computed before the assignment because it compares the old state with the new one: with
        // 10 items, moving from NO_MORE to EMPTY drops the count from 11 to 10.
        boolean footerChanged = items != null && items.size() > 0
                && (this.dataState == RecyclerviewState.NO_MORE) != (state == RecyclerviewState.NO_MORE);
        this.dataState = state;
        if (footerChanged) {
            notifyDataSetChanged();
            return;
        }
        // With an empty list position 0 is the placeholder; with items present it is the first
        // content row.
        notifyItemChanged(0);
    }

    /**
     * Always a full refresh, because entering NO_MORE with items present adds a footer row.
     */
    public void setNoMoreState(){
        this.dataState = RecyclerviewState.NO_MORE;
        notifyDataSetChanged();
    }

    public RecyclerviewState getDataState(){
        return this.dataState;
    }

    /**
     * Each value equals the matching view-type constant above.
     */
    public enum RecyclerviewState {
        EMPTY(-1),
        NETWORK_ERROR(-273),
        NONE(0),
        LODDING(-17),
        NO_MORE(-3),
        PERMISSION(-4),
        UNLOGIN(-5);

        RecyclerviewState(int value){
            this.value = value;
        }

        int value;
    }
}
