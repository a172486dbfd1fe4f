/*
 * An overlay over a player that shows a countdown, loading, error or finished message in one
 * shared center container. onLiveStatus reacts to a LiveInfo's live_status, and onPlayStateChanged
 * reacts to player states, setting this view's visibility and starting or stopping the loading
 * spinner. Both paths write the same text, icon and container, so whichever runs last decides what
 * shows. The setVisibility override stops the spinner on every path to GONE.
 */
package com.tortemex.newvideo.business.live.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnonor.core.bean.LiveInfo
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.utils.DateUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewPlayerStateBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController

class PlayerStateView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewPlayerStateBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNormalViewParams(playerController: TxVideoPlayerController) {
        // Clears the background of the given controller's cover image.
        playerController.imageView().background = null
    }

    fun onLiveStatus(liveInfo: LiveInfo) {
        when (liveInfo.live_status) {
            1 -> {
                // Status 1 shows the start date and a line made of the localized prefix followed
                // by the time left until start_time.
                binding.tvDate.text = DateUtils.DateFormatWait(liveInfo.start_time)
                val beginStr = getLocalString(R.string.live_distance_broadcast)
                val waitIime = DateUtils.DateFormatToLastDay(liveInfo.start_time)
                binding.tvHour.text = "$beginStr$waitIime"
                binding.containerCenter.show()
            }
            3 -> {
                // Status 3 shows the finished message; any other status hides the center
                // container.
                setFinishState()
            }
            else -> {
                binding.containerCenter.hide()
            }
        }
    }

    @JvmOverloads
    fun onPlayStateChanged(playState: Int, controller: TxVideoPlayerController? = null) {
        AppLogUtils.e("========onPlayStateChanged $playState")
        when (playState) {
            -1 -> {
                visibility = VISIBLE
                showError()
            }
            1 -> {
                visibility = VISIBLE
                startLoading()
                // The controller is optional; only when one is passed are its center start button
                // and shadow hidden while loading.
                controller?.let {
                    it.centerStart.hide()
                    it.viewShadow.hide()
                }
            }
            8 -> {
                visibility = VISIBLE
                stopLoading()
            }
            // States 3 and 4, like any unlisted state, hide the whole view, which also stops the
            // spinner through setVisibility.
            3 -> {
                visibility = GONE
            }
            4 -> {
                visibility = GONE
            }
            // States 5 and 6 show the same loading display as 1 but leave any controller
            // untouched.
            5, 6 -> {
                visibility = VISIBLE
                startLoading()
            }
            else -> {
                visibility = GONE
            }
        }
    }

    private fun startLoading() {
        binding.tvContent.text = getLocalString(R.string.live_loading)
        binding.ivIcon.setImageResource(R.drawable.icon_dialog_loading_color_1)
        binding.ivIcon.startRotateAnimation()
        binding.containerCenter.show()
    }

    private fun stopLoading() {
        binding.ivIcon.stopAnimation()
        binding.containerCenter.hide()
    }

    private fun showError() {
        binding.tvContent.text = getLocalString(R.string.live_error)
        // When an animation exists, its duration is set to zero and it is reversed before the
        // warning icon replaces the loading one.
        binding.ivIcon.nowAnimation?.duration = 0L
        binding.ivIcon.nowAnimation?.reverse()
        binding.ivIcon.setImageResource(R.drawable.circular_warnning_color_1)
        binding.containerCenter.show()
        visibility = VISIBLE
    }

    private fun setFinishState() {
        binding.tvContent.text = getLocalString(R.string.live_finish_content)
        binding.ivIcon.setImageResource(R.drawable.circular_warnning_color_1)
        binding.containerCenter.show()
        visibility = VISIBLE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE stops the spinner; INVISIBLE leaves it running.
        if (visibility == GONE) {
            stopLoading()
        }
    }
}
