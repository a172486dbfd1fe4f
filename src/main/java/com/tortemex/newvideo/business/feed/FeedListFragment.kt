/*
 * Shows a paged vertical list of feed posts whose data source and click handling depend on
 * displayType: drafts, one user's public posts, a topic's hot or new posts, or the community
 * discover feed. The base list fragment calls loadData with a page number. The FeedProvider
 * request then reports to the listener from getRequestLoadListener, which treats page 1 as a
 * refresh and later pages as load-more. Adapter creation, refresh enabling and every load read
 * displayType, so it has to be set before the fragment is attached. The fragment also listens on
 * EventBus and the subscription manager from onCreate to onDestroy.
 */
package com.tortemex.newvideo.business.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListFragment
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.feed.adapter.FeedListAdapter
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.business.feed.provider.FeedProvider
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.event.BlockEvent
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedListFragment : BaseListFragment<FeedInfo, FeedListAdapter>(),
    SubscriptionStatusObserver {

    /**
     * Takes one of the DISPLAY_ constants in the companion; the default 0 matches none, so
     * loadData then requests nothing and no video click is handled.
     */
    var displayType = 0

    private val provider = FeedProvider()

    /**
     * Filled from arguments in onCreate and empty when the key is absent; only the public list
     * reads userId, and only the two topic lists read topicId.
     */
    private var userId = ""
    private var topicId = ""
    /**
     * Holds a single entry, so any click in the action sheet leads to the delete confirmation; the
     * string is resolved when the fragment object is constructed.
     */
    private val actionTitle =
        arrayOf(getLocalString(R.string.personal_writeFeeds_delete))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        SubscriptionStatusManager.registerObserver(this)
        // With no arguments both ids keep their empty default.
        arguments?.let {
            userId = it.getString(EXTRA_USER_ID, "")
            topicId = it.getString(EXTRA_TOPIC_ID, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is enabled only for the discover feed; the other lists still reload
        // through refresh() on retry, delete and events.
        val enableRefresh = displayType == DISPLAY_MOMENT_DISCOVER
        refreshLayout.setEnableRefresh(enableRefresh)
    }

    override fun requestInitAdapter(): FeedListAdapter {
        val adapter = FeedListAdapter(requireContext(), displayType)
        adapter.setOnFeedItemClickListener(object : FeedListAdapter.OnFeedItemClickListener {
            override fun itemClick(clickInfo: FeedInfo) {
                // Status 2, or any item on the discover feed, opens the detail screen; status 3 or
                // 0 opens the editor with request code 104; any other status does nothing.
                if (clickInfo.status == 2 ||
                    displayType == DISPLAY_MOMENT_DISCOVER
                ) {
                    IntentUtils.startFeedDetailActivity(activity, clickInfo)
                } else if (clickInfo.status == 3 || clickInfo.status == 0) {
                    IntentUtils.startFeedEditActivity(
                        activity,
                        104,
                        clickInfo
                    )
                }
            }

            override fun imageClick(clickInfo: FeedInfo, imagePosition: Int) {
                // Images open the viewer only for status 2 or the discover feed, the same
                // condition that opens detail.
                if (clickInfo.status == 2 ||
                    displayType == DISPLAY_MOMENT_DISCOVER
                ) {
                    IntentUtils.startImagePlayActivity(
                        activity,
                        clickInfo,
                        imagePosition
                    )
                }
            }

            override fun videoClick(clickInfo: FeedInfo) {
                val listInfo = adapter.items
                // indexOf compares with equals and gives -1 if the item is no longer in the
                // adapter's list.
                val position = listInfo.indexOf(clickInfo)
                // Each list type passes curPage and its own integer (2, 3, 7 or 8) to the video
                // screen, and only the public list also passes the creator's id; drafts match no
                // branch, so no video opens.
                when (displayType) {
                    DISPLAY_MOMENT_DISCOVER -> {
                        IntentUtils.startShortVideoActivity(
                            context,
                            curPage,
                            position,
                            2,
                            clickInfo,
                            null,
                            null
                        )
                    }
                    DISPLAY_TYPE_FEED_PUBLIC -> {
                        IntentUtils.startShortVideoActivity(
                            context,
                            curPage,
                            position,
                            3,
                            clickInfo,
                            clickInfo.creator.get_id(),
                            null
                        )
                    }
                    DISPLAY_TYPE_TOPIC_NEW -> {
                        IntentUtils.startShortVideoActivity(
                            context,
                            curPage,
                            position,
                            7,
                            clickInfo,
                            null,
                            null
                        )
                    }
                    DISPLAY_TYPE_TOPIC_HOT -> {
                        IntentUtils.startShortVideoActivity(
                            context,
                            curPage,
                            position,
                            8,
                            clickInfo,
                            null,
                            null
                        )
                    }
                }
            }

            override fun actionClick(clickInfo: FeedInfo) {
                // Items with status 1 get no action sheet.
                if (clickInfo.status != 1) {
                    showActionDialog(clickInfo)
                }
            }

            override fun onTopicClick(clickInfo: FeedInfo, topicId: String) {
                IntentUtils.startTopicCenterActivity(activity, topicId)
            }
        })
        adapter.onEmptyClick = BaseRecyclerViewAdapter.OnItemViewClick { _, _ -> // 空页面点击事件
            refresh()
        }
        adapter.onNetworkErrorRetryClick = BaseRecyclerViewAdapter.OnItemViewClick { _, _ ->
            refresh()
        }
        return adapter

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // The divider is 8dp high, and its colour is taken from SkinManager for the current skin.
        val decoration = SimpleDividerDecoration(context, 1)
        decoration.setDividerHeight(
            DisplayUtils.convertDipToPixel(
                requireContext(),
                8.0f
            )
        )
        decoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider_bold))
        return decoration
    }

    override fun loadData(page: Int): Disposable? {
        // Hot and new topic lists share one provider call, told apart by the true/false flag;
        // every branch uses the same DataInterface.PAGESIZE.
        when (displayType) {
            DISPLAY_TYPE_FEED_DRAFT ->
                return provider.getFeedDraftList(page, DataInterface.PAGESIZE, loadListener)
            DISPLAY_TYPE_FEED_PUBLIC ->
                return provider.getFeedList(userId, page, DataInterface.PAGESIZE, loadListener)
            DISPLAY_TYPE_TOPIC_HOT ->
                return provider.getFeedListForTopic(
                    topicId,
                    true,
                    page,
                    DataInterface.PAGESIZE,
                    loadListener
                )
            DISPLAY_TYPE_TOPIC_NEW ->
                return provider.getFeedListForTopic(
                    topicId,
                    false,
                    page,
                    DataInterface.PAGESIZE,
                    loadListener
                )
            DISPLAY_MOMENT_DISCOVER ->
                return provider.getMomentDiscover(page, DataInterface.PAGESIZE, loadListener)
        }
        // Reached only for a displayType outside 1 to 5, in which case no request is started.
        return null
    }

    override fun getRequestLoadListener(): BaseProvider.RequestListener2<List<FeedInfo>> {
        return object : BaseProvider.RequestListener2<List<FeedInfo>> {
            override fun onSuccess(data: List<FeedInfo>) {
                // On success the second argument is data.isNotEmpty(), so an empty page passes
                // false; on failure a refresh passes false but a load-more passes true.
                if (curPage == 1) {
                    setRefreshResult(data, data.isNotEmpty(), true)
                } else {
                    setLoadMoreResult(data, data.isNotEmpty(), true)
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                if (curPage == 1) {
                    setRefreshResult(null, false, true)
                } else {
                    setLoadMoreResult(null, true, true)
                }
            }

        }
    }

    private fun showActionDialog(feedInfo: FeedInfo) {
        val actionsDialog = ActionListSheetDialog()
        actionsDialog.title = actionTitle
        actionsDialog.clickListener = object : ActionListSheetDialog.OnItemClickListener {
            override fun itemClick(position: Int) {
                // The confirmation needs a FragmentActivity's fragment manager; with any other
                // context the click does nothing.
                val activity = context
                if (activity is FragmentActivity) {
                    // 删除确认
                    val confirmDialog = ConfirmBottomDialog.Builder()
                        .setContent(getLocalString(R.string.alert_person_deleteFeedsTitle))
                        .setNegativeText(getLocalString(R.string.alert_person_deleteCancel))
                        .setPositiveText(getLocalString(R.string.alert_person_deleteConfirm))
                        .setPositiveListener {
                            // Deletion runs only from the positive button of the confirmation.
                            toDelete(feedInfo)
                        }
                        .create()
                    confirmDialog.show(
                        activity.supportFragmentManager,
                        "DeleteConfirmDialog"
                    )
                }
            }

        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        actionsDialog.show(requireActivity().supportFragmentManager, "actionDialog")
    }

    private fun toDelete(feedInfo: FeedInfo) {
        // Drafts are deleted locally by localId and the list reloads at once; published posts are
        // deleted on the server, and the list reloads only on success, with a toast for either
        // outcome.
        if (displayType == DISPLAY_TYPE_FEED_DRAFT) {
            val localId = feedInfo.localId
            provider.deleteLocalFeed(localId)
            refresh()
        } else {
            // The request is added to compositeDisposable, the same container the base list
            // fragment provides to this class.
            compositeDisposable.add(
                provider.deleteFeed(
                    feedInfo._id,
                    object : BaseProvider.RequestListener2<Boolean> {
                        override fun onSuccess(data: Boolean) {
                            ToastUtils.getInstance()
                                .showShortToast(getLocalString(R.string.toast_feeds_deleteSuccess))
                            refresh()
                        }

                        override fun onFail(errorCode: String, errorMsg: String?) {
                            ToastUtils.getInstance()
                                .showShortToast(getLocalString(R.string.toast_feeds_deleteFail))
                        }

                    })
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        // A login reloads only the topic and discover lists; the draft and public lists keep their
        // current content.
        if (displayType == DISPLAY_TYPE_TOPIC_HOT || displayType == DISPLAY_TYPE_TOPIC_NEW || displayType == DISPLAY_MOMENT_DISCOVER) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedBlockEvent(feedBlockEvent: BlockEvent) {
        // A block event reloads the list whatever its displayType.
        refresh()
    }

    override fun onSubscriptionStatusChanged(subscribeId: String, isSubscribed: Boolean) {
        val adapter = adapter
        // Matching items are changed in place by creator id; items with no creator or no
        // favorsDetail are skipped.
        for (info in adapter.items) {
            if (info.creator != null && info.creator.get_id() == subscribeId
                && info.creator.favorsDetail != null
            ) {
                info.creator.favorsDetail.setSubscribe(isSubscribed)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pair with the registers in onCreate, so events stop after the fragment is destroyed.
        EventBus.getDefault().unregister(this)
        SubscriptionStatusManager.unregisterObserver(this)
    }

    /**
     * Values 1 to 5 are the valid displayType values that loadData and the click handlers switch
     * on.
     */
    companion object {
        const val DISPLAY_TYPE_FEED_DRAFT = 1//草稿箱
        const val DISPLAY_TYPE_FEED_PUBLIC = 2//用户个人中心，公开列表
        const val DISPLAY_TYPE_TOPIC_HOT = 3//话题热门列表
        const val DISPLAY_TYPE_TOPIC_NEW = 4//话题最新列表
        const val DISPLAY_MOMENT_DISCOVER = 5//社区发现

        /**
         * Argument keys read in onCreate for the public list's user and the topic lists' topic.
         */
        const val EXTRA_USER_ID = "extra_user_id"

        const val EXTRA_TOPIC_ID = "extra_topic_id"
    }
}
