/*
 * Lists the programs the user follows, reusing ProgramChannelOrFollowAdapter as
 * ProgramChannelActivity does, but with a view model that needs no id from the intent. onCreate
 * sets a fixed top-bar title through bindView and passes the list its tracking parameters.
 * Clicking an item opens its resource screen.
 */
package com.tortemex.newvideo.shows.video

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.shows.base.BaseListActivity
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.adapter.ProgramChannelOrFollowAdapter
import com.tortemex.newvideo.shows.video.viewmodel.ProgramMyFollowViewModel
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils

class ProgramFollowActivity : BaseListActivity<Any>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView()
        recyclerView.setGAPParam(true, ProgramFollowActivity::class.java.simpleName, "video_episode")
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any> {
        // Passing this class's name gives the shared adapter a different tag from the one the
        // channel screen passes.
        val adapter = ProgramChannelOrFollowAdapter(this, ProgramFollowActivity::class.java.simpleName)
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<Any> {
            override fun onItemViewClick(v: View?, data: Any?, position: Int) {
                // As on the channel screen, the clicked item is cast to BaseInfo, so only BaseInfo
                // items can be clicked without an exception.
                IntentUtils.startResourceActivity(this@ProgramFollowActivity, data as BaseInfo)
            }
        })
        return adapter
    }

    override fun crateViewModel(): BaseListViewModel<Any> {
        // The model is returned without any setup call, unlike the channel screen, which calls
        // setId first.
        return ViewModelProvider(this)[ProgramMyFollowViewModel::class.java]
    }

    fun bindView() {
        setTopBarTitle("我的關注")
    }

}
