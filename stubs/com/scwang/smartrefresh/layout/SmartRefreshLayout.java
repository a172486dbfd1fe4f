// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
// Maven Central does not serve (the served 2.x kernel has another package and its getState()
// returns its own RefreshState, so it cannot stand behind the 1.x API). A small working refresh
// layout: it hosts one content view with an optional RefreshHeader child above it and a
// RefreshFooter child below it (a ClassicsFooter is added when none is given). Pulling the content
// down past the header height, or autoRefresh(), refreshes; pulling up at the end, or scrolling a
// RecyclerView to its end, loads more. States go to the header, footer and listeners on the main
// looper; finishRefresh/finishLoadMore close it again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private RecyclerView mWatchedList;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mFooterFollowWhenLoadFinished = false;
    private boolean mNoMoreData = false;
    private boolean mLoadMoreSetExplicitly = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private float mDownY;
    private boolean mDragging;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public void animSpinner(int endSpinner) {
            SmartRefreshLayout.this.animSpinner(endSpinner);
        }
    };

    private final RecyclerView.OnScrollListener mListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- children -------------------------------------------------------------------------

    private void resolveChildren() {
        RefreshHeader header = null;
        RefreshFooter footer = null;
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != mHeader) {
            mHeader = header;
            if (header != null) {
                header.onInitialized(mKernel, header.getView().getMeasuredHeight(), header.getView().getMeasuredHeight() * 2);
            }
        }
        if (footer != mFooter) {
            mFooter = footer;
            if (footer != null) {
                footer.onInitialized(mKernel, footer.getView().getMeasuredHeight(), footer.getView().getMeasuredHeight() * 2);
                if (mNoMoreData) {
                    footer.setNoMoreData(true);
                }
            }
        }
        if (content != mContent) {
            mContent = content;
            watchList(findList(content));
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchList(RecyclerView list) {
        if (mWatchedList == list) {
            return;
        }
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mListScrollListener);
        }
        mWatchedList = list;
        if (list != null) {
            list.addOnScrollListener(mListScrollListener);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        resolveChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        resolveChildren();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resolveChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resolveChildren();
        ensureFooter();
    }

    /**
     * Only a footer is made when one is missing; SmartRefreshLayout also creates a default header
     * when none is given, whereas here a layout without a header child shows nothing above the
     * content while refreshing.
     */
    private void ensureFooter() {
        if (mFooter == null && mEnableLoadMore && isAttachedToWindow()) {
            addView(new ClassicsFooter(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- measure and layout ---------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            int childHeightSpec;
            if (child == mContent) {
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || lp.height == LayoutParams.WRAP_CONTENT
                        && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
                } else {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                }
            } else if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (child == mContent) {
                contentHeight = child.getMeasuredHeight();
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? height : contentHeight + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, height);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            contentBottom = top + mContent.getMeasuredHeight();
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
        if (mSpinner != 0) {
            applySpinner(false);
        }
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    // ---- spinner --------------------------------------------------------------------------

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner(dragging);
    }

    private void applySpinner(boolean dragging) {
        float offset = mSpinner;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(offset, 0));
            if (mSpinner >= 0) {
                int height = headerHeight();
                float percent = height == 0 ? 0f : mSpinner * 1f / height;
                mHeader.onMoving(dragging, percent, mSpinner, height, height * 2);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderMoving(mHeader, dragging, percent, mSpinner, height, height * 2);
                }
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(offset, 0));
            if (mSpinner <= 0) {
                int height = footerHeight();
                // Only the footer hears its own movement here; SmartRefreshLayout also reports
                // footer movement to the multi-purpose listener through onFooterMoving.
                mFooter.onMoving(dragging, height == 0 ? 0f : -mSpinner * 1f / height, -mSpinner, height, height * 2);
            }
        }
    }

    private void animSpinner(int endSpinner) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.start();
    }

    /**
     * Only the header and footer are told of state changes; SmartRefreshLayout also passes each
     * change to the multi-purpose listener's onStateChanged.
     */
    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ---- refresh and load more ------------------------------------------------------------

    private void startRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return;
        }
        notifyState(RefreshState.PullDownToRefresh);
        notifyState(RefreshState.ReleaseToRefresh);
        int height = headerHeight();
        if (mHeader != null) {
            mHeader.onReleased(this, height, height * 2);
            mHeader.onStartAnimator(this, height, height * 2);
        }
        animSpinner(height);
        notifyState(RefreshState.Refreshing);
        // Only the refresh listener gets onRefresh; SmartRefreshLayout also calls onRefresh on a
        // multi-purpose listener.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return;
        }
        notifyState(RefreshState.PullUpToLoad);
        notifyState(RefreshState.ReleaseToLoad);
        int height = footerHeight();
        if (mFooter != null) {
            mFooter.onReleased(this, height, height * 2);
            mFooter.onStartAnimator(this, height, height * 2);
        }
        animSpinner(-height);
        notifyState(RefreshState.Loading);
        // Only the load-more listener gets onLoadMore; SmartRefreshLayout also calls onLoadMore on
        // a multi-purpose listener.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void closeSpinner() {
        animSpinner(0);
        notifyState(RefreshState.None);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        mHandler.postDelayed(this::startRefresh, Math.max(delayed, 0));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        mHandler.post(this::startLoadMore);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            notifyState(RefreshState.RefreshFinish);
            int closeDelay = mHeader == null ? 0 : mHeader.onFinish(this, success);
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    closeSpinner();
                }
            }, Math.max(closeDelay, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Loading) {
                if (noMoreData) {
                    setNoMoreData(true);
                }
                return;
            }
            notifyState(RefreshState.LoadFinish);
            int closeDelay = mFooter == null ? 0 : mFooter.onFinish(this, success);
            if (noMoreData) {
                setNoMoreData(true);
            }
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.LoadFinish) {
                    closeSpinner();
                }
            }, Math.max(closeDelay, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- settings -------------------------------------------------------------------------

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetExplicitly = true;
        mEnableLoadMore = enabled;
        ensureFooter();
        if (mFooter != null) {
            mFooter.getView().setVisibility(enabled ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * The value is only stored and never read, so the footer is never kept following the content
     * after loading ends, as SmartRefreshLayout does when this is on.
     */
    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    // This layout has no fling past the edges, so there is no bounce to switch; the setting is kept.
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    // Rows added by a load-more appear below the content as it stands; the setting is kept.
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Setting a load-more listener turns loading more on unless the caller chose otherwise.
        if (!mLoadMoreSetExplicitly && listener != null) {
            mEnableLoadMore = true;
            ensureFooter();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    // ---- touch ----------------------------------------------------------------------------

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None && (mContent == null || !mContent.canScrollVertically(-1))
                && (mWatchedList == null || !mWatchedList.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None
                && (mContent == null || !mContent.canScrollVertically(1))
                && (mWatchedList == null || !mWatchedList.canScrollVertically(1));
    }

    /**
     * Pulls come only from touches that this layout intercepts; the layout takes no part in nested
     * scrolling from its content, unlike SmartRefreshLayout, which is a nested-scrolling parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp()) {
                    mDragging = true;
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getY();
                return canPullDown() || canPullUp();
            }
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !onInterceptTouchEvent(ev)) {
                return true;
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The spinner is half the finger's travel and has no upper bound;
                // SmartRefreshLayout instead damps the drag so that the spinner approaches a
                // maximum drag height.
                int spinner = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (spinner > 0 && mEnableRefresh) {
                    notifyState(RefreshState.None == mState || RefreshState.PullDownToRefresh == mState
                            || RefreshState.ReleaseToRefresh == mState
                            ? (spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh) : mState);
                    moveSpinner(spinner, true);
                } else if (spinner < 0 && mEnableLoadMore) {
                    notifyState(RefreshState.None == mState || RefreshState.PullUpToLoad == mState
                            || RefreshState.ReleaseToLoad == mState
                            ? (-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad) : mState);
                    moveSpinner(spinner, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mDragging = false;
                RefreshState state = mState;
                if (state == RefreshState.ReleaseToRefresh || state == RefreshState.PullDownToRefresh) {
                    notifyState(RefreshState.None);
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                        return true;
                    }
                } else if (state == RefreshState.ReleaseToLoad || state == RefreshState.PullUpToLoad) {
                    notifyState(RefreshState.None);
                    if (state == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                        return true;
                    }
                }
                animSpinner(0);
                return true;
            }
            default:
                return true;
        }
    }
}
