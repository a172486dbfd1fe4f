/*
 * Base for the home list holders: dp1 holds how many pixels one dip is on this device, for example
 * 3.0 at density 3, and is computed once per holder; subclasses multiply it for sizes and
 * implement updateView to bind a T.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract public class BaseTrumpsViewHolder<T> extends RecyclerView.ViewHolder {
    protected float dp1;

    public BaseTrumpsViewHolder(View itemView) {
        super(itemView);
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,itemView.getContext().getResources().getDisplayMetrics());
    }

    /**
     * 更新视图
     */
    public abstract void updateView(T item);

}
