/*
 * Shows a video's comment list and lets the user open a comment editor for it. The BaseInfo and
 * optional CommentInfo come from the arguments in onCreate, or later from updateData. initData
 * pushes them into the CommentRecyclerView, which then reloads the first-level comments. A tap on
 * the write bar goes through onOpenComment, which checks whether commenting is enabled. It then
 * reaches showCommentDialog, which sends logged-out users to login and otherwise opens
 * EditCommentDialog with the same argument keys.
 */
package com.tortemex.newvideo.business.video.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.comment.CommentInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.CommentRecyclerView

class VideoDetailCommentFragment: Fragment() {
    /**
     * Read from the "comment_info" argument, and passed on to EditCommentDialog under that same
     * key.
     */
    private var mBaseInfo: BaseInfo? = null
    /**
     * Read from "commentinfo". When it is set, initData gives it to the list as the top comment.
     */
    private var mCommentInfo: CommentInfo? = null

    var mCommentRecyclerView: CommentRecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mBaseInfo = it.getParcelable("comment_info")
            mCommentInfo = it.getParcelable("commentinfo")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses an inflater built from the fragment's context instead of the one passed in, and
        // does not attach to container.
        return LayoutInflater.from(context)?.inflate(getLayoutResource(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * The list view must be looked up first, because initData and initListener both dereference it
     * with !!.
     */
    private fun initViews(view: View) {
        mCommentRecyclerView = view.findViewById(R.id.comment_recyclerView)
        initData()
        initListener(view)
    }

    private fun initListener(view: View) {
        view.findViewById<LinearLayout>(R.id.ll_comment_write_status).setOnClickListener {
            onOpenComment()
        }
        mCommentRecyclerView!!.setLoadCommentNetworkStatus(object: CommentRecyclerView.LoadCommentNetworkStatus {
            override fun onSuccess(level: Int) {}

            // Any failed load switches the adapter to its network-error state; a successful load
            // changes nothing here.
            override fun onFailed(level: Int) {
                mCommentRecyclerView!!.commentAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR)
            }
        })

        mCommentRecyclerView!!.commentAdapter.setDisplayLocation(2)
    }

    /**
     * An empty token opens login instead. With a token, the dialog shows only when the context is
     * a FragmentActivity; otherwise nothing happens.
     */
    fun showCommentDialog(hint: String?, parent_id: String?, comment_type: String?, commentInfo: CommentInfo?) {
        if (TextUtils.isEmpty(User.getIfengToken()))  {
            IntentUtils.startLoginActivity(context)
        } else {
            if (context is FragmentActivity) {
                val editCommentDialog = EditCommentDialog()
                val bundle = Bundle()
                bundle.putParcelable("comment_info", mBaseInfo)
                bundle.putParcelable("commentinfo", commentInfo)
                bundle.putString("comment_type", comment_type)
                bundle.putString("comment_parent_id", parent_id)
                bundle.putString("comment_hint_text", hint)
                editCommentDialog.arguments = bundle
                editCommentDialog.show((context as FragmentActivity).supportFragmentManager, "video_comment_dialog")
            }
        }
    }

    /**
     * Only comment_enabled == 1 opens a top-level comment with an empty parent id. A null BaseInfo
     * or any other value shows the forbidden toast.
     */
    private fun onOpenComment() {
        mBaseInfo?.let {
            if (it.comment_enabled == 1) {
                showCommentDialog(getLocalString(R.string.comment_comment_reply_hint), "", "one_comment", null)
                return
            }
        }
        ToastUtils.getInstance().showShortToast(activity!!.getString(R.string.comment_comment_forbidden_tip))
    }

    private fun initData() {
        mCommentRecyclerView!!.setBaseInfo(mBaseInfo)
        mCommentInfo?.let {
            mCommentRecyclerView!!.setTopCommentId(it)
        }
        // Clears and reloads the first-level comments, so each initData call restarts the list.
        mCommentRecyclerView!!.clearAndLoadCommentL1()
        mCommentRecyclerView!!.setAutoLoadMore()
    }

    /**
     * Must run after onViewCreated, because initData uses the list view with !!.
     */
    fun updateData(mBaseInfo: BaseInfo, commentInfo: CommentInfo?) {
        this.mBaseInfo = mBaseInfo
        this.mCommentInfo = commentInfo
        initData()
    }

    private fun getLayoutResource(): Int = R.layout.fragment_video_detail_comment
}
