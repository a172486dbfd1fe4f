/*
 * Hosts a programme view whose content comes entirely from the fragment's arguments Bundle, which
 * create attaches. The click listener is kept in a field and handed to the view in onViewCreated.
 * It must therefore be set before the view is created, because a later call only updates the
 * field.
 */
package com.tortemex.newvideo.business.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tortemex.newvideo.business.live.adapter.TvShowAdapter
import com.tortemex.newvideo.databinding.DialogProgrammeBinding

class ProgrammeFragment : Fragment() {

    companion object {
        fun create(bundle: Bundle) = ProgrammeFragment().apply { arguments = bundle }
    }

    private lateinit var binding: DialogProgrammeBinding
    private var onLiveProgrammesClickListener: TvShowAdapter.OnLiveProgrammesClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogProgrammeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from create.
        binding.programme.setData(requireArguments())
        // If no listener was set by now, null is passed to the view.
        binding.programme.setLiveProgrammesClickListener(onLiveProgrammesClickListener)
    }

    fun setLiveProgrammesClickListener(onLiveProgrammesClickListener: TvShowAdapter.OnLiveProgrammesClickListener) {
        this.onLiveProgrammesClickListener = onLiveProgrammesClickListener
    }
}
