/*
 * Extends the empty-state adapter with a second list, secondList, kept apart from items. The add
 * methods refresh every row, the insert methods refresh only the touched positions, and the remove
 * methods refresh only when asked to.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseCountRecyclerViewAdapter<K extends RecyclerView.ViewHolder, T, T2> extends BaseEmptyRecyclerViewAdapter<K, T> {

    private List<T2> secondList = new ArrayList<>();

    public BaseCountRecyclerViewAdapter(Context context) {
        super(context);
    }

    public void clearSecond() {
        secondList.clear();
        notifyDataSetChanged();
    }

    public void addSecond(T2 t2) {
        addSecond(t2, secondList.size());
    }

    public void addSecond(T2 t2, int position) {
        // position ranges from 0 to the list size; outside that range List.add throws.
        secondList.add(position, t2);
        notifyDataSetChanged();
    }

    public void addAllSecond(Collection<T2> collections) {
        addAllSecond(collections, secondList.size(), false);
    }

    public void addAllSecond(Collection<T2> collections, int position, boolean isWithClear) {
        // Null or empty input does nothing, not even the clear requested by isWithClear.
        if (null == collections || collections.size() == 0) return;
        if (isWithClear) {
            secondList.clear();
        }
        secondList.addAll(position, collections);
        notifyDataSetChanged();
    }

    public void insertSecond(T2 t2) {
        insertSecond(t2, secondList.size());
    }

    public void insertSecond(T2 t2, int position) {
        secondList.add(position, t2);
        // Refreshes just the one row at position. Example: inserting into a list of 4 with no
        // position argument adds at index 4 and refreshes row 4.
        notifyItemChanged(position);
    }

    public void insertAllSecond(Collection<T2> collections) {
        insertAllSecond(collections, secondList.size());
    }

    public void insertAllSecond(Collection<T2> collections, int position) {
        if (null == collections || collections.size() == 0) {
            return;
        }
        secondList.addAll(position, collections);
        // Refreshes collections.size() rows from position. Example: adding 3 elements at index 2
        // refreshes rows 2 to 4.
        notifyItemRangeChanged(position, collections.size());
    }

    public void removeSecond(T2 t2, boolean isNeedNotify) {
        // Removes the first element equal to t2. With isNeedNotify false, the caller has to
        // refresh the view.
        secondList.remove(t2);
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    public T2 removeSecond(int position, boolean isNeedNotify) {
        // Throws IndexOutOfBoundsException when position is outside the list.
        T2 t = secondList.remove(position);
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
        return t;
    }

    public List<T2> getItemsSecond() {
        return secondList;
    }
}
