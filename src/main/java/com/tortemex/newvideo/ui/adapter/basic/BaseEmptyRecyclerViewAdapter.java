/*
 * Shows one placeholder row instead of content while items is empty, and can append a footer row
 * after the loaded items. dataState picks the placeholder. getItemCount and getItemViewType read
 * it to set the row count and each row's view type. onCreateViewHolder turns the type into a
 * default or subclass holder, and onBindViewHolder wires the retry and empty click callbacks or
 * hands content rows to bindContentViewHolder. Subclasses supply content rows through the three
 * abstract methods, while setDataState and setNoMoreState switch the state and refresh the list.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tortemex.newvideo.R;
import com.elrerex.subtitle.utils.Log;

/**
 * 带空页面
 *
 * @param <H>
 * @param <K>
 */
public abstract class BaseEmptyRecyclerViewAdapter<H extends RecyclerView.ViewHolder, K> extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, K> {
    /**
     * Called with position 0 when the network-error placeholder is tapped; when it is null, taps
     * do nothing.
     */
    public OnItemViewClick onNetworkErrorRetryClick;
    public OnItemViewClick onEmptyClick;
    // 空页面类型
    public static final int EMPTY_VIEW = -1;
    /**
     * The values handled as placeholders are -1, -273, 0, -17, 3 and 4. getItemViewContentType
     * must return other values, or content rows are routed to placeholder holders; returning 3,
     * for example, yields the no-more footer holder.
     */
    public static final int NETWORK_ERROR_VIEW = -273;
    public static final int NONE_VIEW = 0;
    public static final int LOADING_VIEW = -17;
    public static final int UNKNOWN_VIEW = -9999;
    public static final int CONTENT_VIEW = 2;
    public static final int NO_MORE_VIEW = 3;
    public static final int NEED_PERMISSIONS = 4;
    // 当前状态
    public State dataState = State.EMPTY;


    public enum State {
        EMPTY(BaseEmptyRecyclerViewAdapter.EMPTY_VIEW),
        NETWORK_ERROR(BaseEmptyRecyclerViewAdapter.NETWORK_ERROR_VIEW),
        NONE(BaseEmptyRecyclerViewAdapter.NONE_VIEW),
        LODDING(BaseEmptyRecyclerViewAdapter.LOADING_VIEW),
        NO_MORE(BaseEmptyRecyclerViewAdapter.NO_MORE_VIEW),
        PERMISSION(BaseEmptyRecyclerViewAdapter.NEED_PERMISSIONS);

        State(int value) {
            this.value = value;
        }

        /**
         * The view-type constant that matches each state, set by the constructor.
         */
        int value;
    }


