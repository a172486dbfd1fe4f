/*
 * Lists the items of ProgramMyFollowViewModel with the same adapter and click handling as
 * ProgramChannelActivity, under a fixed localized title.
 */
package com.tortemex.newvideo.business.video.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.video.adapter.ProgramChannelOrFollowAdapter
import com.tortemex.newvideo.business.video.viewmodel.ProgramMyFollowViewModel
import com.tortemex.newvideo.utils.IntentUtils

class ProgramFollowActivity : BaseListActivity<Any>() {
    override fun crateViewModel(): BaseListViewModel<Any> {
        // Needs no intent extras, unlike the channel screen, which must receive an "_id".
        return ViewModelProvider(this)[ProgramMyFollowViewModel::class.java]
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any> {
        return ProgramChannelOrFollowAdapter(this, ProgramFollowActivity::class.java.simpleName).apply {
            // The cast to BaseInfo throws if the adapter delivers an item of any other type.
            setOnItemViewDataClick { _, data, _ ->
                IntentUtils.startResourceActivity(this@ProgramFollowActivity, data as BaseInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView()
        recyclerView.setGAPParam(true, ProgramFollowActivity::class.java.simpleName, "video_episode")
    }

    fun bindView() {
        // The title comes from a string resource resolved through getLocalString rather than from
        // the intent.
        setTopBarTitle(getLocalString(R.string.program_program_my_follow))
    }
}
