/*
 * Base holder for trumps feed items. It precomputes the pixel size of one dp for the item's
 * display once and leaves binding to updateView.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTrumpsViewHolder<T> extends RecyclerView.ViewHolder {

    protected float dp1; // 1dp的px值

    public BaseTrumpsViewHolder(View itemView) {
        super(itemView);
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, itemView.getContext().getResources()
                .getDisplayMetrics());
    }

    public abstract void updateView(T item);
}
