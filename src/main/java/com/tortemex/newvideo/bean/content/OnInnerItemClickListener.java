/*
 * Routes a view click to onItemInnerClick, passing the Integer tag stored under R.id.tag_key_click
 * as the which index.
 */
package com.tortemex.newvideo.bean.content;

import android.view.View;

import com.tortemex.newvideo.R;

/**
 * 内部视图点击
 */
public abstract class OnInnerItemClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        // The view must carry an Integer under this key; a missing tag fails when unboxed to int.
        onItemInnerClick(v, (Integer) v.getTag(R.id.tag_key_click));
    }


    public abstract void onItemInnerClick(View v, int which);


}
