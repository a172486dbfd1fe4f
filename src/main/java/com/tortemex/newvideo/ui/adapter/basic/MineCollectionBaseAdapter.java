/*
 * Base adapter that adds a selection mode to lists of items with checkboxes. Chosen items live in
 * the collections map, keyed by the string a subclass returns from getDataKey, so two items with
 * the same key count as one selection. setMode, selectAll, deSelectAll and delete each change that
 * map and then refresh every row with notifyDataSetChanged.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class MineCollectionBaseAdapter<H extends MineCollectionBaseAdapter.MineCollectionBaseViewHolder, K> extends BaseEmptyRecyclerViewAdapter<H, K> {

    /**
     * 模式
     */
    public enum Mode {
        NORMAL, COLLECT
    }

    protected Mode mode = Mode.NORMAL;
    protected Map<String, K> collections = new HashMap<>();


    public MineCollectionBaseAdapter(Context context) {
        super(context);
    }

    /**
     * 切换模式
     *
     * @param mode
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        // Going back to NORMAL drops all selections; switching to COLLECT keeps any already made.
        if (mode == Mode.NORMAL) {
            collections.clear();
        }
        notifyDataSetChanged();
    }

    public Mode getMode() {
        return mode;
    }


    /**
     * 删除
     */
    public void delete() {
        if (collections.keySet().isEmpty()) {
            return;
        }
        // Each chosen item is located by its index in items and removed with false as the second
        // argument; the list is then refreshed once for the whole batch.
        for (K collect : collections.values()) {
            remove(items.indexOf(collect), false);
        }
        collections.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        if (!items.isEmpty()) {
            for (K info : items) {
                collections.put(getDataKey(info), info);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 取消选择
     */
    public void deSelectAll() {
        collections.clear();
        notifyDataSetChanged();
    }


    public Map<String, K> getCollections() {
        return collections;
    }

    public abstract String getDataKey(K t);

    public static abstract class MineCollectionBaseViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;

        public MineCollectionBaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // bindCheckBox runs inside this constructor, before a subclass's own field
            // initializers, so it can rely only on itemView.
            bindCheckBox(itemView);
        }

        public abstract void bindCheckBox(View v);
    }

}
