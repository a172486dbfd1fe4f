/*
 * Content-card adapter for BaseInfo items that only stores the category ID given to its
 * constructor and inherits everything else from BaseContentCardAdapter.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.shows.base.adapter.BaseContentCardAdapter;

public class GuandianAdapter extends BaseContentCardAdapter<BaseInfo> {

    /** 栏目ID,由构造参数传入 */
    private String categoryId;

    public GuandianAdapter(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
    }


}
