/*
 * Gives selection-adapter rows a holder that carries a check box.
 */
package com.tortemex.newvideo.ui.adapter.basic;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DownCollectionBaseAdapter<H extends DownCollectionBaseAdapter.MineCollectionBaseViewHolder, K> extends BaseCollectionAdapter<H, K> {
    public DownCollectionBaseAdapter(Context context) {
        super(context);
    }

    public abstract static class MineCollectionBaseViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public MineCollectionBaseViewHolder(View itemView) {
            super(itemView);
            // bindCheckBox runs inside the superclass constructor, before subclass field
            // initializers, so an override should set checkBox from the given view and not depend
            // on its own fields.
            bindCheckBox(itemView);
        }
        public abstract void bindCheckBox(View view);
    }

}
