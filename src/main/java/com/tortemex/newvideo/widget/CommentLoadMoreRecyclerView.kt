/*
 * Hosts a comment list inside a SmartRefreshLayout that has pull-to-refresh turned off and only
 * offers load-more at the bottom. A load-more gesture asks the list for another level-1 page
 * through loadL1Comment. The list reports each network result back through
 * LoadCommentNetworkStatus. That callback clears the loading flag for level 1 and calls
 * completeRefreshState, which stops the indicators and turns load-more on or off. Callers open a
 * new item's comments with loadComment(baseInfo) and fetch further pages with the parameterless
 * loadComment.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.R
import com.elrerex.subtitle.utils.Log
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommentLoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var commentRecyclerView: CommentRecyclerView

    /**
     * Becomes true only when a new item's comments start loading. It is cleared by a level-1
     * success or failure, and guards the parameterless loadComment.
     */
    private var isLoading: Boolean = false

    init {
        initView()
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.view_comment_listview, this)
        refreshLayout = findViewById(R.id.refreshLayout)
        commentRecyclerView = findViewById(R.id.commentRecyclerView)
        // With refresh off, the only gesture left is load-more at the bottom.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            Log.d("completeRefreshState-->isShouldNotLoadMore loadL1Comment")
            commentRecyclerView.loadL1Comment()
        }
        commentRecyclerView.setNestedScrollingEnabled(false)
        commentRecyclerView.setLoadCommentNetworkStatus(object : CommentRecyclerView.LoadCommentNetworkStatus {
            override fun onSuccess(level: Int) {
                // Only level-1 results clear the flag, but every result, whatever its level, still
                // stops the indicators.
                if (level == 1) {
                    isLoading = false
                }
                completeRefreshState()
            }

            override fun onFailed(level: Int) {
                if (level == 1) {
                    isLoading = false
                }
                completeRefreshState()
            }
        })
    }

    /**
     * Ends both the refresh and the load-more animation, then sets load-more from the list's own
     * end-of-data check.
     */
    private fun completeRefreshState() {
        Log.d("completeRefreshState-->isShouldNotLoadMore ${commentRecyclerView.isShouldNotLoadMore()}")
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // For example, once isShouldNotLoadMore returns true, the load-more gesture is disabled
        // until a later result makes it false again.
        if (commentRecyclerView.isShouldNotLoadMore()) refreshLayout.setEnableLoadMore(false)
        else refreshLayout.setEnableLoadMore(true)
    }

    //this method can be invoked for loading a new article's comments
    fun loadComment(baseInfo: BaseInfo) {
        // Set before the request, so a parameterless loadComment made while this first page is
        // pending is ignored.
        isLoading = true
        commentRecyclerView.setBaseInfo(baseInfo)
        commentRecyclerView.loadL1Comment()
        commentRecyclerView.commentAdapter.setDisplayLocation(1)
    }

    //this method can be invoked for loading the next page of the current comments
    fun loadComment() {
        if (isLoading) return
        commentRecyclerView.loadL1Comment()
    }

    fun setEmptyClickListener(onClickListener: OnClickListener) {
        // The adapter's second callback argument is dropped, and only the clicked view is
        // forwarded.
        commentRecyclerView.commentAdapter.setOnEmptyClick { v, _ ->
            onClickListener.onClick(v)
        }
    }

    fun getCommentRecyclerView() = commentRecyclerView


}
