/*
 * Lists mixed items for the channel id in the "_id" extra through ProgramChannelViewModel, and
 * opens whichever resource a tapped item describes. The top bar takes its title from the
 * "AROUTE_TITLE" extra when present, and shows a search icon that opens the search screen.
 */
package com.tortemex.newvideo.business.video.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.video.adapter.ProgramChannelOrFollowAdapter
import com.tortemex.newvideo.business.video.viewmodel.ProgramChannelViewModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

class ProgramChannelActivity : BaseListActivity<Any>() {
    override fun crateViewModel(): BaseListViewModel<Any> {
        val viewModel = ViewModelProvider(this)[ProgramChannelViewModel::class.java]
        // The !! throws if the "_id" extra is absent, so callers must always supply it, unlike
        // LatestEpisodeListActivity, which falls back to an empty string.
        viewModel.id = intent.getStringExtra("_id")!!
        return viewModel
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any> {
        return ProgramChannelOrFollowAdapter(this, ProgramChannelActivity::class.java.simpleName).apply {
            // Items are held as Any; the cast throws ClassCastException if the adapter ever
            // delivers an item that is not a BaseInfo.
            setOnItemViewDataClick { _, data, _ ->
                IntentUtils.startResourceActivity(this@ProgramChannelActivity, data as BaseInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView()
        recyclerView.setGAPParam(true, ProgramChannelActivity::class.java.simpleName, "video_episode")
    }

    fun bindView() {
        intent.getStringExtra("AROUTE_TITLE").let {
            // The title is only replaced when hasValue accepts the extra, and the !! below assumes
            // that check rules out null.
            if (hasValue(it)) {
                setTopBarTitle(it!!)
            }
        }

        findViewById<ImageView>(R.id.right_image).apply {
            setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_search_v2))
            // Forced visible here, whatever the layout's default is, because this screen uses the
            // slot for search.
            visibility = View.VISIBLE
            setOnClickListener {
                IntentUtils.toSearchActivity(this@ProgramChannelActivity, "")
            }
        }
    }
}
