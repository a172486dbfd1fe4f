/*
 * Base page for a list of SubscribeProgramBean items that can be selected and deleted in bulk. A
 * subclass supplies the view model; loadData hands the page number to it, and the result comes
 * back through loadDataLiveData into the base list's loadListener. The nested adapter parses each
 * item's res_info JSON into BaseInfo and, in COLLECT mode, toggles the item's key in its
 * collections map instead of opening it. Delete sends that map to the view model. On success the
 * adapter drops the items, the list reloads if it is left empty, and the host activity is asked to
 * leave edit mode. The view model and views are set before super.onViewCreated because
 * bindListener reads all of them.
 */
package com.tortemex.newvideo.business.mine.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.elnonor.language.getLocalString
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseCollectionAdapter
import com.tortemex.newvideo.base.BaseListFragment
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ObservableHashMap
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class SelectDeleteBaseFragment :
    BaseListFragment<SubscribeProgramBean, SelectDeleteBaseFragment.BaseAdapter>() {
    private lateinit var tvDelete: TextView
    private lateinit var ivSelectAll: ImageView
    private lateinit var lyAction: ViewGroup
    abstract class BaseAdapter(context: Context) :
            BaseCollectionAdapter<RecyclerView.ViewHolder, SubscribeProgramBean>(context) {
        /**
         * Allowlist of Java field names for parsing. Any BaseInfo field not named here is skipped
         * and keeps its default value.
         */
        protected val needAttributesList = arrayOf(
            "_id", "title", "resource_id", "resource_type",
            "created_time", "modified_time", "cover", "display_type",
            "source", "subscription_id", "subscription_name", "type",
            "subscription_icon", "time", "marks", "duration", "labels"
        )
        protected val gson: Gson = GsonBuilder()
            .addDeserializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    // A null field description gives contains(null) == false, so such a field is
                    // skipped as well.
                    return !(needAttributesList.contains(f?.name))
                }

                // No whole class is excluded; filtering happens only per field.
                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }
            })
            .create()
        /**
         * Selection and deletion are keyed by id when logged in and by res_id otherwise, so a
         * login change makes old keys stale.
         */
        override fun getDataKey(item: SubscribeProgramBean): String {
            return if (User.isLogin()) item.id else item.res_id
        }

        override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is BaseViewHolder) {
                val bean = items[position]
                Log.d("BaseHistoryAdapter", "bean:" + bean.res_info)
                val key = getDataKey(bean)
                // Parsed again on each bind, so a recycled holder always shows the current item's
                // res_info.
                val baseInfo = gson.fromJson(bean.res_info, BaseInfo::class.java)
                viewHolder.bindData(baseInfo)

                // In COLLECT mode a tap changes selection instead of opening the resource.
                if (mode == Mode.COLLECT) {
                    viewHolder.toSelectMode()
                    viewHolder.toSelectState(collections.containsKey(key))
                    viewHolder.itemView.setOnClickListener {
                        // Checks the map at tap time rather than the state at bind time. This
                        // keeps taps right after selectAll or deSelectAll without a rebind.
                        val isSelect = collections.containsKey(key)
                        if (isSelect) {
                            collections.remove(key)
                        } else {
                            collections.put(key, bean)
                        }
                        viewHolder.toSelectState(!isSelect)
                    }
                } else {
                    viewHolder.toNormalMode()
                    viewHolder.itemView.setOnClickListener {
                        IntentUtils.startResourceActivity(context, baseInfo)
                    }
                }
            }
        }

        /**
         * Every content row reports the same type, so a single BaseViewHolder kind serves all
         * items.
         */
        override fun getItemViewContentType(position: Int): Int {
            return -2
        }

        /**
         * Contract a subclass holder fills in: draw the BaseInfo, show or hide the selection UI,
         * and reflect one item's selected flag.
         */
        abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            abstract fun bindData(baseInfo: BaseInfo)
            abstract fun toSelectMode()
            abstract fun toNormalMode()
            abstract fun toSelectState(isSelect: Boolean)
        }

    }

    private lateinit var viewModel: SelectDeleteViewModel
    abstract fun createViewModel(): SelectDeleteViewModel
    abstract fun getResourceType(): String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Set before the views exist, so the first load requests page 0.
        startPage = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        tvDelete = view.findViewById(R.id.tv_delete)
        ivSelectAll = view.findViewById(R.id.iv_select_all)
        lyAction = view.findViewById(R.id.ly_action)
        // Must stay after the four assignments above; otherwise bindListener would touch
        // uninitialized lateinit fields.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindListener() {
        super.bindListener()
        tvDelete.setOnClickListener { deleteSelectItems() }
        // The delete button is enabled only while the selection map holds at least one entry.
        adapter.collections.setValueChangeList(object : ObservableHashMap.ValueChangeListener {
            override fun emptyChange(isEmpty: Boolean) {
                if (isEmpty) {
                    tvDelete.isEnabled = false
                    tvDelete.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_disabled))
                } else {
                    tvDelete.isEnabled = true
                    tvDelete.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_brand))
                }
            }
        })
        // The icon's selected flag doubles as the select-all state: the first tap selects every
        // item, the next clears them.
        ivSelectAll.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                adapter.selectAll()
            } else {
                adapter.deSelectAll()
            }
        }
        //观察ViewModel的加载结果与删除结果
        viewModel.loadDataLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status == "0") {
                loadListener.onSuccess(response.data)
            } else {
                loadListener.onFail(response.status,response.statusInfo.message)
            }
        }
        viewModel.deleteResponseLiveData.observe(viewLifecycleOwner) { data ->
            if (data.has("status")) {
                if ("0" == data.optString("status")) {
                    adapter.delete()
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_deleteSuccess))
                    if (adapter.items.isEmpty()) {
                        // Shows loading first, then either EMPTY when there is no token or refresh
                        // to fetch what remains on the server.
                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
                        if (TextUtils.isEmpty(User.getIfengToken())) {
                            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
                        } else {
                            refresh()
                        }
                    }
                    // requireActivity throws if the fragment is no longer attached. Edit mode is
                    // only left through the host when it is a SelectDeleteBaseActivity.
                    val activity = requireActivity()
                    if (activity is SelectDeleteBaseActivity) {
                        activity.exitEditMode()
                    }
                } else {
                    ToastUtils.getInstance().showLongToast(data.optString("message"))
                }
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_deleteFail))
            }
        }
    }

    /**
     * Returns null because nothing is subscribed here; the page result arrives later through the
     * loadDataLiveData observer.
     */
    override fun loadData(page: Int): Disposable? {
        viewModel.loadData(page)
        return null
    }

    private fun deleteSelectItems() {
        // The whole selection map is passed on, keyed as getDataKey builds keys, so the view model
        // sees ids or res_ids to match the login state.
        viewModel.deleteItem(adapter.collections)
    }

    fun toEditMode() {
        adapter.setMode(BaseCollectionAdapter.Mode.COLLECT)
        lyAction.visibility = View.VISIBLE
    }

    /**
     * Resets the delete button and the select-all icon so the next edit session starts from a
     * disabled, unselected state.
     */
    fun exitEditMode() {
        adapter.setMode(BaseCollectionAdapter.Mode.NORMAL)
        lyAction.visibility = View.GONE
        tvDelete.isEnabled = false
        tvDelete.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_disabled))
        ivSelectAll.isSelected = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun loginEvent(loginEvent: LoginEvent) {
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
