/*
 * A vertical RecyclerView that fetches and shows the comments of one BaseInfo through a
 * CommentAdapter. loadL1Comment pages through top-level comments, and loadL2Comment pages through
 * the replies under one parent. setBaseInfo must be called before loading, because both loaders
 * return at once while baseInfo is null. Every top-level page passes through expandCommentList,
 * which flattens each comment with its first reply and adds load-more, resource-separator and
 * empty-placeholder rows. The result is then added to the adapter on the main thread. Paging state
 * is shared through shouldNotLoadMore, shouldLoading and the page counters held by the adapter,
 * and all requests sit in one CompositeDisposable that is cleared when the view leaves the window.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DateUtils;
import com.tortemex.newvideo.business.comment.adapter.CommentAdapter;
import com.tortemex.newvideo.business.comment.api.CommentApi;
import com.tortemex.newvideo.business.comment.fragment.SharedCommentBottomSheetDialogFragment;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.listener.ClickCallBackListener;
import com.tortemex.newvideo.widget.decoration.CommentDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentRecyclerView extends RecyclerView {

    private CommentAdapter mCommentAdapter;

    private BaseInfo baseInfo;

    /**
     * Outer ScrollView that setTouchResolution forwards move events to until it has scrolled down
     * to this list; while it is null, no forwarding happens.
     */
    private ViewGroup scrollDelegate;

    /**
     * Parent of the pinned reply, fetched on page 1 by loadL1Comment. expandCommentList uses it to
     * drop the duplicate of that parent from later positions, and clearAndLoadCommentL1 resets it.
     */
    private CommentInfo topCommentL1;

    /**
     * Pinned reply given by setTopCommentId. When it is set, page 1 also fetches its parent and
     * shows it first, and loadL2Comment leaves it out of that parent's reply pages.
     */
    private CommentInfo topCommentL2;

    /**
     * Kept only for getBottomExtrasSpace; the value that takes effect is the one pushed into
     * commentDecoration.
     */
    private int bottomExtrasSpace;

    private int comment_style = 0;

    /**
     * With 0, an empty first page shows a placeholder of comment_type 6; any other value uses
     * comment_type 9. With the value 1, that placeholder also switches the adapter to its EMPTY
     * state.
     */
    private int comment_emptyView_style = 0;

    /**
     * Used to show the comment dialogs only when the context is not a FragmentActivity.
     */
    private FragmentManager fragmentManager;

    protected CommentDecoration commentDecoration;

    /**
     * A value above 0 selects the hub endpoints in queryComment, is passed on to the hub
     * newest-comments call, and turns on the resource separator rows in expandCommentList.
     */
    private int useCommentHub;

    /**
     * Set once a top-level page comes back shorter than DataInterface.PAGESIZE; while it is true,
     * loadL1Comment makes no request. It is reset by clearAndLoadCommentL1 and by the adapter's
     * load-by-type callback.
     */
    private boolean shouldNotLoadMore;

    /**
     * Stops setAutoLoadMore from starting a second load while one is pending. loadL1Comment clears
     * it on its no-more return, on success, on error and on dispose.
     */
    private boolean shouldLoading;

    /**
     * Holds every request from both loaders so onDetachedFromWindow can cancel them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private LoadCommentNetworkStatus loadCommentNetworkStatus;

    /**
     * Reports each finished load, with type 1 for a top-level page and type 2 for a reply page.
     */
    public interface LoadCommentNetworkStatus{
        void onSuccess(int type);
        void onFailed(int type);
    }

    /**
     * Passed to both comment dialogs under the key isLive.
     */
    private boolean isLive = false;
    public void setLive(boolean live) {
        isLive = live;
    }

    public CommentRecyclerView(Context context) {
        super(context);
        init(null);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setClickCallBackListener(ClickCallBackListener clickCallBackListener) {
        this.clickCallBackListener = clickCallBackListener;
    }

    private ClickCallBackListener clickCallBackListener;

    /**
     * Builds the adapter and wires its callbacks before attaching it. The layout manager,
     * decoration and adapter are all set here, so callers only need setBaseInfo and a load call.
     */
    private void init(AttributeSet attrs) {

        commentDecoration = new CommentDecoration(getContext());

        mCommentAdapter = new CommentAdapter(getContext());
        mCommentAdapter.setAllowComment(true);
        // Starts in the loading state until the first page replaces it.
        mCommentAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);

        // The load-more row built in expandCommentList stores its parent's id as parent_id, so
        // this fetches the next reply page of that parent.
        mCommentAdapter.setCommentLoadMoreListener((position) -> {
            loadL2Comment(mCommentAdapter.getItems().get(position).getParent_id());
        });

        // Tapping a top-level comment opens the shared dialog with the resource, the tapped
        // comment and the live flag.
        mCommentAdapter.setCommentL1Listener((position, item) -> {

            SharedCommentBottomSheetDialogFragment commentDialogFragment = new SharedCommentBottomSheetDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("comment_info", baseInfo);
            bundle.putParcelable("commentinfo", item);
            bundle.putBoolean("isLive", isLive);
            commentDialogFragment.setArguments(bundle);

            // The activity's own manager is preferred. With neither manager available the dialog
            // is not shown, yet the listener below is still set and clickCallBackListener still
            // fires.
            if (getContext() instanceof FragmentActivity) {
                commentDialogFragment.show(
                        ((FragmentActivity) getContext()).getSupportFragmentManager(), "article_dialog");
            } else if (fragmentManager != null) {
                commentDialogFragment.show(fragmentManager, "article_dialog");
            }
            // A pin or unpin in the dialog changes which comment leads the list, so the whole list
            // is reloaded from page 1.
            commentDialogFragment.setOperateTopListener(new SharedCommentBottomSheetDialogFragment.OperateTopListener() {
                @Override
                public void click(int id) {
                    clearAndLoadCommentL1();
                }
            });
            if(clickCallBackListener!=null)
                clickCallBackListener.onClick(baseInfo);
        });

        // Opens the same dialog for a reply, but without the reload listener.
        mCommentAdapter.setCommentL2Listener((position, item) -> {

            SharedCommentBottomSheetDialogFragment commentDialogFragment = new SharedCommentBottomSheetDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("comment_info", baseInfo);
            bundle.putParcelable("commentinfo", item);
            bundle.putBoolean("isLive", isLive);
            commentDialogFragment.setArguments(bundle);

            if (getContext() instanceof FragmentActivity) {
                commentDialogFragment.show(
                        ((FragmentActivity) getContext()).getSupportFragmentManager(), "article_dialog");
            } else if (fragmentManager != null) {
                commentDialogFragment.show(fragmentManager, "article_dialog");
            }
            if(clickCallBackListener!=null)
                clickCallBackListener.onClick(baseInfo);
        });

        // Switching the sort type in the adapter lets loadL1Comment fetch again, even if the
        // previous type had reached its end.
        mCommentAdapter.setOnLoadCommentByType(position -> shouldNotLoadMore = false);
        // Retrying after a network error restarts from an empty list instead of repeating the
        // failed page.
        mCommentAdapter.setOnNetworkErrorRetryClick((view,  itemCount) -> clearAndLoadCommentL1());

        setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
        addItemDecoration(commentDecoration);
        setAdapter(mCommentAdapter);
    }


    /**
     * Styles 0, 1 and 2 each pick a skin background color. Any other value keeps the current
     * background but is still passed to the adapter.
     */
    public void updateStyle(int commentStyle) {
        if (commentStyle == 0){
            setBackgroundColor(SkinManager.getInstance().getColor(com.tortemex.newvideo.R.color.comment_list_background));
        }else if (commentStyle == 1){
            setBackgroundColor(SkinManager.getInstance().getColor(com.tortemex.newvideo.R.color.awhile_page_comment_list_background));
        }else if (commentStyle == 2){
            setBackgroundColor(SkinManager.getInstance().getColor(com.tortemex.newvideo.R.color.live_business_page_comment_list_background));
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.setCommentStyle(commentStyle);
        }
    }



    /**
     * Shares vertical drags with scrollDelegate. Move events go to the outer ScrollView until its
     * scrollY reaches this view's y; after that the list scrolls itself. For example, with the
     * list at y 600, a drag at scrollY 200 moves the ScrollView and is consumed. At scrollY 650 it
     * returns false, so the RecyclerView scrolls. Every other action returns false.
     */
    public void setTouchResolution() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if(null == scrollDelegate)
                        return false;

                   int scrollY = scrollDelegate.getScrollY();
                    int commentY = (int) getY();
                    AppLogUtils.INSTANCE.d("commentRecyclerView scrollY " + scrollY);
                    AppLogUtils.INSTANCE.d("commentRecyclerView commentY " + commentY);
                    AppLogUtils.INSTANCE.d("commentRecyclerView getY " + motionEvent.getY());
                    if(scrollY >= commentY) {
                        return false;
                    }else {
                        scrollDelegate.onTouchEvent(motionEvent);
                        return true;
                    }
                }
                return false ;
            }
        });
    }

    /**
     * Uses an ItemDecoration as a load trigger and leaves outRect unchanged, so no spacing is
     * added. getItemOffsets runs for each item laid out. When the adapter holds at least PAGESIZE
     * - 1 items and the item is in the last two positions, the next top-level page is requested.
     * For example, with 20 items in a qualifying list, position 18 gives 18 + 2 = 20 >= 20 and
     * starts a load, while position 17 does not.
     */
    public void setAutoLoadMore() {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                Adapter adapter = parent.getAdapter();
                int viewPosition = 0;
                if (adapter != null) {
                    int count = adapter.getItemCount();
                    viewPosition = parent.getChildAdapterPosition(view);
                    if (count >= DataInterface.PAGESIZE - 1) {
                        viewPosition += 2;
                        if(viewPosition >= count && !shouldLoading) {
                            AppLogUtils.INSTANCE.d("autoLoad viewPosition + 2 " + viewPosition);
                            AppLogUtils.INSTANCE.d("autoLoad count " + count);
                            shouldLoading = true;
                            loadL1Comment();
                        }

                    }
                }
            }
        });
    }

    /**
     * Loads the next top-level page for baseInfo and adds it to the adapter. On page 1 it also
     * loads the other sort type first. When a pinned reply is set, it fetches that reply's parent
     * in parallel and puts it at the top.
     */
    public void loadL1Comment() {

        if (null == baseInfo) {
            return;
        }

        // Once the end has been reached, the listener still receives onSuccess(1), but no request
        // is made.
        if (shouldNotLoadMore) {
            shouldLoading = false;
            if (null != loadCommentNetworkStatus)
                loadCommentNetworkStatus.onSuccess(1);
            return;
        }

        // Page number for this resource as tracked by the adapter; the error and dispose paths
        // call minusCommentPage with the same id.
        int currentPage = mCommentAdapter.getCommentPage(baseInfo.get_id());

        Observable<CommentInfo> topCommentObservable = null;
        // Only page 1 carries the pinned comment, and getSingleComment is asked for the pinned
        // reply's parent.
        if(null != topCommentL2 && currentPage == 1) {
            topCommentObservable = CommentApi.getInstance().getSingleComment(topCommentL2.getParent_id())
                    .subscribeOn(Schedulers.io());
        }

        BaseInfo temp = new BaseInfo("id", "type");
        AppLogUtils.INSTANCE.d("comment use hub " + useCommentHub);
        // Main request for the adapter's current type: 1 for hot comments and anything else for
        // newest, as mapped in queryComment.
        Observable<List<CommentInfo>> commentObservable = queryComment(currentPage, mCommentAdapter.getCommentType());
        // Page 1 fills both sort tabs. The other type is requested first, expanded, and stored
        // with addAllNewest or addAllHot; only then is the main request subscribed through
        // flatMap. A failure of that first request fails the whole load.
        if (currentPage == 1) {
            commentObservable = commentObservable.compose(upstream -> {
                // Type 2 asks for hot (1); any other current type asks for newest (2).
                int needQueryType = (mCommentAdapter.getCommentType() == 2) ? 1 : 2;
                return expandCommentList(currentPage, queryComment(currentPage, needQueryType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap((Function<List<CommentInfo>, ObservableSource<List<CommentInfo>>>) list -> {
                                if (list != null && list.size() > 0) {
                                    if (needQueryType == 2) {
                                        mCommentAdapter.addAllNewest(list, false);
                                    } else {
                                        mCommentAdapter.addAllHot(list, false);
                                    }
                                }
                                return upstream;
                            });
                });
        }

        Observable<CommentInfo> finalTopCommentObservable = topCommentObservable;
        // The zip waits for both the pinned reply's parent and the main page, records the parent
        // as topCommentL1 and puts it at index 0. expandCommentList then removes the parent's
        // later duplicate and flattens the replies.
        Observable<List<CommentInfo>> excuting = expandCommentList(currentPage,
                null != topCommentObservable ? Observable.zip(finalTopCommentObservable, commentObservable, (topCommentL1, list) -> {
                    this.topCommentL1 = topCommentL1;

                    // When the parent's first child is not the pinned reply, that child is removed
                    // and the pinned reply is appended. For example, a child list [X] with pinned
                    // reply Y becomes [Y], which expandCommentList then shows under the parent.
                    if(null != topCommentL1.getChild() && topCommentL1.getChild().size() > 0) {
                        if(!topCommentL1.getChild().get(0).get_id().equals(topCommentL2.get_id())) {
                            topCommentL1.getChild().remove(0);
                            topCommentL1.getChild().add(topCommentL2);
                        }
                    }
    
                    list.add(0, topCommentL1);
                    return list;
                }) : commentObservable);

        // The doOnDispose step runs when a still-pending request is cancelled by clearing the
        // composite. It calls minusCommentPage and clears shouldLoading, just as the error path
        // does.
        disposable.add(excuting.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    mCommentAdapter.minusCommentPage(baseInfo.get_id());
                    shouldLoading = false;
                })
                .subscribe(list -> {
                    // The first page replaces whatever the adapter held.
                    if (currentPage == 1) {
                        mCommentAdapter.clear();
                    }
                    
                    // Only types 1 and 2 are added; for another type the page is fetched but
                    // nothing is shown.
                    if (mCommentAdapter.getCommentType() == 1) {
                        mCommentAdapter.addAllHot(list, false);
    
                        mCommentAdapter.addAll(list);
                    } else if (mCommentAdapter.getCommentType() == 2) {
                        mCommentAdapter.addAllNewest(list, false);
    
                        mCommentAdapter.addAll(list);
                    }
                    // The size is that of the expanded list, so replies, load-more rows and
                    // separators count toward PAGESIZE. A page whose expanded size is at least
                    // PAGESIZE keeps paging open.
                    if (list.isEmpty() || list.size() < DataInterface.PAGESIZE) {
                        this.shouldNotLoadMore = true;
                    }

                    // When comment_emptyView_style is 1, a lone type 9 placeholder from an empty
                    // first page turns the adapter into its EMPTY state.
                    if(list.size() == 1 && list.get(0).getComment_type() == 9 && comment_emptyView_style == 1) {
                        mCommentAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    }
                    
                    // The no-more footer is shown once the end is reached, unless the page starts
                    // with the empty placeholder.
                    if (shouldNotLoadMore && (list.isEmpty() || !(list.get(0).get_id().equals("#COMMENT_EMPTY_ID#")))) {
                        mCommentAdapter.setNoMoreState();
                    }

                    shouldLoading = false;

                    if (null != loadCommentNetworkStatus)
                        loadCommentNetworkStatus.onSuccess(1);
                }, e -> {
                    // On failure the listener gets onFailed(1) and minusCommentPage is called for
                    // the resource. The adapter then shows its NETWORK_ERROR state, and
                    // shouldLoading is cleared so a later load can start.
                    e.printStackTrace();
                    if (null != loadCommentNetworkStatus)
                        loadCommentNetworkStatus.onFailed(1);
                    mCommentAdapter.minusCommentPage(baseInfo.get_id());
                    mCommentAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                    shouldLoading = false;
                }));
    }

    /**
     * 分发请求，query评论列表
     * @param pageIndex 页码
     * @param queryType 查询类型
     */
    private Observable<List<CommentInfo>> queryComment(int pageIndex, int queryType) {
        // Hot comments are limited to the last seven days: 3600 * 1000 * 24 * 7 = 604,800,000 ms
        // before now, which still fits in an int. Both bounds are formatted by
        // DateUtils.getFMTime, with dots turned into dashes.
        long currentTime = System.currentTimeMillis();
        String endTime = DateUtils.getFMTime(currentTime).replace(".","-");
        String startTime = DateUtils.getFMTime(currentTime - 3600 * 1000 * 24 * 7).replace(".","-");

        Observable<List<CommentInfo>> commentObservable = null;
        // Hub endpoints take the resource id and, for newest, useCommentHub itself; the other
        // endpoints also take resource_type. Only the hot requests use the date window.
        if(useCommentHub > 0) {
            if(queryType == 1) {
                commentObservable = CommentApi.getInstance().getProgramOrSubscriptionHubHotComments(baseInfo.get_id(),
                        startTime, endTime, pageIndex, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io());
            } else {
                commentObservable = CommentApi.getInstance().getProgramOrSubscriptionHubNewestComments(baseInfo.get_id(), useCommentHub, pageIndex, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io());
            }
        } else {
            if(queryType == 1) {
                commentObservable = CommentApi.getInstance().getResourceHotComments(baseInfo.get_id(), baseInfo.resource_type,
                        startTime, endTime, pageIndex, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io());
            } else {
                // loadL2Comment uses the same getComment call, passing a parent id where this call
                // passes an empty one.
                commentObservable = CommentApi.getInstance().getComment(baseInfo.resource_type,
                        baseInfo.get_id(), "", pageIndex, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io());
            }
        }

        if(pageIndex == 1) {
            commentObservable = commentObservable.map((Function<List<CommentInfo>, List<CommentInfo>>) commentInfoList -> {
                CommentInfo switchInfo = new CommentInfo();
                switchInfo.set_id("#COMMENT_SWITCH_ID#");
                switchInfo.setParent_id("#COMMENT_SWITCH_ID#");
                switchInfo.setComment_type(8);

                return commentInfoList;
            });
        }
        return commentObservable;
    }

    /**
     * Turns a raw page into adapter rows through four ordered maps. They drop the duplicate pinned
     * parent, flatten replies, insert resource separators in hub mode, and add an empty
     * placeholder on page 1. The flatten step must come before the separator step, because the
     * separator step reads the parent_id and comment_type of the rows flattening creates.
     */
    private Observable<List<CommentInfo>> expandCommentList(int pageIndex, Observable<List<CommentInfo>> observable) {
        return observable
                .map(list -> {
                    //删除与置顶相同的评论列表
                    if (topCommentL1 == null) {
                        return list;
                    }

                    // Starts at 1 so the pinned parent placed at index 0 by the zip is kept; only
                    // the first later match is removed.
                    for (int i = 1; i < list.size(); i++) {
                        if (list.get(i).get_id().equals(topCommentL1.get_id())) {
                            list.remove(i);
                            break;
                        }
                    }
                    return list;
                })
                .map(list -> {
                    //取回评论列表时组装楼中楼
                    List<CommentInfo> result = new ArrayList<>();
                    // Each top-level comment is followed by its first reply, which takes the
                    // parent's cover. When child_count is above 1, a load-more row (comment_type
                    // 3) whose parent_id is the parent's id follows as well. For example, a
                    // comment A with child_count 3 becomes [A, first reply of A, load-more for A].
                    for (int i = 0; i < list.size(); i++) {
                        CommentInfo l1Info = list.get(i);
                        result.add(l1Info);
                        if (null != l1Info.getChild() && l1Info.getChild().size() > 0 && !TextUtils.isEmpty(l1Info.getChild().get(0).get_id())) {
                            CommentInfo l2Info = l1Info.getChild().get(0);
                            l2Info.setResource_cover(l1Info.getResource_cover());
                            result.add(l2Info);
                            if (l1Info.getChild_count() > 1) {
                                //载入更多
                                CommentInfo loadMoreInfo = new CommentInfo();
                                loadMoreInfo.set_id("#COMMENT_LOAD_MORE_ID#");
                                loadMoreInfo.setParent_id(l1Info.get_id());
                                loadMoreInfo.setComment_type(3);
                                loadMoreInfo.setResource_id(l1Info.getResource_id());
                                loadMoreInfo.setResource_type(l1Info.getResource_type());
                                loadMoreInfo.setResource_title(l1Info.getResource_title());
                                loadMoreInfo.setResource_cover(l1Info.getResource_cover());
                                loadMoreInfo.setChild_count(l1Info.getChild_count());
                                result.add(loadMoreInfo);
                            }
                        }
                    }
                    return result;
                })
                .map(list -> {
                    //组装资源类型分隔项
                    if(useCommentHub > 0) {
                        List<CommentInfo> result = new ArrayList<>();
                        for(int i = 0; i < list.size(); i ++) {
                            CommentInfo commentInfo = list.get(i);
                            result.add(commentInfo);
                            // Only whether insertIndex is above 0 matters; the separator is
                            // appended directly after the current row.
                            int insertIndex = -1;

                            // A top-level comment with no replies ends its own block.
                            if(commentInfo.getChild_count() == 0
                                    && TextUtils.isEmpty(commentInfo.getParent_id())
                                    && !"subscription".equals(commentInfo.getResource_type())
                                    && !"program".equals(commentInfo.getResource_type())) {
                                insertIndex = i + 1;
                            }

                            // A reply followed by a top-level comment ends a block; for example,
                            // in [A, reply of A, B] the separator goes after the reply. A reply in
                            // the last row gets none from this check.
                            if(i < list.size() -1) {
                                CommentInfo nextCommentInfo = list.get(i + 1);
                                if(!"#COMMENT_SWITCH_ID#".equals(commentInfo.get_id())
                                        && !TextUtils.isEmpty(commentInfo.getParent_id())
                                        && TextUtils.isEmpty(nextCommentInfo.getParent_id())
                                        && !commentInfo.getParent_id().equals(nextCommentInfo.getParent_id())
                                        && !"subscription".equals(commentInfo.getResource_type())
                                        && !"program".equals(commentInfo.getResource_type())){
                                        insertIndex = i + 2;
                                }
                            }

                            // A load-more row (type 3) or a type 4 row ends its block, so [A,
                            // reply, load-more] gets the separator after the load-more.
                            if((commentInfo.getComment_type() == 3
                                    || commentInfo.getComment_type() == 4)
                                    && !("subscription".equals(commentInfo.getResource_type()))
                                    && !("program".equals(commentInfo.getResource_type()))){
                                insertIndex = i + 1;
                            }

                            if(insertIndex > 0) {
                                CommentInfo typeInfo = new CommentInfo();
                                typeInfo.setComment_type(7);
                                typeInfo.setResource_id(commentInfo.getResource_id());
                                typeInfo.setResource_type(commentInfo.getResource_type());
                                typeInfo.setResource_title(commentInfo.getResource_title());
                                typeInfo.setResource_cover(commentInfo.getResource_cover());
                                typeInfo.setParent_id("");
                                typeInfo.set_id("#COMMENT_RESOURCE_ID#");
                                result.add(typeInfo);
                            }
                        }
                        return result;
                    } else {
                        return list;
                    }
                })
                .map(list -> {
                    // Only page 1 gets a placeholder. An empty page gets comment_type 6 when
                    // comment_emptyView_style is 0 and 9 otherwise; a page holding just a switch
                    // row gets a type 6 placeholder after it.
                    if (list.size() == 0 && pageIndex == 1) {
                        //如果AllComment为空的话，添加一个空的虚拟列表项
                        if (comment_emptyView_style == 0){
                            CommentInfo emptyInfo = new CommentInfo();
                            emptyInfo.set_id("#COMMENT_EMPTY_ID#");
                            emptyInfo.setComment_type(6);
                            list.add(emptyInfo);
                        }else{
                            CommentInfo emptyInfo = new CommentInfo();
                            emptyInfo.set_id("#COMMENT_EMPTY_ID#");
                            emptyInfo.setComment_type(9);
                            list.add(emptyInfo);
                        }
                    }else if(list.size() == 1 && pageIndex == 1){
                        if("#COMMENT_SWITCH_ID#".equals(list.get(0).get_id())){
                            CommentInfo emptyInfo = new CommentInfo();
                            emptyInfo.set_id("#COMMENT_EMPTY_ID#");
                            emptyInfo.setComment_type(6);
                            list.add(emptyInfo);
                        }
                    }
                    return list;
                });
    }

    /**
     * Restarts the top-level list from page 1. The end flag and both pinned comments are reset,
     * the adapter is emptied, and its page counter for the resource is set to 0 before loading.
     * baseInfo must be non-null here.
     */
    public void clearAndLoadCommentL1() {
        this.shouldNotLoadMore = false;
        topCommentL1 = null;
        topCommentL2 = null;
        mCommentAdapter.clear();
        mCommentAdapter.setCommentPage(baseInfo.get_id(), 0);
        loadL1Comment();
    }

    /**
     * Loads the next reply page of one top-level comment, using the adapter's page counter for
     * parent_id, and adds the replies under that parent.
     */
    public void loadL2Comment(final String parent_id) {
        if (null == baseInfo) {
            return;
        }

        int page = mCommentAdapter.getCommentPage(parent_id);
        disposable.add(CommentApi.getInstance().getComment(baseInfo.resource_type, baseInfo.get_id(), parent_id, page, DataInterface.PAGESIZE)
                .map(new Function<List<CommentInfo>, List<CommentInfo>>() {
                    @Override
                    public List<CommentInfo> apply(List<CommentInfo> list) throws Exception {
                        //删除与置顶相同的评论列表
                        if (null != topCommentL2 && topCommentL2.getParent_id().equals(parent_id)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).get_id().equals(topCommentL2.get_id())) {
                                    list.remove(i);
                                    break;
                                }
                            }
                        } else if (page == 1 && list.size() > 0) {
                            list.remove(0);
                        }

                        for (int i = 0; i < list.size(); i++) {
                            CommentInfo commentInfo = list.get(i);
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentInfos -> {
                    if (commentInfos.size() > 0) {
                        mCommentAdapter.addL2Comment(parent_id, commentInfos);
                    }

                    // Once the replies held by the adapter reach the parent's child_count,
                    // loadMore2Collapse is called for that parent.
                    int parentPosition = mCommentAdapter.findIndexById(parent_id);
                    CommentInfo parent = mCommentAdapter.getItems().get(parentPosition);
                    if (mCommentAdapter.getChildCount(parent_id) == parent.getChild_count()) {
                        mCommentAdapter.loadMore2Collapse(parent_id);
                    }

                    if (null != loadCommentNetworkStatus)
                        loadCommentNetworkStatus.onSuccess(2);
                }, e -> {
                    // On failure minusCommentPage is called for this parent and the listener gets
                    // onFailed(2); the shown rows are left unchanged.
                    e.printStackTrace();
                    if (null != loadCommentNetworkStatus)
                        loadCommentNetworkStatus.onFailed(2);
                    mCommentAdapter.minusCommentPage(parent_id);
                }));
    }

    /**
     * comment_enabled 0 forbids commenting and 1 allows it. Other values and a null baseInfo keep
     * the previous setting, and the adapter receives baseInfo in every case.
     */
    public void setBaseInfo(final BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
        if (null != baseInfo && baseInfo.comment_enabled == 0) {
            mCommentAdapter.setAllowComment(false);
        } else if (null != baseInfo && baseInfo.comment_enabled == 1) {
            mCommentAdapter.setAllowComment(true);
        }
        mCommentAdapter.setBaseInfo(baseInfo);
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setLoadCommentNetworkStatus(LoadCommentNetworkStatus loadCommentNetworkStatus) {
        this.loadCommentNetworkStatus = loadCommentNetworkStatus;
    }

    /**
     * clear, unlike dispose, cancels pending requests but leaves the composite usable for loads
     * after the view is attached again. Cancelled top-level loads run their doOnDispose step.
     */
    @Override
    protected void onDetachedFromWindow() {
        disposable.clear();
        super.onDetachedFromWindow();
    }

    public void setScrollDelegate(final ScrollView scrollDelegate) {
        this.scrollDelegate = scrollDelegate;
    }


    /**
     * Forwards the space to commentDecoration, which init created, so this can be called at any
     * time after construction.
     */
    public void setBottomExtrasSpace(int bottomExtrasSpace) {
        this.bottomExtrasSpace = bottomExtrasSpace;
        this.commentDecoration.setBottomExtrasSpace(bottomExtrasSpace);
    }

    public int getBottomExtrasSpace() {
        return bottomExtrasSpace;
    }

    /**
     * Also applies the style at once through updateStyle.
     */
    public void setCommentStyle(int comment_style) {
        this.comment_style = comment_style;
        updateStyle(comment_style);
    }
    public int getCommentStyle() {
        return comment_style;
    }
    /**
     * Read when a first page is expanded and added, so it must be set before loading to affect the
     * placeholder.
     */
    public void setCommentEmptyStyle(int comment_emptyView_style) {
        this.comment_emptyView_style = comment_emptyView_style;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns the raw useCommentHub value; a value above 0 means hub endpoints are used.
     */
    public int isUseHub() {
        return useCommentHub;
    }

    public void setUseCommentHub(int useCommentHub) {
        this.useCommentHub = useCommentHub;
    }

    public CommentAdapter getCommentAdapter() {
        return mCommentAdapter;
    }

    public boolean isShouldNotLoadMore() {
        return shouldNotLoadMore;
    }

    /**
     * Stores the pinned reply as topCommentL2, and it takes effect on the next page 1 load.
     * clearAndLoadCommentL1 resets it to null, so it has to be set again after such a reload.
     */
    public void setTopCommentId(CommentInfo topCommentId) {
        this.topCommentL2 = topCommentId;
    }
}
