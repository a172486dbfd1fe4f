/*
 * Shows a paged, vertically scrolling list of feed items, where displayType (1 to 5) decides which
 * FeedProvider request loads the data, how taps are routed and whether pull-to-refresh is on. The
 * host sets displayType, and fengUserInfo for drafts, before the view and adapter are built.
 * onCreate reads the user and topic ids from the arguments and registers for EventBus. loadData
 * passes loadListener to the provider, and its callbacks hand each page to setRefreshResult or
 * setLoadMoreResult depending on curPage. Delete actions and login events both end by calling
 * refresh to reload the list.
 */
package com.tortemex.newvideo.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.provider.FeedProvider
import com.tortemex.newvideo.ui.adapter.FeedListAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseListFragment
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration
import com.tortemex.video.core.utils.AlertUtils
import com.tortemex.video.core.utils.DisplayUtils
import com.tortemex.video.dao.db.constants.DataInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedListFragment : BaseListFragment<FeedInfo, FeedListAdapter>() {
    private var listener: FeedFragmentListListener? = null
    private val provider = FeedProvider()
    /**
     * Must be set before requestInitAdapter and onViewCreated run, because both read it. The
     * default 0 matches no companion constant, so loadData returns null and video taps start
     * nothing.
     */
    var displayType = 0 // 列表类型 1.草稿 2.个人发布动态 3.话题热门动态 4.话题最新动态 5.首页动态-发现

    /**
     * Required when displayType is DISPLAY_TYPE_FEED_DRAFT, because requestInitAdapter
     * dereferences it with !! and throws if it is still null.
     */
    var fengUserInfo: FengUserInfo? = null

    private var userId = ""
    private var topicId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here is what lets loginEvent receive LoginEvent posts on the main thread.
        EventBus.getDefault().register(this)
        arguments?.let {
            // Missing keys fall back to empty strings. userId is used only by the personal-feed
            // request, and topicId only by the two topic requests.
            userId = it.getString(EXTRA_USER_ID, "")
            topicId = it.getString(EXTRA_TOPIC_ID, "")
        }
    }

    fun setListener(listener: FeedFragmentListListener?) {
        this.listener = listener
    }

    interface FeedFragmentListListener {
        fun onSubscribeChange(subscribe: Boolean)
    }

    /**
     * Every row is redrawn because the favors detail is stored once on the adapter rather than per
     * item.
     */
    fun updateSubscribe(favorsDetail: FavorsDetailBean?) {
        adapter.userFavorsDetail = favorsDetail
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is enabled only for the discover list. The other types have it disabled.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(displayType == DISPLAY_MOMENT_DISCOVER)
    }

    override fun requestInitAdapter(): FeedListAdapter {
        val adapter = FeedListAdapter(context!!, compositeDisposable, displayType)
        // 草稿列表设置个人信息
        if (displayType == DISPLAY_TYPE_FEED_DRAFT) {
            adapter.setFengUserInfo(fengUserInfo!!)
        }
        adapter.setOnFeedItemClickListener(object : FeedListAdapter.OnFeedItemClickListener {
            override fun itemClick(clickInfo: FeedInfo) {
                // Published items (status 2), or any item in the discover list, open the detail
                // page. Status 3 or 0 opens the editor with request code 104. Any other status,
                // for example 1, ignores the tap.
                if (clickInfo.status == 2 || displayType == DISPLAY_MOMENT_DISCOVER) {
                    // 跳转详情页
                    IntentUtils.startFeedDetailActivity(activity, clickInfo)
                } else if (clickInfo.status == 3 || clickInfo.status == 0) {
                    // 跳转编辑页
                    IntentUtils.startFeedEditActivity(activity, 104, clickInfo)
                }
            }

            override fun imageClick(clickInfo: FeedInfo, imagePosition: Int) {
                if (clickInfo.status == 2 || displayType == DISPLAY_MOMENT_DISCOVER) {
                    // 图片详情页
                    IntentUtils.startImagePlayActivity(activity, clickInfo, imagePosition)
                }
            }

            override fun videoClick(clickInfo: FeedInfo) {
                // 获取点击位置
                val position: Int = adapter.getItems().indexOf(clickInfo)
                // Each list type passes its own numeric source constant, and only the personal
                // feed also passes the creator's id. Drafts and unknown types start nothing.
                when (displayType) {
                    DISPLAY_TYPE_FEED_PUBLIC -> IntentUtils.startShortVideoActivity(context, curPage, position, 3, clickInfo, clickInfo.creator.get_id(), null)//个人动态
                    DISPLAY_TYPE_TOPIC_HOT -> IntentUtils.startShortVideoActivity(context, curPage, position, 8, clickInfo, null, null)//话题热门
                    DISPLAY_TYPE_TOPIC_NEW -> IntentUtils.startShortVideoActivity(context, curPage, position, 7, clickInfo, null, null)//话题最新
                    DISPLAY_MOMENT_DISCOVER -> IntentUtils.startShortVideoActivity(context, curPage, position, 2, clickInfo, null, null)//首页动态-发现
                }
            }

            override fun actionClick(clickInfo: FeedInfo) {
                // Items with status 1 get no action sheet. Every other status opens the delete
                // sheet.
                when (clickInfo.status) {
                    1 -> {
                    }
                    else -> {
                        showActionDialog(clickInfo)
                    }
                }
            }

            override fun onSubscribeChange(subscribe: Boolean) {
                listener?.onSubscribeChange(subscribe)
            }

            override fun onTopicClick(clickInfo: FeedInfo, topicId: String) {
                IntentUtils.startTopicCenterActivity(activity, topicId)
            }
        })

        // Both the empty view and the network-error retry reload the list from page one through
        // refresh.
        adapter.onEmptyClick = object : BaseRecyclerViewAdapter.OnItemViewClick {
            override fun onItemViewClick(view: View?, position: Int) {
                refresh()
            }
        }
        adapter.onNetworkErrorRetryClick = object : BaseRecyclerViewAdapter.OnItemViewClick {
            override fun onItemViewClick(view: View?, position: Int) {
                refresh()
            }
        }
        return adapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SimpleDividerDecoration(context, RecyclerView.VERTICAL).apply {
            // The divider is 8dp high and takes its colour from SkinManager, so it follows the
            // current skin.
            setDividerHeight(DisplayUtils.convertDipToPixel(requireContext(), 8f))
            setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider_bold))
        }
    }

    override fun loadData(page: Int): Disposable? {
        // Each type maps to one provider call using the same page size. Any unrecognised type
        // issues no request and returns null.
        return when (displayType) {
            DISPLAY_TYPE_FEED_DRAFT -> {
                // 个人草稿
                provider.getFeedDraftList(page, DataInterface.PAGESIZE, loadListener)
            }
            DISPLAY_TYPE_FEED_PUBLIC -> {
                // 个人发布动态
                provider.getFeedList(userId, page, DataInterface.PAGESIZE, loadListener)
            }
            DISPLAY_TYPE_TOPIC_HOT -> {
                // 话题热门动态
                provider.getFeedListForTopic(topicId, true, page, DataInterface.PAGESIZE, loadListener)
            }
            DISPLAY_TYPE_TOPIC_NEW -> {
                //话题最新动态
                provider.getFeedListForTopic(topicId, false, page, DataInterface.PAGESIZE, loadListener)
            }
            DISPLAY_MOMENT_DISCOVER -> {
                // 首页动态-发现
                provider.getMomentDiscover(page, DataInterface.PAGESIZE, loadListener)
            }
            else -> null
        }
    }

    override fun getRequestLoadListener(): BaseProvider.RequestListener<List<FeedInfo>> {
        return object : BaseProvider.RequestListener<List<FeedInfo>> {
            override fun onSuccess(data: List<FeedInfo>) {
                // Page 1 replaces the list, and later pages append to it. More pages are assumed
                // whenever a full page arrives: with a page size of 20, getting 20 items keeps
                // load-more on, while getting 15 ends it.
                if (curPage == 1) {
                    setRefreshResult(data, data.size >= DataInterface.PAGESIZE, true)
                } else {
                    setLoadMoreResult(data, data.size >= DataInterface.PAGESIZE, true)
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                if (curPage == 1) {
                    // A failed first page clears the list with no more pages. A failed later page
                    // passes true so load-more stays available for another try.
                    setRefreshResult(null, false, true)
                } else {
                    setLoadMoreResult(null, true, true)
                }
            }
        }
    }

    /**
     * The sheet has a single entry, so its itemClick ignores the position and always asks to
     * delete.
     */
    private val actionTitle = arrayOf("刪除")
    private fun showActionDialog(feedInfo: FeedInfo) {
        val actionSheet = ActionListSheetDialog()
        actionSheet.setTitle(actionTitle)
        actionSheet.setClickListener(object : ActionListSheetDialog.OnItemClickListener {
            override fun itemClick(position: Int) {
                // Deletion runs only from the confirm button. The cancel button has a null
                // listener and just closes the dialog.
                AlertUtils.getInstance().showTwoBtnDialog(context, "確定刪除該動態麼?", "取消", null, "確定", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        toDelete(feedInfo)
                    }
                })
            }
        })
        actionSheet.show(activity!!.supportFragmentManager, "actionDialog")
    }

    internal fun toDelete(feedInfo: FeedInfo) {
        // Drafts live locally, so they are removed by localId and the list is refreshed at once.
        // Server feeds are deleted by _id, and the list refreshes only on success.
        if (displayType == DISPLAY_TYPE_FEED_DRAFT) {
            provider.deleteLocalFeed(feedInfo.localId)
            refresh()
        } else {
            // The request's disposable is added to compositeDisposable so it is tracked with the
            // fragment's other requests.
            compositeDisposable.add(provider.deleteFeed(feedInfo._id, object : BaseProvider.RequestListener<Boolean> {
                override fun onSuccess(data: Boolean) {
                    ToastV2Utils.getInstance().showShortToast("刪除成功")
                    refresh()
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                    ToastV2Utils.getInstance().showShortToast("刪除失敗")
                }
            }))
        }
    }


    /**
     * 登录成功事件，刷新话题热门与首页发现列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        // Only the topic-hot and discover lists are refreshed after login.
        if (displayType == DISPLAY_TYPE_TOPIC_HOT || displayType == DISPLAY_MOMENT_DISCOVER) {
            refresh()
        }
    }

    /**
     * Holds the argument keys read in onCreate and the values that displayType is compared against
     * throughout the class.
     */
    companion object {
        // 用户id
        const val EXTRA_USER_ID = "extra_user_id"

        // 话题id
        const val EXTRA_TOPIC_ID = "extra_topic_id"

        // 列表显示类型 草稿列表
        const val DISPLAY_TYPE_FEED_DRAFT = 1

        // 列表显示类型 个人发布的动态
        const val DISPLAY_TYPE_FEED_PUBLIC = 2

        // 列表显示类型 话题热门动态
        const val DISPLAY_TYPE_TOPIC_HOT = 3

        // 列表显示类型 话题最新动态
        const val DISPLAY_TYPE_TOPIC_NEW = 4

        // 列表显示类型 首页动态--发现
        const val DISPLAY_MOMENT_DISCOVER = 5
    }
}
