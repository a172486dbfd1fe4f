/*
 * Extends the two-list adapter with a third list kept beside the base and second lists. Adds
 * redraw the whole list, insertAllThrid redraws only the affected range, and removes redraw only
 * when notify is true.
 */
package com.tortemex.newvideo.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多含一层的RecyclerViewAdapter的基类，继承于BaseCountRecyclerViewAdapter，和BaseCountRecyclerViewAdapter的区别就是多了一个列表。
 *
 * @param <K> ViewHolder
 * @param <T> List 类型
 * @param <T2> ListSecond 类型
 * @param <T3> ListThird 类型
 */
public abstract class BaseCount2RecyclerViewAdapter<K extends RecyclerView.ViewHolder, T, T2, T3> extends BaseCountRecyclerViewAdapter<K, T, T2> {

    //加了一个ListThird
    private List<T3> thirdList = new ArrayList<T3>();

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

    public void addThird(T3 t3, int index) {
        this.thirdList.add(index, t3);

        notifyDataSetChanged();
    }

    public void addAllThird(Collection<T3> ts) {
        addAllThird(ts, thirdList.size(), false);
    }
    /**
     * @param ts 待添加的元素集合
     * @param index 添加的位置
     * @param clear 是否清空、（针对是不是某一类别的一级列表）
     */
    public void addAllThird(Collection<T3> ts, int index, boolean clear) {
        // A null or empty collection returns before clear runs, so clear with no data leaves the
        // list and view unchanged.
        if (ts == null || ts.size() == 0) {
            return;
        }
        if(clear) {
            thirdList.clear();
        }
        // The index applies after clearing, so with clear true only 0 fits; inserting at 3 into an
        // emptied list throws IndexOutOfBoundsException.
        thirdList.addAll(index, ts);

        notifyDataSetChanged();
    }
    public void insertAllThrid(Collection<T3> ts) {
        insertAllThrid(ts, thirdList.size());
    }

    /**
     * 插入全部third
     *
     * @param ts    数据
     * @param index 位置
     */
    public void insertAllThrid(Collection<T3> ts, int index) {
        if (ts == null || ts.size() == 0) {
            return;
        }
        thirdList.addAll(index, ts);
        // Adding three at index 2 redraws rows 2 to 4.
        notifyItemRangeChanged(index, ts.size());
    }

    public T3 removeThird(int index, boolean notify) {
        // With notify false the caller must refresh the view.
        T3 removed = thirdList.remove(index);
        if (notify)
            notifyDataSetChanged();
        return removed;
    }

    public void removeThird(T3 t, boolean notify) {
        // Removes only the first equal element.
        thirdList.remove(t);
        if (notify)
            notifyDataSetChanged();
    }


    public List<T3> getItemsThird() {
        // Returns the live list, so edits through it skip notifications.
        return this.thirdList;
    }
}
