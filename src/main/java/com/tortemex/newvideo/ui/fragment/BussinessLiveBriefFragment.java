/*
 * Shows the "live_brief" argument as the live description, or a fixed placeholder text when there
 * are no arguments or the value is empty.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;

public class BussinessLiveBriefFragment extends BaseNormalFragment {
    private TextView mBriefTv;
    private String live_brief;

    @Override
    protected void initViews(View view) {
        mBriefTv = (TextView) view.findViewById(R.id.tv_live_brief);
        // The text is read on every view creation, so a recreated view shows the same brief.
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            live_brief = arguments.getString("live_brief");

        }
        if (!TextUtils.isEmpty(live_brief)) {
            mBriefTv.setText(live_brief);
        } else {
            mBriefTv.setText("暫無簡介");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bussiness_live_brief;
    }
}
