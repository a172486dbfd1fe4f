/*
 * Placeholder on BaseNormalFragment: initViews does nothing and getLayoutResource returns 0.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;

import com.tortemex.newvideo.base.BaseNormalFragment;

public class WellChoiceFragment extends BaseNormalFragment {
    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
