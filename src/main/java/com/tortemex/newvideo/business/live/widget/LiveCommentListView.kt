/*
 * A bottom-sheet panel that lists an item's comments and shows their total in its title.
 * loadComment rebuilds the content each time, starts the list loading, requests the count and
 * slides the panel in. Hiding slides it out, and setVisibility(GONE) cancels the count request and
 * drops the inflated views. So binding is non-null only between a loadComment and the next GONE.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.elnonor.core.bean.BaseInfo
import com.elnonor.language.getLocalString
import com.elnonor.network.request.CounterObservableSources
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewLiveCommentListBinding
import com.tortemex.newvideo.widget.CommentRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveCommentListView(context: Context, attributeSet: AttributeSet?)
    : FrameLayout(context, attributeSet) {

    private var disposable: Disposable? = null
    private var binding: ViewLiveCommentListBinding? = null

    fun loadComment(baseInfo: BaseInfo) {
        // Clears the old content so repeated loads don't stack layouts.
        removeAllViews()
        binding = ViewLiveCommentListBinding.inflate(LayoutInflater.from(context), this, true)
        binding!!.ivClose.setOnClickListener { hide() }
        // findViewById needs commentRecyclerView to exist inside commentLoadMore, or the call
        // fails on null.
        binding!!.commentLoadMore.findViewById<CommentRecyclerView>(R.id.commentRecyclerView).setLive(true)
        binding!!.commentLoadMore.loadComment(baseInfo)
        requestCommentCount(baseInfo._id)
        show()
    }

    private fun requestCommentCount(id: String) {
        // Cancels any earlier request so an older response can't overwrite the title.
        disposable?.dispose()
        disposable =
                CounterObservableSources
                        .makeCounterBatchObservable(BaseInfo(id, "live"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ counters ->
                            if (counters.isNotEmpty()) {
                                // Only the first counter is used; an empty list leaves the title
                                // unchanged, and errors are only printed.
                                val info = counters[0]
                                // setVisibility(GONE) disposes the request before nulling binding,
                                // so this runs only while content exists.
                                binding!!.tvTitle.text = String.format(getLocalString(R.string.live_comment_all_num), info.comment)
                            }
                        }) { it.printStackTrace() }
    }

    private fun show() {
        // The guard keeps repeated calls from restarting the slide animation.
        if (visibility == VISIBLE) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.design_bottom_sheet_slide_in))
        visibility = VISIBLE
    }

    private fun hide() {
        if (visibility == GONE) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.design_bottom_sheet_slide_out))
        visibility = GONE
    }

    /**
     * Overriding catches GONE from any caller, not only hide(); INVISIBLE keeps the content and
     * request.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == GONE) {
            disposable?.dispose()
            removeAllViews()
            binding = null
        }
    }

    // Keep the parent from intercepting touches while this view is being touched
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(event)
    }
}
