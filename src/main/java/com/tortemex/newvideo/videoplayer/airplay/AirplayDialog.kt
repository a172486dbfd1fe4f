/*
 * Shows a bottom sheet that lists cast receivers found on the network and hands the chosen one to
 * a shared LelinkHelper held by the application. Once the view exists, it shows the network
 * status, sets a listener on the helper, wires up the list and starts browsing, in that order, so
 * updates from the browse it starts reach the listener. When the helper reports state 1, the list
 * is filled from the helper's infos a second later, and the listener detaches itself. Picking a
 * device connects it, stores it on the application, tells the Callback and closes the sheet.
 * Closing or cancelling stops browsing and drops the listener and callback.
 */
package com.tortemex.newvideo.videoplayer.airplay

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.NetUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.databinding.DialogAirplayBinding
import com.tortemex.newvideo.lelink.BrowseAdapter
import com.tortemex.newvideo.cast.IUIUpdateListener
import com.tortemex.newvideo.lelink.LelinkHelper
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration

class AirplayDialog : BottomSheetDialogFragment() {
    private val adapter by lazy { BrowseAdapter(context) }
    private var linkHelper: LelinkHelper? = null
    private var callback: Callback? = null
    private lateinit var binding: DialogAirplayBinding

    companion object {
        /**
         * The callback is only set through this factory, so a dialog built with the bare
         * constructor, or recreated by the system, has a null callback and onDeviceConnected is
         * skipped.
         */
        fun create(callback: Callback): AirplayDialog {
            return AirplayDialog().apply {
                this@apply.callback = callback
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAirplayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initLinkHelper()
        initAdapter()
        startBrowse()
    }

    private fun initView() {
        if (!NetUtils.isNetAvailable(context)) {
            binding.tvWifi.text = "${getLocalString(com.tortemex.newvideo.R.string.player_airplay_notNetwork1)}"
        } else if (NetUtils.isWifi(context)) {
            binding.tvWifi.text = "${getLocalString(com.tortemex.newvideo.R.string.player_airplay_wifiTitle)}：${NetUtils.getWIFISSID(context)}"
        } else {
            binding.tvWifi.text = "${getLocalString(com.tortemex.newvideo.R.string.player_airplay_WWANTips)}"
        }
        // With no network or on mobile data, the spinner is hidden and the list shows its
        // network-error state, though onViewCreated still starts browsing afterwards.
        if (!NetUtils.isNetAvailable(context) || !NetUtils.isWifi(context)) {
            binding.browseProgress.visibility = View.GONE
            binding.rvLelink.visibility = View.VISIBLE
            adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
        // The sheet's height is fixed at three fifths of the window, for example 1200 pixels for a
        // 2000-pixel window.
        binding.root.layoutParams.height = DisplayUtils.getWindowHeight() * 3 / 5
        binding.root.requestLayout()
        binding.ivColumnDown.setOnClickListener {
            dismiss()
        }
    }

    private fun initLinkHelper() {
        linkHelper = IfengApplication.getInstance().lelinkHelper
        linkHelper?.setUIUpdateListener(object : IUIUpdateListener {
            override fun onUpdateText(msg: String?) {
            }

            override fun onUpdateState(state: Int, obj: Any?) {
                when (state) {
                    1 -> {
                        // The refresh waits 1000 ms, and the listener is cleared so only the first
                        // state-1 update fills the list. Later state changes are ignored until the
                        // sheet is shown again.
                        binding.root.postDelayed({ updateBrowseAdapter() }, 1000)
                        linkHelper?.setUIUpdateListener(null);
                    }
                }
            }
        })
    }

    private fun initAdapter() {
        binding.rvLelink.layoutManager = LinearLayoutManager(context)
        binding.rvLelink.adapter = adapter
        binding.rvLelink.isNestedScrollingEnabled = false
        val decoration = SimpleDividerDecoration(context, 1)
        decoration.setDividerColor(Color.parseColor("#E8EBED"))
        decoration.setDividerHeight(1)
        binding.rvLelink.addItemDecoration(decoration)
        // The tapped item is cast to LelinkServiceInfo, so the adapter must hold only that type.
        // Connect is only requested here, and the info is stored and the callback fired without
        // waiting for a connection result.
        adapter.setOnItemViewClick { _, position ->
            val info = adapter.items[position] as LelinkServiceInfo
            connectDevice(info)
            IfengApplication.getInstance().lelinkServiceInfo = info
            callback?.onDeviceConnected()
            dismiss()
        }
    }

    private fun updateBrowseAdapter() {
        if (linkHelper != null) {
            // This fills the adapter from the helper's infos and makes the list visible even if it
            // was hidden before.
            adapter.addAll(linkHelper!!.infos, 0, true)
            binding.rvLelink.visibility = View.VISIBLE
        }
    }

    /**
     * 搜索设备
     */
    private fun startBrowse() {
        if (linkHelper != null) {
            linkHelper?.browse(0)
        } else {
            ToastUtils.getInstance().showShortToast(getLocalString(com.tortemex.newvideo.R.string.player_airplay_retry))
        }
    }

    /**
     * 停止搜索设备
     */
    private fun stopBrowse() {
        if (linkHelper != null) {
            linkHelper?.stopBrowse()
        } else {
            ToastUtils.getInstance().showShortToast(getLocalString(com.tortemex.newvideo.R.string.player_airplay_uninitialized))
        }
    }

    /**
     * 连接设备
     */
    private fun connectDevice(linkServiceInfo: LelinkServiceInfo) {
        if (linkHelper != null) {
            linkHelper?.connect(linkServiceInfo)
        } else {
            ToastUtils.getInstance().showShortToast(getLocalString(com.tortemex.newvideo.R.string.player_airplay_uninitialized_unselected))
        }
    }

    /**
     * The shared helper outlives this sheet, so browsing is stopped and the listener cleared to
     * keep it from calling into a gone view. onCancel repeats the same teardown.
     */
    override fun dismiss() {
        super.dismiss()
        stopBrowse()
        linkHelper?.setUIUpdateListener(null)
        callback = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        stopBrowse()
        linkHelper?.setUIUpdateListener(null)
        callback = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Turning to landscape closes the sheet through dismiss, so the same teardown runs.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss()
        }
    }

    /**
     * The opener implements this to learn that a device was picked and a connection was requested.
     */
    interface Callback {
        fun onDeviceConnected()
    }
}
