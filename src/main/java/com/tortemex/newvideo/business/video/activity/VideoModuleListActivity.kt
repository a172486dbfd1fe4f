/*
 * Shows a module's BaseInfo items, taken from a list handed over by the caller, loaded from a
 * module URL through VideoModuleListV6ViewModel, or both. Input arrives either as a cached map
 * found by the "uuid" extra or as plain extras. A given list is shown at once with paging off, and
 * paging returns only when a URL exists.
 */
package com.tortemex.newvideo.business.video.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.video.adapter.VideoModuleListAdapter
import com.tortemex.newvideo.business.video.viewmodel.VideoModuleListV6ViewModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo

class VideoModuleListActivity : BaseListActivity<BaseInfo>() {

    private var moduleDataList: List<BaseInfo>? = null
    private var moduleUrl: String? = null
    /**
     * Serves as both the top bar title and the play list name, and must end up non-empty or the
     * screen closes.
     */
    private var moduleTitle: String = ""


    override fun crateViewModel(): BaseListViewModel<BaseInfo> {
        return ViewModelProvider(this)[VideoModuleListV6ViewModel::class.java]
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo> {
        return VideoModuleListAdapter(this).apply {
            setOnItemViewDataClick { _, data, _ ->
                if (data.resource_type.equals("video")) {
                    // For items [video A, article B, video C], tapping C opens C with play list
                    // [A, C]; only videos currently in the adapter are included.
                    val videoList = items.filter { it.resource_type.equals("video") }
                    val playListInfo = VideoDetailPlayListInfo(videoList, moduleTitle)
                    IntentUtils.toVideoDetailActivityForPlayList(
                        this@VideoModuleListActivity, data._id, playListInfo
                    )
                } else {
                    IntentUtils.startResourceActivity(this@VideoModuleListActivity, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvTitle.apply {
            // topbar标题长度超出时，自动水平滚动展示内容
            isFocusable = true
            isFocusableInTouchMode = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1
        }
        // Focus is requested after layout, since the marquee set above only scrolls while the
        // title is focused.
        tvTitle.post {
            tvTitle.requestFocus()
        }
        recyclerView.setGAPParam(true, VideoModuleListActivity::class.java.simpleName, "video_episode")
        // 父级页面过来的参数（通过IntentUtils.getIntentValue()从缓存读取）
        val uuid = intent.getStringExtra("uuid")
        if (hasValue(uuid)) {
            val intentDataMap = IntentUtils.getIntentValue(uuid!!)
            // A missing cache entry leaves nothing to show, so the screen closes at once.
            if (intentDataMap == null) {
                finish()
                return
            }
            if (intentDataMap.containsKey(INTENT_MODULE_TITLE)) {
                // These unchecked casts throw if the map holds another type under the key.
                moduleTitle = intentDataMap[INTENT_MODULE_TITLE] as String
            }
            if (intentDataMap.containsKey(INTENT_MODULE_DATA_LIST)) {
                moduleDataList = intentDataMap[INTENT_MODULE_DATA_LIST] as List<BaseInfo>?
            }
            if (intentDataMap.containsKey(INTENT_MODULE_URL)) {
                moduleUrl = intentDataMap[INTENT_MODULE_URL] as String
            }
        } else {  // 父级页面过来的参数（直接将数据传递到子页面，没有入缓存的操作）
            // This path never sets moduleDataList, so content can only come from the URL.
            moduleTitle = intent.getStringExtra("AROUTE_TITLE") ?: ""
            moduleUrl = intent.getStringExtra(INTENT_MODULE_URL)
        }
        // Closes on an empty title, or on an empty list with no URL. A null list with no URL stays
        // open: plain extras without a url show an empty list marked no more.
        if (TextUtils.isEmpty(moduleTitle) ||
            (moduleDataList?.isEmpty() == true && TextUtils.isEmpty(moduleUrl))
        ) {
            finish()
            return
        }
        setTopBarTitle(moduleTitle)
        if (hasValue(moduleDataList)) {
            // Ads are dropped first so the adapter and the view model's dataList hold the same
            // filtered items.
            moduleDataList = moduleDataList!!.filter { it.resource_type != "ad" }
            adapter.setItems(moduleDataList!!)
            (viewModel as VideoModuleListV6ViewModel).let {
                it.dataList.addAll(moduleDataList!!)
            }
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
        }
        if (TextUtils.isEmpty(moduleUrl)) {
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE)
        } else {
            // Overrides the switches turned off above when a list and a URL are both given.
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            (viewModel as VideoModuleListV6ViewModel).setUrl(moduleUrl!!)
        }
    }


    companion object {
        /**
         * Callers share these keys: all three name entries in the cached map, and the url key is
         * also read as a plain extra.
         */
        const val INTENT_MODULE_TITLE = "title"
        const val INTENT_MODULE_DATA_LIST = "dataList"
        const val INTENT_MODULE_URL = "url"
    }


}
