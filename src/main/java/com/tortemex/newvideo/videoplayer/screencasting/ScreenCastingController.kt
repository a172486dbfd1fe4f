/*
 * Drives the playback screen while a video is being cast to a device. On creation it hides the
 * back button, shows the connected device's name and switches off any running auto-stop timer. It
 * then wires the change-device and change-clarity actions to ScreenCastingHelper. setResourceInfo
 * must fill clarityList and nowClarity before either action is useful, because both use
 * nowClarity's URL, and the clarity dialog maps its picked index straight back into clarityList.
 */
package com.tortemex.newvideo.videoplayer.screencasting

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.cast.FsCastHelper
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.adapter.VideoClarityPickAdapter
import com.tortemex.newvideo.videoplayer.bean.Clarity
import com.tortemex.newvideo.videoplayer.player.controller.TvScreenController
import com.tortemex.newvideo.videoplayer.utils.ClarityUtil

/**
 * 投屏模式下的播放界面
 */
class ScreenCastingController(context: Context) : TvScreenController(context) {

    /**
     * updateUI runs during construction, so its toast appears as soon as the controller is built.
     */
    init {
        updateUI()
        setOnChangeDevice {
            // A device change recasts nowClarity's URL, so nowClarity must already be set. Once
            // the user connects, updateUI refreshes the device name and shows its toast again.
            ScreenCastingHelper.changeDevice(context, basePlayer, nowClarity.videoUrl){
                updateUI()
            }
        }
        setOnChangeClarity {
            showClarityDialog()
        }
    }

    private fun updateUI() {
        setBackIvShow(false)
        // Falls back to an empty name when no device is connected yet.
        val deviceName = FsCastHelper.getInstance(context).currentServiceInfo?.name ?: ""
        setDeviceName(deviceName)
        //判断定时器是否存在：开始投屏，如果定时器开启，则关闭定时器
        if (AutoStopManager.instance.autoStopTime != 0) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_airplay_airplayingCannotToTimeoff))
            // Restarting the auto-stop timer with 0 is how a running timer is cleared while
            // casting.
            AutoStopManager.instance.startAutoStop(0, this)
        } else {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_airplay_success))
        }
    }

    fun setResourceInfo(liveInfo: LiveInfo?, materialInfo: MaterialInfo? = null) {
        // Material info wins when both are given. With neither, the method returns early and
        // leaves clarityList and nowClarity unchanged.
        val clarityList = when {
            materialInfo != null -> ClarityUtil.generateVideoClarityList(context, materialInfo)
            liveInfo != null -> ClarityUtil.generateLiveClarityList(context, liveInfo)
            else -> return
        }
        this.clarityList = clarityList

        val clarityId = basePlayer.clarityId
        // Looks up the player's current clarity id in the new list, so nowClarity matches what is
        // already playing.
        nowClarity = ClarityUtil.getClarity(this.clarityList, clarityId)
    }

    private fun showClarityDialog() {
        // Returns silently when the host is not a FragmentActivity, because the dialog needs its
        // fragment manager.
        if (context !is FragmentActivity) return

        val clarityNames = clarityList.map { it.grade }

        // indexOf gives -1 when nowClarity is not in clarityList, and that -1 is passed on as the
        // default selection.
        val nowClarityIndex = clarityList.indexOf(nowClarity)

        val dataList = ArrayList<List<String>>().apply { add(clarityNames) }
        val indexList = ArrayList<Int>().apply { add(nowClarityIndex) }

        PickViewListBaseDialog().apply {
            setDataList(dataList)
            setDefaultSelect(indexList)
            setAdapter(VideoClarityPickAdapter(this@ScreenCastingController.context))
            setOnPositiveClick(object : PickViewListBaseDialog.OnPositiveClick {
                override fun positiveClick(resultPositionList: List<Int>) {
                    // The dialog has one column, so only the first result position is read. It
                    // indexes clarityList, which must still line up with the names listed above.
                    val clarity = clarityList[resultPositionList[0]]
                    nowClarity = clarity
                    basePlayer.setClarityId(clarity.p)
                    basePlayer.let {
                        ScreenCastingHelper.changeClarity(it, clarity.videoUrl)
                    }
                }
            })
            show((this@ScreenCastingController.context as FragmentActivity).supportFragmentManager, "PickViewListBaseDialog")
        }
    }
}
