/*
 * Plays the video of one selected local media item inside a player driven by a
 * ShortVideoPlayController that owns the play button, seek bar and remaining-time label. Media can
 * be handed in through setLocalMediaInfo before the view exists. It is stored and applied from
 * onViewCreated once the views are bound. Content URIs are turned into a file path through
 * MediaUtil.getMediaPath before setup. Playback pauses when the fragment pauses or stops being
 * displayed, and the player is released in onDestroy.
 */
package com.tortemex.newvideo.imageselector

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.isContentUri
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.SuperBaseFragment
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer

class MediaSelectorVideoPlayFragment : SuperBaseFragment() {
    /**
     * Set in onViewCreated and not cleared afterwards, so setLocalMediaInfo does not touch the
     * lateinit views before they are bound.
     */
    private var viewCreate = false
    private var localMediaInfo: LocalMediaInfo? = null

    private lateinit var iv_play: ImageView
    private lateinit var playController: ShortVideoPlayController
    private var nice_video_player: NiceVideoPlayer? = null
    private lateinit var seekBar: SeekBar
    private lateinit var tvTime: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mContext = requireContext()
        viewCreate = true

        iv_play = view.findViewById<ImageView>(R.id.iv_play)
        tvTime = view.findViewById<TextView>(R.id.tvTime)
        seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        nice_video_player = view.findViewById(R.id.nice_video_player)

        playController = ShortVideoPlayController(mContext)
        playController.setPlayButton(iv_play)
        playController.setSeekBar(seekBar)
        playController.setDownTimeTextView(tvTime)
        val seekBar = seekBar
        // Takes 6dp off the layout's left padding and uses the result on both sides, with no
        // vertical padding; e.g. 16px left padding at density 2 gives 16 - 12 = 4px each side.
        val padding =
            seekBar.paddingLeft - DisplayUtils.convertDipToPixel(mContext,6f)
        seekBar.setPadding(padding, 0, padding, 0)
        nice_video_player?.setController(playController)
        // Applies any media that was set before the view was created.
        setLocalMediaInfo(localMediaInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mediaselector_videoplay, container, false)
    }

    fun setLocalMediaInfo(localMediaInfo: LocalMediaInfo?) {
        this.localMediaInfo = localMediaInfo
        // Before the view exists this only stores the value; the loading below runs later from
        // onViewCreated.
        if (viewCreate && localMediaInfo != null) {
            GlideLoadUtils.loadImage(this, localMediaInfo.url, playController.imageView())
            tvTime.text = DateUtils.getTimeStr(localMediaInfo.duration.toInt())
            if(localMediaInfo.url.isContentUri()){
                // getMediaPath returns null when the path cannot be resolved, and that null is
                // passed to setUp as it is.
                nice_video_player?.setUp(MediaUtil.getMediaPath(requireContext(),Uri.parse(localMediaInfo.url)),null)
            }else{
                nice_video_player?.setUp(localMediaInfo.url, null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        nice_video_player?.pause()
    }

    /**
     * Only hiding has an effect here: becoming visible again does not resume playback.
     */
    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        if (!displaying) {
            nice_video_player?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nice_video_player?.release()
    }

}
