/*
 * Narrows BaseContentCardAdapter to MediaActionInfo items and passes the context through, so all
 * card behaviour comes from that base class.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;

import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.shows.base.adapter.BaseContentCardAdapter;

public class LabelNewestAdapter extends BaseContentCardAdapter<MediaActionInfo> {

    public LabelNewestAdapter(Context context) {
        super(context);
    }
}