    public BaseEmptyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Null or empty items always give one row, whatever the state, so the placeholder has a
        // slot. Example: 3 items in NO_MORE give 4 rows, the last being the footer; 3 items in any
        // other state give 3.
        if (null == items || items.size() == 0) {
            return 1;
        } else if (dataState == State.NO_MORE) {
            return items.size() + 1;
        } else {
            return items.size();
        }

    }

    /**
     * @return EMPTY_VIEW or NETWORK_ERROR_VIEW or LOADING_VIEW or other type
     */
    @Override
    public int getItemViewType(int position) {
        if (null == items || items.size() == 0) {
            if (dataState == State.EMPTY) {
                return EMPTY_VIEW;
            } else if (dataState == State.NETWORK_ERROR) {
                return NETWORK_ERROR_VIEW;
            } else if (dataState == State.LODDING) {
                return LOADING_VIEW;
            } else if (dataState == State.NONE) {
                return NONE_VIEW;
            }else if (dataState == State.PERMISSION){
                return NEED_PERMISSIONS;
            } else {
                // The only state not listed above, NO_MORE, shows the blank NONE_VIEW while there
                // are no items, not the footer.
                return NONE_VIEW;
            }
        } else if (dataState == State.NO_MORE && position == items.size()) {
            Log.d("recyclerView parent-->return load more");
            return NO_MORE_VIEW;
        } else {
            return getItemViewContentType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return getEmptyViewHolder(parent, viewType);
        } else if (viewType == NETWORK_ERROR_VIEW) {
            return getNetworkErrorViewHolder(parent, viewType);
        } else if (viewType == NONE_VIEW) {
            return getNoneViewHolder(parent, viewType);
        } else if (viewType == LOADING_VIEW) {
            return getLoadingViewHolder(parent, viewType);
        } else if (viewType == NO_MORE_VIEW) {
            Log.d("recyclerView parent-->getNoMoreViewHolder");
            return getNoMoreViewHolder(parent, viewType);
        } else if (viewType == NEED_PERMISSIONS) {
            return getNeedPermissionsViewHolder(parent,viewType);
        } else {
            Log.d("onCreateViewHolder viewType is  " + viewType);
            return getContentViewHolder(parent, viewType);
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The default error and empty holders are recognised by class first. An overridden
        // getEmptyViewHolder that returns another class falls through to the view-type switch
        // below.
        if (holder instanceof NetWorkErrorViewHolder) {
            editPlaceHolderView(holder.itemView);
            // A new listener is set on each bind, replacing the one left from the row's previous
            // use.
            holder.itemView.setOnClickListener(view -> {
                if (null != onNetworkErrorRetryClick) {
                    onNetworkErrorRetryClick.onItemViewClick(view, 0);
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            editPlaceHolderView(holder.itemView);
            holder.itemView.setOnClickListener(view -> {
                if (null != onEmptyClick) {
                    onEmptyClick.onItemViewClick(view, 0);
                }
            });
        } else {
            // Reached for PlaceViewHolder rows and content holders; the view type recomputed from
            // position decides which.
            switch (getItemViewType(position)) {
                case NETWORK_ERROR_VIEW:
                    editPlaceHolderView(holder.itemView);
                    holder.itemView.setOnClickListener(view -> {
                        if (null != onNetworkErrorRetryClick) {
                            onNetworkErrorRetryClick.onItemViewClick(view, 0);
                        }
                    });
                    break;
                case EMPTY_VIEW:
                    editPlaceHolderView(holder.itemView);
                    holder.itemView.setOnClickListener(view -> {
                        if (null != onEmptyClick) {
                            onEmptyClick.onItemViewClick(view, 0);
                        }
                    });
                    break;
                case LOADING_VIEW:
                    // Loading and blank rows need no binding.
                    break;
                case NONE_VIEW:
                    break;
                case NO_MORE_VIEW:
                    editPlaceHolderView(holder.itemView);
                    break;
                case NEED_PERMISSIONS:
                    editPlaceHolderView(holder.itemView);
                    break;
                default:
                    // The unchecked cast assumes every non-placeholder type was created by
                    // getContentViewHolder.
                    bindContentViewHolder((H) holder, position);
                    break;
            }

        }
    }

    /*----------------------页面默认实现-----------------------*/

    private RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent, int viewType) {
        // Loading, no-more and permission rows use PlaceViewHolder, so onBindViewHolder handles
        // them through the view-type switch.
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_loading, parent, false);
        return new PlaceViewHolder(view);
    }

    private RecyclerView.ViewHolder getNoMoreViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer_nomore, parent, false);
        return new PlaceViewHolder(view);
    }

    // 只有背景 image是黑色
    private RecyclerView.ViewHolder getNoneViewHolder(ViewGroup parent, int viewType) {
        // Builds the blank row in code as a LinearLayout that fills the parent, with no layout
        // resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.BLACK);

        linearLayout.setLayoutParams(layoutParams);

        return new PlaceViewHolder(linearLayout);
    }

    /**
     * 默认空页面，可复写
     *
     * @param parent
     * @param viewType
     * @return
     */

    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_nodata, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * 默认网络异常页面，可复写
     *
     * @param parent
     * @param viewType
     * @return
     */

    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder getNetworkErrorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        return new NetWorkErrorViewHolder(view);
    }

    /**
     * 默认未知异常页面，可复写
     *
     * @param parent
     * @param viewType
     * @return
     */

    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder getUNKnowView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_unknow, parent, false);
        return new NetWorkErrorViewHolder(view);
    }

    /**
     * 默认需要获取权限页面，可复写
     */
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder getNeedPermissionsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_need_permissions, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // In a StaggeredGridLayoutManager, placeholder rows are made full span so they stretch
        // across every column. The NO_MORE footer is not in this list and keeps one column.
        if (getItemViewType(position) == EMPTY_VIEW
                || getItemViewType(position) == NETWORK_ERROR_VIEW
                || getItemViewType(position) == LOADING_VIEW
                || getItemViewType(position) == NONE_VIEW
                || getItemViewType(position) == NEED_PERMISSIONS) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                if (!p.isFullSpan()){
                    p.setFullSpan(true);
                }
            }
        }
    }

    /*---------------------可复写方法-----------------------*/
    protected abstract int getItemViewContentType(int position);

    /**
     * Called only for positions whose type is not reserved. Because placeholders appear only with
     * no items and the footer comes after them, position is also the index into items.
     */
    protected abstract void bindContentViewHolder(H holder, int position);

    protected abstract H getContentViewHolder(ViewGroup parent, int viewContentType);

    /**
     * Hook called while binding error, empty, no-more and permission rows; the default does
     * nothing.
     */
    protected void editPlaceHolderView(View convertView) {

    }

    /*---------------------公开方法-----------------------*/
    public void setOnNetworkErrorRetryClick(OnItemViewClick onNetworkErrorRetryClick) {
        this.onNetworkErrorRetryClick = onNetworkErrorRetryClick;
    }

    public void setOnEmptyClick(OnItemViewClick onEmptyClick) {
        this.onEmptyClick = onEmptyClick;
    }

    public void setDataState(State state) {
        // Example: with 5 items, a change from NO_MORE to EMPTY drops the count from 6 to 5, so
        // every row is refreshed. With no items, a change from EMPTY to NETWORK_ERROR redraws only
        // row 0.
        boolean footerChanged = null != items && items.size() > 0
                && (this.dataState == State.NO_MORE) != (state == State.NO_MORE);
        this.dataState = state;
        if (footerChanged) {
            // The footer row appears or disappears, so the item count changes.
            notifyDataSetChanged();
            return;
        }
        // Otherwise only row 0 is refreshed. That row is the single placeholder shown while items is empty.
        notifyItemChanged(0);
    }

    /**
     * 设置adapter的加载更多状态
     */
    public void setNoMoreState() {
        // Unlike setDataState, this always refreshes every row, which also covers the footer
        // appearing.
        this.dataState = State.NO_MORE;
        notifyDataSetChanged();
    }

    /**
     * 获取当前adapter的状态
     */

    public State getDataState() {
        return this.dataState;
    }



    /*---------------------内部类----------------------*/
    public static class PlaceViewHolder extends RecyclerView.ViewHolder {

        public PlaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onBindViewHolder recognises this class and attaches the retry callback.
     */
    public static class NetWorkErrorViewHolder extends PlaceViewHolder {



        public NetWorkErrorViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * onBindViewHolder recognises this class and attaches the empty-click callback.
     */
    public static class EmptyViewHolder extends PlaceViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
