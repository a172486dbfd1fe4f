/*
 * Holder whose updateView does nothing, so the row shows its view unchanged whatever item it is
 * given.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.view.View;

public class EmptyTrumpsViewHolder extends BaseTrumpsViewHolder<Object> {

    public EmptyTrumpsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateView(Object item) {

    }
}
