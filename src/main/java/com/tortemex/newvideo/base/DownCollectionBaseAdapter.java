/*
 * Base adapter whose view holders each expose a selection CheckBox, on top of
 * BaseCollectionAdapter.
 */
package com.tortemex.newvideo.base;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DownCollectionBaseAdapter<H extends DownCollectionBaseAdapter.MineCollectionBaseViewHolder, K> extends BaseCollectionAdapter<H, K> {

    public abstract static class MineCollectionBaseViewHolder extends RecyclerView.ViewHolder{
        public CheckBox checkBox;

        public MineCollectionBaseViewHolder(View itemView) {
            super(itemView);
            // This runs inside the base constructor, before subclass field initializers, so
            // implementations should find the box from itemView and assign checkBox.
            bindCheckBox(itemView);
        }

        public abstract void bindCheckBox(View itemView);
    }

    public DownCollectionBaseAdapter(Context context) {
        super(context);
    }

}
