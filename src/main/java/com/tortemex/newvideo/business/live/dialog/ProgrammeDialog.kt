/*
 * A DialogFragment that shows a programme view for one live channel. create stores the parameters
 * in the arguments Bundle, which the framework keeps when it recreates the fragment. onViewCreated
 * reads them back and passes them to the view, together with the click listener and a dismiss
 * callback. A live id that fails hasValue closes the dialog right away. When playbackShow is
 * false, the view is resized into a bottom panel two thirds of the window height; otherwise it
 * keeps its layout size.
 */
package com.tortemex.newvideo.business.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.adapter.TvShowAdapter
import com.tortemex.newvideo.databinding.DialogProgrammeBinding
import com.tortemex.newvideo.utils.hasValue

class ProgrammeDialog : DialogFragment() {

    companion object {
        private const val PARAM_LIVE_ID = "live_id"
        private const val PARAM_PLAYBACK_ID = "playback_id"
        private const val PARAM_PLAYBACK_SHOW = "playback_show"
        private const val PARAM_PLAYBACK_DAY_INDEX = "playback_day_index"

        fun create(
            liveId: String, playbackId: String = "", playbackDayIndex: Int = 0, playbackShow: Boolean = true
        ) = ProgrammeDialog().apply {
            val bundle = Bundle()
            bundle.putString(PARAM_LIVE_ID, liveId)
            bundle.putString(PARAM_PLAYBACK_ID, playbackId)
            bundle.putInt(PARAM_PLAYBACK_DAY_INDEX, playbackDayIndex)
            bundle.putBoolean(PARAM_PLAYBACK_SHOW, playbackShow)
            arguments = bundle
        }
    }

    private lateinit var binding: DialogProgrammeBinding

    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the framework
     * starts with it as null until it is set again.
     */
    private var onLiveProgrammesClickListener: TvShowAdapter.OnLiveProgrammesClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog window exists, for the title-less full-screen
        // style to apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogProgrammeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val liveId = requireArguments().getString(PARAM_LIVE_ID)
        val playbackId = requireArguments().getString(PARAM_PLAYBACK_ID, "")
        // getInt returns 0 if the key is absent, which matches the default in create.
        val playbackDayIndex = requireArguments().getInt(PARAM_PLAYBACK_DAY_INDEX)
        val playbackShow = requireArguments().getBoolean(PARAM_PLAYBACK_SHOW)
        if (!hasValue(liveId)) {
            dismiss()
            return
        }
        binding.programme.bindData(liveId!!, playbackDayIndex)
        binding.programme.setPlaybackId(playbackId)
        binding.programme.setPlaybackShow(playbackShow)
        // The listener is read only here, so setLiveProgrammesClickListener must be called before
        // the view is created; a later call changes the field but not the view.
        binding.programme.setLiveProgrammesClickListener(onLiveProgrammesClickListener)
        binding.programme.setDismiss { dismiss() }

        if (!playbackShow) {
            // Shown at the bottom, two thirds of the window height
            val params = binding.programme.layoutParams as FrameLayout.LayoutParams
            // The multiplication is done first in integer arithmetic: a 1800 px window gives 1200,
            // and 1000 gives 666.
            params.height = DisplayUtils.getWindowHeight() * 2 / 3
            params.gravity = Gravity.BOTTOM
            binding.programme.layoutParams = params
        }
    }

    fun setLiveProgrammesClickListener(onLiveProgrammesClickListener: TvShowAdapter.OnLiveProgrammesClickListener?) {
        this.onLiveProgrammesClickListener = onLiveProgrammesClickListener
    }

}
