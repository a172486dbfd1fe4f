/*
 * A caller gets the sheet from create, which stores the height and callback on a new instance.
 * onViewCreated sizes the sheet, wires the list, registers uiUpdateListener with the helper from
 * FsCastHelper.getInstance, tells the callback, starts browsing and shows the devices already
 * known. Each later state-1 update reads the helper's list again. onDestroyView stops browsing,
 * unregisters the listener, reports onDismiss and drops the callback.
 */
package com.tortemex.newvideo.videoplayer.screencasting

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.NetUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.cast.BrowseAdapter
import com.tortemex.newvideo.cast.FsCastHelper
import com.tortemex.newvideo.cast.IUIUpdateListener
import com.tortemex.newvideo.databinding.DialogAirplayBinding

/**
 * The DLNA device picker: searches the network while it is open, lists the devices found and
 * connects the one the user taps.
 */
class ScreenCastingDeviceDialog : BottomSheetDialogFragment() {
    private val adapter by lazy { BrowseAdapter(context) }
    private var callback: AirplayDialogCallback? = null
    private var dialogHeight = 0
    private lateinit var binding: DialogAirplayBinding

    companion object {
        /**
         * @param dialogHeight the sheet's height in px; 0 takes three fifths of the window
         */
        fun create(dialogHeight: Int, callback: AirplayDialogCallback): ScreenCastingDeviceDialog {
            return ScreenCastingDeviceDialog().apply {
                this.dialogHeight = dialogHeight
                this.callback = callback
            }
        }
    }

    /**
     * Text updates and any state other than 1 are ignored; the isInitialized check keeps
     * updateDevices from touching binding before onCreateView has set it.
     */
    private val uiUpdateListener = object : IUIUpdateListener {
        override fun onUpdateText(text: String?) {
        }

        override fun onUpdateState(state: Int, obj: Any?) {
            // 1: the device list changed
            if (state == 1 && this@ScreenCastingDeviceDialog::binding.isInitialized) {
                updateDevices()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAirplayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout params may be null, and then the height is left alone; with dialogHeight 0
        // and a window 1920 px high, the sheet is 1152 px.
        binding.root.layoutParams?.height = if (dialogHeight > 0) dialogHeight else DisplayUtils.getWindowHeight() * 3 / 5
        binding.ivColumnDown.setOnClickListener { dismiss() }
        binding.rvLelink.layoutManager = LinearLayoutManager(context)
        binding.rvLelink.adapter = adapter
        if (!NetUtils.isNetAvailable(context) || !NetUtils.isWifi(context)) {
            binding.browseProgress.visibility = View.GONE
            adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR
        }
        // A tap connects the device at that position, tells the callback and closes the sheet,
        // which leads on to the cleanup in onDestroyView.
        adapter.setOnItemViewClick { _, position ->
            FsCastHelper.getInstance(context).connect(adapter.items[position])
            callback?.onDeviceConnected()
            dismiss()
        }
        // The listener is set before startBrowse, so changes the browse reports reach this sheet;
        // the closing updateDevices shows devices the helper already holds.
        val castHelper = FsCastHelper.getInstance(context)
        castHelper.setUIUpdateListener(uiUpdateListener)
        callback?.onViewCreated()
        castHelper.startBrowse()
        updateDevices()
    }

    private fun updateDevices() {
        val devices = FsCastHelper.getInstance(context).searchServiceInfoList
        // The spinner is hidden once any device is known; each call hands the whole list to the
        // adapter.
        if (devices.isNotEmpty()) {
            binding.browseProgress.visibility = View.GONE
        }
        adapter.addAll(devices, 0, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val castHelper = FsCastHelper.getInstance(context)
        castHelper.stopBrowse()
        castHelper.removeUIUpdateListener(uiUpdateListener)
        callback?.onDismiss()
        callback = null
    }

    /**
     * Turning to landscape closes the sheet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss()
        }
    }

    interface AirplayDialogCallback {
        fun onViewCreated()
        fun onDeviceConnected()
        fun onDismiss()
    }
}
