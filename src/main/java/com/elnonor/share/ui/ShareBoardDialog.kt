/*
 * Hosts a ShareBoardFragment inside a full-width bottom sheet. The caller passes the fragment to
 * setShareBoardFragment before the dialog is shown. onViewCreated then embeds it in the sheet's
 * content container and makes the fragment's cancel callback close the sheet.
 */
package com.elnonor.share.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonor.share.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShareBoardDialog: BottomSheetDialogFragment() {

    /**
     * This is held only in a plain field, so it must be set before the view is created. If it is
     * still null at that point, onViewCreated dismisses the dialog.
     */
    private var fragment: ShareBoardFragment? = null

    fun setShareBoardFragment(fragment: ShareBoardFragment) {
        this.fragment = fragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.dialog_bottom_full)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.share_board_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (fragment != null) {
            // commitNow attaches the fragment immediately instead of queuing the transaction.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.share_board_content, fragment!!)
                .commitNow()
            fragment!!.setCancelClickListener {
                dismiss()
            }
        } else {
            dismiss()
        }
    }
}
