/*
 * Program home fragment that only supplies the fragment_normal_program layout; initViews binds
 * nothing, so the layout shows as inflated.
 */
package com.tortemex.newvideo.ui.fragment;

import android.view.View;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;

/**
 * 普通的节目首页
 */
public class ProgramNormalFragment extends BaseNormalFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_normal_program;
    }

    @Override
    protected void initViews(View view) {
    }
}
