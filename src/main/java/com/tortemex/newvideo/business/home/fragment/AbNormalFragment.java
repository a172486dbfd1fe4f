/*
 * Shows the fragment_abnormal layout and makes its root constraint layout tappable so the user can
 * start an upgrade check from the hosting activity.
 */
package com.tortemex.newvideo.business.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.upgrade.ElnoNorUpgradeHelper;

public class AbNormalFragment extends BaseNormalFragment {

    private ConstraintLayout mConstraintLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews(View rootView) {
        mConstraintLayout = rootView.findViewById(R.id.constraintlayout);
        // The activity is looked up when the tap happens, not when the listener is set;
        // requireActivity throws IllegalStateException if the fragment is detached by then.
        mConstraintLayout.setOnClickListener(view -> ElnoNorUpgradeHelper.checkUpGrade(requireActivity()));

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_abnormal;
    }

}
