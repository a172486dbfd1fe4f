/*
 * Lists the items of one program, using the program id and an optional title taken from the intent
 * extras. createAdapter builds the shared ProgramChannelOrFollowAdapter, and a click on an item
 * opens that item's resource screen. crateViewModel hands the program id to the model before
 * returning it. onCreate also calls bindView, which fills the top bar with the title and a search
 * button.
 */
package com.tortemex.newvideo.shows.video

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.video.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.shows.base.BaseListActivity
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.adapter.ProgramChannelOrFollowAdapter
import com.tortemex.newvideo.shows.video.viewmodel.ProgramChannelViewModel
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

class ProgramChannelActivity : BaseListActivity<Any>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView()
        recyclerView.setGAPParam(true, ProgramChannelActivity::class.java.simpleName, "video_episode")
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any> {
        // The adapter is given this class's simple name, just as ProgramFollowActivity passes its
        // own, so each screen hands the shared adapter a distinct tag.
        val adapter = ProgramChannelOrFollowAdapter(this, ProgramChannelActivity::class.java.simpleName)
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<Any> {
            override fun onItemViewClick(v: View?, data: Any?, position: Int) {
                // Items are typed Any, and a click casts the item to BaseInfo, so an item that is
                // not a BaseInfo throws ClassCastException.
                IntentUtils.startResourceActivity(this@ProgramChannelActivity, data as BaseInfo)
            }
        })
        return adapter
    }

    override fun crateViewModel(): BaseListViewModel<Any> {
        val model = ViewModelProvider(this)[ProgramChannelViewModel::class.java]
        // AROUTE_ID is required, and the !! throws at once if the extra is missing.
        val program_id = intent.getStringExtra("AROUTE_ID")!!
        model.setId(program_id)
        return model
    }

    /**
     * Shows the title passed in the intent, if any, and a search button in the top bar.
     */
    fun bindView() {
        val title = intent.getStringExtra("AROUTE_TITLE")
        // The title is set only when hasValue accepts it; otherwise no title is set here.
        if (title.hasValue()) {
            setTopBarTitle(title!!)
        }
        val rightImage = findViewById<ImageView>(R.id.right_image)
        rightImage.setImageDrawable(SkinManager.getInstance().getDrawable(com.tortemex.newvideo.R.drawable.icon_search_v2))
        rightImage.visibility = View.VISIBLE
        rightImage.setOnClickListener {
            // The search screen is opened with an empty string as its query argument.
            IntentUtils.toSearchActivity(this@ProgramChannelActivity, "")
        }
    }

}
