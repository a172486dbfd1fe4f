/*
 * Runs the control bar shown while a video is cast to another device. On creation it shows the
 * connected device's name and a toast, and it wires the change-device action to
 * AirplayHelper.changeDevice and the change-clarity action to a picker dialog. setResourceInfo has
 * to fill clarityList before the picker has anything to show. A pick updates nowClarity and
 * basePlayer.clarityId, then sends a URL to the cast through AirplayHelper.changeClarity.
 */
package com.tortemex.newvideo.videoplayer.airplay

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.adapter.VideoClarityPickAdapter
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.TvScreenController
import com.tortemex.newvideo.videoplayer.utils.ClarityUtil

class AirplayController(
    context: Context
): TvScreenController(
    context
) {

    /**
     * updateUI runs once when the controller is built and again after each device change.
     */
    init {
        updateUI()
        setOnChangeDevice {
            // AirplayHelper calls this lambda only after the new device connects and playback has
            // been sent to it.
            AirplayHelper.changeDevice(context, basePlayer!!) {
                updateUI()
            }
        }
        setOnChangeClarity {
            showClarityDialog()
        }
    }

    private fun updateUI() {
        setBackIvShow(false)
        setDeviceName(IfengApplication.getInstance().getLelinkServiceInfo().name)
        // The plain success toast appears only when autoStopTime is 0. Any other value shows the
        // other toast and calls startAutoStop with 0.
        if (AutoStopManager.getInstance().autoStopTime == 0) {
            ToastUtils.getInstance()
                .showShortToast(getLocalString(R.string.toast_airplay_success))
        } else {
            //投屏时取消定时关闭
            ToastUtils.getInstance()
                .showShortToast(getLocalString(R.string.toast_airplay_airplayingCannotToTimeoff))
            AutoStopManager.getInstance().startAutoStop(0, this)
        }
    }

    /**
     * materialInfo is used when both are given. If neither is given, only an error is logged, and
     * clarityList and nowClarity keep their old values.
     */
    fun setResourceInfo(liveInfo: LiveInfo?, materialInfo: MaterialInfo? = null) {
        clarityList = when {
            materialInfo != null -> ClarityUtil.generateVideoClarity(context, materialInfo)
            liveInfo != null -> ClarityUtil.generateVideoClarity(context, liveInfo)
            else -> {
                AppLogUtils.e("AirplayController setResourceInfo is null!")
                return
            }
        }
        // The label comes from the entry in clarityList that matches the clarityId the player
        // already holds.
        setNowClarity(ClarityUtil.getClarity(clarityList, basePlayer.clarityId))
    }

    private fun showClarityDialog() {
        // The picker is a fragment dialog and needs supportFragmentManager, so any other kind of
        // context opens nothing.
        if (context !is FragmentActivity) return
        val clarityStrList = arrayListOf<String>()
        for (clarity in clarityList) {
            clarityStrList.add(clarity.grade)
        }
        val clarityIndex = clarityList.indexOf(nowClarity)
        // The dialog takes one list per column and one default index per column. Its single column
        // keeps clarityList's order, so a picked position indexes clarityList directly.
        val dataList = arrayListOf<MutableList<String>>()
        val defaultSelect = arrayListOf<Int>()
        dataList.add(clarityStrList)
        defaultSelect.add(clarityIndex)
        val pickViewListBaseDialog = PickViewListBaseDialog()
        pickViewListBaseDialog.setDataList(dataList)
        pickViewListBaseDialog.setDefaultSelect(defaultSelect)
        pickViewListBaseDialog.setAdapter(VideoClarityPickAdapter(context))
        pickViewListBaseDialog.setOnPositiveClick(object : PickViewListBaseDialog.OnPositiveClick {
            override fun positiveClick(resultPositionList: List<Int>) {
                val clarity = clarityList[resultPositionList[0]]
                // The old values are saved for onError. The new clarity is applied before any URL
                // request, so the label changes at once.
                val previousClarity = nowClarity
                val previousClarityId = basePlayer.clarityId
                setNowClarity(clarity)
                basePlayer.clarityId = clarity.p
                val player = basePlayer
                if (player !is TVLivePlayerV2) {
                    AppLogUtils.e("AirplayController---> url ${clarity.videoUrl} nowClarity ${nowClarity.grade} clarityId ${basePlayer.clarityId}")
                    AirplayHelper.changeClarity(clarity.videoUrl)
                } else {
                    // For this player the chosen id clarity.p is sent to requestTvAuthUrl, and the
                    // returned URL is played instead of clarity.videoUrl. The reply arrives later,
                    // through the callback.
                    player.requestTvAuthUrl(false,clarity.p, object : TVLivePlayerV2.RequestAuthUrlCallBack{
                        override fun onSuccess(url: String?) {
                            if(null != url) {
                                AppLogUtils.e("AirplayController---> url ${clarity.videoUrl} nowClarity ${nowClarity.grade} clarityId ${basePlayer.clarityId}")
                                AirplayHelper.changeClarity(url)
                            }
                        }

                        override fun onError() {
                            // The cast keeps its current clarity, so the selection goes back to it.
                            AppLogUtils.e("AirplayController---> requestTvAuthUrl failed clarityId ${clarity.p}")
                            setNowClarity(previousClarity)
                            basePlayer.clarityId = previousClarityId
                        }

                    })
                }

            }
        })
        pickViewListBaseDialog.show(
            (context as FragmentActivity).supportFragmentManager,
            "PickViewListBaseDialog"
        )
    }
}
