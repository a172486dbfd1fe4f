/*
 * Plays one video, passed in the parcelable "data" extra, through a single
 * MediaSelectorVideoPlayFragment placed in lyPlayContent. bindView must run before bindData
 * because it assigns playFragment, either the fragment the FragmentManager restored after
 * recreation or a newly added one. bindData then hands that fragment the media info.
 */
package com.tortemex.newvideo.imageselector

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo

class MediaSelectorVideoPlayActivity : BaseFragmentActivity() {

    private lateinit var lyTopView: View
    private lateinit var ivBack: ImageView
    private lateinit var lyPlayContent: FrameLayout

    private lateinit var localMediaInfo: LocalMediaInfo
    private lateinit var playFragment: MediaSelectorVideoPlayFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meida_selector_video_play)
        lyPlayContent = findViewById(R.id.lyPlayContent)
        lyTopView = findViewById(R.id.lyTopView)
        ivBack = findViewById(R.id.ivBack)
        setDarkNavigationBar()
        if (setFullStatusTopBar()) {
            val params: ViewGroup.LayoutParams = lyTopView.layoutParams
            params.height = statusBarHeight
            lyTopView.layoutParams = params
        }
        bindView()
        bindData()
    }

    private fun bindView() {
        ivBack.setOnClickListener { finish() }
        if (setFullStatusTopBar()) {
            val params: ViewGroup.LayoutParams = lyTopView.layoutParams
            params.height = statusBarHeight
            lyTopView.layoutParams = params
        }
        // After recreation the FragmentManager has already put the old fragment back in
        // lyPlayContent, so it is reused instead of adding a second one.
        val restored = supportFragmentManager.findFragmentById(R.id.lyPlayContent) as? MediaSelectorVideoPlayFragment
        playFragment = restored ?: MediaSelectorVideoPlayFragment()
        if (restored == null) supportFragmentManager.beginTransaction().add(R.id.lyPlayContent, playFragment)
            .commit()
    }

    private fun bindData() {
        // The extra is required; without it the !! throws and the activity fails in onCreate.
        localMediaInfo = intent.getParcelableExtra("data")!!
        // Runs on each onCreate, so a restored fragment receives the media info again just as a
        // new one does.
        playFragment.setLocalMediaInfo(localMediaInfo)

    }

}
