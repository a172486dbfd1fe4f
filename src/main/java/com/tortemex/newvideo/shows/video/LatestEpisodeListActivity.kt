/*
 * Lists videos in the shared list screen, using a horizontal video adapter and a view model scoped
 * to the id carried in the intent. createAdapter supplies the adapter and crateViewModel supplies
 * the model. onCreate adds the title, the list's tracking parameters and the spacing between rows.
 * Tapping a row opens that video's detail screen.
 */
package com.tortemex.newvideo.shows.video

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.shows.base.BaseListActivity
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.shows.video.viewmodel.LatestEpisodeListViewModel
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration2
import com.tortemex.video.core.utils.DisplayUtils

class LatestEpisodeListActivity : BaseListActivity<VideoInfo>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("最新正片")

        // 20dp is converted to pixels so the gap between rows scales with screen density.
        val space = DisplayUtils.convertDipToPixel(this, 20F)

        // This passes the class's simple name with the video_episode key, the same key the program
        // screens use.
        recyclerView.setGAPParam(true, LatestEpisodeListActivity::class.java.simpleName, "video_episode")

        recyclerView.addItemDecoration(LinearLayoutItemDecoration2(space = space))
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo> {
        val adapter = VideoHorizontalAdapter(this)
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo> {
            override fun onItemViewClick(v: View?, data: VideoInfo?, position: Int) {
                // The detail screen is opened by the clicked item's _id, and data is expected to
                // be non-null here.
                IntentUtils.toVideoDetailActivity(this@LatestEpisodeListActivity, data!!._id)
            }
        })
        return adapter
    }

    override fun crateViewModel(): BaseListViewModel<VideoInfo> {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so set_id is applied again to the existing model.
        val model = ViewModelProvider(this)[LatestEpisodeListViewModel::class.java]
        // The intent must carry AROUTE_ID, or the !! on the next line throws before the model is
        // set up.
        val id = intent.getStringExtra("AROUTE_ID")
        model.set_id(id!!)
        return model
    }

}
