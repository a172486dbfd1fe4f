/*
 * Shows one module's list of resources, taken either from a list handed over in a stored intent
 * map or from pages fetched from a URL by ModuleVideoListViewModel. onCreate reads the intent and
 * picks one of these two sources. It finishes the activity when neither source is usable. Tapping
 * a video opens its detail screen with the adapter's current items as a playlist. Tapping any
 * other resource type opens the generic resource screen.
 */
package com.tortemex.newvideo.business.video.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.video.adapter.VideoModuleListAdapter
import com.tortemex.newvideo.business.video.model.ModuleVideoListViewModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo

class  ModuleVideoListActivity : BaseListActivity<BaseInfo>() {


    companion object{
        const val INTENT_MODULE_TITLE = "title"
        const val INTENT_MODULE_URL = "url"
        const val INTENT_MODULE_DATA_LIST = "dataList"
    }


    private var moduleDataList :List<BaseInfo>? = null
    private var moduleUrl : String? = null
    private var moduleTitle = ""

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo> {
        return VideoModuleListAdapter(this).apply {
                setOnItemViewDataClick { view, videoInfo, pos  ->
                    if(videoInfo.resource_type.equals("video")){
                        // items is the adapter's list at the moment of the tap, so the playlist
                        // holds every row loaded so far and is named after the module title.
                        val playListInfo : VideoDetailPlayListInfo  = VideoDetailPlayListInfo(items,moduleTitle)
                        IntentUtils.toVideoDetailActivityForPlayList(this@ModuleVideoListActivity,videoInfo._id,playListInfo)
                    }else{
                        IntentUtils.startResourceActivity(this@ModuleVideoListActivity,videoInfo)
                    }
                }
        }
    }

    override fun crateViewModel(): BaseListViewModel<BaseInfo> {
        return ViewModelProvider(this).get( ModuleVideoListViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the intent is read, so moduleTitle still holds its initial value; the
        // real title is set again once the title key is found.
        setTopBarTitle(moduleTitle)
        recyclerView.setGAPParam(true, ModuleVideoListActivity::class.java.simpleName, "video_episode")

        // Module data comes either from a stored intent map or from title/url route extras
        val  intentData =  kotlin.run {
            val uuid = intent.getStringExtra("uuid")
            // A uuid extra points to a map stored earlier through IntentUtils; if that lookup
            // returns null, the activity finishes below.
            if (uuid.hasValue()) {
                IntentUtils.getIntentValue(uuid!!)
            }else {
                // Route launches need both extras; the map built here holds only title and url, so
                // it always takes the URL branch below.
                val title = intent.getStringExtra("AROUTE_TITLE")
                val url = intent.getStringExtra("url")
                if(title.hasValue() && url.hasValue()){
                    val data : HashMap<String,Any?> = HashMap()
                    data[INTENT_MODULE_TITLE] = title!!
                    data[INTENT_MODULE_URL] = url!!
                    data
                }else {
                    null
                }
            }
        }
        if(intentData == null ){
            finish()
            return
        }

        if(intentData.containsKey(INTENT_MODULE_TITLE)){
            moduleTitle = intentData.get(INTENT_MODULE_TITLE) as String
            setTopBarTitle(moduleTitle)
        }
        // A handed-over list wins over a URL when both keys exist. No server paging applies here,
        // so the rows are shown as complete with pull-to-refresh and load-more turned off.
        if(intentData.containsKey(INTENT_MODULE_DATA_LIST)){
            moduleDataList = intentData.get(INTENT_MODULE_DATA_LIST) as List<BaseInfo>
            adapter.setItems(moduleDataList)
            adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
        }else if(intentData.containsKey(INTENT_MODULE_URL)){
            moduleUrl = intentData.get(INTENT_MODULE_URL) as String
            (viewModel as ModuleVideoListViewModel).run {
                // url must be assigned before refresh(), because refresh() returns without a
                // request while url is null or empty.
                url = moduleUrl
                refresh()
            }
        }else{
            finish()
            return
        }
    }
}
