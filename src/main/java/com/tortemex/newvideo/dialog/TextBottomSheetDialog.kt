package com.tortemex.newvideo.dialog

import android.os.Bundle
import com.elnonor.commonui.FengBaseBottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.DialogTextBottomSheetBinding

/**
 * A bottom sheet that shows a long text (a program's or video's introduction) with a close
 * button. A height above 0 sizes the sheet; otherwise it takes the base's two thirds of the screen.
 */
class TextBottomSheetDialog() : FengBaseBottomSheetDialogFragment() {

    // Kept in the arguments, so the sheet restored after rotation or process death shows the same.
    @JvmOverloads
    constructor(content: String?, height: Int = 0) : this() {
        arguments = Bundle().apply {
            putString("content", content)
            putInt("height", height)
        }
    }

    private val content: String? get() = arguments?.getString("content")
    private val height: Int get() = arguments?.getInt("height") ?: 0

    override fun getLayoutRes(): Int = R.layout.dialog_text_bottom_sheet

    override fun initData(savedInstanceState: Bundle?) {
        val binding = DialogTextBottomSheetBinding.bind(mRootView)
        binding.tvContent.text = content
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun getPeekHeight(): Int = if (height > 0) height else super.getPeekHeight()
}
