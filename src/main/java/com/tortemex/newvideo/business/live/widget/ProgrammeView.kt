/*
 * Shows a TV channel's programme schedule for five days, from two days back to two ahead, chosen
 * by five radio buttons. setData or setLive stores the live id and requests one day's programmes
 * from LiveApi on the io scheduler, delivering them to the adapter on the main thread; each
 * day-button click requests again with that offset. Only one request is kept: disposable is
 * disposed before each new request and on detach. When results arrive, the list scrolls so the
 * item the adapter reports as playing sits at the top.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.adapter.TvShowAdapter
import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.databinding.ViewProgrammeBinding
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.show

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ProgrammeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {

    private val binding: ViewProgrammeBinding
    private lateinit var adapter: TvShowAdapter
    /**
     * Channel id sent with every schedule request; empty until setLive runs.
     */
    private var liveId = ""
    private var disposable: Disposable? = null
    /**
     * Offset from today of the last clicked day button, from -2 to 2.
     */
    private var dayIndex = 0

    companion object {
        const val PARAM_LIVE_ID = "live_id"
        const val PARAM_PLAYBACK_ID = "playback_id"
        const val PARAM_PLAYBACK_DAY_INDEX = "playback_day_index"
        const val PARAM_PLAYBACK_SHOW = "playback_show"
    }

    init {
        binding = ViewProgrammeBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        setListener()
    }


    private fun initView() {
        // Posted so Today is checked after layout; setLive may post a later check for another day,
        // which then wins.
        post { binding.rbToday.isChecked = true }

        // Each label is a weekday name, or the Today text for offset 0, above an M/d date.
        binding.rbQianday.text = getWeekAndDate(-2)
        binding.rbYesterday.text = getWeekAndDate(-1)
        binding.rbToday.text = getWeekAndDate(0)
        binding.rbTomorrow.text = getWeekAndDate(1)
        binding.rbHouday.text = getWeekAndDate(2)

        binding.rv.layoutManager = LinearLayoutManager(context)
        adapter = TvShowAdapter(context)
        binding.rv.adapter = adapter
    }

    fun setData(bundle: Bundle) {
        val liveId = bundle.getString(PARAM_LIVE_ID)
        val playbackId = bundle.getString(PARAM_PLAYBACK_ID, "")
        val dayIndex = bundle.getInt(PARAM_PLAYBACK_DAY_INDEX)
        val playbackShow = bundle.getBoolean(PARAM_PLAYBACK_SHOW)
        // Without a live id nothing is requested, and the playback id and show flag are not
        // applied either.
        if (!liveId.hasValue()) {//没有liveId 不走节目单
            return
        }
        // setLive stores the id and starts the request; the playback id and show flag are passed
        // to the adapter after it.
        setLive(liveId!!, dayIndex)
        setPlaybackId(playbackId)
        setPlaybackShow(playbackShow)
    }


    private fun setListener() {
        binding.rbQianday.setOnClickListener(this)
        binding.rbYesterday.setOnClickListener(this)
        binding.rbToday.setOnClickListener(this)
        binding.rbTomorrow.setOnClickListener(this)
        binding.rbHouday.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Maps button ids to day offsets; any other id, including the Today button, means 0.
        val dayIndex = when (v.id) {
            R.id.rb_qianday -> -2
            R.id.rb_yesterday -> -1
            R.id.rb_tomorrow -> 1
            R.id.rb_houday -> 2
            else -> 0
        }
        this.dayIndex = dayIndex
        requestLiveResources(dayIndex)
    }

    /**
     * 请求节目单
     */
    private fun requestLiveResources(dayIndex: Int) {
        // Disposing the earlier subscription drops a previous day's response, so it cannot
        // overwrite the list after a newer click.
        disposable?.dispose()
        disposable = LiveApi.getInstance()
                .liveResources(liveId, getDateFormat(dayIndex), "asc", "", 1, 99)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t.isNotEmpty()) {
                        // Items and day index are set before scrolling, so playIndex is read
                        // against the new list.
                        adapter.setItems(t)
                        adapter.setDayIndex(dayIndex)
                        scrollToPosition()
                    } else {
                        // An empty result and a failed request both put the adapter in its empty
                        // state.
                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
                    }
                }, { t: Throwable ->

                    adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
                    t.printStackTrace()
                })
    }

    private fun scrollToPosition() {
        // A value of -1 or below means no programme is marked as playing, so the list is left
        // where it is.
        val playIndex = adapter.playIndex
        if (playIndex > -1) {//如果在直播
            binding.rv.scrollToPosition(playIndex)
            // scrollToPosition only brings the item into view; after the next layout the visible
            // child for playIndex is found and the list scrolls by its y offset to put it at the
            // top. A match at child 0 is skipped since it is already first.
            post {
                for (i in 0 until binding.rv.childCount) {
                    val childAt = binding.rv.getChildAt(i)
                    val adapterPosition = binding.rv.getChildAdapterPosition(childAt)
                    if (i > 0 && adapterPosition == playIndex) {
                        val pp = childAt.y.toInt()
                        binding.rv.smoothScrollBy(0, pp)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Aligns the playing item again when the screen returns to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            scrollToPosition()
        }
    }

    /**
     * 设置直播并请求节目单，非今天时强制设置对应按钮选中
     */
    fun setLive(liveId: String, dayIndex: Int = 0) {
        this.liveId = liveId
        requestLiveResources(dayIndex)
        // Today is checked by initView's posted call; other offsets check a button here, indexed
        // by dayIndex + 2, so -2 picks the first and 2 the fifth.
        if (dayIndex != 0) {
            post {
                val rbs = arrayOf(binding.rbQianday, binding.rbYesterday, binding.rbToday, binding.rbTomorrow, binding.rbHouday)
                if (dayIndex + 2 >= 0) {
                    rbs[dayIndex + 2].isChecked = true
                }
            }
        }
    }

    private fun setPlaybackId(playbackId: String) {
        adapter.setId(playbackId)
    }

    private fun setPlaybackShow(playbackShow: Boolean) {
        adapter.setPlaybackShow(playbackShow)
        // The title row is shown only when playback show is false.
        if (!playbackShow) {
            binding.rlTitle.show()
        }
    }

    fun setLiveProgrammesClickListener(onLiveProgrammesClickListener: TvShowAdapter.OnLiveProgrammesClickListener?) {
        adapter.setLiveProgrammesClickListener(onLiveProgrammesClickListener)
    }

    fun setDismiss(callback: () -> Unit) {
        binding.ivClose.setOnClickListener {
            callback.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending schedule request so no result reaches the adapter after the view
        // leaves the window.
        disposable?.dispose()
    }
    /**
     * 获取日期与星期
     */
    private fun getWeekAndDate(dayIndex: Int): String {
        val savedTimeSb = StringBuilder()
        // Builds a two-line label, e.g. offset 1 gives the weekday name, a newline, then the M/d
        // date.
        if (dayIndex == 0) {
            savedTimeSb.append(getLocalString(R.string.live_programme_todayTitle))
        } else {
            savedTimeSb.append(getWeekName(dayIndex))
        }
        return savedTimeSb.append("\n").append(getDateFormat(dayIndex, false)).toString()
    }

    private fun getDateFormat(dayIndex: Int = 0, year: Boolean = true): String {
        // yyyyMMdd in Locale.US is the request format; M/d in the device locale is for button
        // labels.
        val sdf = if (year) {
            SimpleDateFormat("yyyyMMdd", Locale.US)
        } else {
            SimpleDateFormat("M/d", Locale.getDefault())
        }
        val calendar = GregorianCalendar()
        calendar.time = Date()
        // Adding days lets the calendar roll over month and year ends, so offset -1 on the first
        // of a month gives the last day of the month before.
        calendar.add(Calendar.DATE, dayIndex)
        return sdf.format(calendar.time)
    }

    private fun getWeekName(dayIndex: Int): String {
        val weeks = listOf(getLocalString(R.string.live_programme_Sun),
                getLocalString(R.string.live_programme_Mon),
                getLocalString(R.string.live_programme_Tues),
                getLocalString(R.string.live_programme_Wednes),
                getLocalString(R.string.live_programme_Thurs),
                getLocalString(R.string.live_programme_Fri),
                getLocalString(R.string.live_programme_Satur))
        val calendar: Calendar = Calendar.getInstance()
        // A lenient calendar rolls values past Saturday into the next week: Friday (6) plus 2 is
        // 8, which resolves to Sunday, index 0 in weeks.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + dayIndex)
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
