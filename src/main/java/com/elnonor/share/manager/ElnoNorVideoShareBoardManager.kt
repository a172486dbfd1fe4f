/*
 * Extends the share board with video player entries: playback speed, auto-stop timer, subtitle
 * settings, and three plain entries for casting, audio mode and a small floating window. When the
 * speed, timer or subtitle entry is clicked and the context is a FragmentActivity, it opens a
 * PickViewListBaseDialog with one or two columns and preselects the current value. The picked
 * value is reported through that entry's own listener interface. After a click, each of these
 * three entries dismisses the board's dialog, except the subtitle entry when fewer than two
 * subtitles exist, which shows a toast and leaves the board open.
 */
package com.elnonor.share.manager

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.elnonor.core.bean.SubTitleInfo
import com.elnonor.core.bean.VideoSpeed
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.R
import com.elnonor.share.ui.ShareBoardItem

class ElnoNorVideoShareBoardManager(private val context: Context): ElnoNorShareBoardManager(context) {

  /**
   * The order of speedList sets the dialog rows, and the listener gets the picked row index rather
   * than a VideoSpeed; currentVideoSpeedIndex is used unchanged as the preselected row.
   */
  fun addVideoSpeedItem(speedList: List<VideoSpeed>, currentVideoSpeedIndex: Int, listener: VideoSpeedSelectListener) {
    addCustomItem(
            ShareBoardItem(R.drawable.share_board_player_speed, getLocalString(R.string.share_share_playWithRate), View.OnClickListener {
              // 顯示 PickViewDialog
              (context as? FragmentActivity)?.let {
                // This block, and so the picker, runs only when context is a FragmentActivity;
                // otherwise the click only dismisses the board below.
                GAButtonClickSender().addFsID("rate_button").addFsTitle("倍速設置按鈕").fireBiuBiu()
                // 取倍速標題
                val speedText = speedList.map { videoSpeed -> videoSpeed.speedName }
                PickViewListBaseDialog().apply {
                  setDataList(arrayListOf(speedText))
                  setDefaultSelect(arrayListOf(currentVideoSpeedIndex))
                  setOnPositiveClick { resultPositionList ->
                    val fsID = "${speedText[resultPositionList[0]]}_rate_button"
                    val fsTitle = "倍速_${speedText[resultPositionList[0]]}_button"
                    GAButtonClickSender()
                      .addFsID(fsID)
                      .addFsTitle(fsTitle)
                      .fireBiuBiu()
                    listener.onVideoSpeedSelect(resultPositionList[0])
                  }
                  // Inside apply, this is the dialog, so its runtime class's simple name is the
                  // fragment tag.
                  show(it.supportFragmentManager, this::class.java.simpleName)
                }
              }
              // This runs right after show, so the board closes while the picker stays open, and
              // the choice arrives later through the callback.
              shareBoardDialog?.dismiss()
            })
    )

  }

  /**
   * JvmOverloads gives Java callers an overload without needFinishCurrent, which then defaults to
   * true.
   */
  @JvmOverloads
  fun addAutoStopItem(autoStopTime: Int, listener: AutoStopTimeSelectListener, needFinishCurrent: Boolean = true) {
    addCustomItem(
            ShareBoardItem(R.drawable.share_board_player_auto_stop, getLocalString(R.string.player_common_TimeOff), View.OnClickListener {
              // 顯示 PickViewDialog
              (context as? FragmentActivity)?.let {
                val allItemNames: Array<String>
                val allItemValues: IntArray
                // With needFinishCurrent the picker gains a leading AfterEpisode row and reads
                // settings_auto_stop_value. Names and values are paired by position, so each
                // resource array has to match its name list in length and order.
                if (needFinishCurrent) {
                  allItemNames = arrayOf(
                          getLocalString(R.string.player_player_AfterEpisode),
                          getLocalString(R.string.player_player_AfterEpisode1),
                          getLocalString(R.string.player_player_AfterEpisode2),
                          getLocalString(R.string.player_player_AfterEpisode3),
                          getLocalString(R.string.player_player_AfterEpisode4)
                  )
                  allItemValues = context.resources.getIntArray(R.array.settings_auto_stop_value)
                } else {
                  allItemNames = arrayOf(
                          getLocalString(R.string.player_player_AfterEpisode1),
                          getLocalString(R.string.player_player_AfterEpisode2),
                          getLocalString(R.string.player_player_AfterEpisode3),
                          getLocalString(R.string.player_player_AfterEpisode4)
                  )
                  allItemValues =
                          context.resources.getIntArray(R.array.settings_auto_stop_value_without_finish_current)
                }
                PickViewListBaseDialog().apply {
                  setDataList(arrayListOf(allItemNames.toList()))
                  // If autoStopTime is not one of the values, indexOf yields -1, and that is
                  // passed as the default row.
                  setDefaultSelect(arrayListOf(allItemValues.indexOf(autoStopTime)))
                  // The listener gets the value, not the row: picking row 2 returns
                  // allItemValues[2].
                  setOnPositiveClick { resultPositionList ->
                    listener.onAutoStopTimeSelect(allItemValues[resultPositionList[0]])
                  }
                  show(it.supportFragmentManager, this::class.java.simpleName)
                }

              }
              shareBoardDialog?.dismiss()
            })
    )
  }

