/*
 * Placeholder row in the BaseTrumpsViewHolder family whose updateView ignores its data, so the row
 * shows only its inflated layout.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;

public class EmptyTrumpsViewHolder extends BaseTrumpsViewHolder<Object> {

    public EmptyTrumpsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(Object list) {
    }
}
