/*
 * Extends the two-list adapter with a third list held beside items and secondList. Each mutator
 * edits that list and then refreshes the view, either every row or only a range. The item count
 * shown in BaseEmptyRecyclerViewAdapter is taken from items alone.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseCount2RecyclerViewAdapter<K extends RecyclerView.ViewHolder, T, T2, T3> extends BaseCountRecyclerViewAdapter<K, T, T2> {
    private List<T3> thirdList = new ArrayList<>();
    public BaseCount2RecyclerViewAdapter(Context context) {
        super(context);
    }

    public void clearThird() {
        thirdList.clear();
        notifyDataSetChanged();
    }

    public void addThird(T3 t3) {
        addThird(t3, thirdList.size());
    }

    public void addThird(T3 t3, int position) {
        // position must lie from 0 to the list size, or List.add throws IndexOutOfBoundsException.
        thirdList.add(position, t3);
        notifyDataSetChanged();
    }

    public void addAllThird(Collection<T3> collections) {
        addAllThird(collections, thirdList.size(), false);
    }

    public void addAllThird(Collection<T3> collections, int position, boolean isWithClear) {
        // Null or empty input returns at once, so isWithClear does not clear the list in that
        // case.
        if (null == collections || collections.size() == 0) return;
        if (isWithClear) {
            thirdList.clear();
        }
        // With isWithClear the list is empty at this point, so any position other than 0 throws.
        thirdList.addAll(position, collections);
        notifyDataSetChanged();
    }

    public void insertAllThrid(Collection<T3> collections) {
        insertAllThrid(collections, thirdList.size());
    }

    public void insertAllThrid(Collection<T3> collections, int position) {
        if (null == collections || collections.size() == 0) {
            return;
        }
        thirdList.addAll(position, collections);
        // Only the range starting at position is refreshed, one row per added element.
        notifyItemRangeChanged(position, collections.size());
    }

    public void removeThird(T3 t3, boolean isNeedNotify) {
        thirdList.remove(t3);
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    public T3 removeThird(int position, boolean isNeedNotify) {
        T3 t = thirdList.remove(position);
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
        return t;
    }

    public List<T3> getItemsThird() {
        // Returns the live list, and changes made through it trigger no refresh.
        return thirdList;
    }
}