  /**
   * subTitleInfos may be null. currentSubTitleId picks the default subtitle row by matching _id,
   * and currentSubTitleStyle picks the default style row by value.
   */
  fun addSubTitleSettingItem(
      subTitleInfos: List<SubTitleInfo>?,
      currentSubTitleId: String,
      currentSubTitleStyle: Int,
      listener: VideoSubTitleSelectListener
  ) {
    addCustomItem(
            ShareBoardItem(R.drawable.share_board_player_subtitle,
                    getLocalString(R.string.share_share_subtitleBtn),
                    View.OnClickListener {
                      // 顯示 PickViewDialog
                      (context as? FragmentActivity)?.let {
                        GAButtonClickSender()
                          .addFsID("subtitle_button")
                          .addFsTitle("字幕設置按鈕")
                          .fireBiuBiu()

                        // These lists run in parallel: dialog column i shows dataList[i] and
                        // starts on defaultDataList[i].
                        val dataList = ArrayList<List<String>>()
                        val defaultDataList = ArrayList<Int>()

                        // The two-column picker opens only with at least two subtitles; null,
                        // empty or a single subtitle goes to the toast branch.
                        if (subTitleInfos != null && subTitleInfos.size > 1) {
                          val subtitleListData = ArrayList<String>()
                          var subtitleDefaultIndex = 0
                          // 字幕選單列表
                          subTitleInfos.forEachIndexed { index, subTitleInfo ->
                            subtitleListData.add(subTitleInfo.title)
                            // If no _id matches, the default stays at row 0; if several match, the
                            // last one wins.
                            if (subTitleInfo._id == currentSubTitleId) {
                              subtitleDefaultIndex = index
                            }
                          }
                          dataList.add(subtitleListData)
                          defaultDataList.add(subtitleDefaultIndex)

                          // 字幕樣式列表
                          val subtitleStyleListData =
                                  context.resources.getStringArray(R.array.settings_subtitle_style)
                          val subtitleStyleValueListData =
                                  context.resources.getIntArray(R.array.settings_subtitle_style_value)
                          // Style names and values are paired by position, and an unknown style
                          // gives -1 here.
                          val subtitleStyleDefaultIndex =
                                  subtitleStyleValueListData.indexOf(currentSubTitleStyle)
                          dataList.add(subtitleStyleListData.toList())
                          defaultDataList.add(subtitleStyleDefaultIndex)

                          PickViewListBaseDialog().apply {
                            setDataList(dataList)
                            setDefaultSelect(defaultDataList)
                            // The callback gets the picked row of each column; resultDataList is
                            // not used.
                            setOnPositiveClickV2 { resultPositionList, resultDataList ->
                              when (resultPositionList[0]) {
                                // Subtitle analytics are keyed only by row position: rows 0 and 1
                                // send fixed events, and any later row sends none.
                                0 -> GAButtonClickSender()
                                  .addFsID("繁體_button")
                                  .addFsTitle("字幕_繁體按鈕")
                                  .fireBiuBiu()
                                1 -> GAButtonClickSender()
                                  .addFsID("關閉_button")
                                  .addFsTitle("字幕_關閉按鈕")
                                  .fireBiuBiu()
                              }
                              when (resultPositionList[1]) {
                                // The same applies to the style column: only rows 0 and 1 send an
                                // event.
                                0 -> GAButtonClickSender()
                                  .addFsID("無底_button")
                                  .addFsTitle("字幕_無底按鈕")
                                  .fireBiuBiu()
                                1 -> GAButtonClickSender()
                                  .addFsID("黑底_button")
                                  .addFsTitle("字幕_黑底按鈕")
                                  .fireBiuBiu()
                              }
                              // Rows map back to data, e.g. picked rows [1, 0] give
                              // subTitleInfos[1] and subtitleStyleValueListData[0].
                              listener.onVideoSubTitleSelect(
                                  subTitleInfos[resultPositionList[0]],
                                  subtitleStyleValueListData[resultPositionList[1]]
                              )
                            }
                            show(it.supportFragmentManager, this::class.java.simpleName)
                          }
                        } else {
                          // The labeled return below leaves the click listener before the dismiss
                          // at its end, so the board stays open.
                          ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_share_noSubtitle))
                          // 無字幕時保留分享面板
                          return@OnClickListener
                        }
                      }
                      // This is reached after the picker is shown, or when context is not a
                      // FragmentActivity.
                      shareBoardDialog?.dismiss()
                    })
    )
  }

  /**
   * 添加投屏选项
   * @param clickListener View.OnClickListener
   */
  fun addScreenProjection(clickListener: View.OnClickListener) {
    // Unlike the picker entries, this entry and the two below neither open a dialog nor dismiss
    // the board; the given clickListener handles the click.
    addCustomItem(
            ShareBoardItem(R.drawable.share_board_player_air_play, getLocalString(R.string.share_menu_cast),
                    clickListener)
    )
  }

  /**
   * 添加语音模式选项
   * @param clickListener View.OnClickListener
   */
  fun addSoundMode(clickListener: View.OnClickListener) {
    addCustomItem(
            ShareBoardItem(R.drawable.share_board_player_audio, getLocalString(R.string.share_menu_audio),
                    clickListener)
    )
  }

  /**
   * 添加小窗模式选项
   * @param clickListener View.OnClickListener
   */
  fun addTinyWindow(clickListener: View.OnClickListener) {
    addCustomItem(
            ShareBoardItem(R.drawable.share_board_player_float_window, getLocalString(R.string.share_tiny_window),
                    clickListener)
    )
  }

  /**
   * Called with the picked row index into the speedList given to addVideoSpeedItem.
   */
  interface VideoSpeedSelectListener{
    fun onVideoSpeedSelect(selection: Int)
  }

  /**
   * Called with a value from the auto-stop resource array, not a row index.
   */
  interface AutoStopTimeSelectListener{
    fun onAutoStopTimeSelect(autoStopTime: Int)
  }

  /**
   * Called with the picked SubTitleInfo and the int value of the picked style.
   */
  interface VideoSubTitleSelectListener{
    fun onVideoSubTitleSelect(subTitleInfo: SubTitleInfo, subtitleStyle: Int)
  }
}
