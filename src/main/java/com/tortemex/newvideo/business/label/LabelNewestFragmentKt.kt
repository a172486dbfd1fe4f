/*
 * Shows a paged list of media items for one label, fetching either the newest or the hot list
 * depending on the list type passed in the arguments. onCreate reads the arguments and registers
 * with EventBus and the subscription manager. initViews wires the load-more layout, adapter and
 * skeleton placeholder, then requests the first page. Each successful response appends items and
 * advances the page, and success or failure ends the skeleton and the loading indicators. Event
 * callbacks open the short-video screen for a tapped item and keep subscription flags in sync, and
 * onDestroy undoes the registrations and disposes pending work.
 */
package com.tortemex.newvideo.business.label

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaActionInfo
import com.elnonor.share.callback.SharePopWindowV3
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseNormalFragment
import com.tortemex.newvideo.business.label.api.LabelApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.event.OpenShortVideoEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver
import com.tortemex.newvideo.widget.SharedGender
import com.tortemex.newvideo.widget.decoration.FollowItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LabelNewestFragmentKt : BaseNormalFragment<MediaActionInfo>(),SubscriptionStatusObserver {
    private var mSmartRefreshLayout: SmartRefreshLayout? = null
    private var mLabelNewestTabRv: RecyclerView? = null

    /**
     * Null when no arguments were given, and sent as-is as the label query parameter.
     */
    var label:String? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Never changes, so every request sends the same resource_type.
     */
    val resourceType = ""
    /**
     * Page to request next; it advances only on success, so a failed load retries the same page.
     */
    var page = DataInterface.PAGE_1
    /**
     * Holds both list requests and share-card work so onDestroy can cancel them together.
     */
    val disposable = CompositeDisposable()
    private var listType = LIST_TYPE_NEW
    /**
     * True until the first response or error hides the skeleton.
     */
    private var skeletonIsShow = true
    private lateinit var mLabelNewestAdapter: LabelNewestAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle!=null){
            label = bundle.getString("label")
            // Missing key falls back to LIST_TYPE_NEW; any value other than LIST_TYPE_NEW selects
            // the hot list in requestData.
            listType = bundle.getInt("listType",LIST_TYPE_NEW)
        }
        // Paired with the unregister calls in onDestroy.
        EventBus.getDefault().register(this)
        SubscriptionStatusManager.registerObserver(this)
    }

    override fun getLayoutResource(): Int  = R.layout.fragment_follow
    override fun initViews(view: View) {
        mLabelNewestTabRv = view.findViewById(R.id.follow_recyclerView)
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout)
        // Pull-to-refresh is off, so only load-more fetches further pages.
        mSmartRefreshLayout!!.setEnableRefresh(false)
        mSmartRefreshLayout!!.setOnLoadMoreListener {
            requestData()
        }
        mLabelNewestAdapter =  LabelNewestAdapter(requireContext())
        mLabelNewestAdapter.shareCallBack = object : SharePopWindowV3.ShareCallBack{
            override fun onCardMakeCallBack(baseInfo: BaseInfo, sharePlatform: String?) {
                //绘制图片，并分享出去
                disposable.add(
                    SharedGender.startShareCardActivity(context!!, baseInfo)
                )

            }
        }
        mLabelNewestTabRv!!.layoutManager = LinearLayoutManager(requireContext())

        // Shows shimmering placeholder rows instead of the adapter until completeRefreshState
        // hides it.
        skeletonScreen = Skeleton.bind(mLabelNewestTabRv)
            .adapter(mLabelNewestAdapter)
            .shimmer(true)
            .angle(20)
            .frozen(true)
            .duration(1000)
            .load(R.layout.item_skeleton_action_mix_pic_text_view)
            .show()
        mLabelNewestTabRv!!.addItemDecoration(FollowItemDecoration(context))
        // Loads the first page.
        requestData()
    }

    private fun requestData() {
        // For example, listType 2 (LIST_TYPE_HOT) calls getLabelHotList with the same label, type
        // and page.
        val listRequest = if (listType == LIST_TYPE_NEW) LabelApi.instance.getLabelNewestList(label,resourceType,page, DataInterface.PAGESIZE)
        else LabelApi.instance.getLabelHotList(label,resourceType,page, DataInterface.PAGESIZE)
        // Network work runs on io, and results return to the main thread because the adapter and
        // refresh layout are touched.
        disposable.add(
            listRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Advances even for an empty result, so starting at PAGE_1, the next load-more
                    // asks for PAGE_1 + 1.
                    page++
                    mLabelNewestAdapter.addAll(it)
                    completeRefreshState()
                }){
                    // The error is only logged, and page stays unchanged.
                    it.printStackTrace()
                    completeRefreshState()
                }
        )
    }

    /**
     * Called after both success and failure; the flag hides the skeleton only once, and both
     * finish calls run because either loading state may be active.
     */
    fun completeRefreshState() {
        if (skeletonIsShow){
            skeletonScreen!!.hide()
            skeletonIsShow= false
        }
        mSmartRefreshLayout!!.finishRefresh()
        mSmartRefreshLayout!!.finishLoadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpusSelect(event: OpenShortVideoEvent) {
        // Only events carrying this fragment's context are handled.
        if (event.context==context){
            val items = mLabelNewestAdapter.items
            // A result of -1 means the item is not in this list, so no screen is opened.
            val index = items.indexOf(event.baseInfo)
            if (index!=-1){
                // Passes the next page to load and the item's position in the list.
                IntentUtils.startShortVideoActivity(context,
                    page,
                    index,
                    6, event.baseInfo._id, null, null)
            }
        }
    }

    override fun onSubscriptionStatusChanged(subscribeId: String, isSubscribed: Boolean) {
        // Updates loaded items in place where the subscription_id matches; items without
        // favors_detail are skipped.
        mLabelNewestAdapter.items?.let { it ->
            it.forEach {
                if (it.subscription_id == subscribeId){
                    it.favors_detail?.isSubscribe = isSubscribed
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels in-flight requests so their callbacks do not run after the fragment is
        // destroyed.
        disposable.dispose()
        SubscriptionStatusManager.unregisterObserver(this)
    }


    companion object {

        const val LIST_TYPE_NEW = 1

        const val LIST_TYPE_HOT = 2

        /**
         * The bundle keys must match the ones read in onCreate.
         */
        fun newInstance(label: String?, listType: Int) = LabelNewestFragmentKt().apply {
            val bundle = Bundle().apply {
                putString("label",label)
                putInt("listType", listType)
            }
            this.arguments = bundle
        }



    }
}
