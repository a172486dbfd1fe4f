/*
 * Turns a live item id from the launching intent into its full details, then hands them to the
 * audio player screen and closes itself.
 */
package com.tortemex.newvideo.business.audio

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.live.model.LiveViewModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

class AudioPlayerRouteActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullStatusTopBar()

        val id = intent.getStringExtra("_id")
        // A missing id closes the screen before any request is made.
        if (!hasValue(id)) {
            finish()
            return
        }

        // Each LiveInfo the request emits opens the player and then finishes this activity.
        viewModel.requestLiveDetail(id!!).observe(this, Observer<LiveInfo> {
            IntentUtils.startAudioPlayerActivity(this, it)
            finish()
        })
    }

}
