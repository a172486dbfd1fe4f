/*
 * A pull-to-refresh header with a label and a rotating image, inflated from a layout resource into
 * this centred LinearLayout. The refresh layout drives it: onInitialized keeps the kernel weakly,
 * onStateChanged sets the label from localised strings for idle, pulling and refreshing, and
 * onFinish returns how long the header stays before closing. Callers flag a content update with
 * setContentUpdate to lengthen that wait from 500 to 1000 ms; the flag goes back to false when the
 * state returns to None.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.lang.ref.WeakReference;

public class ElreRexHeaderViewV2 extends LinearLayout implements RefreshHeader {
    private TextView mHeaderText;
    private AnimationImageView animationImageView;
    /**
     * Weak so the header does not keep the refresh layout alive; null until onInitialized runs.
     */
    private WeakReference<RefreshKernel> refreshLayoutWeakReference;
    private boolean isContentUpdate;

    public ElreRexHeaderViewV2(Context context) {
        super(context);
        init(context);
    }

    public ElreRexHeaderViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElreRexHeaderViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);

        // attachToRoot is true, so the inflated children become children of this view and the
        // returned view is this one.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_head_loading_v2, this, true);
        mHeaderText = contentView.findViewById(R.id.tv);
        mHeaderText.setVisibility(VISIBLE);

        animationImageView = (AnimationImageView) contentView.findViewById(R.id.item_data_loading_progressBar);
        // The cast requires the image to sit in a RelativeLayout in the inflated layout; any other
        // parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animationImageView.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.convertDipToPixel(getContext(), 12), 0, 0);
        animationImageView.setLayoutParams(layoutParams);
        animationImageView.setVisibility(VISIBLE);
        // Rotation starts at construction and is not tied to refresh state in this class.
        animationImageView.startRotateAnimation();

    }

    public boolean isContentUpdate() {
        return isContentUpdate;
    }

    /**
     * Call only after onInitialized, since a true value reads the weak reference, which is null
     * before that.
     */
    public void setContentUpdate(boolean contentUpdate) {
        isContentUpdate = contentUpdate;
        if (contentUpdate) {
            RefreshKernel refreshLayout = refreshLayoutWeakReference.get();
        }
    }

    public int getDelayTime() {
        // Milliseconds: 1000 after a flagged content update, 500 otherwise.
        return isContentUpdate ? 1000 : 500;
    }

    public void setMarginTop(int marginTop) {
        // Replaces the 12dp top margin set in init; the same RelativeLayout cast rule applies.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animationImageView.getLayoutParams();
        layoutParams.setMargins(0, marginTop, 0, 0);
        animationImageView.setLayoutParams(layoutParams);
    }

    public TextView getHeaderText() {
        return mHeaderText;
    }

    public AnimationImageView getAnimationImageView() {
        return animationImageView;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The layout waits this many milliseconds before closing the header, for example 1000 when
        // isContentUpdate is true.
        return getDelayTime();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        AppLogUtils.INSTANCE.d("header state " + newState);
        AppLogUtils.INSTANCE.d("layout params " + getLayoutParams());
        getLayoutParams();
        switch (newState) {
            // No break: None clears the update flag and then falls through to show the idle text,
            // as PullDownToRefresh does.
            case None:
                isContentUpdate = false;
            case PullDownToRefresh:
                // 下拉刷新
                mHeaderText.setText(LanguageUtils.getInstance().getString(R.string.common_refreshHeader_Idle));
                break;
            case Refreshing:
                // 刷新中
                mHeaderText.setText(LanguageUtils.getInstance().getString(R.string.common_refreshHeader_refreshing));
                break;
            case ReleaseToRefresh:
                // 释放刷新
                mHeaderText.setText(LanguageUtils.getInstance().getString(R.string.common_refreshHeader_pulling));
                break;
            // Other states, such as RefreshFinish, keep the last text.
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        // Stored so other methods can reach the layout without holding it strongly.
        refreshLayoutWeakReference = new WeakReference<>(kernel);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {


    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
