/*
 * Drives the feed detail screen. getDetail resolves the feed either from an in-memory handoff
 * keyed by a uuid extra or from an id taken from extras or a deep link, which is then fetched over
 * the network. The stored id and isMe decide the top-right action: the creator gets a delete sheet
 * behind a confirmation dialog, and anyone else triggers the share view. Every request is added to
 * compositeDisposable, which destroy disposes.
 */
package com.tortemex.newvideo.business.feed.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.User
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.URLDecoderUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.feed.contract.FeedDetailActivityContract
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.business.feed.provider.FeedProvider
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.disposables.CompositeDisposable

class FeedDetailPresenter(val view: FeedDetailActivityContract.IView) : FeedDetailActivityContract.IPresenter {

    /**
     * Holds the id of the feed on screen; getDetail sets it and deleteFeed reads it.
     */
    private var id: String? = ""

    /**
     * Stays false until a feed loads, so before that the top-right action shares.
     */
    private var isMe = false

    private val provider = FeedProvider()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Has a single entry, so the sheet can only report position 0.
     */
    private var myActionTitle: Array<String> = arrayOf(getLocalString(R.string.personal_writeFeeds_delete))

    override fun getDetail(intent: Intent) {
        val uuid = intent.getStringExtra("uuid")
        if (uuid.hasValue()) {
            // If the handoff map is gone, the page closes; otherwise the feed is shown and the map
            // is cleared so it is not kept around.
            val data = IntentUtils.getIntentValue(uuid)
            if (data == null) {
                view.finishPage()
                return
            } else {
                val feedInfo = data["feedInfo"] as FeedInfo
                id = feedInfo._id
                isMe = User.getId() == feedInfo.creator._id
                view.displayDetail(feedInfo, isMe)
                data.clear()
            }
        } else {
            // The id is looked up in this order: the resource_id extra, then the _id extra, then a
            // URI whose last segment is "dynamic", reading resource_id and then id, e.g.
            // ".../dynamic?id=abc" gives "abc".
            if (intent.hasExtra("resource_id")) {
                id = intent.getStringExtra("resource_id")
            } else if (intent.hasExtra("_id")) {
                id = intent.getStringExtra("_id")
            } else {
                val data = intent.data
                if (data != null && "dynamic" == data.lastPathSegment) {
                    id = data.getQueryParameter("resource_id")
                    if (id.isNullOrEmpty()) {
                        id = data.getQueryParameter("id")
                    }
                }
            }
            // When no id is found, nothing is requested and the screen stays empty.
            if (id.hasValue()) {
                // Percent-encoding is decoded before the request, e.g. "a%20b" becomes "a b".
                id = URLDecoderUtils.decodeInUTF8(id)
                requestFeedDetail(id!!)
            }
        }
    }

    override fun getDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    override fun topRightActionClick(context: Context, clickView: View) {
        if (isMe) {
            view.showActionDialog(myActionTitle, object : ActionListSheetDialog.OnItemClickListener {
                override fun itemClick(position: Int) {
                    // position is ignored because there is only one entry; the confirmation needs
                    // a FragmentActivity to host it, and without one the tap does nothing.
                    if (context is FragmentActivity) {
                        ConfirmBottomDialog.Builder()
                                .setContent(getLocalString(R.string.alert_person_deleteFeedsTitle))
                                .setNegativeText(getLocalString(R.string.alert_person_deleteCancel))
                                .setPositiveText(getLocalString(R.string.alert_person_deleteConfirm))
                                .setPositiveListener {
                                    deleteFeed()
                                }
                                .create().show(context.supportFragmentManager, "DeleteConfirmDialog")
                    }
                }
            })
        } else {
            view.getShareView().performClick()
        }
    }

    override fun onTopicClick(activity: Activity, topicId: String) {
        IntentUtils.startTopicCenterActivity(activity, topicId)
    }

    private fun requestFeedDetail(feedId: String) {
        compositeDisposable.add(provider.getFeedDetail(feedId, object : BaseProvider.RequestListener2<FeedInfo> {
            override fun onSuccess(data: FeedInfo) {
                // Ownership is recomputed from the fetched creator, since this path had no handoff
                // data to read it from.
                isMe = data.creator._id == User.getId()
                view.displayDetail(data, data.creator._id == User.getId())
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
            }
        }))
    }

    fun deleteFeed() {
        // Without an id, it returns with no request and no view callback.
        if (id.isNullOrEmpty()) return

        compositeDisposable.add(provider.deleteFeed(id!!, object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
                view.deleteSuccess()
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                view.deleteFail()
            }
        }))
    }

    override fun destroy() {
        // Disposing cancels pending requests so their callbacks no longer reach the view; anything
        // added to an already disposed CompositeDisposable is disposed at once.
        compositeDisposable.dispose()
    }
}
