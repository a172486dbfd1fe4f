/*
 * Shows a fixed list of module resources under a module title, both taken from intent data that is
 * looked up by a "uuid" string extra. bindData fills the inherited adapter once, during onCreate.
 * No view model is used, so nothing is loaded or paged later. createAdapter sets the click
 * handling: video items open the video detail screen with the whole list as a playlist, and every
 * other type goes to the generic resource screen.
 */
package com.tortemex.newvideo.shows.video

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.bean.program.ModuleDataResource
import com.tortemex.newvideo.shows.base.BaseListActivity
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.adapter.VideoModuleListAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo

class VideoModuleListActivity : BaseListActivity<ModuleDataResource>() {
    /**
     * Returning null means no view model backs this list; bindData supplies all rows from the
     * intent.
     */
    override fun crateViewModel(): BaseListViewModel<ModuleDataResource>? {
        return null
    }

    var moduleTitle=""
    var moduleDataList : List<ModuleDataResource>?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindData runs after super.onCreate and before the GAP setup, because it writes into the
        // inherited adapter.
        bindData()
        recyclerView.setGAPParam(true, VideoModuleListActivity::class.java.simpleName, "video_episode")
    }

    fun bindData(){
        // The two casts below throw if the bundle lacks the key or holds another type, for example
        // if "moduleTitle" is null.
        val bundle = IntentUtils.getIntentValue(intent.getStringExtra("uuid"))
        moduleTitle = bundle["moduleTitle"] as String
        moduleDataList = bundle["moduleDataList"] as List<ModuleDataResource>
        setTopBarTitle(moduleTitle)
        adapter.setItems(moduleDataList)
        // NO_MORE marks the list as complete, because all rows arrive at once.
        adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, ModuleDataResource> {
        val adapter = VideoModuleListAdapter(this)
        adapter.onItemViewDataClick = object : BaseRecyclerViewAdapter.OnItemViewDataClick<ModuleDataResource> {
            override fun onItemViewClick(view: View, moduleCoverData: ModuleDataResource, position: Int) {
                if (moduleCoverData.resource_type == "video") {
                    // The playlist is the adapter's full current item list, not just the tapped
                    // item, so the detail screen can move through its neighbours.
                    val playListInfo= VideoDetailPlayListInfo(adapter.items, moduleTitle)
                    IntentUtils.toVideoDetailActivityForPlayList(this@VideoModuleListActivity, moduleCoverData._id, playListInfo)
                } else {
                    IntentUtils.startResourceActivity(this@VideoModuleListActivity, moduleCoverData)
                }
            }
        }
        return adapter
    }
}
