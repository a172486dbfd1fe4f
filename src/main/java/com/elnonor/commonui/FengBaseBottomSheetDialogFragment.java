/*
 * Base dialog fragment that shows a subclass layout inside a Material BottomSheetDialog of a fixed
 * height. onCreateDialog builds the dialog with a custom style. onCreateView inflates
 * getLayoutRes() and stops the keyboard from resizing or panning either window. onStart, once the
 * dialog exists, finds the sheet container, gives it a height and peek height from getPeekHeight,
 * and opens it expanded. onViewCreated then hands the saved state to the subclass through
 * initData.
 */
package com.elnonor.commonui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.elnonor.utils.DisplayUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class FengBaseBottomSheetDialogFragment extends DialogFragment {
    protected View mRootView;

    protected BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    /**
     * When the sheet enters the dragging state, this forces it back to expanded. It reads
     * bottomSheetBehavior, which is only assigned in onStart, so that must run before any state
     * change arrives.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            //拖拽会消失，这里设定固定在设定高度
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    public void setmBottomSheetCallback(View view) {
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.dialog_bottom_full);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        //根据 design_bottom_sheet 拿到内部视图
        FrameLayout bottomSheet = d.getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the sheet container is not found, the sheet keeps its default size and
        // bottomSheetBehavior stays unassigned.
        if (bottomSheet != null) {
            //设置初始高度
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The expanded height is set to the same value as the peek height, so collapsed and
            // expanded show the same size.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);

            //获得 BottomSheetBehavior
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            //添加折叠状态时的高度
            bottomSheetBehavior.setPeekHeight(getPeekHeight());

            //设置弹出时状态
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


        }
    }

    /**
     * Integer division floors the third that is removed, so the result rounds up. For example,
     * 1920 px gives 1920 - 640 = 1280, and 1000 px gives 1000 - 333 = 667, before the converted 45
     * is added.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //弹窗高度为屏幕高度的2/3加45dp
        return peekHeight - (peekHeight / 3) + DisplayUtils.convertDipToPixel(requireContext(),45);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        // ADJUST_NOTHING is applied to both the host activity's window and the dialog's own
        // window, so the soft keyboard resizes and pans neither of them.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Layout resource inflated into mRootView by onCreateView.
     */
    protected abstract int getLayoutRes();

    /**
     * Runs from onViewCreated, after mRootView is inflated, with the same saved state.
     */
    protected abstract void initData(Bundle savedInstanceState);

}
