/*
 * A refresh header view that does nothing: every RefreshHeader callback is empty, so it draws only
 * what a plain View draws and ignores pull, release and state changes. onFinish returns 0, so the
 * layout closes it without waiting, it moves with the content through the Translate spinner style,
 * and it declines horizontal drag.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ElreRexEmptyFooterView extends View implements RefreshHeader {

    public ElreRexEmptyFooterView(Context context) {
        super(context);
    }

    public ElreRexEmptyFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElreRexEmptyFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn beyond the base View, so any look comes from a background set on it.
        super.onDraw(canvas);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {


    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Zero milliseconds: nothing is animated, so there is no result to show before the header
        // closes.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide in with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
