/*
 * Specializes BaseContentCardAdapter for MediaActionInfo items without adding or overriding any
 * behaviour.
 */
package com.tortemex.newvideo.business.label;

import android.content.Context;

import com.elnonor.core.bean.MediaActionInfo;
import com.tortemex.newvideo.base.BaseContentCardAdapter;

public class LabelNewestAdapter extends BaseContentCardAdapter<MediaActionInfo> {

    /**
     * The context goes straight to the base adapter; nothing else is set up.
     */
    public LabelNewestAdapter(Context context) {
        super(context);
    }

}
