/*
 * A pull-to-refresh header for the SmartRefresh layout: each constructor inflates one layout
 * holding a progress bar, a text label and an image, and the refresh layout then drives the header
 * through the RefreshHeader callbacks. Only onStateChanged changes what is shown, swapping the
 * label text and showing or hiding the image as the pull state moves. The other callbacks are
 * empty, so drag distance, colors and horizontal drags have no visual effect here.
 */
package com.elnonor.hybrid.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnonor.hybrid.core.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ElreRexHeaderView extends LinearLayout implements RefreshHeader {

    /**
     * Views looked up from the inflated layout in init; onStateChanged relies on mHeaderText and
     * mImageView being non-null, so each constructor must call init.
     */
    private ProgressBar progressBar;
    private TextView mHeaderText;
    private ImageView mImageView;
    public ElreRexHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ElreRexHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElreRexHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the inflated root
     * becomes the single child of this LinearLayout, centered both ways.
     */
    private void init(Context context){
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_head_loading, this,false);
        progressBar = view.findViewById(R.id.pb);
        mHeaderText = view.findViewById(R.id.tv);
        mImageView = view.findViewById(R.id.iv);
        addView(view);


    }
    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places and moves.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Fixes the header's placement to the library's Translate spinner style, whatever the pull
        // state.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The returned number is a delay in milliseconds before the refresh layout closes the
        // header; it is the same whether or not the refresh succeeded.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declared unsupported, matching the empty onHorizontalDrag below.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * 下拉狀態改變回調
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not listed leaves the label and image as they were last set.
        switch (newState) {
            // None shares the pull prompt, so the header shows its pull text again once it returns
            // to idle.
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                mImageView.setVisibility(VISIBLE);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                // The image is hidden only while refreshing; the pull and release states show it
                // again.
                mImageView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("鬆開刷新");
                mImageView.setVisibility(VISIBLE);
                break;
        }
    }
}
