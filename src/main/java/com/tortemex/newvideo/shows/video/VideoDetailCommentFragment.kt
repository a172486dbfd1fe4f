/*
 * Shows the comment list for one video and opens a dialog for writing a comment. onCreate reads
 * the video's BaseInfo and an optional comment to pin at the top from the arguments. onViewCreated
 * finds the CommentRecyclerView, loads the first level of comments, and wires the write bar and
 * the load-failure handler. updateData lets the host swap in another video and comment, which
 * reloads the same list. Writing a comment requires a login token and a video whose
 * comment_enabled is 1, and the dialog receives the same argument keys this fragment reads.
 */
package com.tortemex.newvideo.shows.video

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.comment.CommentInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.umeng.OperateStatisticsEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.CommentRecyclerView
import com.tortemex.newvideo.widget.EditCommentDialog
import com.tortemex.video.core.utils.ToastUtils

class VideoDetailCommentFragment : Fragment() {
    /**
     * This stays null until initViews runs. The !! uses in initListener, initData and updateData
     * depend on it, so updateData must not be called before onViewCreated.
     */
    var mCommentRecyclerView: CommentRecyclerView? = null

    private var mBaseInfo: BaseInfo? = null

    private var mCommentInfo: CommentInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // "comment_info" holds the video's BaseInfo, while "commentinfo" holds the comment,
            // and the two keys differ only by the underscore.
            mBaseInfo = it.getParcelable("comment_info")
            mCommentInfo = it.getParcelable("commentinfo")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with attachToRoot set to false because the fragment manager adds
        // the returned view to container itself.
        return LayoutInflater.from(context).inflate(layoutResource, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private val layoutResource: Int
        get() = R.layout.fragment_video_detail_comment

    private fun initViews(view: View) {
        mCommentRecyclerView = view.findViewById(R.id.comment_recyclerView)
        initData()
        initListener(view)
    }

    private fun initListener(view: View) {
        view.findViewById<LinearLayout>(R.id.ll_comment_write_status).setOnClickListener {
            onOpenComment()
        }

        mCommentRecyclerView!!.apply {
            setLoadCommentNetworkStatus(object : CommentRecyclerView.LoadCommentNetworkStatus {
                // A failure at any comment level switches the whole adapter to the network-error
                // state, and success changes nothing here.
                override fun onFailed(commentLevel: Int) {
                    mCommentRecyclerView!!.commentAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR)
                }

                override fun onSuccess(commentLevel: Int) {

                }
            })
            commentAdapter.displayLocation = 2
        }
    }

    fun showCommentDialog(hint: String?, parent_id: String?, comment_type: String?, commentInfo: CommentInfo?) {
        // Without a token the user is sent to login and no dialog opens, so the tap has to be
        // repeated after logging in.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            IntentUtils.startLoginActivity(context)
            return
        }
        context?.let {
            // The dialog needs a FragmentActivity's supportFragmentManager, so nothing happens
            // when the context is null or is not a FragmentActivity.
            if (it is FragmentActivity) {
                // The statistics event is recorded once each time the dialog is opened, before it
                // is shown.
                OperateStatisticsEvent(mBaseInfo, "comment_click").statisticsEvent(it)
                val dialog = EditCommentDialog().apply {
                    arguments = Bundle().apply {
                        // The dialog gets the same keys this fragment reads, plus the type, the
                        // parent id and the hint text.
                        putParcelable("comment_info", mBaseInfo)
                        putParcelable("commentinfo", commentInfo)
                        putString("comment_type", comment_type)
                        putString("comment_parent_id", parent_id)
                        putString("comment_hint_text", hint)
                    }
                }
                dialog.show(it.supportFragmentManager, "video_comment_dialog")
            }
        }
    }


    private fun onOpenComment() {
        // A null mBaseInfo, or a comment_enabled of 0, shows the comment-forbidden tip and stops.
        if (mBaseInfo == null || mBaseInfo!!.comment_enabled != 1) {
            ToastUtils.getInstance().showShortToast(activity!!.getString(R.string.comment_forbidden_tip))
            return
        }
        // A top-level comment has an empty parent id, the type one_comment and no replied-to
        // comment.
        showCommentDialog(context!!.resources.getString(R.string.send_my_comment), "", "one_comment", null)
    }

    private fun initData() {
        // baseInfo is set before loading so that the load uses the current video.
        mCommentRecyclerView!!.baseInfo = mBaseInfo
        // A null comment skips setTopCommentId, so any pin set earlier is not cleared here.
        mCommentInfo?.let {
            mCommentRecyclerView!!.setTopCommentId(it)
        }
        // The first level is cleared and reloaded, so a repeated call through updateData replaces
        // the list rather than appending to it.
        mCommentRecyclerView!!.clearAndLoadCommentL1()
        mCommentRecyclerView!!.setAutoLoadMore()
    }

    fun updateData(mBaseInfo: BaseInfo, commentInfo: CommentInfo?) {
        // The parameter shadows the field, so this. is needed to store it.
        this.mBaseInfo = mBaseInfo
        mCommentInfo = commentInfo
        initData()
    }
}
