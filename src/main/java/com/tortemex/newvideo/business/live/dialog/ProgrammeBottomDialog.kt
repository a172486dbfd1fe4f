/*
 * Shows a bottom sheet that passes its arguments bundle to the programme view in its layout and
 * gives that view a way to close the sheet. Build it with create, because requireArguments throws
 * when no arguments are set.
 */
package com.tortemex.newvideo.business.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.databinding.DialogProgrammeBinding

class ProgrammeBottomDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogProgrammeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogProgrammeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.programme.setData(requireArguments())
        binding.programme.setDismiss {
            dismiss()
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so onViewCreated can read it back.
         */
        fun create(bundle: Bundle) = ProgrammeBottomDialog().also { it.arguments = bundle }
    }
}
