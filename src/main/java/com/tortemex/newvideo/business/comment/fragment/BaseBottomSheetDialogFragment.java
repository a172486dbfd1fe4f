/*
 * Shows a bottom sheet dialog sized to two thirds of the screen plus 45dp, for subclasses that
 * supply the layout and fill it in. Arguments are read into the protected fields when the dialog
 * is created. The layout is inflated in onCreateView, after which initData runs. Sizing and
 * opening fully expanded happen in onStart. Both the dialog window and the host activity window
 * are set to ADJUST_NOTHING while the sheet is up, and the activity's earlier mode is put back on
 * dismiss.
 */
package com.tortemex.newvideo.business.comment.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.utils.DisplayUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tortemex.newvideo.R;

public abstract class BaseBottomSheetDialogFragment extends DialogFragment {

    protected View mRootView;
    protected BaseInfo mBaseInfo;
    protected int count;
    protected CommentInfo mCommentInfo;

    /**
     * Inflated without attaching to the container, and kept as mRootView.
     */
    protected abstract int getLayoutRes();

    /**
     * Runs from onViewCreated, so mRootView already exists; it gets the saved state, while the
     * argument values already sit in the fields.
     */
    protected abstract void initData(Bundle bundle);


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the fields keep their defaults; a missing "comment_count" key also
        // yields 0 from getInt.
        Bundle data = getArguments();
        if (data != null) {
            mBaseInfo = data.getParcelable("comment_info");
            count = data.getInt("comment_count");
            mCommentInfo = data.getParcelable("commentinfo");
        }
        //这里引入的是Material Design包里面Dialog
        return new BottomSheetDialog(getContext(), R.style.dialog_bottom_full);
    }


    /**
     * Stays null unless onStart finds the sheet view.
     */
    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    @Override
    public void onStart() {
        super.onStart();

        //获取到BottomSheetDialogFragment的根View
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The container height is set to the same value as the peek height, so the expanded
            // sheet takes exactly that height.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            //获取到Behavior
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getPeekHeight());

            //初始为展开状态
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    protected int getPeekHeight() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenHeight = metric.heightPixels;

        // Integer division truncates: with 1920 pixels this is 1920 - 640 = 1280, plus 45dp
        // converted to pixels.
        return screenHeight - screenHeight / 3 + DisplayUtils.convertDipToPixel(45.0f);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {

            //一旦下拉的时候，设置状态展开
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    public void setmBottomSheetCallback(View bottomSheet) {
    }



    private int defaultActivitySoftInputMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        // Saved before the override below; reversing the two calls would record ADJUST_NOTHING and
        // onDismiss could not restore the real mode.
        defaultActivitySoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Puts back the mode captured in onCreateView.
        getActivity().getWindow().setSoftInputMode(defaultActivitySoftInputMode);
    }
}
