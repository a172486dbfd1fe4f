/*
 * Tracks a vertical drag over the wrapped view and calls the refresh listener at once on release,
 * where the library it imitates drags a loading header or footer and animates it back. A release
 * counts once the drag, halved by FRICTION, reaches an eighth of the view's height: for example,
 * on an 800 px view a 200 px finger travel gives 100 >= 100.
 */
package com.tortemex.ui.pulltorefreshlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/*
 * Stand-in for the pull-to-refresh library the app bundled under this package (the base class of
 * MyPullToRefreshListView), which can't be had. A vertical layout around one refreshable view: a
 * drag down at the top (PULL_FROM_START) or up at the end (PULL_FROM_END) past a threshold starts a
 * refresh, which lasts until onRefreshComplete(). No header or footer animation. Only the members
 * the app uses.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private Mode mMode;
    private boolean mShowIndicator = true;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private float mInitialY;
    private boolean mBeingDragged;
    private Mode mPullDirection;
    private final int mTouchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    /**
     * Unlike the library, which reads its own XML attributes, this passes attrs only to
     * LinearLayout, so a layout file's mode is ignored and it is PULL_FROM_START.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    /**
     * animStyle is ignored; the library picks its rotating or flipping loading layout with it.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMode = mode;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its start: a drag down there may start a refresh. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its end: a drag up there may start a refresh. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public boolean getShowIndicator() {
        return mShowIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mPullDirection = Mode.PULL_FROM_START;
                    mBeingDragged = true;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mPullDirection = Mode.PULL_FROM_END;
                    mBeingDragged = true;
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mBeingDragged = false;
            float pulled = Math.abs(event.getY() - mInitialY) / FRICTION;
            if (action == MotionEvent.ACTION_UP && pulled >= getHeight() / 8f && mPullDirection != null) {
                mRefreshing = true;
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this);
                }
            }
        }
        return true;
    }
}
