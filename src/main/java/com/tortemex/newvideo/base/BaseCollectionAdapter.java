/*
 * Adapter base that tracks chosen items in an observable map keyed by getDataKey. It can select
 * all items, clear the selection or delete the selected items, and every change to mode or
 * selection redraws the whole list.
 */
package com.tortemex.newvideo.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.ObservableHashMap;

public abstract class BaseCollectionAdapter<H extends RecyclerView.ViewHolder, K> extends BaseEmptyRecyclerViewAdapter<H, K> {

    protected Mode mode = Mode.NORMAL;
    //选中的列表,加入了ObservableHashMap<>
    protected ObservableHashMap<String, K> collections = new ObservableHashMap<>();

    public BaseCollectionAdapter(Context context) {
        super(context);
    }

    /**
     * Only NORMAL empties the selection; switching between COLLECT and QUEUE keeps whatever is
     * already chosen.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.NORMAL) {
            this.collections.clear();
        }
        this.notifyDataSetChanged();
    }

    public Mode getMode() {
        return this.mode;
    }

    public void delete() {
        if (!collections.isEmpty()) {
            // Removes each item equal to a selected value; with an empty selection nothing is
            // removed but the list still redraws.
            items.removeAll(collections.values());
            collections.clear();
        }

        notifyDataSetChanged();
    }

    public void selectAll() {
        if (!items.isEmpty()) {
            for (K data : items) {
                // Items sharing a key overwrite each other, so they count once in the selection.
                collections.put(getDataKey(data), data);
            }
        }

        notifyDataSetChanged();
    }

    public void deSelectAll() {
        collections.clear();
        notifyDataSetChanged();
    }

    public abstract String getDataKey(K data);

    public ObservableHashMap<String, K> getCollections() {
        return collections;
    }

    public enum Mode {
        NORMAL, COLLECT, QUEUE
    }
}
