/*
 * Card adapter for BaseInfo items that keeps the category id given when it is built.
 */
package com.tortemex.newvideo.business.home.adapter;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.base.BaseContentCardAdapter;

public class GuandianAdapter extends BaseContentCardAdapter<BaseInfo> {
    private String categoryId;

    /**
     * The context goes to the base adapter, and categoryId is stored as passed, even when null.
     */
    public GuandianAdapter(Context context,String categoryId) {
        super(context);
        this.categoryId = categoryId;
    }
}
