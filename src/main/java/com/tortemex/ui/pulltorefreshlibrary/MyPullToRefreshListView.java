/*
 * Adds a load-more footer and an optional rightward-swipe detector to a pull-to-refresh list.
 * Every constructor calls init, which inflates the footer, hides its inner view, attaches the
 * footer root to the list and reads the paging touch slop. changeState switches the footer between
 * a progress bar and status messages. When interceptHorizontal is on, dispatchTouchEvent measures
 * each gesture from its down point, fires the callback on qualifying rightward moves and withholds
 * the release from the list.
 */
package com.tortemex.ui.pulltorefreshlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.tortemex.ui.R;

public class MyPullToRefreshListView extends PullToRefreshListView {

    /**
     * ISLOADING and VIEW_STATE_ISLOADING take the same path in changeState: both show the progress
     * bar and the loading text.
     */
    public enum FootViewState {
        ISLOADING, FAIL_TO_RELOAD, NO_MORE, VIEW_STATE_ISLOADING
    }

    /**
     * Only this inner view is toggled; the inflated root stays attached as the list footer the
     * whole time.
     */
    private View my_footView;

    private View prgressbar;

    private TextView state_text_view;

    private OnClickListener footViewOnClick;

    private View my_refresh_foot_root;

    /**
     * Taken from getScaledPagingTouchSlop; a rightward move must exceed this distance before it
     * can count.
     */
    private int mTouchSlop;// 滑动的有效距离

    public interface HorizontalGesture {
        public void onHorizontalGesture();
    }

    /**
     * Down coordinates, overwritten on every ACTION_DOWN, against which each move is measured.
     */
    private float startX;
    private float startY;
    private HorizontalGesture horizontalGesture;
    /**
     * False by default, so touches pass straight to the superclass until one of the
     * interceptHorizontal overloads enables tracking.
     */
    boolean interceptHorizontal;

    public MyPullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init(context);
    }

    public MyPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        init(context);
    }

    public MyPullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        my_refresh_foot_root = View.inflate(context, R.layout.pulltorefresh_footer, null);
        my_footView = my_refresh_foot_root.findViewById(R.id.my_footView);
        prgressbar = my_refresh_foot_root.findViewById(R.id.progressBar);
        state_text_view = (TextView) my_refresh_foot_root.findViewById(R.id.state_text_view);
        // Starts hidden, so the footer row is present in the list but shows nothing until
        // showFootView is called.
        my_footView.setVisibility(View.GONE);
        getRefreshableView().addFooterView(my_refresh_foot_root);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
    }

    public void hideFootView() {
        my_footView.setVisibility(View.GONE);
    }

    public void showFootView() {
        my_footView.setVisibility(View.VISIBLE);
    }

    /**
     * The listener goes on the inner view, so it only receives taps while that view is visible.
     */
    public void setOnFootViewClickListener(OnClickListener onClickListener) {
        footViewOnClick = onClickListener;
        my_footView.setOnClickListener(footViewOnClick);
    }


    private void hideProgressBar() {
        prgressbar.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        prgressbar.setVisibility(View.VISIBLE);
        state_text_view.setText(R.string.pulltorefresh_footer_loading);
    }

    /**
     * Hides the bar and swaps in a status message; a later showProgressBar call restores the
     * loading text.
     */
    private void hideProgressBar(int stringRes) {
        hideProgressBar();
        state_text_view.setText(stringRes);
    }

    /**
     * Any other value falls to the empty default branch, leaving the footer unchanged.
     */
    public void changeState(FootViewState state) {
        switch (state) {
            case ISLOADING:
                showProgressBar();
                break;
            case FAIL_TO_RELOAD:
                hideProgressBar(R.string.pulltorefresh_footer_fail_to_reload);
                break;
            case NO_MORE:
                hideProgressBar(R.string.pulltorefresh_footer_no_more);
                break;
            case VIEW_STATE_ISLOADING:
                showProgressBar();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves any callback set earlier in place; only the flag changes.
     */
    public void interceptHorizontal(boolean b) {
        interceptHorizontal = b;
    }

    public void interceptHorizontal(boolean b, HorizontalGesture horizontalGesture) {
        interceptHorizontal = b;
        this.horizontalGesture = horizontalGesture;
    }

    /**
     * Set by a qualifying swipe, cleared on the next down, and read when the finger lifts.
     */
    boolean onHorizontal;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(!interceptHorizontal){
            return super.dispatchTouchEvent(ev);
        }
        // Masking strips the pointer index, so secondary-pointer actions match no case and go
        // straight to super.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                onHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - startX;
                float dy = y - startY;
                float absX = Math.abs(dx);
                float absY = Math.abs(dy);
                // The move must head right, pass the slop, and its horizontal distance must be
                // more than twice the vertical. Example: dx=60, dy=20 gives 30 > 20 and qualifies
                // if the slop is under 60; dy=35 fails. A negative dx never qualifies.
                if (dx > 0 && absX > mTouchSlop && absX * 0.5f > absY) {
                    Log.v("PTR", "absX=" + absX);
                    // 200 is raw pixels from the down point. Past it, every further qualifying
                    // move fires the callback again, if one was set by the two-argument
                    // overload.
                    if (absX > 200) {// 右移事件
                        if (horizontalGesture != null) {
                            horizontalGesture.onHorizontalGesture();
                        }
                        onHorizontal = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onHorizontal) {
                    // Returns before super, so after a swipe the list never receives this release.
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
