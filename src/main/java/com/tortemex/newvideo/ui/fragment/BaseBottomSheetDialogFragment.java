/*
 * Base for tall bottom-sheet dialogs that read a content item, a comment count and a comment from
 * their arguments. onCreateDialog reads the arguments and builds a BottomSheetDialog with a
 * full-screen style. onCreateView inflates the subclass layout and turns off keyboard resizing,
 * and onViewCreated then calls initData. onStart sizes the sheet and opens it expanded. Subclasses
 * supply the layout and initData.
 */
package com.tortemex.newvideo.ui.fragment;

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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.video.core.utils.DisplayUtils;

public abstract class BaseBottomSheetDialogFragment extends DialogFragment {
    protected BaseInfo mBaseInfo;
    protected View mRootView;
    protected int count;
    protected CommentInfo mCommentInfo;

    /**
     * When a drag starts, sets the state back to expanded. It reads bottomSheetBehavior, which
     * only onStart assigns.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int state) {
            // 拖动时保持展开
            if (state == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Assigned in onStart only if the design_bottom_sheet view is found, so it is null before
     * then.
     */
    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses two different keys: "comment_info" fills mBaseInfo and "commentinfo" fills
            // mCommentInfo. count is 0 when its key is absent.
            mBaseInfo = bundle.getParcelable("comment_info");
            count = bundle.getInt("comment_count");
            mCommentInfo = bundle.getParcelable("commentinfo");
        }
        return new BottomSheetDialog(getContext(), R.style.dialog_bottom_full);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet's layout height and its peek height are both set to getPeekHeight(), then its
        // state is set to expanded.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams behavior = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            behavior.height = getPeekHeight();
            bottomSheet.setLayoutParams(behavior);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getPeekHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected int getPeekHeight() {
        // Two thirds of the screen height, using integer division, plus 45 dp. For example, a 1920
        // px screen gives 1920 − 640 = 1280 px, plus 45 dp converted to pixels.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3 + DisplayUtils.convertDipToPixel(45f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        // Both the host activity window and the dialog window are set to adjust nothing, so the
        // keyboard covers the sheet instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after mRootView is inflated, so subclasses can look up their views in initData.
        initData(savedInstanceState);
    }

    public void setmBottomSheetCallback(View view) {

    }

    protected abstract int getLayoutRes();

    protected abstract void initData(Bundle savedInstanceState);
}
