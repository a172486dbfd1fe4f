package com.tortemex.newvideo.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多含一层的RecyclerViewAdapter的基类。
 */
public abstract class BaseCountRecyclerViewAdapter<K extends RecyclerView.ViewHolder, T, T2> extends BaseEmptyRecyclerViewAdapter<K, T>{

    //加了一个ListSecond
    private List<T2> secondList = new ArrayList<T2>();

    /**
     * Adds a second list alongside the base items. Every mutator here except the inserts
     * refreshes the whole list.
     */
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

    /**
     * index must lie within 0..size, otherwise List.add throws IndexOutOfBoundsException.
     */
    public void addSecond(T2 t2, int index) {
        this.secondList.add(index, t2);
        notifyDataSetChanged();
    }

    public void addAllSecond(Collection<T2> ts)  {
        addAllSecond(ts, secondList.size(), false);
    }

    public void addAllSecond(Collection<T2> ts, int index, boolean clear)  {
        // Null or empty input returns before clearing, so clear=true with nothing to add keeps the
        // old list.
        if (ts == null || ts.size() == 0) {
            return;
        }
        if(clear) {
            secondList.clear();
        }
        // After a clear, index applies to the emptied list, so any index other than 0 throws.
        secondList.addAll(index, ts);
        notifyDataSetChanged();
    }

    public void insertSecond(T2 t2) {
        insertSecond(t2, secondList.size());
    }
    /**
     * 添加莫一个
     *
     * @param t2   数据
     * @param index 位置
     */
    public void insertSecond(T2 t2, int index) {
        this.secondList.add(index, t2);
        // The second list adds no rows, so the row at the same index is redrawn, as in insertAllSecond.
        notifyItemChanged(index);
    }

    public void insertAllSecond(Collection<T2> ts) {
        insertAllSecond(ts, secondList.size());
    }


    /**
     * 插入全部
     *
     * @param ts 数据
     * @param index 位置
     */
    public void insertAllSecond(Collection<T2> ts, int index) {
        if (ts == null || ts.size() == 0) {
            return;
        }
        secondList.addAll(index, ts);
        notifyItemRangeChanged(index, ts.size());
    }

    /**
     * Pass notify=false to batch several removals and refresh once at the end.
     */
    public T2 removeSecond(int index, boolean notify) {
        T2 removed = secondList.remove(index);
        if (notify)
            notifyDataSetChanged();
        return removed;
    }

    /**
     * Removes only the first equal element and does nothing if it is absent.
     */
    public void removeSecond(T2 t, boolean notify) {
        secondList.remove(t);
        if (notify)
            notifyDataSetChanged();
    }

    public List<T2> getItemsSecond() {
        return this.secondList;
    }

}
