/*
 * Adds a selection mode on top of the empty-state adapter. Selected items live in collections,
 * keyed by getDataKey. Each edit method changes that map or the items list and then refreshes
 * every row.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.utils.ObservableHashMap;

public abstract class BaseCollectionAdapter<H extends  RecyclerView.ViewHolder,K> extends BaseEmptyRecyclerViewAdapter<H,K> {
    protected Mode mode=Mode.NORMAL;
    protected ObservableHashMap<String,K> collections=new ObservableHashMap<>();
    public enum  Mode{ NORMAL, COLLECT,QUEUE }

    public BaseCollectionAdapter(Context context) {
        super(context);
    }


    public void setMode(Mode mode) {
        this.mode = mode;
        // Returning to NORMAL drops any selection, so the next selection mode starts with nothing
        // checked.
        if(mode==Mode.NORMAL){collections.clear();}
        notifyDataSetChanged();
    }
    public Mode getMode(){ return this.mode;}
    public void delete(){
        if(!collections.isEmpty()){
            // removeAll matches by equals, so every item equal to a selected value is removed.
            items.removeAll(collections.values());
            collections.clear();
        }
        notifyDataSetChanged();
    }
    public void selectAll(){
       if( !items.isEmpty() ){
           for(K k:items){
               // Items that share a key collapse into one map entry, and the later item wins.
               collections.put(getDataKey(k),k);
           }
       }
       notifyDataSetChanged();
    }
    public void deSelectAll(){
        collections.clear();
        notifyDataSetChanged();
    }
    public ObservableHashMap<String, K> getCollections(){return collections;}
    public abstract  String getDataKey(K k);
}
