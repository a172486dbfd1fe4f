/*
 * Shows a list of VideoInfo entries for the id handed over in the "_id" extra, plugging a
 * LatestEpisodeListViewModel and a VideoHorizontalAdapter into the base list activity's hooks.
 * Tapping an entry opens the video detail screen for that entry's own _id.
 */
package com.tortemex.newvideo.business.video.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.VideoInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.business.video.viewmodel.LatestEpisodeListViewModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration2

class LatestEpisodeListActivity : BaseListActivity<VideoInfo>() {
    
    override fun crateViewModel(): BaseListViewModel<VideoInfo> {
        val viewModel = ViewModelProvider(this)[LatestEpisodeListViewModel::class.java]
        // A missing "_id" extra does not fail here; the view model receives an empty string
        // instead.
        viewModel._id = intent.getStringExtra("_id") ?: ""
        return viewModel
    }
    
    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo> {
        return VideoHorizontalAdapter(this).apply {
            // Only the tapped item is used; the view and position arguments are ignored.
            setOnItemViewDataClick { _, data, _ ->
                IntentUtils.toVideoDetailActivity(this@LatestEpisodeListActivity, data._id)
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle(getLocalString(R.string.program_follow_laster))
        val bottomPadding = DisplayUtils.convertDipToPixel(this, 20f)
        recyclerView.setGAPParam(true, LatestEpisodeListActivity::class.java.simpleName, "video_episode")
        // Only the last of the seven decoration arguments is nonzero, so items get the 20dp value
        // and every other spacing stays at zero.
        recyclerView.addItemDecoration(LinearLayoutItemDecoration2(0, 0, 0, 0, 0, 0, bottomPadding))
    }
    
}
