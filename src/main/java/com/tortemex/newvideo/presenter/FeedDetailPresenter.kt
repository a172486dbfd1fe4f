/*
 * Loads one feed item for the detail screen and reports to the view whether the signed-in user
 * created it. The item comes either as an object handed over through IntentUtils under the "uuid"
 * extra, or by a provider request using an ID from the "AROUTE_ID" extra or a deep-link URI. The
 * resolved id and isMe are shared state: getDetail or the request callback sets them, and
 * topRightActionClick and deleteFeed read them later. Every request goes into compositeDisposable,
 * which destroy disposes.
 */
package com.tortemex.newvideo.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.contract.FeedDetailActivityContract
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.provider.FeedProvider
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.core.utils.AlertUtils
import com.tortemex.video.core.utils.URLDecoderUtils
import io.reactivex.disposables.CompositeDisposable

class FeedDetailPresenter(val view: FeedDetailActivityContract.IView) : FeedDetailActivityContract.IPresenter {
    private val provider = FeedProvider()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only once a feed is known, so deleteFeed must not run before that or reading it throws.
     */
    private lateinit var id: String
    /**
     * Chooses the top-right action; stays false until a feed is shown.
     */
    private var isMe = false
    private var myActionTitle = arrayOf("刪除")
    private var otherActionTitleList = arrayOf("分享")


    override fun getDetail(intent: Intent) {
        intent.getStringExtra("uuid")
                .takeIf {
                    it.hasValue()
                }
                ?.let {
                    val intentValue = IntentUtils.getIntentValue(it)
                    (intentValue["feedInfo"] as FeedInfo)
                            .apply {
                                id = _id
                                isMe = User.id == creator._id
                                view.displayDetail(this, isMe)
                            }
                    // Clears the map returned for this uuid once the feed has been taken from it.
                    intentValue.clear()
                }
                ?: run {
                    // This local shadows the field, which is set only after the fetch succeeds.
                    var id = intent.getStringExtra("AROUTE_ID")
                    if (id.isNullOrEmpty()) {
                        intent.data?.let {
                            // For example, a URI ending in "dynamic?resource_id=42" yields 42; an
                            // empty or missing resource_id falls back to the "id" parameter.
                            if ("dynamic" == it.lastPathSegment) {
                                id = it.getQueryParameter("resource_id")
                                id = id.takeUnless { value ->
                                    value.isNullOrEmpty()
                                } ?: it.getQueryParameter("id")
                            }
                        }
                    }
                    if (id.hasValue()) {
                        val feedId = URLDecoderUtils.decodeInUTF8(id)!!
                        requestFeedDetail(feedId)
                    }
                }
    }

    override fun getDisposable(): CompositeDisposable = compositeDisposable

    override fun topRightActionClick(context: Context, clickView: View) {
        // The creator gets a delete option; anyone else triggers the view's share control.
        when (isMe) {
            true -> view.showActionDialog(myActionTitle, object : ActionListSheetDialog.OnItemClickListener {
                override fun itemClick(position: Int) {
                    // Deletion runs only from the confirm button of this dialog.
                    AlertUtils.getInstance().showTwoBtnDialog(context, "確定刪除該動態麼?", "取消", null, "確定", View.OnClickListener { deleteFeed() })
                }
            })
            else -> view.getShareView().performClick()
        }
    }

    override fun onTopicClick(activity: Activity, topicId: String) {
        IntentUtils.startTopicCenterActivity(activity, topicId)
    }

    private fun requestFeedDetail(feedId: String) {
        compositeDisposable.add(provider.getFeedDetail(feedId, object : BaseProvider.RequestListener<FeedInfo> {
            override fun onSuccess(data: FeedInfo) {
                id = data._id
                isMe = data.creator._id == User.id
                view.displayDetail(data, isMe)
            }
            // Failures are ignored, so the view keeps its current state.
            override fun onFail(errorCode: Int, errorMsg: String) {}
        }))
    }

    private fun deleteFeed() {
        compositeDisposable.add(provider.deleteFeed(id, object : BaseProvider.RequestListener<Boolean> {
            override fun onSuccess(data: Boolean) = view.deleteSuccess()
            override fun onFail(errorCode: Int, errorMsg: String) = view.deleteFail()
        }))
    }

    /**
     * After dispose, RxJava disposes any later-added request at once.
     */
    override fun destroy() = compositeDisposable.dispose()
}
